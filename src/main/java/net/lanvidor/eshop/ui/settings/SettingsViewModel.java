/*
 * Gives the settings screen countries and their exchange rates from EshopService, always in
 * READ_ONLY mode. eshopService must be injected before either method is called.
 */
package net.lanvidor.eshop.ui.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.service.EshopService;
import net.lanvidor.integrations.AbstractFetcher;

public class SettingsViewModel extends ViewModel {

	@Inject
	EshopService eshopService;

	public LiveData<List<Country>> getCountries() {
		return eshopService.getCountries(AbstractFetcher.Mode.READ_ONLY);
	}

	public LiveData<List<ExchangeRate>> getExchangeRates(List<Country> countries) {
		return eshopService.getExchangeRates(countries, AbstractFetcher.Mode.READ_ONLY);
	}
}
