/*
 * Supplies the OkHttpClient from RetrofitModule to Dagger. Both get() and the static
 * providesOkHttpClient call the module's method and reject a null result with
 * NullPointerException. The factory caches nothing, so each get() calls the module method again.
 */
package net.lanvidor.eshop.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  public RetrofitModule_ProvidesOkHttpClientFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static RetrofitModule_ProvidesOkHttpClientFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvidesOkHttpClientFactory(module);
  }

  public static OkHttpClient providesOkHttpClient(RetrofitModule instance) {
    return Preconditions.checkNotNull(instance.providesOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
