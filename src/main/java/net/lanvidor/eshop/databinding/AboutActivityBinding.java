/*
 * Holds typed references to the views of the about screen layout, so callers reach them without
 * their own lookups. inflate builds the layout and hands its root to bind. bind looks up every
 * required child by id and either returns a complete binding or throws, so a binding never holds a
 * null view. getRoot returns the top-level ConstraintLayout, which is also exposed as
 * aboutActivity.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;

public final class AboutActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about1;

  @NonNull
  public final TextView about2;

  /**
   * Same object as rootView: it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout aboutActivity;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button buttonLicenses;

  @NonNull
  public final TextView commit;

  private AboutActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about1,
      @NonNull TextView about2, @NonNull ConstraintLayout aboutActivity,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appVersion,
      @NonNull Button buttonLicenses, @NonNull TextView commit) {
    this.rootView = rootView;
    this.about1 = about1;
    this.about2 = about2;
    this.aboutActivity = aboutActivity;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appVersion = appVersion;
    this.buttonLicenses = buttonLicenses;
    this.commit = commit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs, while
    // the parent still supplies layout parameters; attaching is then done by hand. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a view is missing the break leaves id naming that
    // view for the error below. Lookups stop at the first missing view.
    missingId: {
      id = R.id.about_1;
      TextView about1 = rootView.findViewById(id);
      if (about1 == null) {
        break missingId;
      }

      id = R.id.about_2;
      TextView about2 = rootView.findViewById(id);
      if (about2 == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout aboutActivity = (ConstraintLayout) rootView;

      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.button_licenses;
      Button buttonLicenses = rootView.findViewById(id);
      if (buttonLicenses == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      return new AboutActivityBinding((ConstraintLayout) rootView, about1, about2, aboutActivity,
          appIcon, appName, appVersion, buttonLicenses, commit);
    }
    // The numeric id becomes its resource name for the message, e.g.
    // "net.lanvidor.eshop:id/commit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
