/*
 * Binds a small layout whose LinearLayout root holds a single subtitle text view. inflate creates
 * the layout, and bind checks that the subtitle exists.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;

public final class DetailsSubtitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  private DetailsSubtitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the LinearLayout root itself, which bind needs, instead of the
    // parent. Attaching is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.details_subtitle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsSubtitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports the subtitle id.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a null root fails at findViewById first and a root
      // that is not a LinearLayout fails here.
      return new DetailsSubtitleLayoutBinding((LinearLayout) rootView, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
