/*
 * Sets the eshopService field of DetailsViewModel from a provider. The constructor or create keeps
 * the provider, and each injectMembers call takes an instance from it and assigns it through the
 * static injectEshopService. That direct assignment compiles only because the field is not
 * private.
 */
package net.lanvidor.eshop.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.service.EshopService;

public final class DetailsViewModel_MembersInjector implements MembersInjector<DetailsViewModel> {
  private final Provider<EshopService> eshopServiceProvider;

  public DetailsViewModel_MembersInjector(Provider<EshopService> eshopServiceProvider) {
    this.eshopServiceProvider = eshopServiceProvider;
  }

  public static MembersInjector<DetailsViewModel> create(
      Provider<EshopService> eshopServiceProvider) {
    return new DetailsViewModel_MembersInjector(eshopServiceProvider);
  }

  @Override
  public void injectMembers(DetailsViewModel instance) {
    injectEshopService(instance, eshopServiceProvider.get());
  }

  public static void injectEshopService(DetailsViewModel instance, EshopService eshopService) {
    instance.eshopService = eshopService;
  }
}
