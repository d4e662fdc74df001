/*
 * Bridges Retrofit's asynchronous callback to one BiConsumer: a response yields its body with a
 * null error, while a failure is logged and yields a null body with the throwable.
 */
package net.lanvidor.integrations.retrofit;

import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Generic callback with an "on success" and "on failure" signature
 */
public class DefaultRetrofitCallback<T> implements Callback<T> {

    private static final Logger log = LoggerFactory.getLogger(DefaultRetrofitCallback.class);

    private final BiConsumer<T, Throwable> consumer;

    public DefaultRetrofitCallback(final BiConsumer<T, Throwable> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Non-2xx responses also arrive here with a null body(), so the consumer can receive
        // (null, null).
        consumer.accept(response.body(), null);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        log.error("REST call failed: {}", t.getMessage());
        consumer.accept(null, t);
    }
}
