/*
 * Reads and writes app settings in one private SharedPreferences file: the selected country and
 * currency, the last seen app version code, and game markers per category and country.
 * getPreferredCountry falls back to device detection when nothing is stored. Every setter writes
 * asynchronously with apply.
 */
package net.lanvidor.eshop.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import lombok.extern.slf4j.Slf4j;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.BuildConfig;
import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.GameMarker;

@Slf4j
public class SettingsService {

    /**
     * Preference keys; marker keys are built from PREF_MARKER_PREFIX in both setMarker and
     * getMarker.
     */
    private static final String PREF_SELECTED_COUNTRY = "selectedCountry";
    private static final String PREF_VERSION_CODE = "versionCode";
    private static final String PREF_MARKER_PREFIX = "marker";

    private final Application application;
    public static final String SHARED_PREFERENCES_NAME = "ui.activity.MainActivity";
    public static final String PREF_SELECTED_CURRENCY = "selectedCurrency";

    public SettingsService(@NonNull final Application application) {
        this.application = application;
    }

    /**
     * A stored value wins; otherwise it tries the SIM country, then the network country, then the
     * first configured locale, each lowercased. The detected code is returned but not saved.
     */
    @MainThread
    public String getPreferredCountry() {
        final String countryPreference = getPreferences().getString(PREF_SELECTED_COUNTRY, null);
        if (countryPreference != null) {
            log.debug("Loaded stored country: {}", countryPreference);
            return countryPreference;
        }
        log.debug("No stored country found");
        final String countryCode;
        final TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        if (!Strings.isNullOrEmpty(telephonyManager.getSimCountryIso())) {
            countryCode = telephonyManager.getSimCountryIso().toLowerCase();
            log.debug("Detected country by SIM: {}", countryCode);
        } else if (!Strings.isNullOrEmpty(telephonyManager.getNetworkCountryIso())) {
            countryCode = telephonyManager.getNetworkCountryIso().toLowerCase();
            log.debug("Detected country by network: {}", countryCode);
        } else {
            // Locale.getCountry can be empty, in which case an empty string is returned.
            countryCode = application.getResources().getConfiguration().getLocales().get(0).getCountry().toLowerCase();
            log.debug("Detected country by locale: {}", countryCode);
        }
        return countryCode;
    }

    @MainThread
    public void setPreferredCountry(final String countryCode) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PREF_SELECTED_COUNTRY, countryCode);
        editor.apply();
    }

    /**
     * An empty or missing stored string counts as unset, so defaultValue is returned.
     */
    public String getSelectedCurrency(@NonNull final String defaultValue) {
        final String result = getPreferences().getString(PREF_SELECTED_CURRENCY, "");
        if (!result.isEmpty()) {
            return result;
        }
        return defaultValue;
    }

    /**
     * Returns 0 when no version code was ever written.
     */
    public int getVersionCode() {
        return getPreferences().getInt(PREF_VERSION_CODE, 0);
    }

    public void updateVersionCode() {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(PREF_VERSION_CODE, BuildConfig.VERSION_CODE);
        editor.apply();
    }

    /**
     * True once updateVersionCode has stored this build's code, or whenever a higher code is
     * stored.
     */
    public boolean hasLatestVersionCode() {
        return getVersionCode() >= BuildConfig.VERSION_CODE;
    }

    /**
     * The key format is marker:<category>:<country>, both lowercased; for example, ON_SALE and DE
     * give marker:on_sale:de. getMarker must build the identical key.
     */
    public void setMarker(@NonNull final Category category,
                          @NonNull final Country country,
                          @NonNull final GameMarker value) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PREF_MARKER_PREFIX + ":" +
                category.name().toLowerCase() + ":" + country.getCode().toLowerCase(),
                value.serialize());
        editor.apply();
    }

    @NonNull
    public GameMarker getMarker(@NonNull final Category category,
                                @NonNull final Country country) {
        final String input = getPreferences().getString(
                PREF_MARKER_PREFIX + ":" +
                        category.name().toLowerCase() + ":" + country.getCode().toLowerCase(),
                null);
        // A missing marker yields a new GameMarker instead of null.
        if (input == null) {
            return new GameMarker();
        }
        return GameMarker.deserialize(input);
    }

    /**
     * Every setting lives in the file named SHARED_PREFERENCES_NAME, opened in MODE_PRIVATE.
     */
    private SharedPreferences getPreferences() {
        return application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

}
