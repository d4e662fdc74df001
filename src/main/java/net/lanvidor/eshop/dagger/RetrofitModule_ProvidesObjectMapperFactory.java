/*
 * Supplies the Jackson ObjectMapper that the Retrofit factory consumes. It calls the module's
 * no-argument providesObjectMapper on every get() and leaves caching to the component.
 */
package net.lanvidor.eshop.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvidesObjectMapperFactory implements Factory<ObjectMapper> {
  private final RetrofitModule module;

  public RetrofitModule_ProvidesObjectMapperFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return providesObjectMapper(module);
  }

  public static RetrofitModule_ProvidesObjectMapperFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvidesObjectMapperFactory(module);
  }

  public static ObjectMapper providesObjectMapper(RetrofitModule instance) {
    // The module must not return null; if it does, this throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.providesObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
