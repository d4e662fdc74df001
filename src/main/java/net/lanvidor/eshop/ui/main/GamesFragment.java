/*
 * Shows one category's game list for the selected country, with prices converted to the user's
 * currency, and lets the user filter, sort, search and refresh it from a right-hand drawer.
 * Loading is a chain of nested LiveData observers: loadData fetches countries, loadExchangeRates
 * builds a converter, and loadGames fills the shared data list and sets up the filter widgets.
 * Each filter and sort change, and each search, is written into the single GameQuery, and
 * filterAndSort hands the serialized query to the adapter's filter. The loading and initialized
 * flags, together with the paused timestamp, decide when a refresh or reload may run and when
 * observers must be registered again.
 */
package net.lanvidor.eshop.ui.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.slider.RangeSlider;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.inject.Inject;

import net.lanvidor.commons.listener.RangeSliderSelectedListener;
import net.lanvidor.commons.recyclerview.RecyclerViewItem;
import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.databinding.MainGamesFragmentBinding;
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
import net.lanvidor.integrations.AbstractFetcher.Mode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The fragment needs "category" (a Category) and "limit" arguments, and its activity must be a
 * MainActivity.
 */
public class GamesFragment extends Fragment implements FilterableFragment {

	private static final Logger log = LoggerFactory.getLogger(GamesFragment.class);

	@Inject Picasso picasso;
	@Inject IntentManager intentManager;
	@Inject InputMethodManager inputMethodManager;
	@Inject SettingsService settingsService;

	/**
	 * The adapter is given this list, so every add or clear here changes what it shows;
	 * adapter.backup() is called after each such change.
	 */
	private final List<RecyclerViewItem> data = new CopyOnWriteArrayList<>();
	/**
	 * Set while a load chain is running; a swipe refresh during that time only cancels the
	 * spinner.
	 */
	private final AtomicBoolean loading = new AtomicBoolean();
	/**
	 * False until the first country list arrives after each view creation; it decides whether the
	 * selected-country observer still has to be registered.
	 */
	private final AtomicBoolean initialized = new AtomicBoolean();

	private MainViewModel model;
	private Category category;
	private int limit;
	private String currency;
	private Country currentCountry;
	/**
	 * Time of the last pause or reload in milliseconds; 0 until the first pause, and set to 1 when
	 * the currency changed so the next resume reloads.
	 */
	private long paused;
	private GameQuery query = new GameQuery();

	private MainGamesFragmentBinding binding;
	private ErrorSnackbar errorSnackbar;
	private GamesAdapter adapter;

	@Override
	public View onCreateView(final LayoutInflater inflater,
	                         final ViewGroup container,
	                         final Bundle savedInstanceState) {

		// Injection must come first, because the adapter and drawers built below use the injected
		// fields.
		Application.getComponent(requireActivity()).inject(this);

		// The ViewModel is scoped to the activity, so every fragment in that activity shares the
		// same instance.
		model = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

		category = (Category) getArguments().get("category");
		// A missing limit becomes 0 and is passed to getGames unchanged.
		limit = getArguments().getInt("limit", 0);

		binding = MainGamesFragmentBinding.inflate(inflater);

		errorSnackbar = new ErrorSnackbar(requireActivity().findViewById(android.R.id.content));

		adapter = new GamesAdapter(picasso, intentManager, data);
		adapter.setTagListener(new GamesAdapter.TagListener() {

			@Override
			public void onTagAdded(final GameResponse game, final String tag) {
				if ("wishlist".equals(tag)) {
					model.addToWishlist(game.getId());
				}
			}

			@Override
			public void onTagRemoved(final GameResponse game, final String tag) {
				if ("wishlist".equals(tag)) {
					model.removeFromWishlist(game.getId());
				}
			}
		});

		binding.recyclerGames.setItemAnimator(null);
		binding.recyclerGames.setLayoutManager(new LinearLayoutManager(requireActivity()));
		binding.recyclerGames.setAdapter(adapter);
		binding.swipeLayout.setColorSchemeResources(R.color.colorAccent);
		// The spinner is stopped at once when a load is already running, so there is never more
		// than one chain in flight.
		binding.swipeLayout.setOnRefreshListener(() -> {
			if (!loading.get()) {
				loadData(Mode.FORCE_FETCH);
			} else {
				binding.swipeLayout.setRefreshing(false);
			}
		});

		setUpDrawer();
		setUpFilterDrawer();
		setUpSortDrawer();

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		log.debug("Destroy view: {}", category);
		adapter.dismiss();
		// Observers tied to the old view lifecycle go away with the view, so the next loadData
		// must register the selected-country observer again.
		initialized.set(false);
	}

