package net.lanvidor.eshop.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.slider.RangeSlider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.GameMarker;
import net.lanvidor.eshop.room.model.TagEntity;
import net.lanvidor.eshop.service.SettingsService;
import net.lanvidor.widgets.ChipInputView;
import net.lanvidor.widgets.NavHostViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4-J8 through the category tabs of MainActivity, against the stand-in's "us" games. */
@RunWith(RobolectricTestRunner.class)
public class GamesFragmentTest extends StubApiTest {

    /** The All games tab in title order, closed by its empty text row. */
    private static final String[] ALL = {"Deep Sea Courier", "Garden Gnome Tactics", "Hollow Circuit",
            "Knights of Verdigris", "Moonlit Manor", "Pixel Harbor", "Puzzle Postman", "Retro Bowl Blitz",
            "Skyward Lanterns", "Starfall Arena", "Turbo Drift League", ""};

    private MainActivity activity;
    private NavHostViewPager pager;
    private GamesFragment tab;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.pager);
    }

    /** J4: a tab lists its category's games with "showing N of M", a divider and an empty text. */
    @Test
    public void categoryTabListsItsGames() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_on_sale, 0);
        assertEquals(1, pager.getCurrentItem());
        open(1);
        assertEquals("On sale", activity.getSupportActionBar().getTitle().toString());
        expect("Showing 5 of 5 games", "Pixel Harbor", "Skyward Lanterns", "Turbo Drift League",
                "Garden Gnome Tactics", "Retro Bowl Blitz", "");

        // as if the last visit had seen Skyward Lanterns (sale started a day before Pixel Harbor's) on top
        final SettingsService settings = new SettingsService((Application) activity.getApplication());
        final GameMarker marker = settings.getMarker(Category.ON_SALE, model().getSelectedCountry().getValue());
        marker.setCurrent(new GameMarker.Marker(marker.getCurrent().getValue() - 86_400L, "70010000001001"));
        settings.setMarker(Category.ON_SALE, model().getSelectedCountry().getValue(), marker);

        open(9);
        assertEquals("Wishlist", activity.getSupportActionBar().getTitle().toString());
        expect("Showing 0 of 0 games", "No games found");
        open(1);
        expect("Showing 5 of 5 games", "Pixel Harbor", "|", "Skyward Lanterns", "Turbo Drift League",
                "Garden Gnome Tactics", "Retro Bowl Blitz", "");
    }

    /**
     * J5: the toolbar search narrows the tab by title, ignoring case; clearing it restores the list.
     * A tap on a row that the results replace, before the list is laid out again, opens nothing.
     */
    @Test
    public void searchFiltersByTitle() {
        open(8);
        final android.view.View replaced = ((RecyclerView) view(R.id.recycler_games))
                .findViewHolderForAdapterPosition(0).itemView;
        final SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("MAN", false);
        expect("Showing 2 of 11 games", "Moonlit Manor", "Puzzle Postman");
        replaced.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        search.setQuery("", false);
        expect("Showing 11 of 11 games", ALL);
    }

    /** J6: the filter drawer narrows the list by several criteria at once; reset restores it. */
    @Test
    public void filterNarrowsAndResetRestores() {
        open(8);
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ((CompoundButton) view(R.id.on_sale)).setChecked(true);
        pick(R.id.genres, "RPG");
        expect("Showing 1 of 11 games", "Skyward Lanterns");
        view(R.id.reset_filter).performClick();
        expect("Showing 11 of 11 games", ALL);
        assertFalse(((CompoundButton) view(R.id.on_sale)).isChecked());
    }

    /** Each criterion of the adapter's filter: bounds included, any chosen genre, exact publisher. */
    @Test
    public void filterCriteria() {
        open(8);
        ((CompoundButton) view(R.id.demo_required)).setChecked(true);
        expect("Showing 4 of 11 games", "Deep Sea Courier", "Hollow Circuit", "Pixel Harbor", "Turbo Drift League");
        view(R.id.reset_filter).performClick();
        slide(R.id.rating_range, 8, 10);
        expect("Showing 4 of 11 games", "Hollow Circuit", "Puzzle Postman", "Skyward Lanterns", "Turbo Drift League");
        view(R.id.reset_filter).performClick();
        slide(R.id.price_range, 21, 32);
        expect("Showing 2 of 11 games", "Hollow Circuit", "Turbo Drift League");
        view(R.id.reset_filter).performClick();
        slide(R.id.discount_range, 30, 100);
        expect("Showing 4 of 11 games", "Pixel Harbor", "Retro Bowl Blitz", "Skyward Lanterns", "Turbo Drift League");
        view(R.id.reset_filter).performClick();
        pick(R.id.publishers, "Tidewater Games");
        expect("Showing 2 of 11 games", "Garden Gnome Tactics", "Pixel Harbor");
        view(R.id.reset_filter).performClick();
        pick(R.id.genres, "Action");
        pick(R.id.genres, "Puzzle");
        expect("Showing 4 of 11 games", "Hollow Circuit", "Moonlit Manor", "Puzzle Postman", "Starfall Arena");
    }

    /** J7: a sort chip orders the list, tapping it flips the direction, reset restores the order. */
    @Test
    public void sortChipOrdersAndFlips() {
        open(8);
        shadowOf(activity).clickMenuItem(R.id.action_sort);
        pick(R.id.sort, "Price ↑");
        expect("Showing 11 of 11 games", "Puzzle Postman", "Starfall Arena", "Retro Bowl Blitz", "Pixel Harbor",
                "Garden Gnome Tactics", "Moonlit Manor", "Turbo Drift League", "Hollow Circuit",
                "Deep Sea Courier", "Skyward Lanterns", "Knights of Verdigris");
        chip(0).performClick();
        assertEquals("Price ↓", chip(0).getText().toString());
        expect("Showing 11 of 11 games", "Knights of Verdigris", "Skyward Lanterns", "Deep Sea Courier",
                "Hollow Circuit", "Turbo Drift League", "Moonlit Manor", "Garden Gnome Tactics", "Pixel Harbor",
                "Retro Bowl Blitz", "Puzzle Postman", "Starfall Arena");
        view(R.id.reset_sort).performClick();
        expect("Showing 11 of 11 games", ALL);
    }

    /** Each sort key (title flipped, as ascending is the tab's own order), then two keys: the second breaks ties. */
    @Test
    public void sortKeys() {
        open(8);
        final String[][] keys = {
                {"Rating ↓", "Skyward Lanterns", "Hollow Circuit", "Turbo Drift League"},
                {"Discount % ↓", "Retro Bowl Blitz", "Pixel Harbor", "Skyward Lanterns"},
                {"Discount ↓", "Skyward Lanterns", "Pixel Harbor", "Turbo Drift League"},
                {"Release date ↓", "Knights of Verdigris", "Deep Sea Courier", "Garden Gnome Tactics"},
                {"Length ↓", "Skyward Lanterns", "Knights of Verdigris", "Pixel Harbor"}};
        for (final String[] key : keys) {
            pick(R.id.sort, key[0]);
            expectTop(key[1], key[2], key[3]);
            chip(0).performCloseIconClick();
        }
        pick(R.id.sort, "Title ↑");
        chip(0).performClick();
        expectTop("Turbo Drift League", "Starfall Arena", "Skyward Lanterns");
        chip(0).performCloseIconClick();
        pick(R.id.sort, "Price ↑");
        pick(R.id.sort, "Rating ↓");
        chip(1).performClick();
        expectTop("Starfall Arena", "Puzzle Postman", "Retro Bowl Blitz");
    }

    /** J8: the row's icon adds a game to the wishlist, which the Wishlist tab lists; removing takes it out. */
    @Test
    public void wishlistIconAddsAndRemoves() {
        open(8);
        icon(0).performClick();
        awaitTags(1);
        open(9);
        expect("Showing 1 of 1 games", "Deep Sea Courier", "");
        icon(0).performClick();
        awaitTags(0);
        pager.setCurrentItem(0, false);
        open(9);
        expect("Showing 0 of 0 games", "No games found");
    }

    private MainViewModel model() {
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    /** Swipes to the page and waits until its tab, the category of that drawer item, has loaded. */
    private void open(final int page) {
        pager.setCurrentItem(page, false);
        tab = null;
        await(() -> {
            for (final Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof GamesFragment && f.isResumed()
                        && ((Category) f.getArguments().get("category")).getNavId() == pager.getItem(page).getItemId()
                        && ((TextView) f.getView().findViewById(R.id.txt_showing)).length() > 0
                        && !((SwipeRefreshLayout) f.getView().findViewById(R.id.swipe_layout)).isRefreshing()) {
                    tab = (GamesFragment) f;
                }
            }
            return tab != null;
        });
    }

    private <T extends android.view.View> T view(final int id) {
        return tab.getView().findViewById(id);
    }

    /** The rows as shown: a game's title, a text row's text, "|" for the divider. */
    private List<String> rows() {
        final RecyclerView list = view(R.id.recycler_games);
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            final TextView text = holder.itemView instanceof TextView
                    ? (TextView) holder.itemView : holder.itemView.findViewById(R.id.title);
            rows.add(text == null ? "|" : text.getText().toString());
        }
        return rows;
    }

    /** Waits for the filter to publish the expected rows, then checks them and the showing line. */
    private void expect(final String showing, final String... titles) {
        final List<String> expected = Arrays.asList(titles);
        try {
            await(() -> expected.equals(rows()));
        } catch (final AssertionError e) {
            assertEquals(expected, rows());
        }
        assertEquals(showing, ((TextView) view(R.id.txt_showing)).getText().toString());
    }

    private void expectTop(final String... titles) {
        final List<String> expected = Arrays.asList(titles);
        try {
            await(() -> expected.equals(rows().subList(0, 3)));
        } catch (final AssertionError e) {
            assertEquals(expected, rows().subList(0, 3));
        }
    }

    /** Picks a value from a chip input's suggestions, as a tap on the dropdown does. */
    private void pick(final int id, final String value) {
        final AutoCompleteTextView input = drawer(id).findViewById(net.lanvidor.widgets.R.id.input);
        for (int i = 0; i < input.getAdapter().getCount(); i++) {
            if (value.equals(input.getAdapter().getItem(i))) {
                input.getOnItemClickListener().onItemClick(null, input, i, i);
                return;
            }
        }
        throw new AssertionError("no suggestion " + value);
    }

    private Chip chip(final int index) {
        return (Chip) ((ViewGroup) drawer(R.id.sort).getChildAt(0)).getChildAt(index);
    }

    /** A chip input of the right-hand drawer (rows have views with the same ids). */
    private ChipInputView drawer(final int id) {
        return ((android.view.View) view(R.id.filter_layout).getParent()).findViewById(id);
    }

    /** Sets a range slider's thumbs and releases the upper one, as a drag that ends there does. */
    private void slide(final int id, final float from, final float to) {
        final RangeSlider slider = view(id);
        slider.setValues(from, to);
        final float x = slider.getTrackSidePadding()
                + (to - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom()) * slider.getTrackWidth();
        final long time = SystemClock.uptimeMillis();
        for (final int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, slider.getHeight() / 2f, 0));
        }
    }

    private android.view.View icon(final int position) {
        final RecyclerView list = view(R.id.recycler_games);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.icons);
    }

    private void awaitTags(final int count) {
        await(() -> {
            final LiveData<List<TagEntity>> tags = model().getTags();
            await(() -> tags.getValue() != null);
            return tags.getValue().size() == count;
        });
    }
}
