/*
 * Turns the shared Retrofit into the EshopRestApi by passing the Retrofit from its provider to the
 * module's providesEshopRestApi on each get().
 */
package net.lanvidor.eshop.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.lanvidor.eshop.retrofit.EshopRestApi;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvidesEshopRestApiFactory implements Factory<EshopRestApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesEshopRestApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EshopRestApi get() {
    // Calling get() here triggers Retrofit creation, and through it the OkHttpClient and
    // ObjectMapper, if none of them were requested before.
    return providesEshopRestApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvidesEshopRestApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesEshopRestApiFactory(module, retrofitProvider);
  }

  public static EshopRestApi providesEshopRestApi(RetrofitModule instance, Retrofit retrofit) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.providesEshopRestApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