	@Override
	public void onPause() {
		super.onPause();

		log.debug("On pause: {}", category);
		adapter.dismiss();
		paused = System.currentTimeMillis();
	}

	@Override
	public void onResume() {
		super.onResume();

		log.debug("On resume: {}", category);

		// If the currency saved in settings no longer matches the one the prices were converted
		// with, paused is set to 1; now minus 1 then exceeds the reload delay and forces a reload.
		if (currency != null && currentCountry != null &&
				!settingsService.getSelectedCurrency(
						currentCountry.getCurrencyCode()).equalsIgnoreCase(currency)) {
			paused = 1;
		}

		// Skipped on the first resume, when paused is still 0.
		if (paused > 0) {
			model.getTags().observe(getViewLifecycleOwner(), tags -> adapter.updateTags(tags));
		}

		// On the first resume paused is 0, so the difference is the full clock value and data
		// always loads.
		if (System.currentTimeMillis() - paused > Constants.RELOAD_AFTER_RESUME_MS) {
			loadData(Mode.DEFAULT);
			paused = System.currentTimeMillis();
		}
	}

	@Override
	public void onSearch(final String text) {
		query.getCriteria().setSearch(text);
		filterAndSort();
	}

	@Override
	public void toggleFilter() {
		// Filter and sort share the one right-hand drawer: a second tap on the same button closes
		// it, and a tap on the other button only swaps the visible panel.
		if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			if (binding.filterLayout.getVisibility() == View.VISIBLE) {
				binding.drawerLayout.closeDrawer(Gravity.RIGHT);
			} else {
				binding.filterLayout.setVisibility(View.VISIBLE);
				binding.sortLayout.setVisibility(View.GONE);
			}
		} else {
			binding.filterLayout.setVisibility(View.VISIBLE);
			binding.sortLayout.setVisibility(View.GONE);

			try {
				// A failure to open the drawer is logged and otherwise ignored.
				binding.drawerLayout.openDrawer(Gravity.RIGHT);
			} catch (final IllegalArgumentException e) {
				log.error("Failed to open filter drawer");
			}
		}
	}

	@Override
	public void toggleSort() {
		if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			if (binding.sortLayout.getVisibility() == View.VISIBLE) {
				binding.drawerLayout.closeDrawer(Gravity.RIGHT);
			} else {
				binding.filterLayout.setVisibility(View.GONE);
				binding.sortLayout.setVisibility(View.VISIBLE);
			}
		} else {
			binding.filterLayout.setVisibility(View.GONE);
			binding.sortLayout.setVisibility(View.VISIBLE);

			try {
				binding.drawerLayout.openDrawer(Gravity.RIGHT);
			} catch (final IllegalArgumentException e) {
				log.error("Failed to open sort drawer");
			}
		}
	}

	@Override
	public void reset() {
		// Sorting is cleared without filtering, and resetFilter(true) then runs the one filter
		// pass; true also clears the search text.
		resetSort(false);
		resetFilter(true);

		if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			binding.drawerLayout.closeDrawer(Gravity.RIGHT);
		}
	}

	private void loadData(final Mode mode) {
		loading.set(true);
		binding.swipeLayout.setRefreshing(true);

		// Old items are removed at once, so the list stays empty while the new data loads.
		clearData();

		model.getCountries(mode).observe(getViewLifecycleOwner(), countries -> {
			// A null list means the fetch failed; the chain stops here and loading is reset.
			if (countries == null) {
				loading.set(false);
				binding.swipeLayout.setRefreshing(false);

				errorSnackbar.showFetchDataFailed();
			} else {
				((MainActivity)requireActivity()).updateCountries(countries);

				// The selected country is observed only once per view, so a later change of
				// country reloads the exchange rates and games on its own. On later loads its
				// current value is read directly.
				if (initialized.compareAndSet(false, true)) {
					model.getSelectedCountry().observe(getViewLifecycleOwner(),
							selectedCountry -> loadExchangeRates(countries, selectedCountry));
				} else {
					Country selectedCountry = model.getSelectedCountry().getValue();
					if (selectedCountry != null) {
						loadExchangeRates(countries, selectedCountry);
					}
				}
			}
		});
	}

	private void loadExchangeRates(final List<Country> countries,
	                               final Country selectedCountry) {

		// Saved here so that onResume can detect a currency change and slider labels can show it.
		currency = settingsService.getSelectedCurrency(selectedCountry.getCurrencyCode());
		adapter.setCurrencyFormatter(new CurrencyFormatter(countries));
		adapter.setCountry(selectedCountry);
		adapter.setCategory(category);

		clearData();

		model.getExchangeRates(countries).observe(getViewLifecycleOwner(), rates -> {
			if (rates == null) {
				loading.set(false);
				binding.swipeLayout.setRefreshing(false);

				errorSnackbar.showFetchDataFailed();
			} else {
				// Rates are given against USD; the converter maps prices from the country's
				// currency into the chosen one.
				CurrencyConverterFactory.CurrencyConverter converter = new CurrencyConverterFactory(rates, "USD").create(
						selectedCountry.getCurrencyCode(), currency);
				loadGames(selectedCountry, converter);
			}
		});
	}

	private void loadGames(final Country selectedCountry,
	                       final CurrencyConverterFactory.CurrencyConverter converter) {

		model.getGames(selectedCountry.getCode(), category, limit, Mode.DEFAULT)
		            .observe(getViewLifecycleOwner(), gamesResponse -> {

			if (gamesResponse != null) {
				if (!gamesResponse.getGames().isEmpty()) {
					// Read before updateMarker, which may overwrite the stored current marker.
					GameMarker.Marker oldMarker =
							settingsService.getMarker(category, selectedCountry).getCurrent();

					// Holds the marker that was current before the newest game changed it, or
					// null. A divider is placed just above the first game matching it, so games
					// added since then appear above the line.
					GameMarker.Marker newMarker = updateMarker(
							gamesResponse.getGames().get(0), selectedCountry);

					for (int i = 0; i < gamesResponse.getGames().size(); i++) {
						final GameResponse game = gamesResponse.getGames().get(i);

						game.getPrices().forEach(prices -> converter.apply(prices));

						GameMarker.Marker marker = category.toMarker(game);
						// Games newer than the stored marker are tagged "new".
						if (oldMarker != null && marker != null && marker.isNewerThan(oldMarker)) {
							game.addTag("new");
						}

						if (newMarker != null && marker != null && newMarker.equals(marker)) {
							data.add(new RecyclerViewItem(GamesAdapter.TYPE_DIVIDER,
									"", "0"));

							// Cleared so that at most one divider is added.
							newMarker = null;
						}

						data.add(new RecyclerViewItem(GamesAdapter.TYPE_GAME,
								game, game.getId()));
					}

					// A trailing empty text row follows the games; when the response has no games,
					// a single "no games" row with id "1" is shown instead.
					data.add(new RecyclerViewItem(GamesAdapter.TYPE_TEXT, "", "0"));
				} else {
					data.add(new RecyclerViewItem(
							GamesAdapter.TYPE_TEXT, getString(R.string.main_no_games), "1"));
				}

				if (!gamesResponse.getMetadata().getGenres().isEmpty()) {
					final List<String> genres = new ArrayList<>();
					genres.addAll(gamesResponse.getMetadata().getGenres());
					Collections.sort(genres);

					binding.genres.setAvailableValues(genres);
					binding.genres.setVisibility(View.VISIBLE);
				} else {
					binding.genres.setVisibility(View.GONE);
				}

				if (!gamesResponse.getMetadata().getPublishers().isEmpty()) {
					final List<String> publishers = new ArrayList<>();
					publishers.addAll(gamesResponse.getMetadata().getPublishers());
					Collections.sort(publishers);

					binding.publishers.setAvailableValues(publishers);
					binding.publishers.setVisibility(View.VISIBLE);
				} else {
					binding.publishers.setVisibility(View.GONE);
				}

				// With no maximum price the slider gets valueTo 1 and is hidden, along with its
				// label.
				if (gamesResponse.getMetadata().getCurrentPriceMax() == 0) {
					binding.priceRange.setValueTo(1);
					binding.priceRange.setVisibility(View.GONE);
					binding.txtPrice.setVisibility(View.GONE);
				} else {
					double max = converter.convert(gamesResponse.getMetadata().getCurrentPriceMax());
					// The converted maximum is rounded up to an integer bound, e.g. 59.99 gives
					// (int) 60.99 = 60.
					binding.priceRange.setValueTo((int) (max + 1));
					binding.priceRange.setVisibility(View.VISIBLE);
					binding.txtPrice.setVisibility(View.VISIBLE);
				}

				adapter.backup();

				// When the country changed, sort and filter go back to defaults without filtering,
				// because filterAndSort runs just below. Otherwise only the upper price thumb is
				// pulled down to a new, lower valueTo.
				if (currentCountry == null || !currentCountry.getCode()
						.equalsIgnoreCase(selectedCountry.getCode())) {
					currentCountry = selectedCountry;
					resetSort(false);
					resetFilter(false);
				} else if (binding.priceRange.getValues().get(1) > binding.priceRange.getValueTo()) {
					binding.priceRange.setValues(binding.priceRange.getValues().get(0),
							binding.priceRange.getValueTo());
					updateSliderLabel(binding.priceRange, binding.txtPrice, R.string.filter_price_range);
				}

				errorSnackbar.dismiss();
				filterAndSort();
			} else {
				errorSnackbar.showFetchDataFailed();
			}

			// Reached on both success and failure, so the refresh spinner always stops.
			loading.set(false);
			binding.swipeLayout.setRefreshing(false);
		});
	}

	private void setUpDrawer() {
		// Locked closed, the drawer opens only through toggleFilter or toggleSort; once open it is
		// unlocked so the user can swipe it shut.
		binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

			@Override
			public void onDrawerOpened(final @NonNull View drawerView) {
				((MainActivity)requireActivity()).disableSwipeNavigation();
				binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}

			@Override
			public void onDrawerClosed(final @NonNull View drawerView) {
				((MainActivity)requireActivity()).enableSwipeNavigation();
				binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}

			@Override
			public void onDrawerStateChanged(final int newState) {
				// The keyboard is hidden as soon as the drawer starts to move.
				if (newState == DrawerLayout.STATE_SETTLING) {
					inputMethodManager.hideSoftInputFromWindow(
							getView().getWindowToken(), 0);
				}
			}
		});
	}

	private void setUpFilterDrawer() {
		adapter.setFilteredListener(() -> {
			// Filter callbacks after onDestroyView (initialized false) or after the fragment is
			// detached are ignored.
			if (!isDetached() && initialized.get()) {
				binding.recyclerGames.scrollToPosition(0);

				// Shows how many games pass the filter against the total held in the adapter's
				// backup.
				binding.txtShowing.setText(getString(
						R.string.filter_showing, adapter.getGameCount(), adapter.getBackupGameCount()));
			}
		});

		final GameQuery.Criteria criteria = query.getCriteria();

		binding.onSale.setOnCheckedChangeListener((button, value) -> {
			criteria.setOnSale(value);
			filterAndSort();
		});

		binding.demoRequired.setOnCheckedChangeListener((button, value) -> {
			criteria.setDemoRequired(value);
			filterAndSort();
		});

		setUpSlider(binding.ratingRange, binding.txtRating, R.string.filter_rating_range, (min, max) -> {
			criteria.setRatingRange(new GameQuery.Range(min, max));
			filterAndSort();
		});

		setUpSlider(binding.priceRange, binding.txtPrice, R.string.filter_price_range, (min, max) -> {
			criteria.setPriceRange(new GameQuery.Range(min, max));
			filterAndSort();
		});

		setUpSlider(binding.discountRange, binding.txtDiscount, R.string.filter_discount_range, (min, max) -> {
			criteria.setDiscountRange(new GameQuery.Range(min, max));
			filterAndSort();
		});

		// Before any data arrives, each slider starts with its full range and a label.
		resetSliders();

		binding.genres.setValueAddedListener(genre -> {
			criteria.setGenres(binding.genres.getValues());
			filterAndSort();
		});
		binding.genres.setValueRemovedListener(genre -> {
			criteria.setGenres(binding.genres.getValues());
			filterAndSort();
		});

		binding.publishers.setValueAddedListener(publisher -> {
			criteria.setPublishers(binding.publishers.getValues());
			filterAndSort();
		});
		binding.publishers.setValueRemovedListener(publisher -> {
			criteria.setPublishers(binding.publishers.getValues());
			filterAndSort();
		});

		binding.resetFilter.setOnClickListener(v -> resetFilter(false));
	}

	private void setUpSortDrawer() {
		binding.sort.setAvailableValues(createSortingArray());
		binding.sort.setChipClickListener(chip -> {
			// Clicking a chip toggles its direction by rewriting its text, and the sort order is
			// then rebuilt from the texts.
			final Sort sort = Sort.parse(getContext(), chip.getText().toString());
			chip.setText(sort.toggle().asString(getContext()));
			updateSort();
		});
		binding.sort.setValueAddedListener(s -> updateSort());
		binding.sort.setValueRemovedListener(s -> updateSort());

		binding.resetSort.setOnClickListener(v -> resetSort(true));
	}

	/**
	 * These texts are both the chip labels and the values that Sort.parse reads back, so each
	 * entry must parse again.
	 */
	private List<String> createSortingArray() {
		final List<String> sorting = new ArrayList<>();
		sorting.add(new Sort(Sort.Type.TITLE, Sort.Direction.ASC).asString(getContext()));
		sorting.add(new Sort(Sort.Type.RATING, Sort.Direction.DESC).asString(getContext()));
		sorting.add(new Sort(Sort.Type.CURRENT_PRICE, Sort.Direction.ASC).asString(getContext()));
		sorting.add(new Sort(
				Sort.Type.DISCOUNT_PERCENTAGE, Sort.Direction.DESC).asString(getContext()));
		sorting.add(new Sort(Sort.Type.DISCOUNT, Sort.Direction.DESC).asString(getContext()));
		sorting.add(new Sort(Sort.Type.RELEASE_DATE, Sort.Direction.DESC).asString(getContext()));
		sorting.add(new Sort(Sort.Type.LENGTH, Sort.Direction.DESC).asString(getContext()));
		return sorting;
	}

	private void updateSort() {
		// The sort keys follow the order of the selected chips.
		query.setSortBy(binding.sort.getValues().stream()
				.map(sort -> Sort.parse(getContext(), sort))
				.collect(Collectors.toList()));

		filterAndSort();
	}

	private void setUpSlider(final RangeSlider slider,
	                         final TextView label,
	                         final int optionId,
	                         final RangeSliderSelectedListener listener) {

		slider.setOnTouchListener((v, event) -> {
			// Keeps the drawer from taking a horizontal slider drag as a swipe to close; returning
			// false lets the slider still handle the touch.
			binding.drawerLayout.requestDisallowInterceptTouchEvent(true);
			return false;
		});
		slider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {

			@Override
			public void onStartTrackingTouch(@NonNull RangeSlider slider) {
			}

			@Override
			public void onStopTrackingTouch(@NonNull RangeSlider slider) {
				// The query changes only when a drag ends, not on every move.
				updateSliderLabel(slider, label, optionId);

				// Thumb values are truncated, e.g. 4.7 becomes 4.
				int min = (int) (float) slider.getValues().get(0);
				int max = (int) (float) slider.getValues().get(1);

				listener.onSelected(min, max);
			}
		});
	}

	private void resetSliders() {
		binding.ratingRange.setValues(
				binding.ratingRange.getValueFrom(), binding.ratingRange.getValueTo());
		updateSliderLabel(binding.ratingRange, binding.txtRating, R.string.filter_rating_range);

		binding.priceRange.setValues(
				binding.priceRange.getValueFrom(), binding.priceRange.getValueTo());
		updateSliderLabel(binding.priceRange, binding.txtPrice, R.string.filter_price_range);

		binding.discountRange.setValues(
				binding.discountRange.getValueFrom(), binding.discountRange.getValueTo());
		updateSliderLabel(binding.discountRange, binding.txtDiscount, R.string.filter_discount_range);
	}

	private void updateSliderLabel(final RangeSlider slider,
	                               final TextView label,
	                               final int optionId) {

		int min = (int) (float) slider.getValues().get(0);
		int max = (int) (float) slider.getValues().get(1);

		// Before exchange rates load, currency is null and is passed to the format string as is.
		label.setText(getString(optionId, min, max, currency));
	}

	private GameMarker.Marker updateMarker(final GameResponse game,
	                                       final Country country) {

		// Returns the marker to place the divider at, and stores the newest game's marker for this
		// category and country. There are three cases: no stored marker (store it, return null),
		// unchanged (return the stored previous one) and changed (shift current to previous,
		// store, return the old current).
		final GameMarker.Marker newMarker = category.toMarker(game);
		if (newMarker == null) {
			return null;
		}

		final GameMarker gameMarker = settingsService.getMarker(category, country);
		if (gameMarker.getCurrent() == null) {
			log.debug("No marker set");
			gameMarker.setCurrent(newMarker);
			settingsService.setMarker(category, country, gameMarker);
			return null;
		} else if (gameMarker.getCurrent().equals(newMarker)) {
			log.debug("Marker is up to date");
			return gameMarker.getPrevious();
		} else {
			log.debug("Update marker");
			gameMarker.setPrevious(gameMarker.getCurrent());
			gameMarker.setCurrent(newMarker);
			settingsService.setMarker(category, country, gameMarker);
			return gameMarker.getPrevious();
		}
	}

	private void filterAndSort() {
		// The adapter is null until onCreateView has run, so earlier calls do nothing.
		if (adapter != null) {
			adapter.getFilter().filter(query.serialize());
		}
	}

	private void resetFilter(final boolean resetText) {
		// The search text is cleared only when resetText is true, as it is from reset() but not
		// from the reset button.
		query.getCriteria().reset(resetText);

		// Unchecking a switch fires its listener, which filters already
		boolean unchanged = true;

		if (binding.onSale.isChecked()) {
			binding.onSale.setChecked(false);
			unchanged = false;
		}

		if (binding.demoRequired.isChecked()) {
			binding.demoRequired.setChecked(false);
			unchanged = false;
		}

		resetSliders();

		binding.genres.clear();
		binding.publishers.clear();

		if (unchanged) {
			filterAndSort();
		}
	}

	private void resetSort(final boolean filterAndSort) {
		binding.sort.clear();
		// The default chips are added again, so each direction returns to its starting value.
		binding.sort.setAvailableValues(createSortingArray());
		query.getSortBy().clear();

		if (filterAndSort) {
			filterAndSort();
		}
	}

	private void clearData() {
		int dataSize = data.size();
		// An empty list skips the notify, since a removed range of 0 would mean nothing.
		if (dataSize > 0) {
			data.clear();
			adapter.backup();
			adapter.notifyItemRangeRemoved(0, dataSize);
		}
	}
}
