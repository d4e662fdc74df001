/*
 * Creates the AppDatabase by pulling the Application from its provider and passing it to the
 * module's providesAppDatabase. Each get() on this factory alone calls the module again, so
 * single-instance behaviour comes from the DoubleCheck wrapper the component places around it.
 */
package net.lanvidor.eshop.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.room.AppDatabase;

public final class DatabaseModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvidesAppDatabaseFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    return providesAppDatabase(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvidesAppDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvidesAppDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase providesAppDatabase(DatabaseModule instance, Application application) {
    // A null database from the module ends in NullPointerException rather than an injected null.
    return Preconditions.checkNotNull(instance.providesAppDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
