/*
 * Follows the About path from the main screen. Clicking the menu item starts AboutActivity, which
 * the test builds from the started intent and checks for its version and commit texts; clicking
 * the licences button then starts the AboutLibraries LibsActivity, built the same way. Extending
 * StubApiTest gives MainActivity a local price API server to load from.
 */
package net.lanvidor.eshop.ui.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mikepenz.aboutlibraries.ui.LibsActivity;

import net.lanvidor.eshop.R;
import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.eshop.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends StubApiTest {

    /** J12: the main menu's About shows version and commit; the licences button opens the AboutLibraries screen. */
    @Test
    public void showsVersionAndOpensLicences() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records started activities instead of launching them, so each next screen is
        // built by hand from getNextStartedActivity.
        shadowOf(main).clickMenuItem(R.id.action_about);
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("2.3.1", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        // The commit label shows its value in parentheses.
        assertEquals("(4908bb5)", ((TextView) about.findViewById(R.id.commit)).getText().toString());

        about.findViewById(R.id.button_licenses).performClick();
        final Intent licences = shadowOf(about).getNextStartedActivity();
        // Only the target class is checked here; the title below shows what the intent carried
        // into the screen.
        assertEquals(LibsActivity.class.getName(), licences.getComponent().getClassName());
        final LibsActivity libs = Robolectric.buildActivity(LibsActivity.class, licences).setup().get();
        // The licences screen carries the app's display name as its title.
        assertEquals("eShop Deals", libs.getTitle().toString());
    }
}
