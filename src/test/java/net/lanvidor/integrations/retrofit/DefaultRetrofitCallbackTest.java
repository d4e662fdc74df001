/*
 * Checks that DefaultRetrofitCallback passes the consumer a (body, error) pair for three outcomes:
 * a successful answer, a 404 and a connection that cannot be made. The API is built from the app's
 * own Retrofit providers, and each call is enqueued and awaited through the helper below.
 */
package net.lanvidor.integrations.retrofit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.eshop.dagger.RetrofitModule;
import net.lanvidor.eshop.dagger.RetrofitModule_ProvideRetrofitFactory;
import net.lanvidor.eshop.dagger.RetrofitModule_ProvidesEshopRestApiFactory;
import net.lanvidor.eshop.dagger.RetrofitModule_ProvidesObjectMapperFactory;
import net.lanvidor.eshop.dagger.RetrofitModule_ProvidesOkHttpClientFactory;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.retrofit.EshopRestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class DefaultRetrofitCallbackTest extends StubApiTest {

    /**
     * J17: the app's Retrofit calls the stand-in; the body of an answer reaches the consumer, a
     * 404 hands on neither body nor error, and a failed connection hands on its error.
     */
    @Test
    public void handsOnBodyAndError() {
        final RetrofitModule module = new RetrofitModule();
        // The module's provider methods build the API with the real HTTP client and JSON mapper.
        final EshopRestApi api = RetrofitModule_ProvidesEshopRestApiFactory.providesEshopRestApi(module,
                RetrofitModule_ProvideRetrofitFactory.provideRetrofit(module,
                        RetrofitModule_ProvidesOkHttpClientFactory.providesOkHttpClient(module),
                        RetrofitModule_ProvidesObjectMapperFactory.providesObjectMapper(module)));

        final Object[] countries = call(api.getCountries());
        // The body has already been turned into Country objects by the JSON mapper; the cast is
        // unchecked because the helper returns Object.
        assertEquals("us", ((List<Country>) countries[0]).get(0).getCode());
        assertNull(countries[1]);
        // A 404 is reported as neither body nor error: both slots are null.
        assertArrayEquals(new Object[] {null, null}, call(api.getGame("no-such-game")));

        // With the server stopped, the next call cannot connect.
        server.stop();
        final Object[] failed = call(api.getCountries());
        assertNull(failed[0]);
        // A connection failure arrives as an IOException with no body.
        assertTrue(failed[1] instanceof IOException);
    }

    /** Enqueues the call and waits for the consumer's (body, error). */
    private static Object[] call(final Call<?> call) {
        // Holds the pair from the callback until the test reads it; null means the callback has
        // not run yet.
        final AtomicReference<Object[]> result = new AtomicReference<>();
        call.enqueue(new DefaultRetrofitCallback<>((body, error) -> result.set(new Object[] {body, error})));
        // The call is asynchronous, so the test waits until the callback has stored its pair.
        await(() -> result.get() != null);
        return result.get();
    }
}
