/*
 * Declares the Retrofit endpoints of the eshop REST service: game lists filtered by country, view
 * and limit, one game by id, countries and exchange rates. Each method returns a Call that has not
 * run yet.
 */
package net.lanvidor.eshop.retrofit;

import java.util.List;

import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.model.GamesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EshopRestApi {

    /**
     * Retrofit leaves out any query parameter passed as null, so all three filters are optional.
     */
    @GET("/games")
    Call<GamesResponse> getGames(@Query("country") String country, @Query("view") String view,
                                 @Query("limit") Integer limit);

    /**
     * Takes the same parameters as getGames, but the body is parsed as a List<GameResponse> rather
     * than one GamesResponse.
     */
    @GET("/list")
    Call<List<GameResponse>> getGamesList(@Query("country") String country, @Query("view") String view,
                                          @Query("limit") Integer limit);

    @GET("/games/{id}")
    Call<GameResponse> getGame(@Path("id") String id);

    @GET("/countries")
    Call<List<Country>> getCountries();

    @GET("/exchange-rates")
    Call<List<ExchangeRate>> getExchangeRates();
}
