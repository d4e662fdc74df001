/*
 * Shows the about screen: it inflates its layout, puts fixed text in the version and commit
 * labels, and wires a button that opens the AboutLibraries screen. That screen lists the libraries
 * with their license text and is titled with the app name.
 */
package net.lanvidor.eshop.ui.about;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.aboutlibraries.LibsBuilder;

import net.lanvidor.eshop.R;

/**
 * Activity which displays information about the application.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);

        Button licenses = findViewById(R.id.button_licenses);
        // Each click builds a fresh LibsBuilder and starts the library screen from this activity,
        // with license text shown for each entry.
        licenses.setOnClickListener(v ->
                new LibsBuilder()
                .withActivityTitle(getString(R.string.app_name))
                .withLicenseShown(true)
                .start(AboutActivity.this));

        TextView versionName = findViewById(R.id.app_version);
        versionName.setText("2.3.1");

        TextView commit = findViewById(R.id.commit);
        commit.setText("(4908bb5)");
    }
}
