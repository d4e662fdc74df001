package net.lanvidor.eshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.lanvidor.eshop.stub.StubApiServer;
import net.lanvidor.eshop.ui.main.GamesAdapter;
import net.lanvidor.eshop.ui.main.HomeFragment;
import net.lanvidor.eshop.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the tests that run the app: the stand-in price API on a free loopback port, with
 * eshop.api.url pointed at it, and a wait that idles the main looper while background loads run.
 */
public abstract class StubApiTest {

    protected static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubApiServer().start(0);
        System.setProperty("eshop.api.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("eshop.api.url");
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    public static void await(final BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 20_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts MainActivity and waits until the home overview has loaded. */
    public static ActivityController<MainActivity> startHome() {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> loaded(controller.get()));
        return controller;
    }

    public static View home(final MainActivity activity) {
        for (final Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home");
    }

    public static RecyclerView list(final MainActivity activity) {
        return home(activity).findViewById(R.id.recycler_games);
    }

    /** The home overview shows all seven sections, the last one closed by its button. */
    public static boolean loaded(final MainActivity activity) {
        final RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        int headers = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            headers += adapter.getItemViewType(i) == GamesAdapter.TYPE_CATEGORY ? 1 : 0;
        }
        return headers == 7 && adapter.getItemViewType(adapter.getItemCount() - 1) == GamesAdapter.TYPE_SHOW_MORE;
    }

    /** The shown, non-empty texts of the view and its children, in layout order. */
    public static List<String> texts(final View view) {
        final List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of each row of the list, bound as the list binds them. */
    public static List<List<String>> rows(final RecyclerView list) {
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        final List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /** Pulls to refresh: runs the swipe layout's refresh listener, which has no public trigger. */
    public static void refresh(final SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        final Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
