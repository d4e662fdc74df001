/*
 * Serves shop data (countries, exchange rates, game lists, single games) to the UI as LiveData.
 * Each kind of data is backed by an AbstractFetcher subclass that pairs a REST call with Room
 * reads and writes. A public method creates the LiveData, builds a fetcher, starts it with the
 * caller's mode and returns the LiveData at once, so values arrive later. The fetcher's
 * getLastUpdate, read and store hooks use the timestamp table and the matching DAOs. Callbacks
 * that post-process results post their values back to the Android main thread with scheduleDirect.
 * Game-list fetches share the locks map so one country is fetched at a time, and wishlist changes
 * run on the RxJava io scheduler.
 */
package net.lanvidor.eshop.service;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.collect.Lists;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.model.GamesResponse;
import net.lanvidor.eshop.model.ResponseMetadata;
import net.lanvidor.eshop.retrofit.EshopRestApi;
import net.lanvidor.eshop.room.AppDatabase;
import net.lanvidor.eshop.room.dao.GameDao;
import net.lanvidor.eshop.room.model.AliasEntity;
import net.lanvidor.eshop.room.model.CountryEntity;
import net.lanvidor.eshop.room.model.DetailsEntity;
import net.lanvidor.eshop.room.model.ExchangeRateEntity;
import net.lanvidor.eshop.room.model.GameEntity;
import net.lanvidor.eshop.room.model.PriceEntity;
import net.lanvidor.eshop.room.model.TagEntity;
import net.lanvidor.eshop.room.model.TimestampEntity;
import net.lanvidor.eshop.util.Constants;
import net.lanvidor.integrations.AbstractFetcher;

@Slf4j
public class DefaultEshopService implements EshopService {

    /**
     * Maps a country code to the UUID of the game-list call that currently owns it. A concurrent
     * map is used so that putIfAbsent in shouldFetch and the owner check in doFinally act
     * atomically on each entry.
     */
    private final ConcurrentMap<String, String> locks = new ConcurrentHashMap<>();
    private final EshopRestApi eshopRestApi;
    private final AppDatabase appDatabase;

    /**
     * Both collaborators are required, and a null argument fails here with NullPointerException
     * rather than on first use.
     */
    public DefaultEshopService(@NonNull final EshopRestApi eshopRestApi,
                               @NonNull final AppDatabase appDatabase) {
        Objects.requireNonNull(eshopRestApi, "eshopRestApi is marked non-null but is null");
        Objects.requireNonNull(appDatabase, "appDatabase is marked non-null but is null");
        this.eshopRestApi = eshopRestApi;
        this.appDatabase = appDatabase;
    }

    /**
     * The LiveData is returned before it necessarily holds a value; the fetcher fills it according
     * to mode.
     */
    @Override
    @MainThread
    public LiveData<List<Country>> getCountries(@NonNull final AbstractFetcher.Mode mode) {
        final MutableLiveData<List<Country>> result = new MutableLiveData<>();
        final AbstractFetcher<List<Country>> loader = createCountryFetcher();
        loader.run(mode, result);
        return result;
    }

    /**
     * Countries are cached under the timestamp key ("countries", "all") and given
     * REFETCH_COUNTRIES_AFTER_MS as their refetch interval.
     */
    private AbstractFetcher<List<Country>> createCountryFetcher() {
        return new AbstractFetcher<List<Country>>("countries",
                eshopRestApi.getCountries(), Constants.REFETCH_COUNTRIES_AFTER_MS) {
            @Override
            protected long getLastUpdate() {
                return appDatabase.timestampDao().getValue("countries", "all");
            }

            @Override
            protected List<Country> read() {
                return appDatabase.countryDao().findAll().stream()
                        .map(CountryEntity::toCountry)
                        .collect(Collectors.toList());
            }

            @Override
            protected List<Country> store(final List<Country> response) {
                appDatabase.countryDao().upsert(response.stream()
                        .map(CountryEntity::new)
                        .collect(Collectors.toList()));
                // The timestamp is written after the rows, so if the row upsert throws the stored
                // timestamp does not advance.
                appDatabase.timestampDao().upsert(TimestampEntity.now("countries", "all"));
                return response;
            }
        };
    }

