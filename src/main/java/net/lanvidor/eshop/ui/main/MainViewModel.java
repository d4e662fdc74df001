/*
 * Holds the data the main screen observes and passes most requests to EshopService, returning its
 * LiveData unchanged. The countries LiveData from an early getCountries call is kept so getCountry
 * can search it synchronously. The selected country sits in its own MutableLiveData for callers to
 * read and write. Tags are read from the Room database on an IO thread and posted back on the main
 * thread.
 */
package net.lanvidor.eshop.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.model.GamesResponse;
import net.lanvidor.eshop.room.AppDatabase;
import net.lanvidor.eshop.room.model.TagEntity;
import net.lanvidor.eshop.service.EshopService;
import net.lanvidor.eshop.util.Constants;
import net.lanvidor.integrations.AbstractFetcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainViewModel extends ViewModel {

	private static final Logger log = LoggerFactory.getLogger(MainViewModel.class);

	private LiveData<List<Country>> countries;
	private MutableLiveData<Country> selectedCountry = new MutableLiveData<>();

	@Inject
	EshopService eshopService;

	@Inject
	AppDatabase appDatabase;

	public LiveData<List<Country>> getCountries(AbstractFetcher.Mode mode) {
		// The stored LiveData is replaced only while it is missing or has no value yet. After
		// that, every call still asks the service but returns the new LiveData without storing it,
		// so getCountry keeps reading the first list that loaded.
		if (countries == null || countries.getValue() == null) {
			return countries = eshopService.getCountries(mode);
		}
		return eshopService.getCountries(mode);
	}

	public MutableLiveData<Country> getSelectedCountry() {
		return selectedCountry;
	}

	/**
	 * Matches codes case-insensitively against the stored list, so "de" finds a country whose code
	 * is "DE". It returns empty until that LiveData holds a value.
	 */
	public Optional<Country> getCountry(String country) {
		if (countries == null || countries.getValue() == null) {
			return Optional.empty();
		}
		return countries.getValue().stream()
				.filter(c -> c.getCode().equalsIgnoreCase(country))
				.findFirst();
	}

	public LiveData<List<ExchangeRate>> getExchangeRates(List<Country> countries) {
		// Always uses DEFAULT mode, whatever mode was used to load the countries.
		return eshopService.getExchangeRates(countries, AbstractFetcher.Mode.DEFAULT);
	}

	public LiveData<List<GameResponse>> getGamesOverview(String country, Category category, AbstractFetcher.Mode mode) {
		return getGamesList(country, category, Constants.OVERVIEW_LIMIT, mode);
	}

	public LiveData<GamesResponse> getGames(String country, Category category, int amount, AbstractFetcher.Mode mode) {
		return eshopService.getGames(country, category, amount, mode);
	}

	public LiveData<List<GameResponse>> getGamesList(String country, Category category, int amount, AbstractFetcher.Mode mode) {
		return eshopService.getGamesList(country, category, amount, mode);
	}

	public void addToWishlist(String id) {
		eshopService.addToWishlist(id);
	}

	public void removeFromWishlist(String id) {
		eshopService.removeFromWishlist(id);
	}

	public LiveData<List<TagEntity>> getTags() {
		var liveData = new MutableLiveData<List<TagEntity>>();
		// The query runs off the main thread, and the result is handed back to the main thread
		// because setValue must be called there. The returned LiveData starts empty, so observers
		// see nothing until the query finishes.
		Schedulers.io().scheduleDirect(() -> {
			var tags = appDatabase.tagDao().findAll();
			AndroidSchedulers.mainThread().scheduleDirect(() -> {
				liveData.setValue(tags);
			});
		});
		return liveData;
	}
}
