/*
 * Fills MainViewModel's EshopService and AppDatabase fields from Dagger providers. injectMembers
 * gets one instance from each provider and assigns it through the static setters, which callers
 * can also use on their own.
 */
package net.lanvidor.eshop.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.room.AppDatabase;
import net.lanvidor.eshop.service.EshopService;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<EshopService> eshopServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public MainViewModel_MembersInjector(Provider<EshopService> eshopServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.eshopServiceProvider = eshopServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<EshopService> eshopServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new MainViewModel_MembersInjector(eshopServiceProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // This must run before any MainViewModel method that touches eshopService or appDatabase,
    // since both fields stay null until then.
    injectEshopService(instance, eshopServiceProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectEshopService(MainViewModel instance, EshopService eshopService) {
    instance.eshopService = eshopService;
  }

  public static void injectAppDatabase(MainViewModel instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
