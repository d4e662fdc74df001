/*
 * Builds a SettingsService from the module and the Application. get() resolves the Application
 * provider on every call and passes it to the static settingsService helper, which calls the
 * module method and rejects a null result.
 */
package net.lanvidor.eshop.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.service.SettingsService;

public final class ApplicationModule_SettingsServiceFactory implements Factory<SettingsService> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_SettingsServiceFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    // The provider is stored rather than resolved here, so the Application is only fetched when a
    // SettingsService is first asked for.
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsService get() {
    return settingsService(module, applicationProvider.get());
  }

  public static ApplicationModule_SettingsServiceFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_SettingsServiceFactory(module, applicationProvider);
  }

  public static SettingsService settingsService(ApplicationModule instance, Application application) {
    return Preconditions.checkNotNull(instance.settingsService(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
