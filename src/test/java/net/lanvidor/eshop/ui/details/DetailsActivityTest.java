/*
 * Drives DetailsActivity from the home overview. openDetails clicks a game row, builds the
 * activity from the intent MainActivity started and waits until the shown page's content is
 * visible. The first test reads the page texts and price rows, pulls to refresh and checks that
 * the stored fetch time moved, then pages through the pager and presses back. The second checks
 * the share intent and the shop link reached through a price row's popup. page picks the resumed
 * fragment, and gameTimestamp reads the app's SQLite file directly.
 */
package net.lanvidor.eshop.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.lanvidor.eshop.R;
import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.eshop.ui.main.MainActivity;
import net.lanvidor.eshop.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest extends StubApiTest {

    /**
     * Id of the game both tests open; it appears in the share and shop links and keys its row in
     * timestamps.
     */
    private static final String SKYWARD = "70010000001001";

    /** J9: a home row opens the game with its prices in USD, home first, the rest by price; swipe, back, refresh. */
    @Test
    public void showsGamePricesSwipesAndRefreshes() throws Exception {
        // startHome waits for all seven home sections, so the clicked row exists.
        final DetailsActivity details = openDetails(startHome().get());
        final View page = page(details);
        assertEquals("Skyward Lanterns", text(page, R.id.title));
        assertEquals("Lumen Forge", text(page, R.id.publisher));
        assertEquals("9.1", text(page, R.id.rating));
        assertEquals("Adventure | RPG", text(page, R.id.genres));
        assertEquals("60 h", text(page, R.id.length));
        assertTrue(text(page, R.id.description).length() > 20);
        // This game carries no new tag, so that view is gone.
        assertEquals(View.GONE, page.findViewById(R.id.new_tag).getVisibility());
        // us on sale at 39.99; jp 6578 JPY, gb 34.99 GBP, de 41.99 EUR, ch 45.40 CHF converted to USD
        final List<List<String>> rows = rows(page.findViewById(R.id.prices));
        // Each row is reduced to its first text, or "" if it has none: the home-country price, an
        // "All prices" header, the four other countries in ascending USD price, then a last row
        // without text.
        assertEquals(Arrays.asList("$39.99", "All prices", "$43.48", "$44.29", "$45.64", "$51.59", ""),
                rows.stream().map(row -> row.isEmpty() ? "" : row.get(0)).collect(Collectors.toList()));
        // The cheapest converted row, $43.48, also shows its local price in yen as its second
        // text.
        assertEquals("￥6,578", rows.get(2).get(1));

        // pull to refresh fetches the game again and shows the same rows once
        final long fetched = gameTimestamp(details);
        final SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_layout);
        refresh(swipe);
        // The refresh is over when the spinner stops and the content layout is shown again.
        await(() -> !swipe.isRefreshing() && page(details).findViewById(R.id.linear_layout).isShown());
        assertTrue(gameTimestamp(details) > fetched);
        // Still seven rows: the refreshed rows replaced the old ones instead of being appended.
        assertEquals(7, ((RecyclerView) page.findViewById(R.id.prices)).getAdapter().getItemCount());

        // the pager holds the 29 game rows of the home overview, the opened game second; back walks toward it
        final ViewPager pager = details.findViewById(R.id.pager);
        // Index 2 is the third of 29 pages, which the toast reports as "3 of 29".
        pager.setCurrentItem(2);
        // The new page loads asynchronously, so its title is awaited before the toast is read.
        await(() -> "Turbo Drift League".contentEquals(details.getTitle()));
        assertEquals("3 of 29", ShadowToast.getTextOfLatestToast());
        // From page 2, back returns to page 1, the opened game, instead of finishing.
        details.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // From page 0, back also returns to page 1, so back moves toward the opened game from
        // either side.
        details.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        // On the opened game, back finishes the activity.
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    /** J10: share sends the game link; a price row's shop action opens that country's shop page. */
    @Test
    public void sharesLinkAndOpensShop() {
        final DetailsActivity details = openDetails(startHome().get());
        shadowOf(details).clickMenuItem(R.id.action_share);
        // The started intent is a chooser; the ACTION_SEND intent it offers is its EXTRA_INTENT.
        final Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Constants.SHARE_BASE_URL + "/games/" + SKYWARD, send.getStringExtra(Intent.EXTRA_TEXT));

        // a browser to open the shop link with
        final Uri shop = Uri.parse(Constants.SHOP_BASE_URL + "/US/en/titles/" + SKYWARD);
        // The package manager is given an activity that handles this exact view intent, so the
        // shop link resolves to something.
        final ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, shop), browser);

        final RecyclerView prices = page(details).findViewById(R.id.prices);
        // A long click on the first price row, the home-country one, opens its popup menu.
        prices.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        View popup = shadowOf(details.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content view nests its list inside layouts; descend through first children
        // until the ListView of menu items.
        while (!(popup instanceof ListView)) {
            popup = ((ViewGroup) popup).getChildAt(0);
        }
        ((ListView) popup).performItemClick(null, 0, 0);
        final Intent visit = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals(shop, visit.getData());
    }

    /** Opens the game of the home overview's second row (Skyward Lanterns) and waits for its page. */
    public static DetailsActivity openDetails(final MainActivity main) {
        ((RecyclerView) main.findViewById(R.id.recycler_games)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The intent the row click recorded builds the details screen.
        final DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The null check is needed because page returns null until a page fragment is resumed.
        await(() -> page(details) != null && page(details).findViewById(R.id.linear_layout).isShown());
        return details;
    }



    /** The view of the shown (resumed) game page. */
    public static View page(final DetailsActivity details) {
        // The first resumed fragment found is taken as the shown page.
        for (final Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment.getView();
            }
        }
        // Null while no fragment is resumed; openDetails waits past this.
        return null;
    }

    private static String text(final View page, final int id) {
        final TextView view = page.findViewById(id);
        // A hidden view gives null, so an assertion on a field that is not shown fails instead of
        // passing on stale text.
        return view.isShown() ? view.getText().toString() : null;
    }

    private static long gameTimestamp(final DetailsActivity details) {
        // The app's file is opened read-only with plain SQLite, outside the app's DAOs.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(details.getDatabasePath(Constants.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT value FROM timestamps WHERE category = 'game' AND id = ?",
                     new String[] {SKYWARD})) {
            // 0 when the game has no fetch-time row yet.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
