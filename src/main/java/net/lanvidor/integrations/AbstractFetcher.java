/*
 * Loads one data set either from a remote call or from local storage, deciding on each run from
 * the last update time and a refetch interval. Subclasses supply getLastUpdate, read and store.
 * run does all the work on the io scheduler and hands the result to a consumer, or, through the
 * LiveData overload, sets it on the main thread. A separate preview request, when given, delivers
 * its response to the consumer, while the full response is only stored. doFinally runs at the end
 * of each run.
 */
package net.lanvidor.integrations;

import androidx.lifecycle.MutableLiveData;

import com.google.common.base.Stopwatch;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;

public abstract class AbstractFetcher<T> {

    private static final Logger log = LoggerFactory.getLogger(AbstractFetcher.class);

    private final String name;
    private final Call<T> request;
    private final Call<T> previewRequest;
    /**
     * Maximum age in milliseconds that the default shouldFetch accepts before it fetches again.
     */
    private final long refetchAfterMs;


    public AbstractFetcher(final String name, final Call<T> request, final long refetchAfterMs) {
        // Passing the same Call as both request and preview means "no preview"; run tells the two
        // cases apart by identity.
        this(name, request, request, refetchAfterMs);
    }


    public AbstractFetcher(final String name, final Call<T> request, final Call<T> previewRequest,
                           final long refetchAfterMs) {
        this.name = name;
        this.request = request;
        this.previewRequest = previewRequest;
        this.refetchAfterMs = refetchAfterMs;
    }


    public final void run(final Mode mode, final MutableLiveData<T> liveData) {
        // The value is posted to the main thread because LiveData.setValue must be called there.
        run(mode, value -> AndroidSchedulers.mainThread().scheduleDirect(() -> liveData.setValue(value)));
    }


    public final void run(final Mode mode, final Consumer<T> consumer) {
        // Returns at once; fetching, storing, reading and the consumer call all happen on an io
        // thread.
        Schedulers.io().scheduleDirect(() -> {
            log.debug("Running: {} {}", name, mode);
            final long lastUpdate;
            switch (mode) {
                case FORCE_FETCH:
                    final long storeLastUpdate = getLastUpdate();
                    // A positive stored time is replaced by 1, an epoch millisecond far in the
                    // past, so shouldFetch treats the data as stale. A stored 0, meaning never
                    // fetched, stays 0 and takes the first-load path.
                    lastUpdate = storeLastUpdate > 0L ? 1L : storeLastUpdate; // make sure update is fetched
                    break;
                case READ_ONLY:
                    // Using the current time makes the age zero, so the default shouldFetch
                    // answers no and the stored data is read.
                    lastUpdate = System.currentTimeMillis(); // refetch not needed
                    break;
                default:
                    lastUpdate = getLastUpdate();
            }
            log.debug("Last update: {}", lastUpdate);

            try {
                // A value of 0 means nothing is stored yet. Without a separate preview, the full
                // fetch feeds the consumer. With a preview, the preview feeds the consumer and the
                // full result is only stored.
                if (lastUpdate == 0L) {
                    if (previewRequest == request) {
                        if (shouldFetchEx(lastUpdate)) {
                            fetchAndStore("Fetching", consumer);
                        }
                    } else {
                        fetchPreview(consumer);
                        if (shouldFetchEx(lastUpdate)) {
                            fetchAndStore("Fetching", null);
                        }
                    }
                } else {
                    if (shouldFetchEx(lastUpdate)) {
                        if (previewRequest == request) {
                            // If the refetch fails or store returns null, readIfNull falls back to
                            // the stored data, so the consumer still receives a value.
                            fetchAndStore("Re-fetching", x ->
                                    readIfNull(x, consumer));
                        } else {
                            // The preview runs before the full fetch, so the consumer gets the
                            // preview, or the stored data if the preview fails, before the store
                            // finishes.
                            fetchPreview(x ->
                                    readIfNull(x, consumer));
                            fetchAndStore("Re-fetching", null);
                        }
                    } else {
                        read(consumer);
                    }
                }
            } finally {
                // Runs even when a subclass method or the consumer throws.
                doFinally();
            }
        });
    }


