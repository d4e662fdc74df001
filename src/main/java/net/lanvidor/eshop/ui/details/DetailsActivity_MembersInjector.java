/*
 * Sets the IntentManager field of DetailsActivity from a provider. The constructor or create
 * stores the provider, and each injectMembers call takes one instance from it and assigns it
 * through the static injectIntentManager.
 */
package net.lanvidor.eshop.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.lanvidor.eshop.navigation.IntentManager;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<IntentManager> intentManagerProvider;

  public DetailsActivity_MembersInjector(Provider<IntentManager> intentManagerProvider) {
    this.intentManagerProvider = intentManagerProvider;
  }

  public static MembersInjector<DetailsActivity> create(
      Provider<IntentManager> intentManagerProvider) {
    return new DetailsActivity_MembersInjector(intentManagerProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    injectIntentManager(instance, intentManagerProvider.get());
  }

  /**
   * The direct assignment works only because the field in DetailsActivity is not private.
   */
  public static void injectIntentManager(DetailsActivity instance, IntentManager intentManager) {
    instance.intentManager = intentManager;
  }
}
