/*
 * Shows a home list of game categories for the selected country, with prices converted into the
 * user's chosen currency. Loading runs in stages: loadData fetches the countries,
 * loadExchangeRates fetches rates and builds a converter for the selected country, and loadGames
 * chains one Completable per category. Each category appends a title row, its game rows and a
 * show-more row to the shared data list that the adapter renders. The loading flag turns a
 * pull-to-refresh during a load into a no-op. The initialized flag registers the selected-country
 * observer once per view, and paused decides when onResume reloads.
 */
package net.lanvidor.eshop.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import net.lanvidor.commons.recyclerview.RecyclerViewItem;
import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.databinding.MainHomeFragmentBinding;
import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.GameMarker;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.service.SettingsService;
import net.lanvidor.eshop.util.Constants;
import net.lanvidor.eshop.util.CurrencyConverterFactory;
import net.lanvidor.eshop.util.CurrencyFormatter;
import net.lanvidor.eshop.widget.ErrorSnackbar;
import net.lanvidor.integrations.AbstractFetcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeFragment extends Fragment {

	private static final Logger log = LoggerFactory.getLogger(HomeFragment.class);

	@Inject
	Picasso picasso;
	@Inject
	IntentManager intentManager;
	@Inject
	SettingsService settingsService;

	private MainViewModel model;
	private MainHomeFragmentBinding binding;
	private GamesAdapter adapter;
	private ErrorSnackbar errorSnackbar;
	/**
	 * Shared with the adapter by reference: rows are appended in category order and removed only
	 * by clearData, and each change is followed by a range notification so the RecyclerView stays
	 * in step with the list.
	 */
	private final List<RecyclerViewItem> data = new CopyOnWriteArrayList<>();

	/**
	 * True from loadData until the category chain ends or any fetch reports null or an error.
	 */
	private final AtomicBoolean loading = new AtomicBoolean();
	/**
	 * Set by the first successful countries result of a view and reset in onDestroyView, so each
	 * new view registers its own selected-country observer against its own lifecycle.
	 */
	private final AtomicBoolean initialized = new AtomicBoolean();

	/** The currently selected currency. */
	private String currency;

	/** The currently selected country. */
	private Country currentCountry;

	/** The time stamp when we last paused the activity (app). */
	private long paused;

	/** The running chain of category loads, stopped when the country changes. */
	private Disposable loadingGames;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// init the dependency injection
		Application.getComponent(requireActivity()).inject(this);
		// Scoped to the activity, so the selected country and the wishlist are the same objects
		// MainActivity writes to from its country picker.
		this.model = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

		// bind the layout
		this.binding = MainHomeFragmentBinding.inflate(inflater);

		this.errorSnackbar = new ErrorSnackbar(requireActivity().findViewById(android.R.id.content));

		// create the adapter
		this.adapter = new GamesAdapter(picasso, intentManager, data);
		this.adapter.setTagListener(new GamesAdapter.TagListener() {
			@Override
			public void onTagAdded(GameResponse game, String tag) {
				// Only the wishlist tag is persisted through the model; any other tag change is
				// left to the adapter.
				if ("wishlist".equals(tag)) {
					model.addToWishlist(game.getId());
				}
			}

			@Override
			public void onTagRemoved(GameResponse game, String tag) {
				if ("wishlist".equals(tag)) {
					model.removeFromWishlist(game.getId());
				}
			}
		});

		// set up the RecyclerView
		this.binding.recyclerGames.setItemAnimator(null);
		this.binding.recyclerGames.setLayoutManager(new LinearLayoutManager(requireActivity()));
		this.binding.recyclerGames.setAdapter(this.adapter);

		// swipe refresh (pull down to refresh)
		this.binding.swipeLayout.setColorSchemeResources(R.color.colorAccent);
		this.binding.swipeLayout.setOnRefreshListener(() -> {
			// A pull during a running load starts nothing and only hides the spinner, because the
			// running load already clears and refills the list.
			if (!loading.get()) {
				loadData(AbstractFetcher.Mode.FORCE_FETCH);

			} else {
				binding.swipeLayout.setRefreshing(false);
			}
		});

		return this.binding.getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();

		// check for an update of this app
		if (!settingsService.hasLatestVersionCode()) {
			settingsService.updateVersionCode();
		}
	}

	private void openSettings(View v) {
		intentManager.startSettingsActivity(requireActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		log.debug("Destroy view: HOME");
		this.adapter.dismiss();
		// Lets the next view's first countries result register a fresh selected-country observer.
		initialized.set(false);
	}

	@Override
	public void onPause() {
		super.onPause();

		log.debug("On pause: HOME");

        this.adapter.dismiss();

		// remember when we paused
		this.paused = System.currentTimeMillis();
	}

	@Override
	public void onResume() {
		super.onResume();

		log.debug("On resume: HOME");

		// check for changes in the selected currency
		if (currency != null && this.currentCountry != null) {
			// If the currency now chosen for this country's currency code differs from the one the
			// shown prices use, paused becomes 1. The elapsed time below is then almost the whole
			// current timestamp, which forces a reload with the new currency.
			if (!settingsService.getSelectedCurrency(this.currentCountry.getCurrencyCode()).equalsIgnoreCase(this.currency)) {
				this.paused = 1;
			}
		}

		// On the very first resume paused is still 0, so the tags observer is added only after a
		// real pause or a currency change.
		if (paused > 0) {
			// update tags in case we added to / removed from wishlist
			model.getTags().observe(getViewLifecycleOwner(), tags -> adapter.updateTags(tags));
		}

		// perform a regular update if enough time has passed
		if (System.currentTimeMillis() - this.paused > Constants.RELOAD_AFTER_RESUME_MS) {
			// Example: with paused at 0 or 1, currentTimeMillis minus paused is about the current
			// epoch milliseconds, so the first resume always loads. A resume shortly after a pause
			// does not reload.
			loadData(AbstractFetcher.Mode.DEFAULT);
			this.paused = System.currentTimeMillis();
		}
	}

	private void loadData(final AbstractFetcher.Mode mode) {
		// The flag and the spinner are set before any fetch, and every error path and the end of
		// the category chain clear them again.
		loading.set(true);
		binding.swipeLayout.setRefreshing(true);

		clearData();

		// A null countries value means the fetch failed.
		model.getCountries(mode).observe(getViewLifecycleOwner(), countries -> {
			if (countries == null) {
				// error fetching data
				loading.set(false);
				binding.swipeLayout.setRefreshing(false);
				errorSnackbar.showFetchDataFailed();

			} else {
				((MainActivity)requireActivity()).updateCountries(countries);

				// The first result of a view subscribes to the selected country, so its current
				// value and every later change reach loadExchangeRates with DEFAULT mode. Later
				// loads, such as a forced refresh, read the current value instead and pass the
				// caller's mode through to the games.
				if (initialized.compareAndSet(false, true)) {
					model.getSelectedCountry().observe(getViewLifecycleOwner(), country -> loadExchangeRates(countries, country, AbstractFetcher.Mode.DEFAULT));

				} else {
					Country country = model.getSelectedCountry().getValue();
					// Before any country has been selected, this path loads nothing further.
					if (country != null) {
						loadExchangeRates(countries, country, mode);
					}
				}
			}
		});
	}

	private void loadExchangeRates(List<Country> countries, Country country, AbstractFetcher.Mode fetchMode) {
		// These two values are what onResume compares against the settings to detect a currency
		// change.
		this.currentCountry = country;
		this.currency = settingsService.getSelectedCurrency(country.getCurrencyCode());
		// The formatter is built from the full country list, not only the selected country.
		adapter.setCurrencyFormatter(new CurrencyFormatter(countries));
		adapter.setCountry(country);
		// Cleared here too, because a country change reaches this method without going through
		// loadData. A chain still loading the previous country's categories is stopped first.
		if (loadingGames != null) {
			loadingGames.dispose();
		}
		clearData();

		model.getExchangeRates(countries).observe(getViewLifecycleOwner(), rates -> {
			if (rates == null) {
				// error fetching data
				loading.set(false);
				binding.swipeLayout.setRefreshing(false);
				errorSnackbar.showFetchDataFailed();

			} else {
				// Rates are taken relative to USD, and the converter maps from the country's own
				// currency code to the currency selected in the settings.
				CurrencyConverterFactory.CurrencyConverter converter = new CurrencyConverterFactory(rates, "USD")
						.create(country.getCurrencyCode(), currency);
				loadGames(country, converter, fetchMode);
			}
		});
	}

	private void loadGames(Country country, CurrencyConverterFactory.CurrencyConverter converter, AbstractFetcher.Mode fetchMode) {
		// Categories load strictly one after another in the order written, so the sections appear
		// in that order. The spinner and any error snackbar are hidden once the first category is
		// done. An error in any category skips all categories after it and goes to the error
		// handler.
		loadingGames = addData(data, country, Category.ON_SALE, fetchMode, converter)
		.doOnComplete(() -> {
			binding.swipeLayout.setRefreshing(false);
			errorSnackbar.dismiss();
		})
		.andThen(addData(data, country, Category.TOP_BARGAINS, fetchMode, converter))
		.andThen(addData(data, country, Category.BEST_VALUE, fetchMode, converter))
		.andThen(addData(data, country, Category.LATEST_RELEASES, fetchMode, converter))
		.andThen(addData(data, country, Category.UPCOMING, fetchMode, converter))
		.andThen(addData(data, country, Category.TOP_RATED, fetchMode, converter))
		.andThen(addData(data, country, Category.TOP_FREE, fetchMode, converter))
		.subscribeOn(AndroidSchedulers.mainThread())
		.subscribe(
				() -> {
					loading.set(false);
					binding.swipeLayout.setRefreshing(false);
				},
				e -> {
					loading.set(false);
					binding.swipeLayout.setRefreshing(false);
					errorSnackbar.showFetchDataFailed();
				});
	}

	/**
	 * Wraps one LiveData observation in a Completable. It completes after the category's rows are
	 * appended, or at once for an empty category, and it fails when the model delivers null.
	 */
	private Completable addData(List<RecyclerViewItem> data, Country country, Category category, AbstractFetcher.Mode fetchMode, CurrencyConverterFactory.CurrencyConverter converter) {
		return Completable.create(emitter -> model.getGamesOverview(country.getCode(), category, fetchMode).observe(getViewLifecycleOwner(), games -> {
			// A stopped chain adds no rows.
			if (emitter.isDisposed()) {
				return;
			}
			// Example: with 10 rows already shown and 3 games returned, the title, the 3 games and
			// the show-more row add 5 rows, so the adapter is told (10, 5).
			int oldSize = data.size();

			if (games == null) {
				// error fetching data
				emitter.onError(new RuntimeException("Error fetching data"));

			} else {
				// An empty category adds no title or button, but it still completes so the chain
				// moves on.
				if (!games.isEmpty()) {
					// category title
					data.add(new RecyclerViewItem(GamesAdapter.TYPE_CATEGORY, category, category.name()));

					// Games newer than the stored marker for this category and country are tagged
					// new. Without a stored marker, no game is tagged.
					GameMarker.Marker lastViewed = settingsService.getMarker(category, country).getCurrent();

					for (int i = 0; i < games.size(); i++) {
						GameResponse game = games.get(i);

						// update prices to the currently selected currency
						game.getPrices().forEach(converter::apply);

						if (lastViewed != null) {
							GameMarker.Marker current = category.toMarker(game);
							if (current != null && current.isNewerThan(lastViewed)) {
								game.addTag("new");
							}
						}

						data.add(new RecyclerViewItem(GamesAdapter.TYPE_GAME, game, game.getId()));
					}

					// add a button to open the respective Category
					data.add(new RecyclerViewItem(GamesAdapter.TYPE_SHOW_MORE, category.getNavId(), category.name()));

					adapter.notifyItemRangeInserted(oldSize, data.size() - oldSize);
				}

				emitter.onComplete();
			}
		}));
	}

	/**
	 * Notifies only when rows existed, and reads the size before clearing, since the removed range
	 * is computed from it.
	 */
	private void clearData() {
		int itemCount = data.size();

		if (itemCount > 0) {
			data.clear();
			adapter.notifyItemRangeRemoved(0, itemCount);
		}
	}

}
