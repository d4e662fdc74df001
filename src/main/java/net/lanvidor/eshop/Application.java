package net.lanvidor.eshop;

import android.app.Activity;

import net.lanvidor.eshop.dagger.ApplicationComponent;
import net.lanvidor.eshop.dagger.ApplicationModule;
import net.lanvidor.eshop.dagger.DaggerApplicationComponent;
import net.lanvidor.eshop.dagger.PicassoModule;
import net.lanvidor.eshop.dagger.RetrofitModule;
import net.lanvidor.eshop.dagger.ServiceModule;

/**
 * Custom application holding the Dagger application component.
 *
 */
public class Application extends android.app.Application {

    /**
     * Get the {@link ApplicationComponent} Dagger component for the given {@link Activity}.
     * @param activity the given {@link Activity}
     * @return The corresponding {@link ApplicationComponent}, relative to the {@link Application} the {@link Activity}
     *  belongs to
     */
    public static ApplicationComponent getComponent(final Activity activity) {

        // The cast only works when the manifest declares this class as the application. Otherwise
        // it throws ClassCastException.
        return ((Application) activity.getApplication()).getComponent();

    }


    /** the {@link ApplicationComponent} Dagger component to be injected for each {@link Activity} */
    private ApplicationComponent applicationComponent;


    @Override
    public void onCreate() {

        // The framework requires super.onCreate to be called first.
        super.onCreate();

        // Built once per process, before any activity is created. Until then getComponent returns
        // null.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .picassoModule(new PicassoModule())
                .retrofitModule(new RetrofitModule())
                .serviceModule(new ServiceModule())
                .build();

    }


    /**
     * Final so that subclasses cannot substitute a different component.
     */
    public final ApplicationComponent getComponent() {

        return applicationComponent;

    }


}
