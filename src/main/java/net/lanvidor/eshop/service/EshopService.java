/*
 * Declares the data operations the UI calls for countries, exchange rates, game lists, single
 * games and the wishlist. Every getter is meant for main-thread callers and returns LiveData that
 * is filled as the given fetch mode allows.
 */
package net.lanvidor.eshop.service;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.List;

import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.model.GamesResponse;
import net.lanvidor.integrations.AbstractFetcher;

public interface EshopService {

    @MainThread
    LiveData<List<Country>> getCountries(@NonNull AbstractFetcher.Mode mode);

    /**
     * countries selects which currencies' rates are returned.
     */
    @MainThread
    LiveData<List<ExchangeRate>> getExchangeRates(@NonNull List<Country> countries,
                                                  @NonNull AbstractFetcher.Mode mode);

    /**
     * Unlike getGamesList, the result also carries genre, publisher and price-ceiling metadata
     * computed from the games.
     */
    @MainThread
    LiveData<GamesResponse> getGames(String country, Category category, int limit,
                                     @NonNull AbstractFetcher.Mode mode);

    @MainThread
    LiveData<List<GameResponse>> getGamesList(String country, Category category,
                                              int limit, @NonNull AbstractFetcher.Mode mode);

    @MainThread
    LiveData<GameResponse> getGame(@NonNull String id, @NonNull AbstractFetcher.Mode mode);

    /**
     * Wishlist changes return nothing and take effect in the background.
     */
    @MainThread
    void addToWishlist(@NonNull String gameId);

    @MainThread
    void removeFromWishlist(@NonNull String gameId);

}
