/*
 * Shows one game's details and its price in each country, converted to a common currency.
 * onCreateView reads the arguments, sets up the list and pull-to-refresh, and then starts a chain
 * of three LiveData lookups: countries, then exchange rates for them, then the game. Each observer
 * starts the next step, and a null result at any step ends the load with an error snackbar. The
 * last step puts the home-country price first, then a header, then the other prices sorted by
 * current price, then an empty entry. The loading flag blocks overlapping refreshes, and onResume
 * publishes the loaded game to the shared view model.
 */
package net.lanvidor.eshop.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import net.lanvidor.commons.util.Formatters;
import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.databinding.DetailsGameFragmentBinding;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.model.PriceDetails;
import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.util.Constants;
import net.lanvidor.eshop.util.CurrencyConverterFactory;
import net.lanvidor.eshop.util.CurrencyFormatter;
import net.lanvidor.eshop.widget.ErrorSnackbar;
import net.lanvidor.integrations.AbstractFetcher;

/**
 * Fragment that displays a game price in different countries.
 */
@Slf4j
public class GameFragment extends Fragment {

    /**
     * Mixed rows of PricePair and String entries, handed to PricesAdapter in its constructor;
     * every change here is followed by a matching notify call on the adapter.
     */
    private final List<Object> data = new CopyOnWriteArrayList<>();
    /**
     * Set from the start of loadData until the game step finishes or any step returns null; a
     * pull-to-refresh while it is set starts nothing.
     */
    private final AtomicBoolean loading = new AtomicBoolean();

    private PricesAdapter adapter;

    private String countryCode;
    private String currencyCode;
    private String gameId;
    private boolean markedAsNew;

    private DetailsViewModel model;
    private DetailsGameFragmentBinding binding;
    private ErrorSnackbar errorSnackbar;

    private GameResponse game;

    @Inject IntentManager intentManager;
    @Inject Picasso picasso;

    /**
     * Time of the last onPause in milliseconds, or 0 when no pause is pending; onResume reads it
     * to decide whether to reload.
     */
    private long paused;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Application.getComponent(requireActivity()).inject(this);

        // This is the same activity-scoped instance that DetailsActivity uses, so setting
        // selectedGame here updates the activity's toolbar and menu.
        model = new ViewModelProvider(requireActivity()).get(DetailsViewModel.class);
        Application.getComponent(requireActivity()).inject(model);

        countryCode = getArguments().getString("countryCode");
        currencyCode = getArguments().getString("currencyCode");
        gameId = getArguments().getString("gameId");
        markedAsNew = getArguments().getBoolean("markedAsNew", false);

        binding = DetailsGameFragmentBinding.inflate(getLayoutInflater());
        errorSnackbar = new ErrorSnackbar(requireActivity().findViewById(android.R.id.content));

        binding.swipeLayout.setColorSchemeResources(R.color.colorAccent);
        // A pull while a load is running starts nothing new and only turns the refresh indicator
        // off; otherwise it reloads everything in FORCE_FETCH mode.
        binding.swipeLayout.setOnRefreshListener(() -> {
            if (!loading.get()) {
                loadData(AbstractFetcher.Mode.FORCE_FETCH);
            } else {
                binding.swipeLayout.setRefreshing(false);
            }
        });

        adapter = new PricesAdapter(intentManager, data);

        binding.prices.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.prices.setAdapter(adapter);

