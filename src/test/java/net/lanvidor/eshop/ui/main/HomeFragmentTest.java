/*
 * Starts MainActivity under Robolectric against the stub API server from the base class and checks
 * the home page: its section rows, pull to refresh, the "Show more" button, "new" tags from stored
 * markers, and what happens when the server is down. Tests that stop the server restart it in a
 * finally block through restartServer, so a failed assertion still leaves a running server for the
 * tests after it. The country helper builds the key under which SettingsService stores markers,
 * and countriesFetched reads the stored fetch time that proves a refresh reached the server.
 */
package net.lanvidor.eshop.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.GameMarker;
import net.lanvidor.eshop.service.SettingsService;
import net.lanvidor.widgets.NavHostViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends StubApiTest {

    /** J2: the sections with their headers and rows, pull to refresh fetches, "show more" opens the tab. */
    @Test
    public void showsCategoriesRefreshesAndOpensTab() throws Exception {
        final MainActivity activity = startHome().get();
        final RecyclerView list = list(activity);
        // Row 0 is the first section's header (title and subtitle), rows 1 to 5 are its games, and
        // row 6 is its "Show more" button.
        assertEquals(List.of("On sale", "Games discounted right now"), rows(list).get(0));
        assertTrue(rows(list).get(1).containsAll(List.of("Pixel Harbor", "Tidewater Games", "$12.49")));
        assertEquals(List.of("Show more"), rows(list).get(6));
        // The last section's header sits four rows before the end, and the final row is the button
        // clicked below.
        assertEquals(List.of("Top free", "The best rated free games"), rows(list).get(list.getAdapter().getItemCount() - 4));

        // The countries timestamp is taken before the swipe; waiting for a larger one shows that
        // the refresh fetched from the server again instead of only reloading stored rows.
        final long fetched = countriesFetched(activity);
        refresh(home(activity).findViewById(R.id.swipe_layout));
        await(() -> loaded(activity) && countriesFetched(activity) > fetched);

        final int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        await(() -> list.findViewHolderForAdapterPosition(last) != null);
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.button).performClick();
        // Page 7 of the pager is the Top free tab, so the button has switched tabs.
        await(() -> ((NavHostViewPager) activity.findViewById(R.id.pager)).getCurrentItem() == 7);
        assertEquals("Top free", activity.getSupportActionBar().getTitle().toString());
    }

    /** J14: games newer than the stored marker are tagged "new"; visiting the tab stores its newest game as marker. */
    @Test
    public void tagsGamesNewerThanStoredMarker() {
        // The marker is stored before the activity starts, so the home page reads it on its first
        // load.
        final SettingsService settings = new SettingsService((Application) RuntimeEnvironment.getApplication());
        final GameMarker stored = new GameMarker();
        // Marker times are in seconds: now minus 3 × 86,400 s, i.e. three days ago.
        stored.setCurrent(new GameMarker.Marker(System.currentTimeMillis() / 1000L - 3 * 86_400L, "old"));
        settings.setMarker(Category.ON_SALE, country("us"), stored);

        final MainActivity activity = startHome().get();
        // on sale, newest sale first: Pixel Harbor (1 day) and Skyward Lanterns (2 days) are newer than 3 days
        final List<List<String>> rows = rows(list(activity));
        // Row i is the i-th on-sale game, and only rows 1 and 2 may carry "NEW".
        for (int i = 1; i <= 5; i++) {
            assertEquals(rows.get(i).toString(), i <= 2, rows.get(i).contains("NEW"));
        }

        ((NavHostViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 is the On sale tab; visiting it makes its newest game the current marker.
        await(() -> "70010000001002".equals(settings.getMarker(Category.ON_SALE, country("us")).getCurrent().getId()));
        // The marker that was current before the visit moves to previous.
        assertEquals("old", settings.getMarker(Category.ON_SALE, country("us")).getPrevious().getId());
        // Markers are kept per country, so "de" stays without one.
        assertNull(settings.getMarker(Category.ON_SALE, country("de")).getCurrent());
    }

    /** J15: without the stand-in, a new start and a forced refresh show the stored data. */
    @Test
    public void showsStoredDataWithoutServer() throws Exception {
        // This first start, while the server runs, stores the data that the later start reads.
        startHome().get();
        server.stop();
        try {
            final MainActivity activity = startHome().get();
            final SwipeRefreshLayout swipe = home(activity).findViewById(R.id.swipe_layout);
            refresh(swipe);
            await(() -> loaded(activity) && !swipe.isRefreshing());
            assertFalse(texts(activity.getWindow().getDecorView()).contains("Loading failed"));
        } finally {
            restartServer();
        }
    }

    /** J15: with nothing stored and no stand-in, the error snackbar shows. */
    @Test
    public void showsErrorWhenNothingStored() throws Exception {
        server.stop();
        try {
            // No earlier start has run here, so there is no stored data to fall back on.
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> texts(activity.getWindow().getDecorView()).contains("Loading failed"));
        } finally {
            restartServer();
        }
    }

    private static void restartServer() throws Exception {
        // The restarted server may listen on a different URL, so the property is set again.
        server.start(0);
        System.setProperty("eshop.api.url", server.getUrl());
    }

    /**
     * Only the code is set, which is all the marker lookups here use.
     */
    static Country country(final String code) {
        final Country country = new Country();
        country.setCode(code);
        return country;
    }

    private static long countriesFetched(final MainActivity activity) {
        final MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);
        // The DAO query runs on a pool thread and the test blocks on join for its result.
        return CompletableFuture.supplyAsync(
                () -> model.appDatabase.timestampDao().getValue("countries", "all")).join();
    }
}
