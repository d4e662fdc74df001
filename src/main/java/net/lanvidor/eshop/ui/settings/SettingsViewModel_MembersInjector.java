/*
 * Sets SettingsViewModel's eshopService from a Dagger provider. injectMembers gets one instance
 * per call and passes it to the static setter, which also accepts an instance obtained elsewhere.
 */
package net.lanvidor.eshop.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.service.EshopService;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<EshopService> eshopServiceProvider;

  public SettingsViewModel_MembersInjector(Provider<EshopService> eshopServiceProvider) {
    this.eshopServiceProvider = eshopServiceProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<EshopService> eshopServiceProvider) {
    return new SettingsViewModel_MembersInjector(eshopServiceProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    injectEshopService(instance, eshopServiceProvider.get());
  }

  /**
   * A plain field write, so calling it again replaces the earlier service.
   */
  public static void injectEshopService(SettingsViewModel instance, EshopService eshopService) {
    instance.eshopService = eshopService;
  }
}
