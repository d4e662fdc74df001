/*
 * Exercises AbstractFetcher's three modes against real HTTP calls, with the stored copy kept in a
 * field of the test. Each run builds a fresh call and an anonymous fetcher whose last-update time
 * is fixed by the caller and whose read() and store() use the field stored, then waits for the
 * fetcher's consumer to be called. The field call always holds the latest call, so a test can tell
 * from isExecuted whether that run fetched or only read. DEFAULT decides by the last-update time,
 * FORCE_FETCH always fetches, READ_ONLY never does, and a failed fetch falls back to what is
 * stored unless nothing was ever fetched.
 */
package net.lanvidor.integrations;

import static net.lanvidor.integrations.AbstractFetcher.Mode.DEFAULT;
import static net.lanvidor.integrations.AbstractFetcher.Mode.FORCE_FETCH;
import static net.lanvidor.integrations.AbstractFetcher.Mode.READ_ONLY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.eshop.dagger.RetrofitModule;
import net.lanvidor.eshop.dagger.RetrofitModule_ProvideRetrofitFactory;
import net.lanvidor.eshop.dagger.RetrofitModule_ProvidesEshopRestApiFactory;
import net.lanvidor.eshop.dagger.RetrofitModule_ProvidesObjectMapperFactory;
import net.lanvidor.eshop.dagger.RetrofitModule_ProvidesOkHttpClientFactory;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.retrofit.EshopRestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

/** The fetcher's modes, with a real call to the stand-in and the stored value held in a field. */
@RunWith(RobolectricTestRunner.class)
public class AbstractFetcherTest extends StubApiTest {

    /**
     * GAME is a game the server knows; UNKNOWN matches none, so fetching it fails.
     */
    private static final String GAME = "70010000001001";
    private static final String UNKNOWN = "0";
    /**
     * The age after which DEFAULT fetches again; stale data is set a full second beyond it, so
     * whether the boundary counts as stale does not matter.
     */
    private static final long REFETCH_AFTER_MS = 60_000L;
    /**
     * An empty response compared with assertSame, so a result known to be this very object must
     * have come from read().
     */
    private final GameResponse old = new GameResponse();
    private EshopRestApi api;
    private Call<GameResponse> call;
    /**
     * Filled by store() and returned by read(); tests set it to old to stand for earlier stored
     * data.
     */
    private GameResponse stored;

    @Before
    public void createApi() {
        // Builds the API from the module's generated provider methods, so the real HTTP client and
        // JSON mapper take part.
        final RetrofitModule module = new RetrofitModule();
        api = RetrofitModule_ProvidesEshopRestApiFactory.providesEshopRestApi(module,
                RetrofitModule_ProvideRetrofitFactory.provideRetrofit(module,
                        RetrofitModule_ProvidesOkHttpClientFactory.providesOkHttpClient(module),
                        RetrofitModule_ProvidesObjectMapperFactory.providesObjectMapper(module)));
    }

    /** DEFAULT fetches never fetched or stale data and reads fresh data; FORCE_FETCH fetches, READ_ONLY reads. */
    @Test
    public void fetchesOrReadsByModeAndAge() throws Exception {
        final long fresh = System.currentTimeMillis();
        final long stale = fresh - REFETCH_AFTER_MS - 1_000L;
        // A last update of 0 means never fetched, so DEFAULT fetches, and the result also reaches
        // store().
        assertEquals("Skyward Lanterns", run(DEFAULT, 0L, GAME).getDetails().getTitle());
        assertEquals("Skyward Lanterns", stored.getDetails().getTitle());

        stored = old;
        // Fresh data: DEFAULT hands back the very object read() returns and never starts the call.
        assertSame(old, run(DEFAULT, fresh, GAME));
        assertFalse(call.isExecuted());
        // Stale data: DEFAULT fetches, and the fetched game replaces old.
        assertEquals(GAME, run(DEFAULT, stale, GAME).getId());
        assertTrue(call.isExecuted());

        stored = old;
        // FORCE_FETCH fetches even though the data is fresh.
        assertEquals(GAME, run(FORCE_FETCH, fresh, GAME).getId());
        assertTrue(call.isExecuted());

        stored = old;
        // READ_ONLY reads even though the data is stale.
        assertSame(old, run(READ_ONLY, stale, GAME));
        assertFalse(call.isExecuted());
    }

    /** A failed fetch falls back to the stored data; with nothing ever fetched it gives null. */
    @Test
    public void failedFetchFallsBackToStoredData() throws Exception {
        stored = old;
        // The fetch of an unknown game fails, so both modes hand back the stored object instead of
        // null.
        assertSame(old, run(DEFAULT, System.currentTimeMillis() - REFETCH_AFTER_MS - 1_000L, UNKNOWN));
        assertSame(old, run(FORCE_FETCH, System.currentTimeMillis(), UNKNOWN));
        assertTrue(call.isExecuted());
        // With a last update of 0 a failed fetch gives null although stored still holds old, so
        // read() is not used when nothing was ever fetched.
        assertNull(run(DEFAULT, 0L, UNKNOWN));
        assertNull(run(FORCE_FETCH, 0L, UNKNOWN));
        // Neither failed fetch reached store().
        assertSame(old, stored);
    }

    private GameResponse run(final AbstractFetcher.Mode mode, final long lastUpdate, final String id)
            throws Exception {
        // The fetcher's consumer completes this future; the 20 s timeout turns a consumer that is
        // never called into an exception rather than a hung test.
        final CompletableFuture<GameResponse> result = new CompletableFuture<>();
        call = api.getGame(id);
        new AbstractFetcher<GameResponse>("game", call, REFETCH_AFTER_MS) {
            @Override
            protected long getLastUpdate() {
                return lastUpdate;
            }

            @Override
            protected GameResponse read() {
                return stored;
            }

            @Override
            protected GameResponse store(final GameResponse data) {
                // Writing the field lets later read() calls and the assertions see the fetched
                // data.
                stored = data;
                return data;
            }
        }.run(mode, result::complete);
        return result.get(20, TimeUnit.SECONDS);
    }
}
