package net.lanvidor.eshop.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.lanvidor.eshop.Application;

/**
 * Has no dependencies: the module hands back the Application it was built with. The component
 * wraps this factory in DoubleCheck, and every other Application-based binding reads through it.
 */
public final class ApplicationModule_ProvidesApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(ApplicationModule instance) {
    // A module built with a null Application fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
