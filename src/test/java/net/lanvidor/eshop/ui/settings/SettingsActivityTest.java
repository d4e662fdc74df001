/*
 * Drives the app from the home screen into settings, picks EUR in the currency list once the rates
 * have loaded, then returns home and checks that a list row and the details screen show euro
 * amounts. Home is stopped while settings is in front and restarted afterwards, as on a real
 * return to it.
 */
package net.lanvidor.eshop.ui.settings;

import static net.lanvidor.eshop.ui.details.DetailsActivityTest.openDetails;
import static net.lanvidor.eshop.ui.details.DetailsActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.lanvidor.eshop.R;
import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.eshop.ui.details.DetailsActivity;
import net.lanvidor.eshop.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends StubApiTest {

    /** J11: the settings list the rates' currencies; choosing EUR shows the home rows and the details in euros. */
    @Test
    public void chosenCurrencyConvertsListsAndDetails() {
        final ActivityController<MainActivity> home = startHome();
        final MainActivity main = home.get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Stopping home here and later calling restart().resume() takes it through the same
        // lifecycle it goes through when the user comes back from settings.
        home.pause().stop();
        final ListPreference currency = ((SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).findPreference("selectedCurrency");
        // The currencies fill in after the preference is shown, so the test waits until there is
        // more than the default entry.
        await(() -> currency.getEntries() != null && currency.getEntries().length > 1);
        // The default entry comes first, then the currency codes in alphabetical order.
        assertEquals(Arrays.asList("Default (the country currency)", "CHF", "EUR", "GBP", "JPY", "USD"),
                Arrays.asList(currency.getEntries()));

        currency.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
        // The value changes only once the dialog's item click has been handled, so the test waits
        // for it instead of asserting at once.
        await(() -> "EUR".equals(currency.getValue()));
        settings.finish();

        // back home: Skyward Lanterns, 39.99 USD on sale in the us, shows 36.79 EUR
        home.restart().resume();
        final RecyclerView list = main.findViewById(R.id.recycler_games);
        // Waiting for all 43 rows keeps the row read below from coming out of a list that is still
        // loading.
        await(() -> list.getAdapter().getItemCount() == 43);
        final List<String> skyward = rows(list).get(2);
        assertEquals("Skyward Lanterns", skyward.get(0));
        // A row holds several cells, so only the presence of the converted price is checked; the
        // comma and the non-breaking space before € are the formatting of a euro country.
        assertTrue(skyward.contains("36,79\u00a0€"));
        final DetailsActivity details = openDetails(main);
        // The first price row's first two cells are the current price and a second, bracketed
        // amount, both shown in euros.
        assertEquals(Arrays.asList("36,79\u00a0€", "(55,19)"),
                rows(page(details).findViewById(R.id.prices)).get(0).subList(0, 2));
    }
}
