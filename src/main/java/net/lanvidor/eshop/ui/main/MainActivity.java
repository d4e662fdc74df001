/*
 * Hosts the tabbed main screen: a ViewPager used as the navigation host, a NavigationView in a
 * locked drawer, the toolbar menu, and a country picker in the navigation header. HomeFragment
 * passes the loaded countries to updateCountries, which limits the picker to them and selects the
 * preferred one. The picker's change listener writes the chosen country into the shared
 * MainViewModel, which fragments observe. Back presses walk a private stack of visited page
 * positions. Whether the front page is a FilterableFragment decides which menu items show and
 * where search, filter and sort go.
 */
package net.lanvidor.eshop.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.common.base.Joiner;
import com.hbb20.CountryCodePicker;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.databinding.MainActivityBinding;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.service.SettingsService;
import net.lanvidor.widgets.NavHostViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainActivity extends AppCompatActivity {

	private static final Logger log = LoggerFactory.getLogger(MainActivity.class);
	/**
	 * Caps the stored tab history; once it is exceeded, the oldest position is dropped.
	 */
	private static final int MAX_BACK_STACK_SIZE = 10;

	@Inject
	IntentManager intentManager;
	@Inject
	SettingsService settingsService;

	private MainActivityBinding binding;
	private MainViewModel model;
	private AppBarConfiguration appBarConfiguration;
	private NavController navController;
	private NavigationView navigationView;
	private CountryCodePicker ccp;
	private NavHostViewPager pager;
	private SearchView searchView;
	private MenuItem searchMenuItem;
	private MenuItem sortMenuItem;
	private MenuItem filterMenuItem;
	private MenuItem settingsMenuItem;
	private MenuItem aboutMenuItem;

	/**
	 * The current primary page when it implements FilterableFragment, otherwise null. It receives
	 * search, filter and sort actions and drives menu visibility.
	 */
	private FilterableFragment filterableFragment;

	// we store the user's back stack of visited tabs ourselves, since the ViewPager
	// does not keep track of it
	private Deque<Integer> backStack = new ArrayDeque<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init dependency injection (Dagger)
		Application.getComponent(this).inject(this);
		this.model = new ViewModelProvider(this).get(MainViewModel.class);
		// The model is created through ViewModelProvider rather than by Dagger, so it gets its
		// fields injected by hand here.
		Application.getComponent(this).inject(this.model);

		// bind Android Layout
		this.binding = MainActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// move the navigation header below a display cutout
		binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewDetachedFromWindow(View v) {
			}

			@Override
			public void onViewAttachedToWindow(View v) {
				// Without window insets there is no cutout to read, so the header keeps its
				// layout.
				if (v.getRootWindowInsets() == null) {
					return;
				}

				DisplayCutoutCompat cutout = WindowInsetsCompat.toWindowInsetsCompat(v.getRootWindowInsets()).getDisplayCutout();
				if (cutout == null) {
					return;
				}

				int safeInsetTop = cutout.getSafeInsetTop();
				log.debug("Cutout detected: {}", safeInsetTop);
				int defaultMargin = getResources().getDimensionPixelSize(R.dimen.default_margin);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// Example: a 90 px safe inset plus a 16 px default margin puts the header's top
				// 106 px down.
				params.setMargins(0, safeInsetTop + defaultMargin , 0, 0);
				binding.navView.getHeaderView(0).setLayoutParams(params);
			}
		});

		// set up Android elements
		setUpToolbar();
		setUpNavigation();
		setUpCountrySelection();
	}

	private void setUpToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
	}

	private void setUpNavigation() {
		// lock the drawer closed so that swiping does not open it
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// The drawer is never opened by a swipe, because horizontal swipes belong to the
		// ViewPager.
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		this.navigationView = findViewById(R.id.nav_view);

		// Passing each menu ID as a set of Ids because each
		// menu should be considered as top level destinations.
		this.appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home,
				R.id.nav_on_sale, R.id.nav_top_bargains, R.id.nav_best_value_games, R.id.nav_latest_releases,
				R.id.nav_upcoming_games, R.id.nav_top_games, R.id.nav_top_free_games, R.id.nav_all_games,
				R.id.nav_wishlist)
				.setDrawerLayout(drawer)
				.build();

		this.navController = Navigation.findNavController(this, R.id.pager);
		this.navController.setGraph(R.navigation.main_navigation);
		NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
		NavigationUI.setupWithNavController(navigationView, navController);
		// Seeds the history with the first page, so back navigation can return to page 0 after one
		// tab change.
		backStack.push(0);


		this.pager = findViewById(R.id.pager);
		// Keeps one page on each side of the current page alive.
		this.pager.setOffscreenPageLimit(1);
		this.pager.setUpNavigation(this, navigationView);

		// add a listener to react when ViewPager pages get selected
		this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// check the navigation item of the selected page
				MenuItem item = pager.getItem(position);
				item.setChecked(true);

				if (getSupportActionBar() != null) {
					getSupportActionBar().setTitle(item.getTitle());
				}

				// reset the search when changing tabs
				resetSearch();

                // push adds at the head and removeLast trims the tail, so the head is always the
                // current page and the tail the oldest kept position.
                backStack.push(position);
                if (backStack.size() > MAX_BACK_STACK_SIZE) {
                    backStack.removeLast();
                }
			}
		});

		// Runs whenever the pager's primary fragment changes, so menu visibility follows the page
		// actually in front.
		pager.setPrimaryChangedListener(fragment -> {
			if (fragment instanceof FilterableFragment) {
				updateFilterableFragment((FilterableFragment)fragment);

			} else {
				updateFilterableFragment(null);
			}
		});
	}

	private void setUpCountrySelection() {
		// there's a CCP for the navigation view...
		this.ccp = navigationView.getHeaderView(0).findViewById(R.id.country);
		// Puts the focus on the dialog's search field when the picker dialog opens.
		ccp.setDialogEventsListener(new CountryCodePicker.DialogEventsListener() {

			@Override
			public void onCcpDialogOpen(Dialog dialog) {
				// focus the search field of the dialog
				dialog.findViewById(R.id.editText_search).requestFocus();
			}

			@Override
			public void onCcpDialogCancel(DialogInterface dialog) {}

			@Override
			public void onCcpDialogDismiss(DialogInterface dialog) {}
		});
		ccp.setOnCountryChangeListener(() -> {
			// The picker gives an upper-case code, while loaded countries are looked up in lower
			// case; if the list is not loaded yet, the selection is only logged.
			String countryCode = ccp.getSelectedCountryNameCode().toLowerCase();
			Optional<Country> country = model.getCountry(countryCode);

			log.debug("Changed country: {}", countryCode);
			if (!country.isPresent()) {
				log.warn("Countries not loaded");

			} else {
				// The preference is saved before the model is updated, so later calls to
				// updateCountries pick this country again.
				settingsService.setPreferredCountry(countryCode);

				// update the MainViewModel so that the fragments can react to the country having changed
				model.getSelectedCountry().setValue(country.get());
			}
		});
	}

	@Override
	public boolean onSupportNavigateUp() {
		return NavigationUI.navigateUp(navController, appBarConfiguration)
				|| super.onSupportNavigateUp();
	}

	@Override
	public void onBackPressed() {
        // With fewer than two entries, the default back behaviour runs. Otherwise the current page
        // is popped and the previous one is popped and selected, and selecting it pushes it back
        // through onPageSelected. Example: stack 2,1,0 with 2 at the head becomes 0, then 1 is
        // selected and pushed again, giving 1,0.
        if (backStack.size() < 2) {
            super.onBackPressed();

        } else {
            // discard the last page
            backStack.pop();

            // select the previous page
            pager.setCurrentItem(backStack.pop());
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_options, menu);

		// Visibility is set here from the current state and kept up to date later by
		// updateFilterableFragment, because the menu may be created before or after the first page
		// reports in.
		this.searchMenuItem = menu.findItem(R.id.action_search);
		this.searchMenuItem.setVisible(this.filterableFragment != null);

		this.searchView = (SearchView) searchMenuItem.getActionView();
		// Lets the expanded search field take the full toolbar width.
		this.searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit to the SearchView's default handling; filtering
				// already happens on every text change.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (filterableFragment != null) {
					filterableFragment.onSearch(newText);
				}

				return true;
			}
		});

		this.settingsMenuItem = menu.findItem(R.id.action_settings);
		this.settingsMenuItem.setVisible(this.filterableFragment == null);
		this.aboutMenuItem = menu.findItem(R.id.action_about);
		this.aboutMenuItem.setVisible(this.filterableFragment == null);
		this.filterMenuItem = menu.findItem(R.id.action_filter);
		this.filterMenuItem.setVisible(this.filterableFragment != null);
		this.sortMenuItem = menu.findItem(R.id.action_sort);
		this.sortMenuItem.setVisible(this.filterableFragment != null);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		switch (item.getItemId()) {
		case R.id.action_settings:
			intentManager.startSettingsActivity(this);
			return true;

		case R.id.action_about:
			intentManager.startAboutActivity(this);
			return true;

		case R.id.action_filter:
			if (this.filterableFragment != null) {
				this.filterableFragment.toggleFilter();
			}
			return true;

		case R.id.action_sort:
			if (this.filterableFragment != null) {
				this.filterableFragment.toggleSort();
			}
			return true;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called with the fetched country list and does nothing until the picker exists. The saved
	 * preferred country is used, then US as a fallback. If neither is in the list, for example an
	 * empty list, the picker is left unchanged.
	 */
	public final void updateCountries(List<Country> countries) {
		if (ccp != null) {
			String code = settingsService.getPreferredCountry();
			Optional<Country> preferredCountry = countries.stream()
					.filter(country -> country.getCode().equalsIgnoreCase(code))
					.findFirst();

			if (!preferredCountry.isPresent()) {
				log.warn("Country not found: {}", code);
				// fall back to default country (US)
				preferredCountry = countries.stream()
						.filter(country -> country.getCode().equalsIgnoreCase("us"))
						.findFirst();
			}

			if (!preferredCountry.isPresent()) {
				log.warn("Countries not loaded");
				return;
			}

			// restrict the picker to the loaded countries, sorted by name
			List<String> masterCountryCodes = countries.stream()
					.sorted(Comparator.comparing(Country::getName))
					.map(Country::getCode)
					.collect(Collectors.toList());
			// The picker is limited to the loaded countries, passed as comma-separated codes in
			// name order.
			ccp.setCustomMasterCountries(Joiner.on(",").join(masterCountryCodes));

			// check that we are not already using this country
			String currentCountryCode = Optional.ofNullable(model.getSelectedCountry().getValue())
					.map(Country::getCode)
					.orElse(null);
			// The picker is set only when the preferred country differs from the one already
			// selected in the model (a null selection always differs), so the same country is not
			// selected again.
			if (!preferredCountry.get().getCode().equalsIgnoreCase(currentCountryCode)) {
				ccp.setCountryForNameCode(preferredCountry.get().getCode().toUpperCase());
			}
		}
	}

	/**
	 * Menu items stay null until onCreateOptionsMenu runs, hence each null check. The previous
	 * filterable page is reset only after the new one is stored, so leaving a page clears its
	 * search or filter state.
	 */
	private void updateFilterableFragment(FilterableFragment filterableFragment) {
		FilterableFragment current = this.filterableFragment;
		this.filterableFragment = filterableFragment;

		if (this.settingsMenuItem != null) {
			this.settingsMenuItem.setVisible(this.filterableFragment == null);
		}

		if (this.aboutMenuItem != null) {
			this.aboutMenuItem.setVisible(this.filterableFragment == null);
		}

		if (this.searchMenuItem != null) {
			this.searchMenuItem.setVisible(this.filterableFragment != null);
		}

		if (this.filterMenuItem != null) {
			this.filterMenuItem.setVisible(this.filterableFragment != null);
		}

		if (this.sortMenuItem != null) {
			this.sortMenuItem.setVisible(this.filterableFragment != null);
		}

		if (current != null) {
			// reset the previous page
			current.reset();
		}
	}

	/**
	 * Lets fragments stop tab swiping, for example during their own horizontal gestures; before
	 * setUpNavigation has run there is no pager and the call does nothing.
	 */
	public void disableSwipeNavigation() {
		if (pager != null) {
			pager.setEnabled(false);
		}
	}

	public void enableSwipeNavigation() {
		if (pager != null) {
			pager.setEnabled(true);
		}
	}

	/**
	 * Clears the query without submitting it and collapses the field, so a new tab starts
	 * unfiltered.
	 */
	private void resetSearch() {
		if (searchView != null) {
			searchView.setQuery(null, false);
			searchView.setIconified(true);
		}
	}

}