    /**
     * The store hook keeps the full response of every rate; only the list handed to the LiveData
     * is narrowed to the currencies of the given countries.
     */
    @Override
    @MainThread
    public LiveData<List<ExchangeRate>> getExchangeRates(
            @NonNull final List<Country> countries, @NonNull final AbstractFetcher.Mode mode) {
        final MutableLiveData<List<ExchangeRate>> result = new MutableLiveData<>();
        final AbstractFetcher<List<ExchangeRate>> fetcher = createExchangeRateFetcher();
        // A set, so countries that share a currency are checked once; for example, two EUR
        // countries give one entry.
        final Set<String> requiredCurrencies = countries.stream()
                .map(Country::getCurrencyCode)
                .collect(Collectors.toSet());
        fetcher.run(mode, items -> {
            // A null result is forwarded unchanged rather than replaced by the USD-only list.
            if (items == null) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> result.setValue(null));
            } else {
                final List<ExchangeRate> filteredList = new ArrayList<>();
                // A fixed USD entry is placed first whether or not any requested country uses USD,
                // so a non-null result is never an empty list.
                filteredList.add(new ExchangeRate("USD", 10_000L * 100L));
                for (final ExchangeRate item : items) {
                    if (requiredCurrencies.contains(item.getCurrencyCode())) {
                        filteredList.add(item);
                    }
                }
                // LiveData.setValue must run on the main thread, hence scheduleDirect, since this
                // callback is not tied to it.
                AndroidSchedulers.mainThread().scheduleDirect(() -> result.setValue(filteredList));
            }
        });
        return result;
    }

    /**
     * Exchange rates share the single timestamp key ("exchangeRates", "all") and use
     * DEFAULT_REFETCH_AFTER_MS.
     */
    private AbstractFetcher<List<ExchangeRate>> createExchangeRateFetcher() {
        return new AbstractFetcher<List<ExchangeRate>>("exchangeRates",
                eshopRestApi.getExchangeRates(), Constants.DEFAULT_REFETCH_AFTER_MS) {
            @Override
            protected long getLastUpdate() {
                return appDatabase.timestampDao().getValue("exchangeRates", "all");
            }

            @Override
            protected List<ExchangeRate> read() {
                return appDatabase.exchangeRateDao().findAll().stream()
                        .map(ExchangeRateEntity::toExchangeRate)
                        .collect(Collectors.toList());
            }

            @Override
            protected List<ExchangeRate> store(final List<ExchangeRate> response) {
                appDatabase.exchangeRateDao().upsert(response.stream()
                        .map(ExchangeRateEntity::new)
                        .collect(Collectors.toList()));
                appDatabase.timestampDao().upsert(TimestampEntity.now("exchangeRates", "all"));
                return response;
            }
        };
    }

    /**
     * Returns the game list together with filter metadata: sorted distinct genres and publishers
     * (via TreeSet) and a whole-number price ceiling.
     */
    @Override
    @MainThread
    public LiveData<GamesResponse> getGames(final String country, final Category category,
                                            final int limit, @NonNull final AbstractFetcher.Mode mode) {
        final MutableLiveData<GamesResponse> result = new MutableLiveData<>();
        getGamesInternal(country, category, limit, mode, games -> {
            if (games == null) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> result.setValue(null));
            } else {
                final GamesResponse gamesResponse = new GamesResponse();
                gamesResponse.setGames(games);
                final Set<String> genreSet = new TreeSet<>();
                final Set<String> publisherSet = new TreeSet<>();
                // Only games with details contribute, and only through their first price; for
                // example, first prices 19.99 and 4.5 leave priceMax at 19.99.
                double priceMax = 0d;
                for (final GameResponse gameResponse : games) {
                    if (gameResponse.getDetails() != null) {
                        if (gameResponse.getDetails().getGenres() != null) {
                            genreSet.addAll(gameResponse.getDetails().getGenres());
                        }
                        if (gameResponse.getDetails().getPublisher() != null) {
                            publisherSet.add(gameResponse.getDetails().getPublisher());
                        }
                        if (gameResponse.getPrices() != null && !gameResponse.getPrices().isEmpty()) {
                            priceMax = Math.max(priceMax,
                                    gameResponse.getPrices().get(0).getCurrentPrice());
                        }
                    }
                }
                final ResponseMetadata metadata = new ResponseMetadata();
                metadata.setGenres(new ArrayList<>(genreSet));
                metadata.setPublishers(new ArrayList<>(publisherSet));
                // (int) (19.99 + 1) truncates to 20, an integer above every counted price; with no
                // priced games the ceiling is 1.
                metadata.setCurrentPriceMax((int) (priceMax + 1));
                gamesResponse.setMetadata(metadata);
                AndroidSchedulers.mainThread().scheduleDirect(() -> result.setValue(gamesResponse));
            }
        });
        return result;
    }

    /**
     * Same fetch as getGames but without metadata; a null result reaches the LiveData as null.
     */
    @Override
    @MainThread
    public LiveData<List<GameResponse>> getGamesList(final String country, final Category category,
                              final int limit, @NonNull final AbstractFetcher.Mode mode) {
        final MutableLiveData<List<GameResponse>> result = new MutableLiveData<>();
        getGamesInternal(country, category, limit, mode, fetchedGames ->
                AndroidSchedulers.mainThread().scheduleDirect(() -> result.setValue(fetchedGames)));
        return result;
    }

    @Override
    @MainThread
    public LiveData<GameResponse> getGame(@NonNull final String id, @NonNull final AbstractFetcher.Mode mode) {
        final MutableLiveData<GameResponse> result = new MutableLiveData<>();
        final AbstractFetcher<GameResponse> loader = createGameFetcher(id);
        loader.run(mode, result);
        return result;
    }

    /**
     * Caches one game under the timestamp key ("game", id).
     */
    private AbstractFetcher<GameResponse> createGameFetcher(@NonNull final String id) {
        return new AbstractFetcher<GameResponse>("game " + id, eshopRestApi.getGame(id),
                Constants.DEFAULT_REFETCH_AFTER_MS) {
            @Override
            protected long getLastUpdate() {
                return appDatabase.timestampDao().getValue("game", id);
            }

            @Override
            protected GameResponse read() {
                // Optional.get throws NoSuchElementException when no row exists for id, so this
                // read requires the game to be stored already.
                return appDatabase.gameDao().findOneById(id).map(full -> full.toGameResponse()).get();
            }

            // The description goes into its own DetailsEntity row keyed by id, while the game, its
            // prices and its aliases go through upsertGames.
            @Override
            protected GameResponse store(final GameResponse response) {
                final DetailsEntity details = new DetailsEntity();
                details.setGameId(id);
                details.setDescription(response.getDescription());
                appDatabase.detailsDao().upsert(details);
                upsertGames(Lists.newArrayList(response));
                appDatabase.timestampDao().upsert(TimestampEntity.now("game", id));
                // Returns the re-read row instead of response, so callers get the same joined
                // shape as a cache hit; this relies on upsertGames having just written the game.
                return read();
            }
        };
    }

    /**
     * Runs a game-list fetcher for one country and category and hands the ranked rows to consumer.
     * lockId is unique per call, so doFinally releases only a lock this call took.
     */
    private void getGamesInternal(final String country, final Category category,
                                  final int limit, @NonNull final AbstractFetcher.Mode mode,
                                  final Consumer<List<GameResponse>> consumer) {
        final String lockId = UUID.randomUUID().toString();
        // The fetcher gets two requests, one unfiltered for the whole country and one narrowed to
        // the category view and limit (null when limit is 0 or less). It gets a refetch interval
        // of 0, with shouldFetch overridden below.
        final AbstractFetcher<List<GameResponse>> loader =
                new AbstractFetcher<List<GameResponse>>("games " + country + " " + category,
                        eshopRestApi.getGamesList(country, null, null),
                        eshopRestApi.getGamesList(country, category.getView(),
                                limit > 0 ? limit : null), 0L) {
            @Override
            protected long getLastUpdate() {
                // All categories of a country share one games timestamp.
                return appDatabase.timestampDao().getValue("games", country);
            }

            @Override
            protected boolean shouldFetch(final long lastUpdate) {
                // putIfAbsent claims the country atomically; a non-null return means another call
                // holds it, so this call does not fetch.
                if (locks.putIfAbsent(country, lockId) != null) {
                    // don't start a fetch for the same country twice
                    return false;
                }
                // A zero timestamp always fetches.
                if (lastUpdate == 0L) {
                    return true;
                }
                // Otherwise fetches only when the country row's lastUpdate is newer than the games
                // timestamp; for example, country 2000 against games 1500 fetches. Optional.get
                // throws if the country row is absent.
                return appDatabase.countryDao().getCountry(country).get().getLastUpdate() > lastUpdate;
            }

            @Override
            protected List<GameResponse> read() {
                // A limit of 0 or less means no limit.
                final int lim = limit > 0 ? limit : Integer.MAX_VALUE;
                final GameDao dao = appDatabase.gameDao();
                final List<GameEntity.SinglePrice> entities;
                switch (category) {
                    case ON_SALE -> {
                        // ON_SALE passes epoch seconds, while the release queries below pass
                        // System.currentTimeMillis in milliseconds.
                        final long currentTimeSeconds = System.currentTimeMillis() / 1_000L;
                        entities = dao.getOnSale(country, currentTimeSeconds, lim);
                    }
                    case TOP_BARGAINS -> {
                        entities = dao.getTopBargains(country, lim);
                    }
                    case BEST_VALUE -> {
                        entities = dao.getBestValue(country, lim);
                    }
                    case LATEST_RELEASES -> {
                        entities = dao.getLatestReleases(country, System.currentTimeMillis(), lim);
                    }
                    case UPCOMING -> {
                        entities = dao.getUpcoming(country, System.currentTimeMillis(), lim);
                    }
                    case TOP_RATED -> {
                        entities = dao.getTop(country, lim);
                    }
                    case TOP_FREE -> {
                        entities = dao.getTopFree(country, lim);
                    }
                    case WISHLIST -> {
                        entities = dao.getByTag(country, "wishlist", lim);
                    }
                    default -> {
                        entities = dao.getAll(country, lim);
                    }
                }
                // Rank is 1-based and follows the DAO's row order; for example, the third row gets
                // rank 3.
                int rank = 0;
                final List<GameResponse> result = new ArrayList<>();
                for (final GameEntity.SinglePrice entity : entities) {
                    final GameResponse response = entity.toGameResponse();
                    response.setRank(++rank);
                    result.add(response);
                }
                return result;
            }

            @Override
            protected List<GameResponse> store(final List<GameResponse> response) {
                upsertGames(response);
                // Stamps the whole country, which then governs every category's shouldFetch.
                appDatabase.timestampDao().upsert(TimestampEntity.now("games", country));
                return response;
            }

            // Removes the entry only if this call owns it, so a call that lost the putIfAbsent
            // race cannot free the lock of the running fetch.
            @Override
            protected void doFinally() {
                if (lockId.equals(locks.get(country))) {
                    locks.remove(country);
                }
            }
        };
        // Wishlist rows come from local tags, so this category ignores mode and runs READ_ONLY.
        if (category == Category.WISHLIST) {
            loader.run(AbstractFetcher.Mode.READ_ONLY, consumer);
        } else {
            loader.run(mode, consumer);
        }
    }

    /**
     * Fetches the game first so its rows and aliases get stored, then tags every alias. The
     * callback ignores the value it receives, so tagging runs with whatever value arrives.
     */
    @Override
    @MainThread
    public void addToWishlist(@NonNull final String gameId) {
        Schedulers.io().scheduleDirect(() -> {
            final AbstractFetcher<GameResponse> loader = createGameFetcher(gameId);
            loader.run(AbstractFetcher.Mode.DEFAULT, gameResponse ->
                    appDatabase.tagDao().upsert(getTags(gameId, "wishlist")));
        });
    }

    @Override
    @MainThread
    public void removeFromWishlist(@NonNull final String gameId) {
        // Deletes the wishlist tags for every alias currently stored; a game with no aliases
        // deletes nothing.
        Schedulers.io().scheduleDirect(() -> appDatabase.tagDao().delete(getTags(gameId, "wishlist")));
    }

    /**
     * Builds one TagEntity per alias of gameId, each stamped with the current time; no aliases
     * gives an empty list.
     */
    private List<TagEntity> getTags(final String gameId, final String tag) {
        return appDatabase.aliasDao().getAliases(gameId).stream()
                .map(alias -> new TagEntity(alias, tag, System.currentTimeMillis()))
                .collect(Collectors.toList());
    }

    /**
     * Writes the games, then per-country prices, then aliases linking each game id to each price's
     * own game id. Prices lacking a country or a game id are skipped in both the price and alias
     * writes, so a game whose prices all lack them gets no aliases from this call.
     */
    private void upsertGames(final List<GameResponse> games) {
        appDatabase.gameDao().upsert(games.stream()
                .map(GameEntity::new)
                .collect(Collectors.toList()));
        appDatabase.priceDao().upsert(games.stream()
                .flatMap(gameResponse -> gameResponse.getPrices().stream()
                        .filter(priceDetails -> priceDetails.getCountry() != null)
                        .filter(priceDetails -> priceDetails.getGameId() != null)
                        .map(priceDetails -> new PriceEntity(priceDetails, gameResponse)))
                .collect(Collectors.toList()));
        appDatabase.aliasDao().upsert(games.stream()
                .flatMap(gameResponse -> gameResponse.getPrices().stream()
                        .filter(priceDetails -> priceDetails.getCountry() != null)
                        .filter(priceDetails -> priceDetails.getGameId() != null)
                        .map(priceDetails -> new AliasEntity(gameResponse.getId(), priceDetails.getGameId())))
                .collect(Collectors.toList()));
    }

}
