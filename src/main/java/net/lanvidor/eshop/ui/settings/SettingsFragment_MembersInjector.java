/*
 * Sets SettingsFragment's settingsService from a Dagger provider. injectMembers gets one instance
 * and assigns it through the static setter.
 */
package net.lanvidor.eshop.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.service.SettingsService;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsService> settingsServiceProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsService> settingsServiceProvider) {
    this.settingsServiceProvider = settingsServiceProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsService> settingsServiceProvider) {
    return new SettingsFragment_MembersInjector(settingsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSettingsService(instance, settingsServiceProvider.get());
  }

  /**
   * A plain assignment, so a later call replaces the earlier instance. No null check is made.
   */
  public static void injectSettingsService(SettingsFragment instance,
      SettingsService settingsService) {
    instance.settingsService = settingsService;
  }
}
