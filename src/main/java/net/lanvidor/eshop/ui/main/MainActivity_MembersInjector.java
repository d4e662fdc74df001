/*
 * Fills MainActivity's two injected fields from Dagger providers. The constructor or create stores
 * one provider per dependency, and injectMembers asks each provider for an instance and passes it
 * to the matching static setter.
 */
package net.lanvidor.eshop.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.service.SettingsService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IntentManager> intentManagerProvider;

  private final Provider<SettingsService> settingsServiceProvider;

  public MainActivity_MembersInjector(Provider<IntentManager> intentManagerProvider,
      Provider<SettingsService> settingsServiceProvider) {
    this.intentManagerProvider = intentManagerProvider;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<IntentManager> intentManagerProvider,
      Provider<SettingsService> settingsServiceProvider) {
    return new MainActivity_MembersInjector(intentManagerProvider, settingsServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call to injectMembers calls get on both providers, so whether the activity gets a
    // shared or a new instance depends on how the providers are bound.
    injectIntentManager(instance, intentManagerProvider.get());
    injectSettingsService(instance, settingsServiceProvider.get());
  }

  /**
   * Static, so a caller that already holds an instance can set the field without a provider. The
   * field is written directly, with no null check.
   */
  public static void injectIntentManager(MainActivity instance, IntentManager intentManager) {
    instance.intentManager = intentManager;
  }

  public static void injectSettingsService(MainActivity instance,
      SettingsService settingsService) {
    instance.settingsService = settingsService;
  }
}
