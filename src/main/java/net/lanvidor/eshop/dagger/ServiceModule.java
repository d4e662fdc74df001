/*
 * Tells Dagger how to build the shop service: one DefaultEshopService per component scope, wired
 * to the REST API and the Room database that the same component supplies.
 */
package net.lanvidor.eshop.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import net.lanvidor.eshop.retrofit.EshopRestApi;
import net.lanvidor.eshop.room.AppDatabase;
import net.lanvidor.eshop.service.DefaultEshopService;
import net.lanvidor.eshop.service.EshopService;

@dagger.Module
public class ServiceModule {
    @Provides
    @Singleton
    EshopService providesEshopService(EshopRestApi eshopRestApi,
                                      AppDatabase appDatabase) {
        return new DefaultEshopService(eshopRestApi, appDatabase);
    }
}
