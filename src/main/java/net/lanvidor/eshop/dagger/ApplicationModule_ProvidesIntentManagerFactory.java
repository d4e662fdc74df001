/*
 * Supplies an IntentManager by calling the module's no-argument providesIntentManager method on
 * every get(). It keeps no cache, so sharing one instance depends on whatever wraps this factory.
 */
package net.lanvidor.eshop.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.lanvidor.eshop.navigation.IntentManager;

public final class ApplicationModule_ProvidesIntentManagerFactory implements Factory<IntentManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesIntentManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IntentManager get() {
    return providesIntentManager(module);
  }

  public static ApplicationModule_ProvidesIntentManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesIntentManagerFactory(module);
  }

  public static IntentManager providesIntentManager(ApplicationModule instance) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.providesIntentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
