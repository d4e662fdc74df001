/*
 * Launches MainActivity under Robolectric and checks its first screen: the Home title, a drawer
 * whose ten menu items match the pager's ten pages one for one, and that drawer locked closed.
 */
package net.lanvidor.eshop.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import net.lanvidor.eshop.R;
import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.widgets.NavHostViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StubApiTest {

    /** J1: the app starts with its toolbar, the tab pager and the locked drawer listing the tabs. */
    @Test
    public void startsWithToolbarPagerAndDrawerTabs() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        final NavHostViewPager pager = activity.findViewById(R.id.pager);
        final NavigationView navView = activity.findViewById(R.id.nav_view);
        final Menu menu = navView.getMenu();
        assertEquals(10, menu.size());
        // There is one pager page for each drawer item, so a menu index is also a page index.
        assertEquals(menu.size(), pager.getAdapter().getCount());
        // Index 9, the last page, is the Wishlist tab.
        assertEquals(R.id.nav_wishlist, menu.getItem(9).getItemId());
        // Locked closed, the drawer does not open on a swipe.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(navView));
        assertNotNull(activity.findViewById(R.id.country));
        // Item 0, Home, is selected at start.
        assertTrue(menu.getItem(0).isChecked());
    }
}
