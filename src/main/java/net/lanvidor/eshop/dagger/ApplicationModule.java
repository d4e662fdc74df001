/*
 * Dagger module for the app-wide objects. It keeps the Application given to its constructor and
 * builds an IntentManager, a SettingsService and the system InputMethodManager. Every binding is
 * @Singleton, so each object is made once per component.
 */
package net.lanvidor.eshop.dagger;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.Provides;

import javax.inject.Singleton;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.service.SettingsService;

@dagger.Module
public class ApplicationModule {

    private final Application application;

    /**
     * The module holds the running Application, which the other modules receive through
     * providesApplication.
     */
    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    IntentManager providesIntentManager() {
        return new IntentManager();
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    SettingsService settingsService(Application application) {
        return new SettingsService(application);
    }

    @Provides
    @Singleton
    InputMethodManager inputMethodManager(Application application) {
        // INPUT_METHOD_SERVICE yields an InputMethodManager, which the cast relies on.
        return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
