package net.lanvidor.eshop.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;

import java.util.List;

import net.lanvidor.eshop.R;
import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.widgets.NavHostViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNavigationTest extends StubApiTest {

    /** J3: an unknown SIM country falls back to "us"; the picker lists the loaded countries; choosing one saves it and reloads its prices. */
    @Test
    public void choosingCountrySavesItAndReloadsPrices() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
        final MainActivity activity = startHome().get();
        final CountryCodePicker ccp = activity.findViewById(R.id.country);
        assertEquals("US", ccp.getSelectedCountryNameCode());

        ccp.launchCountrySelectionDialog();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_countryDialog);
        assertEquals(5, countries.getAdapter().getItemCount());
        final View germany = countries.getChildAt(0);
        assertEquals(List.of("Germany (DE)"), texts(germany));
        germany.performClick();

        final RecyclerView list = list(activity);
        await(() -> loaded(activity) && String.join(" ", rows(list).get(1)).contains("€"));
        assertTrue(rows(list).get(1).toString(), rows(list).get(1).containsAll(List.of("Pixel Harbor", "12,49\u00a0€")));
        assertEquals("de", activity.settingsService.getPreferredCountry());
    }

    /** J3: a country chosen while the home sections still load replaces them with its own, once each. */
    @Test
    public void countryChosenWhileHomeLoadsReplacesItsSections() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = list(activity);
        // Germany is chosen as soon as the first section is in, so six more are still to come.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(final int positionStart, final int itemCount) {
                list.getAdapter().unregisterAdapterDataObserver(this);
                ((CountryCodePicker) activity.findViewById(R.id.country)).setCountryForNameCode("DE");
            }
        });
        await(() -> loaded(activity) && String.join(" ", rows(list).get(1)).contains("€"));
        assertFalse(rows(list).toString(), rows(list).toString().contains("$"));
    }

    /** J13: back returns to the previously visited tabs, at most 10 of them, then leaves. */
    @Test
    public void backWalksTabHistoryThenLeaves() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NavHostViewPager pager = activity.findViewById(R.id.pager);
        for (final int tab : new int[] {1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 3}) {
            pager.setCurrentItem(tab, false);
        }
        // of 0 1 2 1 2 1 2 1 2 1 2 3 the last 10 are kept
        for (final int tab : new int[] {2, 1, 2, 1, 2, 1, 2, 1, 2}) {
            activity.onBackPressed();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(pager.getItem(tab).getTitle(), activity.getSupportActionBar().getTitle());
            assertFalse(activity.isFinishing());
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
