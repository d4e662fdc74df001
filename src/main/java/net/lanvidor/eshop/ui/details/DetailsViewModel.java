/*
 * Shared by DetailsActivity and its GameFragments, it holds the currently selected game as
 * LiveData and forwards data requests and wishlist changes to the injected EshopService.
 * eshopService has to be injected before any method except getSelectedGame is called, and both the
 * activity and the fragment do this right after obtaining the instance. Countries and exchange
 * rates are always requested in READ_ONLY mode, while the caller picks the mode for the game
 * fetch.
 */
package net.lanvidor.eshop.ui.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.ExchangeRate;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.service.EshopService;
import net.lanvidor.integrations.AbstractFetcher;

/**
 * ViewModel for the {@link DetailsActivity}
 *
 */
public class DetailsViewModel extends ViewModel {

    private MutableLiveData<GameResponse> selectedGame = new MutableLiveData<>();
    @Inject EshopService eshopService;

    public MutableLiveData<GameResponse> getSelectedGame() {
        return selectedGame;
    }

    public LiveData<List<Country>> getCountries() {
        return eshopService.getCountries(AbstractFetcher.Mode.READ_ONLY);
    }

    public LiveData<List<ExchangeRate>> getExchangeRates(List<Country> countries) {
        return eshopService.getExchangeRates(countries, AbstractFetcher.Mode.READ_ONLY);
    }

    public LiveData<GameResponse> getGame(String gameId, AbstractFetcher.Mode mode) {
        return eshopService.getGame(gameId, mode);
    }

    public void addToWishlist(String id) {
        eshopService.addToWishlist(id);
    }

    public void removeFromWishlist(String id) {
        eshopService.removeFromWishlist(id);
    }
}
