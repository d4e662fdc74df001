/*
 * Supplies Picasso by resolving the Application provider at request time and calling the module's
 * picasso method. It does so through a static helper that the instance get() also uses.
 */
package net.lanvidor.eshop.dagger;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.lanvidor.eshop.Application;

public final class PicassoModule_PicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  private final Provider<Application> applicationProvider;

  public PicassoModule_PicassoFactory(PicassoModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Picasso get() {
    return picasso(module, applicationProvider.get());
  }

  public static PicassoModule_PicassoFactory create(PicassoModule module,
      Provider<Application> applicationProvider) {
    return new PicassoModule_PicassoFactory(module, applicationProvider);
  }

  public static Picasso picasso(PicassoModule instance, Application application) {
    // A null Picasso from the module raises NullPointerException with this message, so injected
    // fields never receive null from this path.
    return Preconditions.checkNotNull(instance.picasso(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
