/*
 * Exercises SettingsService on the Robolectric application. The first test adds one country source
 * at a time, from the locale up to a stored value, and checks that each higher source wins; the
 * second checks that markers are kept apart by category and country. Each test builds its own
 * service.
 */
package net.lanvidor.eshop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.GameMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsServiceTest {

    /** The preferred country: the stored one, else the SIM's, else the network's, else the locale's. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void detectsCountryInOrder() {
        final Application application = (Application) RuntimeEnvironment.getApplication();
        // A fresh service on a fresh application has no stored country.
        final SettingsService settings = new SettingsService(application);
        final ShadowTelephonyManager telephony = shadowOf(application.getSystemService(TelephonyManager.class));
        // With no stored value and no telephony country, the fr-rFR locale qualifier gives "fr".
        assertEquals("fr", settings.getPreferredCountry());
        // The upper-case ISO codes set here come back lower-case.
        telephony.setNetworkCountryIso("GB");
        assertEquals("gb", settings.getPreferredCountry());
        // The SIM country outranks the network country set just before.
        telephony.setSimCountryIso("DE");
        assertEquals("de", settings.getPreferredCountry());
        // A stored country outranks both telephony values.
        settings.setPreferredCountry("ch");
        assertEquals("ch", settings.getPreferredCountry());
    }

    /** A marker is kept per category and country, whatever the case of the country code. */
    @Test
    public void keepsMarkersPerCategoryAndCountry() {
        final SettingsService settings = new SettingsService((Application) RuntimeEnvironment.getApplication());
        final GameMarker marker = new GameMarker();
        marker.setCurrent(new GameMarker.Marker(100L, "a"));
        settings.setMarker(Category.ON_SALE, country("us"), marker);
        // A marker stored under "us" is found under "US", so the country code is matched ignoring
        // case.
        assertEquals(marker, settings.getMarker(Category.ON_SALE, country("US")));
        // A missing entry yields a GameMarker with no current marker, not null.
        assertNull(settings.getMarker(Category.ON_SALE, country("de")).getCurrent());
        // The category is part of the key: the same country under another category has nothing
        // stored.
        assertNull(settings.getMarker(Category.LATEST_RELEASES, country("us")).getCurrent());
    }

    /**
     * Only the code is set, which is all the marker lookups above use.
     */
    private static Country country(final String code) {
        final Country country = new Country();
        country.setCode(code);
        return country;
    }
}
