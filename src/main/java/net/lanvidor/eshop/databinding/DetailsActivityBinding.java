/*
 * Binds the details screen layout, whose only required view is its FrameLayout root, exposed both
 * by getRoot and as detailsActivity. inflate creates the layout and passes its root to bind.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;

public final class DetailsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailsActivity;

  private DetailsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailsActivity) {
    this.rootView = rootView;
    this.detailsActivity = detailsActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the returned view as the layout root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsActivityBinding bind(@NonNull View rootView) {
    // No child lookup runs here, and casting null succeeds, so without this check a null root
    // would give a binding with null fields instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout detailsActivity = (FrameLayout) rootView;

    return new DetailsActivityBinding((FrameLayout) rootView, detailsActivity);
  }
}
