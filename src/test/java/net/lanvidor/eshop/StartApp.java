package net.lanvidor.eshop;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import net.lanvidor.eshop.ui.main.GamesAdapter;
import net.lanvidor.eshop.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity as the host does, against the stand-in price API (or the
 * running API named by -Deshop.api.url), and prints what the home overview shows once it has
 * loaded. Not part of the test command: run it with -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StubApiTest {

    @Test
    public void start() throws Exception {
        final String given = System.getProperty("start.api.url");
        if (given != null) {
            System.setProperty("eshop.api.url", given);
        }
        final AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        final RecyclerView list = activity.findViewById(R.id.recycler_games);
        final int[] seen = {-1};
        await(() -> {
            final int count = list.getAdapter().getItemCount();
            final boolean done = !swipe.isRefreshing() && count > 0 && count == seen[0];
            seen[0] = count;
            return done;
        });
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        final List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            System.out.println((list.getAdapter().getItemViewType(i) == GamesAdapter.TYPE_GAME ? "    " : "") + String.join(" | ", rows.get(i)));
        }
    }
}
