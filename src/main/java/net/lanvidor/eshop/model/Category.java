package net.lanvidor.eshop.model;

import com.google.common.base.Strings;

import net.lanvidor.eshop.R;

/**
 * The game lists of the app. Each has the API's view for it (null: no view, all games), the
 * strings of its home header and the navigation id of its tab. Passed as a navigation argument.
 */
public enum Category {

  ON_SALE("on-sale", R.string.menu_on_sale, R.string.subtitle_on_sale, R.id.nav_on_sale),
  TOP_BARGAINS("top-bargains", R.string.menu_top_bargains, R.string.subtitle_top_bargains,
      R.id.nav_top_bargains),
  BEST_VALUE("best-value", R.string.menu_best_value_games, R.string.subtitle_best_value_games,
      R.id.nav_best_value_games),
  LATEST_RELEASES("latest-releases", R.string.menu_latest_releases,
      R.string.subtitle_latest_releases, R.id.nav_latest_releases),
  UPCOMING("upcoming", R.string.menu_upcoming_games, R.string.subtitle_upcoming_games,
      R.id.nav_upcoming_games),
  TOP_RATED("top-rated", R.string.menu_top_games, R.string.subtitle_top_games, R.id.nav_top_games),
  TOP_FREE("top-free", R.string.menu_top_free_games, R.string.subtitle_top_free_games,
      R.id.nav_top_free_games),
  ALL(null, R.string.menu_all_games, R.string.subtitle_all_games, R.id.nav_all_games),
  // Never fetched: the wishlist is read from the local tags only.
  WISHLIST(null, R.string.menu_wishlist, R.string.subtitle_wishlist, R.id.nav_wishlist);

  private final String view;
  private final int menuStringId;
  private final int subtitleStringId;
  private final int navId;

  Category(final String view, final int menuStringId, final int subtitleStringId,
           final int navId) {
    this.view = view;
    this.menuStringId = menuStringId;
    this.subtitleStringId = subtitleStringId;
    this.navId = navId;
  }

  /**
   * The value of the API's view query parameter; null sends no view.
   */
  public String getView() {
    return view;
  }

  public int getMenuStringId() {
    return menuStringId;
  }

  public int getSubtitleStringId() {
    return subtitleStringId;
  }

  public int getNavId() {
    return navId;
  }

  /**
   * The value by which this category orders the game newest first (epoch seconds), with its id.
   * Null for categories not ordered newest first, UPCOMING included: it lists the soonest
   * release first, so a later release date does not mean a newly listed game.
   */
  public GameMarker.Marker toMarker(final GameResponse game) {
    return switch (this) {
      // the sale start of the price the list shows
      case ON_SALE -> new GameMarker.Marker(game.getPrices().get(0).getSaleStarts(), game.getId());
      case LATEST_RELEASES -> new GameMarker.Marker(game.getDetails().getReleaseDate(), game.getId());
      default -> null;
    };
  }

  /**
   * The small subtitle of a game row: for ranked lists the rank with the publisher, for example
   * "#3 · Lumen Forge", else the publisher. A game without a rank (0) shows the publisher alone.
   */
  public String getPublisherLine(final GameResponse game) {
    final String publisher = Strings.nullToEmpty(game.getDetails().getPublisher());
    return switch (this) {
      case TOP_BARGAINS, BEST_VALUE, TOP_RATED, TOP_FREE ->
          game.getRank() > 0 ? "#" + game.getRank() + " · " + publisher : publisher;
      default -> publisher;
    };
  }

}