        // The first load uses DEFAULT mode; later loads come from a pull or from a long enough
        // pause.
        loadData(AbstractFetcher.Mode.DEFAULT);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.dismiss();
        // Recorded here so onResume can measure how long the page was away.
        paused = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Republishes only when selectedGame holds a different object; because only the current
        // page is resumed, this makes the newly visible page's game the selected one after a
        // swipe.
        if (game != null && model.getSelectedGame().getValue() != game) {
            model.getSelectedGame().setValue(game);
        }
        // A reload happens only when the pause lasted longer than
        // Constants.RELOAD_AFTER_RESUME_MS, and paused is reset either way so a resume with no
        // pause before it does nothing.
        if (paused > 0L) {
            if (System.currentTimeMillis() - paused > Constants.RELOAD_AFTER_RESUME_MS) {
                loadData(AbstractFetcher.Mode.DEFAULT);
            }
            paused = 0L;
        }
    }

    private void loadData(AbstractFetcher.Mode mode) {
        // Existing rows are cleared and the content hidden before fetching, so a reload starts
        // from an empty list.
        loading.set(true);
        binding.swipeLayout.setRefreshing(true);
        binding.linearLayout.setVisibility(View.INVISIBLE);
        clearData();

        // First step: null countries end the load with an error, and otherwise the exchange-rate
        // step runs with the same mode.
        model.getCountries().observe(getViewLifecycleOwner(), countries -> {
            if (countries == null) {
                loading.set(false);
                binding.swipeLayout.setRefreshing(false);
                errorSnackbar.showFetchDataFailed();
            } else {
                loadExchangeRates(countries, mode);
            }
        });
    }

    private void loadExchangeRates(List<Country> countries, AbstractFetcher.Mode refreshMode) {
        // The adapter gets the countries and a formatter built from them before any price row is
        // added.
        adapter.setCountries(countries);
        adapter.setCurrencyFormatter(new CurrencyFormatter(countries));

        model.getExchangeRates(countries)
                .observe(getViewLifecycleOwner(), exchangeRates -> {
                    if (exchangeRates == null) {
                        loading.set(false);
                        binding.swipeLayout.setRefreshing(false);
                        errorSnackbar.showFetchDataFailed();
                    } else {
                        // Converters are keyed by country and built from rates relative to "USD"
                        // toward currencyCode, which is null when the activity had no context.
                        loadGame(refreshMode, new CurrencyConverterFactory(exchangeRates, "USD").create(countries, currencyCode));
                    }
                });
    }

    private void loadGame(AbstractFetcher.Mode refreshMode, Map<String, CurrencyConverterFactory.CurrencyConverter> converters) {
        model.getGame(gameId, refreshMode)
                .observe(getViewLifecycleOwner(), game -> {
                    if (game == null) {
                        loading.set(false);
                        binding.swipeLayout.setRefreshing(false);
                        errorSnackbar.showFetchDataFailed();
                    } else {
                        // Kept so that onResume can republish it when this page becomes the
                        // current one.
                        this.game = game;

                        // Only the resumed, visible page sets selectedGame, so neighbour pages
                        // that load offscreen do not overwrite the toolbar.
                        if (isResumed()) {
                            model.getSelectedGame().setValue(game);
                        }

                        List<PricesAdapter.PricePair> otherPrices = new ArrayList<>();
                        for (PriceDetails details : game.getPrices()) {
                            // Prices for countries that have no converter are left out of the
                            // list.
                            if (converters.containsKey(details.getCountry())) {
                                CurrencyConverterFactory.CurrencyConverter converter = converters.get(details.getCountry());

                                // The source currency and the unconverted prices are copied first,
                                // because apply then rewrites details, which becomes the converted
                                // half of the pair.
                                PriceDetails original = new PriceDetails();
                                original.setCurrencyCode(converter.getFrom());
                                original.setCurrentPrice(details.getCurrentPrice());
                                original.setRegularPrice(details.getRegularPrice());

                                converter.apply(details);
                                // The home-country pair goes straight into data, ahead of the
                                // header; the match ignores case, so countryCode "de" matches
                                // "DE".
                                if (details.getCountry().equalsIgnoreCase(countryCode)) {
                                    data.add(PricesAdapter.PricePair.of(details, original));
                                } else {
                                    otherPrices.add(PricesAdapter.PricePair.of(details, original));
                                }
                            }
                        }

                        // Sorts ascending by converted current price, so prices of 20.00, 9.99 and
                        // 14.50 end up as 9.99, 14.50, 20.00.
                        Collections.sort(otherPrices, Comparator.comparing(pricePair -> pricePair.getPrice().getCurrentPrice()));
                        data.add(getString(R.string.details_all_prices));
                        data.addAll(otherPrices);
                        data.add("");

                        // One insert notification covers all rows, which relies on clearData
                        // having emptied the list at the start of loadData.
                        adapter.notifyItemRangeInserted(0, data.size());

                        loading.set(false);
                        binding.swipeLayout.setRefreshing(false);
                        binding.linearLayout.setVisibility(View.VISIBLE);
                        binding.prices.scrollToPosition(0);

                        errorSnackbar.dismiss();

                        updateBinding(game);
                    }
                });
    }

    private void updateBinding(GameResponse game) {
        binding.publisher.setText(game.getDetails().getPublisher());
        if (!Strings.isNullOrEmpty(game.getDetails().getPublisher())) {
            binding.publisher.setVisibility(View.VISIBLE);
        } else {
            binding.publisher.setVisibility(View.GONE);
        }

        binding.title.setText(game.getDetails().getTitle());

        binding.rating.setText(game.getScore());
        // A score of exactly 0.0 hides the rating but keeps its space in the layout.
        if (game.getScore() == 0.0) {
            binding.rating.setVisibility(View.INVISIBLE);
        } else {
            binding.rating.setVisibility(View.VISIBLE);
        }

        if (game.getDetails().getGenres() != null && !game.getDetails().getGenres().isEmpty()) {
            binding.genres.setVisibility(View.VISIBLE);
            binding.genres.setText(Joiner.on(" | ").join(game.getDetails().getGenres()));
        } else {
            binding.genres.setVisibility(View.GONE);
        }

        // The release date is multiplied by 1000 to convert seconds to milliseconds for the
        // formatter; for example, 1500000000 becomes 1500000000000.
        binding.releaseDate.setText(Formatters.printMediumDate(game.getDetails().getReleaseDate() * 1000L));

        if (game.getDetails().getLength() > 0) {
            binding.length.setText(getString(R.string.txt_hours, game.getDetails().getLength()));
            binding.icLength.setVisibility(View.VISIBLE);
            binding.length.setVisibility(View.VISIBLE);
        } else {
            binding.icLength.setVisibility(View.GONE);
            binding.length.setVisibility(View.GONE);
        }

        if (game.getThumbnailUrl() != null) {
            picasso.load(game.getThumbnailUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(binding.thumbnail);
        } else {
            binding.thumbnail.setImageDrawable(requireContext().getDrawable(R.drawable.placeholder));
        }

        if (!Strings.isNullOrEmpty(game.getDescription())) {
            // Turns each " * " separator into a new line that starts with a bullet, so "Modes *
            // Online * Local" becomes three lines; an asterisk without a space on both sides is
            // left as is.
            binding.description.setText(game.getDescription().replaceAll(" [*] ", "\n\u2022 "));
            binding.description.setVisibility(View.VISIBLE);
        } else {
            binding.description.setVisibility(View.GONE);
        }

        if (markedAsNew) {
            binding.newTag.setVisibility(View.VISIBLE);
        } else {
            binding.newTag.setVisibility(View.GONE);
        }
    }

    /**
     * The size is read before clearing so the removal notification covers exactly the old rows,
     * and nothing is notified when the list is already empty.
     */
    private void clearData() {
        int size = data.size();
        if (size > 0) {
            data.clear();
            adapter.notifyItemRangeRemoved(0, size);
        }
    }
}
