/*
 * Shows the settings screen from R.xml.settings, kept in a named shared-preferences file. It fills
 * the selectedCurrency list with a default entry plus one entry per exchange-rate currency. After
 * injection it observes the countries, then observes exchange rates for each countries emission.
 * Each time, it rebuilds the list and selects the currency saved in SettingsService.
 */
package net.lanvidor.eshop.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.service.SettingsService;

public class SettingsFragment extends PreferenceFragmentCompat {

	@Inject
	SettingsService settingsService;

	private SettingsViewModel model;

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// Must come before setPreferencesFromResource so the preferences read and write this file
		// instead of the default one.
		getPreferenceManager().setSharedPreferencesName("ui.activity.MainActivity");
		setPreferencesFromResource(R.xml.settings, rootKey);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Injection happens here, after onCreatePreferences has already run, so settingsService is
		// still null during that method.
		Application.getComponent(requireActivity()).inject(this);

		// The view model is scoped to the activity and built by ViewModelProvider without its
		// fields filled, so it is injected by hand, again for each new view.
		model = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
		Application.getComponent(requireActivity()).inject(model);

		final ListPreference selectedCurrency = findPreference("selectedCurrency");
		final List<CharSequence> entries = new ArrayList<>();
		final List<CharSequence> entryValues = new ArrayList<>();

		entries.add(getString(R.string.settings_default_currency));
		// The empty value marks the default currency. It stays at index 0 through every rebuild.
		entryValues.add("");

		model.getCountries().observe(getViewLifecycleOwner(), countries -> {
			// A new inner observer is added for each countries emission, and every one of them
			// rebuilds the same shared lists.
			model.getExchangeRates(countries).observe(getViewLifecycleOwner(), exchangeRates -> {
				// Each emission lists the currencies anew after the default entry.
				entries.subList(1, entries.size()).clear();
				entryValues.subList(1, entryValues.size()).clear();
				if (exchangeRates != null) {
					exchangeRates.stream()
							.sorted(Comparator.comparing(ExchangeRate::getCurrencyCode))
							.map(ExchangeRate::getCurrencyCode)
							.forEach(cc -> {
								entries.add(cc);
								entryValues.add(cc);
							});
				}
				final var currency = settingsService.getSelectedCurrency("");
				int index;
				// A saved currency that is missing from the list, for example one with no current
				// rate, falls back to index 0, the default entry.
				if (Strings.isNullOrEmpty(currency)) {
					index = 0;
				} else {
					index = entryValues.indexOf(currency);
					if (index < 0) index = 0;
				}
				selectedCurrency.setSummaryProvider((Preference.SummaryProvider<ListPreference>) ListPreference::getEntry);
				selectedCurrency.setEntries(entries.toArray(new CharSequence[0]));
				selectedCurrency.setEntryValues(entryValues.toArray(new CharSequence[0]));
				// setValueIndex also stores the chosen value in the preference.
				selectedCurrency.setValueIndex(index);
			});
		});
		return view;
	}
}
