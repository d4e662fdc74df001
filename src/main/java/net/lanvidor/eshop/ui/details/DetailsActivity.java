/*
 * Hosts a swipeable pager of per-game fragments for the games passed in through the launching
 * intent, and drives the toolbar and options menu for the game on screen. onCreate reads the id,
 * title, country code and a JSON DetailsContext from the intent, then builds gamesList so it
 * contains the requested id. It then sets up the toolbar and pager. Each GameFragment publishes
 * its loaded game into the shared DetailsViewModel's selectedGame, which this activity observes to
 * retitle the toolbar and toggle the wishlist items. Menu actions act on that same selected game,
 * and back presses step the pager toward the starting page before leaving.
 */
package net.lanvidor.eshop.ui.details;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import net.lanvidor.commons.util.Dimensions;
import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.databinding.DetailsLayoutBinding;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.navigation.IntentManager;

/**
 * The activity that will host the fragment that displays game details and the pager that will swipe between fragments.
 * This class deals with all interactions with the options menu.
 *
 */
@Slf4j
public class DetailsActivity extends AppCompatActivity {

    /**
     * Game ids in pager order; page index i shows gamesList.get(i), and getCount is its size.
     */
    private final List<String> gamesList = new ArrayList<>();
    /**
     * Index of the originally requested game; onBackPressed walks the pager back to this page
     * before leaving the activity.
     */
    private int startPosition = 0;

    @Inject IntentManager intentManager;

    private DetailsViewModel model;
    private DetailsLayoutBinding binding;

    /**
     * Null checks guard every read, so a null result leaves the pager with just the requested
     * game, a null currency code and no new flags.
     */
    private DetailsContext context;

    /**
     * The last position toast, kept so the next swipe can cancel it before showing a new one.
     */
    private Toast positionToast;

    /**
     * Assigned in onCreateOptionsMenu and null until then, which is why updateToolbar checks them
     * before use.
     */
    private MenuItem wishlistAdd;
    private MenuItem wishlistRemove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getComponent(this).inject(this);
        // The view model is scoped to this activity, so every GameFragment in the pager gets this
        // same instance and shares selectedGame with it.
        model = new ViewModelProvider(this).get(DetailsViewModel.class);
        Application.getComponent(this).inject(model);

        String gameId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        String countryCode = getIntent().getStringExtra("countryCode");

        context = DetailsContext.deserialize(getIntent().getStringExtra("context"));
        if (context != null && context.getGameIds() != null) {
            gamesList.addAll(context.getGameIds());
        }
        // Prepending a missing id makes startPosition 0; for example, context ids [a, b, c] with
        // requested id b keep the list as is and give startPosition 1.
        if (!gamesList.contains(gameId)) {
            gamesList.add(0, gameId);
        }
        startPosition = gamesList.indexOf(gameId);

        binding = DetailsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(title);
        setUpToolbar();
        setUpViewPager(countryCode, gameId);

        model.getSelectedGame()
                .observe(this, this::updateToolbar);
    }

    private void setUpToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setUpViewPager(String countryCode, String firstGameId) {
        // Keeps one page on each side of the current one alive, so neighbours load their data
        // ahead of a swipe.
        binding.pager.setOffscreenPageLimit(1);
        // With this behaviour only the visible fragment reaches the resumed state, and
        // GameFragment relies on that to publish its game as the selected one.
        binding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Each page gets a new fragment whose arguments carry the shared country and
                // currency codes, with markedAsNew set only when the context lists this id.
                String gameId = gamesList.get(i);
                GameFragment fragment = new GameFragment();
                Bundle args = new Bundle();
                args.putString("countryCode", countryCode);
                args.putString("currencyCode", context != null ? context.getCurrencyCode() : null);
                args.putString("gameId", gameId);
                args.putBoolean("markedAsNew", context != null && context.getMarkedAsNew() != null && context.getMarkedAsNew().contains(gameId));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return gamesList.size();
            }
        });

        // Selecting the start page before attaching the listener means no position toast appears
        // for the first page.
        binding.pager.setCurrentItem(gamesList.indexOf(firstGameId));
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showToast(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back moves one page toward startPosition without animation; for example, with start 3
        // and current 5 it goes to 4, then 3, and only then closes the activity.
        if (binding.pager.getCurrentItem() < startPosition) {
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1, false);
        } else if (binding.pager.getCurrentItem() > startPosition) {
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() - 1, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_options, menu);
        wishlistAdd = menu.findItem(R.id.action_wishlist_add);
        wishlistRemove = menu.findItem(R.id.action_wishlist_remove);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Until some page has published a loaded game, every item falls through to the default
        // handling.
        GameResponse game = model.getSelectedGame().getValue();
        if (game == null) {
            return super.onOptionsItemSelected(item);
        }

        switch (item.getItemId()) {

            case R.id.action_share:
                intentManager.shareGameLink(this, game.getId());
                return true;

            case R.id.action_wishlist_add:
                // Visibility flips at once, and the local game is tagged so that updateToolbar
                // shows the same state when this game is selected again; the view model then
                // persists the change.
                wishlistAdd.setVisible(false);
                wishlistRemove.setVisible(true);
                game.addTag("wishlist");
                model.addToWishlist(game.getId());
                return true;

            case R.id.action_wishlist_remove:
                wishlistAdd.setVisible(true);
                wishlistRemove.setVisible(false);
                game.removeTag("wishlist");
                model.removeFromWishlist(game.getId());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showToast(int position) {
        if (positionToast != null) {
            positionToast.cancel();
        }
        // The shown position is 1-based, so page index 0 of 12 games reads as 1 and 12 in
        // details_position.
        positionToast = Toast.makeText(this,
                getString(R.string.details_position, position + 1, gamesList.size()),
                Toast.LENGTH_SHORT);

        positionToast.setGravity(Gravity.BOTTOM | Gravity.CLIP_HORIZONTAL, 0, Dimensions.dpToPx(16));
        positionToast.show();
    }

    /**
     * Runs on every selectedGame change; the add and remove items are always set as opposites from
     * the game's wishlist tag.
     */
    private void updateToolbar(GameResponse game) {
        setTitle(game.getDetails().getTitle());

        if (wishlistAdd != null) {
            wishlistAdd.setVisible(!game.hasTag("wishlist"));
        }
        if (wishlistRemove != null) {
            wishlistRemove.setVisible(game.hasTag("wishlist"));
        }
    }
}
