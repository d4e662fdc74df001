/*
 * Wraps the main_games_filter_layout tree, whose root ConstraintLayout is the only view this
 * binding exposes, so binding involves no child lookups.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;

public final class MainGamesFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainGamesFilterLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGamesFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGamesFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_games_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGamesFilterLayoutBinding bind(@NonNull View rootView) {
    // With no child IDs to check, the only check made is this explicit null test on the root, and
    // the exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a ConstraintLayout; any other type throws
    // ClassCastException.
    return new MainGamesFilterLayoutBinding((ConstraintLayout) rootView);
  }
}
