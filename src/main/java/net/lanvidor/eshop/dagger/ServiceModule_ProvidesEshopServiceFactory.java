/*
 * Builds the EshopService for Dagger. It takes the REST API and the database from their providers
 * and passes them to ServiceModule.providesEshopService. The instance get() and the static helper
 * go through the same null check, so either path throws NullPointerException if the module returns
 * null.
 */
package net.lanvidor.eshop.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.lanvidor.eshop.retrofit.EshopRestApi;
import net.lanvidor.eshop.room.AppDatabase;
import net.lanvidor.eshop.service.EshopService;

public final class ServiceModule_ProvidesEshopServiceFactory implements Factory<EshopService> {
  private final ServiceModule module;

  private final Provider<EshopRestApi> eshopRestApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ServiceModule_ProvidesEshopServiceFactory(ServiceModule module,
      Provider<EshopRestApi> eshopRestApiProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.eshopRestApiProvider = eshopRestApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EshopService get() {
    // Both providers are asked again on every call, the API before the database. The factory keeps
    // no instance of its own, so any single-instance behaviour must come from whatever wraps it.
    return providesEshopService(module, eshopRestApiProvider.get(), appDatabaseProvider.get());
  }

  public static ServiceModule_ProvidesEshopServiceFactory create(ServiceModule module,
      Provider<EshopRestApi> eshopRestApiProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new ServiceModule_ProvidesEshopServiceFactory(module, eshopRestApiProvider, appDatabaseProvider);
  }

  public static EshopService providesEshopService(ServiceModule instance, EshopRestApi eshopRestApi,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.providesEshopService(eshopRestApi, appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
