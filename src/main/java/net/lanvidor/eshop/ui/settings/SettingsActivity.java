package net.lanvidor.eshop.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity which displays the settings, the {@link SettingsFragment} filling its content.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a re-creation the fragment manager restores the fragment by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