    /**
     * A null value is treated as a failed fetch, so the stored copy is read instead; a genuinely
     * null body takes the same route.
     */
    private void readIfNull(final T value, final Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        } else {
            read(consumer);
        }
    }


    private void read(final Consumer<T> consumer) {
        final Stopwatch stopwatch = Stopwatch.createStarted();
        final T foundValue = read();
        log.debug("Read: {} ({}ms)", name, stopwatch.elapsed(TimeUnit.MILLISECONDS));

        consumer.accept(foundValue);
    }


    private void fetchPreview(final Consumer<T> consumer) {
        log.debug("Preview: {}", name);
        try {
            final Stopwatch fetchStopwatch = Stopwatch.createStarted();
            // Preview data is only passed on to the consumer, never stored.
            final Response<T> fetchResponse = previewRequest.execute();
            if (fetchResponse.isSuccessful()) {
                log.debug("Fetched preview: {} ({}ms)",
                        name, fetchStopwatch.elapsed(TimeUnit.MILLISECONDS));
                consumer.accept(fetchResponse.body());
            } else {
                log.error("Fetch preview failed: {} ({})", name, fetchResponse.code());
                consumer.accept(null);
            }
        } catch (Exception e) { // NOSONAR - want to catch all exceptions
            log.error("Fetch preview failed: {}", name, e);
            consumer.accept(null);
        }
    }


    /**
     * A null consumer means fetch-and-store only. Otherwise the consumer gets whatever store
     * returns, or null after an HTTP error or an IOException. Any other exception travels up to
     * run's finally block.
     */
    private void fetchAndStore(final String typeDesc, Consumer<T> consumer) {
        log.debug("{}: {}", typeDesc, name);
        try {
            final Response<T> response;
            final T data;
            {
                final Stopwatch stopwatch = Stopwatch.createStarted();
                response = request.execute();
                if (response.isSuccessful()) {
                    data = response.body();
                    log.debug("Fetched: {} ({}ms)", name, stopwatch.elapsed(TimeUnit.MILLISECONDS));
                } else {
                    log.error("Fetch failed: {} ({})", name, response.code());
                    data = null;
                }
            }
            // store runs for every successful response, even one whose body is null.
            if (response.isSuccessful()) {

                final Stopwatch stopwatch = Stopwatch.createStarted();
                final T result = store(data);

                log.debug("Stored: {} ({}ms)", name, stopwatch.elapsed(TimeUnit.MILLISECONDS));

                if (consumer != null) {
                    consumer.accept(result);
                }
            } else {
                if (consumer != null) {
                    consumer.accept(null);
                }
            }

        } catch (IOException e) {
            log.error("Fetch failed: {}", name, e);
            if (consumer != null) {
                consumer.accept(null);
            }
        }
    }


    private boolean shouldFetchEx(final long lastUpdate) {
        final boolean shouldFetch = shouldFetch(lastUpdate);
        log.debug("Should fetch: {}", shouldFetch ? "Yes" : "No");
        return shouldFetch;
    }


    /**
     * Return whether the data should be fetched. Data that is older
     * than {@link #refetchAfterMs} gets re-loaded, as does data that
     * was never fetched.
     *
     * @param lastUpdate epoch millis when the data was last fetched
     * @return {@code true} if the data should be fetched
     */
    protected boolean shouldFetch(final long lastUpdate) {
        // Example: with refetchAfterMs set to 12 hours, data from 13 hours ago is fetched, while
        // data exactly 12 hours old is not, because the comparison is strict.
        return lastUpdate == 0L
                || System.currentTimeMillis() - lastUpdate > refetchAfterMs;
    }


    /**
     * Hook called on the io thread at the end of every run, after success or an exception.
     */
    protected void doFinally() {
        // NOP
    }


    /**
     * Must return the epoch millis of the stored data, or 0 if nothing is stored; 0 sends run down
     * the first-load path.
     */
    protected abstract long getLastUpdate();
    protected abstract T read();
    /**
     * Its return value is what the consumer receives after a fetch; on the refetch paths a null
     * return makes the fetcher read from storage instead.
     */
    protected abstract T store(final T data);


    public enum Mode {
        /**
         * Use default loading behaviour. Downloads fresh data if the current
         * data is older than refetchAfterMs or doesn't exist at all.
         * Otherwise read data from db.
         */
        DEFAULT,

        /**
         * Fetches fresh data from the server.
         */
        FORCE_FETCH,

        /**
         * Reads data from db without fetching.
         */
        READ_ONLY
    }
}
