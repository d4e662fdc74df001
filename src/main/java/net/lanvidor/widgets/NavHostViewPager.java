package net.lanvidor.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHost;
import androidx.navigation.NavOptions;
import androidx.navigation.NavType;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A `ViewPager` that also implements the `NavHost` interface/contract.
 */
public class NavHostViewPager extends ViewPager implements NavHost {

    private static final Logger log = LoggerFactory.getLogger(NavHostViewPager.class);

    private NavController navController;
    private FragmentActivity activity;
    private Menu menu;
    private Adapter adapter;

    public interface PrimaryChangedListener {

        void onPrimaryChanged(Fragment fragment);

    }

    private PrimaryChangedListener primaryChangedListener;

    public NavHostViewPager(Context context) {
        this(context, null);
    }

    public NavHostViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager owns its controller. Registering it on this view lets Navigation lookups from
        // child views find it.
        this.navController = new NavController(context);
        Navigation.setViewNavController(this, navController);
        // Registered under the name "fragment", so graph fragment nodes are built as Destination
        // by this navigator. Adapter.getItem depends on that cast.
        navController.getNavigatorProvider().addNavigator(new ViewPagerNavigator());
    }

    @NonNull
    @Override
    public NavController getNavController() {
        return navController;
    }

    /**
     * Defines the object that will be notified when the displayed fragment changes.
     *
     * @param primaryChangedListener Listener object.
     */
    public void setPrimaryChangedListener(PrimaryChangedListener primaryChangedListener) {
        this.primaryChangedListener = primaryChangedListener;
        // The listener may be set before or after setUpNavigation. Both paths hand it to the
        // adapter.
        if (adapter != null) {
            adapter.setPrimaryChangedListener(primaryChangedListener);
        }
    }

    /**
     * Makes this control fetch its fragment contents from a navigation controller.
     * Note that the NavController that the described control is associated with is the
     * one set in the constructor of this class.
     *
     * @param activity Fragment activity that holds this control.
     * @param navigationView Navigation view whose menu determines what fragments to display. The
     *                       item order in this menu determines what ViewPager entry gets displayed.
     *                       All items in the menu should be marked as "checkable".
     */
    public void setUpNavigation(FragmentActivity activity, NavigationView navigationView) {
        this.activity = activity;
        this.menu = navigationView.getMenu();
        this.adapter = new Adapter(this.activity, this.navController, this.menu);
        this.adapter.setPrimaryChangedListener(primaryChangedListener);
        setAdapter(adapter);
        // After each navigation, the page jumps without scrolling to the first checked menu item.
        // If no item is checked, the page stays.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            for (int i = 0; i < this.menu.size(); ++i) {
                if (this.menu.getItem(i).isChecked()) {
                    setCurrentItem(i, false);
                    break;
                }
            }
        });
    }

    /**
     * Returns the navigation menu item with the given index. All list entries must be marked as
     * "checkable".
     *
     * @param index List index
     * @return Menu item
     */
    public MenuItem getItem(int index) {
        if (menu != null) {
            return menu.getItem(index);
        } else {
            return null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, swipes are neither intercepted here nor handled in onTouchEvent, so pages
        // cannot be changed by dragging; children still receive touches.
        if (isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Navigator.Name("fragment")
    public static class ViewPagerNavigator extends Navigator<Destination> {

        @NonNull
        @Override
        public Destination createDestination() {
            return new Destination(this);
        }

        /**
         * No fragment transaction or back stack: navigating only records the destination, and the
         * pager shows the page. popBackStack always reports success.
         */
        @Override
        public NavDestination navigate(@NonNull Destination destination, Bundle args,
                                       NavOptions navOptions, Extras navigatorExtras) {
            return destination;
        }

        @Override
        public boolean popBackStack() {
            return true;
        }

    }

    public static class Adapter extends FragmentStatePagerAdapter {

        private FragmentActivity activity;
        private NavController navController;
        private Menu menu;

        public Adapter(FragmentActivity activity, NavController navController, Menu menu) {
            // Only the current page's fragment is resumed; the others stay at most started.
            super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.activity = activity;
            this.navController = navController;
            this.menu = menu;
        }

        @NonNull
        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Page position equals menu index. Each item id must match a destination id in the
            // graph; an id with no node fails at getClassName.
            MenuItem item = menu.getItem(position);
            Destination destination = (Destination) navController.getGraph().findNode(item.getItemId());
            androidx.fragment.app.Fragment fragment = fragmentManager.getFragmentFactory()
                    .instantiate(activity.getClassLoader(), destination.getClassName());
            // Fragments get only the graph's default argument values.
            fragment.setArguments(destination.getBundle());
            return fragment;
        }

        @Override
        public int getCount() {
            return menu.size();
        }

        private Object primary;
        private PrimaryChangedListener primaryChangedListener;

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // setPrimaryItem is called repeatedly for the same page. The listener fires only when
            // the primary object changes.
            if (primary != object) {
                primary = object;
                if (primaryChangedListener != null) {
                    primaryChangedListener.onPrimaryChanged((Fragment) object);
                }
            }
        }

        public void setPrimaryChangedListener(PrimaryChangedListener primaryChangedListener) {
            this.primaryChangedListener = primaryChangedListener;
        }

    }

    public static class Destination extends FragmentNavigator.Destination{

        public Destination(@NonNull Navigator<? extends FragmentNavigator.Destination> fragmentNavigator) {
            super(fragmentNavigator);
        }

        public Bundle getBundle() {
            Bundle bundle = new Bundle();
            // Each argument's default value is written under its name using the argument's own
            // NavType. Arguments without a default value are left out.
            getArguments().forEach((argumentName, argument) -> {
                if (argument.isDefaultValuePresent()) {
                    NavType argType = argument.getType();
                    argType.put(bundle, argumentName, argument.getDefaultValue());
                }
            });
            return bundle;
        }

    }

}
