/*
 * Builds and fires Android intents for the app's screens, for sharing a game link and for opening
 * a shop page. Each method needs a Context to launch from and keeps no state between calls.
 */
package net.lanvidor.eshop.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.ui.about.AboutActivity;
import net.lanvidor.eshop.ui.details.DetailsActivity;
import net.lanvidor.eshop.ui.details.DetailsContext;
import net.lanvidor.eshop.ui.settings.SettingsActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts activities.
 */
public class IntentManager {

  /**
   * Extra keys put on the details intent; whatever reads them must use the same names.
   */
  public static final String EXTRA_ID = "id";
  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_COUNTRY_CODE = "countryCode";
  public static final String EXTRA_CONTEXT = "context";

  private static final Logger log = LoggerFactory.getLogger(IntentManager.class);

  public void startSettingsActivity(Context parent) {
    parent.startActivity(new Intent(parent, SettingsActivity.class));
  }

  public void startAboutActivity(Context parent) {
    parent.startActivity(new Intent(parent, AboutActivity.class));
  }

  /**
   * game.getDetails() must not be null, because the title is read from it twice.
   */
  public void startDetailsActivity(Context parent, GameResponse game, Country country, DetailsContext context) {
    Intent intent = new Intent(parent, DetailsActivity.class);
    intent.putExtra(EXTRA_ID, game.getId());
    intent.putExtra(EXTRA_TITLE, game.getDetails().getTitle());
    intent.putExtra(EXTRA_COUNTRY_CODE, country.getCode());

    // The context extra is optional; when it is null, the key is left off the intent instead of
    // storing a null.
    if (context != null) {
      intent.putExtra(EXTRA_CONTEXT, context.serialize());
    }

    log.debug("Start details activity: {} ({})", game.getDetails().getTitle(), game.getId());
    parent.startActivity(intent);
  }

  public void shareGameLink(Context parent, String gameId) {
    String link = "https://game-deals.example/games/" + gameId;

    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, link);
    intent.setType("text/plain");
    // Passing null as the chooser title makes the system offer its share picker on every call
    // instead of jumping to a default app.
    parent.startActivity(Intent.createChooser(intent, null));
  }

  public void visitShop(Context parent, String gameId, Country country) {
    // The country code is upper-cased in the path, but the language is used as given.
    Uri uri = Uri.parse("https://ec.nintendo.com/" + country.getCode().toUpperCase() + "/" + country.getLanguage() +
        "/titles/" + gameId);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

    // Without an app that can handle the view intent, the call does nothing and so avoids
    // ActivityNotFoundException.
    if (intent.resolveActivity(parent.getPackageManager()) != null) {
      parent.startActivity(intent);
    }
  }

}
