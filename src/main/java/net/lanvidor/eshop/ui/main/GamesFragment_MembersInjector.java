/*
 * Sets the four injected fields of GamesFragment from Dagger providers when the fragment asks to
 * be injected. The constructor stores one provider per field, and injectMembers asks each of them
 * for a value in turn, writing it through a static setter. The setters assign the package-private
 * fields directly, which works only because this class is in the fragment's package.
 */
package net.lanvidor.eshop.ui.main;

import android.view.inputmethod.InputMethodManager;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.service.SettingsService;

@SuppressWarnings("checkstyle:all")
public final class GamesFragment_MembersInjector implements MembersInjector<GamesFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<IntentManager> intentManagerProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<SettingsService> settingsServiceProvider;

  /**
   * Providers are kept rather than values, so a new get() happens on every injection.
   */
  public GamesFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<IntentManager> intentManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<SettingsService> settingsServiceProvider) {
    this.picassoProvider = picassoProvider;
    this.intentManagerProvider = intentManagerProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  public static MembersInjector<GamesFragment> create(Provider<Picasso> picassoProvider,
      Provider<IntentManager> intentManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<SettingsService> settingsServiceProvider) {
    return new GamesFragment_MembersInjector(picassoProvider, intentManagerProvider, inputMethodManagerProvider, settingsServiceProvider);
  }

  @Override
  public void injectMembers(GamesFragment instance) {
    // Each provider is asked for its value here, during injection, in this fixed order.
    injectPicasso(instance, picassoProvider.get());
    injectIntentManager(instance, intentManagerProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectSettingsService(instance, settingsServiceProvider.get());
  }

  /**
   * The static setters let a single field be injected without a provider.
   */
  public static void injectPicasso(GamesFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectIntentManager(GamesFragment instance, IntentManager intentManager) {
    instance.intentManager = intentManager;
  }

  public static void injectInputMethodManager(GamesFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectSettingsService(GamesFragment instance,
      SettingsService settingsService) {
    instance.settingsService = settingsService;
  }
}
