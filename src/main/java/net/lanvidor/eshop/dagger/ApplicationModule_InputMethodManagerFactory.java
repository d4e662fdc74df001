/*
 * Supplies the InputMethodManager by calling the module's inputMethodManager method with the
 * Application, which is taken from a provider at the moment of each request. The instance get()
 * path and the static helper share the same null check, so callers can use either one once they
 * have an Application.
 */
package net.lanvidor.eshop.dagger;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.lanvidor.eshop.Application;

public final class ApplicationModule_InputMethodManagerFactory implements Factory<InputMethodManager> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_InputMethodManagerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InputMethodManager get() {
    return inputMethodManager(module, applicationProvider.get());
  }

  public static ApplicationModule_InputMethodManagerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_InputMethodManagerFactory(module, applicationProvider);
  }

  public static InputMethodManager inputMethodManager(ApplicationModule instance,
      Application application) {
    // A null from the module method raises NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.inputMethodManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
