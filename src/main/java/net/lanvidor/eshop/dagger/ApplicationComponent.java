/*
 * Declares the single injector for the app's screens. The annotations tie it to five modules and
 * to app-wide singleton scope. Each inject overload fills the injected members of one activity,
 * view model or fragment type with objects from those modules.
 */
package net.lanvidor.eshop.dagger;

import dagger.Component;

import javax.inject.Singleton;

import net.lanvidor.eshop.ui.details.DetailsActivity;
import net.lanvidor.eshop.ui.details.DetailsViewModel;
import net.lanvidor.eshop.ui.details.GameFragment;
import net.lanvidor.eshop.ui.main.GamesFragment;
import net.lanvidor.eshop.ui.main.HomeFragment;
import net.lanvidor.eshop.ui.main.MainActivity;
import net.lanvidor.eshop.ui.main.MainViewModel;
import net.lanvidor.eshop.ui.settings.SettingsFragment;
import net.lanvidor.eshop.ui.settings.SettingsViewModel;

/**
 * Singleton scope lets provider methods marked the same way hand one shared instance to every
 * target of this component.
 */
@Singleton
@Component(
        modules = { ApplicationModule.class,
                PicassoModule.class,
                RetrofitModule.class,
                ServiceModule.class,
                DatabaseModule.class })
public interface ApplicationComponent {

    void inject(MainActivity activity);

    void inject(DetailsActivity activity);

    void inject(MainViewModel mainViewModel);

    void inject(DetailsViewModel detailsViewModel);

    void inject(SettingsViewModel settingsViewModel);

    void inject(HomeFragment fragment);

    void inject(GamesFragment fragment);

    void inject(GameFragment fragment);

    void inject(SettingsFragment fragment);

}
