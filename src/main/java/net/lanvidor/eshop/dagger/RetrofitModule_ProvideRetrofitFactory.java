/*
 * Builds the Retrofit instance from the module, given an OkHttpClient and an ObjectMapper fetched
 * from their providers on each get(). The factory itself keeps no result, so within the component
 * it sits behind DoubleCheck. Because the two providers it holds are cached as well, every
 * Retrofit request reuses the same client and mapper.
 */
package net.lanvidor.eshop.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Retrofit get() {
    // Both dependencies are resolved before the module method runs, so a failure while building
    // either one surfaces here first.
    return provideRetrofit(module, okHttpClientProvider.get(), objectMapperProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, okHttpClientProvider, objectMapperProvider);
  }

  public static Retrofit provideRetrofit(RetrofitModule instance, OkHttpClient okHttpClient,
      ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
