/*
 * Looks up the drawable flag resource id for a country code in the CountryCodePicker library's
 * master list, searching with English country names and returning that country's flag id.
 */
package net.lanvidor.eshop.util;

import android.content.Context;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;

public final class CountryFlags {

    private CountryFlags() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    public static int get(final Context context, final String countryCode) {
        return CCPCountry.getCountryForNameCodeFromLibraryMasterList(
                context, CountryCodePicker.Language.ENGLISH, countryCode).getFlagID();
    }
}
