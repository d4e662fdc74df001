/*
 * Fills the three injected fields of HomeFragment from providers. The constructor and create only
 * store the providers. injectMembers calls get on each provider when it runs and hands the result
 * to a static helper, in the order Picasso, IntentManager, SettingsService. The helpers assign the
 * package-private fields directly, so they can also be called on their own with ready instances.
 */
package net.lanvidor.eshop.ui.main;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.service.SettingsService;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<IntentManager> intentManagerProvider;

  private final Provider<SettingsService> settingsServiceProvider;

  public HomeFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<IntentManager> intentManagerProvider,
      Provider<SettingsService> settingsServiceProvider) {
    this.picassoProvider = picassoProvider;
    this.intentManagerProvider = intentManagerProvider;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  /**
   * Static factory equal to the constructor, returning the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<HomeFragment> create(Provider<Picasso> picassoProvider,
      Provider<IntentManager> intentManagerProvider,
      Provider<SettingsService> settingsServiceProvider) {
    return new HomeFragment_MembersInjector(picassoProvider, intentManagerProvider, settingsServiceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each provider is asked for a value at the moment of injection, so each call to injectMembers
    // fetches fresh values from the providers.
    injectPicasso(instance, picassoProvider.get());
    injectIntentManager(instance, intentManagerProvider.get());
    injectSettingsService(instance, settingsServiceProvider.get());
  }

  public static void injectPicasso(HomeFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectIntentManager(HomeFragment instance, IntentManager intentManager) {
    instance.intentManager = intentManager;
  }

  public static void injectSettingsService(HomeFragment instance, SettingsService settingsService) {
    instance.settingsService = settingsService;
  }
}
