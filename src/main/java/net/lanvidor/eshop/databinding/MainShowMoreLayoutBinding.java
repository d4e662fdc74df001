/*
 * Binds the main_show_more_layout tree, a LinearLayout root holding one required Button. Both
 * inflate overloads route through bind, which looks up the button by ID and throws a
 * NullPointerException naming it if it is absent.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;

public final class MainShowMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * button is the only child this binding exposes, and the layout must provide a Button with ID
   * button for binding to succeed.
   */
  @NonNull
  public final Button button;

  private MainShowMoreLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainShowMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainShowMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_show_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainShowMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report the button ID.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and any other root type throws
      // ClassCastException.
      return new MainShowMoreLayoutBinding((LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
