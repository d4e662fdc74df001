/*
 * Sets the IntentManager and Picasso fields of GameFragment. The constructor or create keeps one
 * provider for each, and every injectMembers call asks both providers for an instance and assigns
 * them in turn through the static inject methods. The fields must not be private for these direct
 * assignments to compile. GameFragment calls injection at the start of onCreateView, before it
 * builds the adapter with intentManager or loads images with picasso.
 */
package net.lanvidor.eshop.ui.details;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.navigation.IntentManager;

public final class GameFragment_MembersInjector implements MembersInjector<GameFragment> {
  private final Provider<IntentManager> intentManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public GameFragment_MembersInjector(Provider<IntentManager> intentManagerProvider,
      Provider<Picasso> picassoProvider) {
    this.intentManagerProvider = intentManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<GameFragment> create(Provider<IntentManager> intentManagerProvider,
      Provider<Picasso> picassoProvider) {
    return new GameFragment_MembersInjector(intentManagerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(GameFragment instance) {
    injectIntentManager(instance, intentManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectIntentManager(GameFragment instance, IntentManager intentManager) {
    instance.intentManager = intentManager;
  }

  public static void injectPicasso(GameFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
