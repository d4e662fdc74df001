/*
 * Binds the main_layout tree, whose root CoordinatorLayout holds a toolbar and a NavHostViewPager
 * from net.lanvidor.widgets. The inflate overloads inflate without attaching, add the root only on
 * request, and then call bind. bind takes the root itself as mainLayout, then requires pager and
 * toolbar by ID, and fails with a NullPointerException naming the first one missing.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;
import net.lanvidor.widgets.NavHostViewPager;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as the private root, so mainLayout and getRoot() are one view.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NavHostViewPager pager;

  @NonNull
  public final Toolbar toolbar;

  private MainLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainLayout, @NonNull NavHostViewPager pager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root that is not a CoordinatorLayout throws
    // ClassCastException before pager or toolbar is searched for.
    CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.pager;
      // The view with ID pager must be a NavHostViewPager, or the assignment throws
      // ClassCastException.
      NavHostViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar must be the AndroidX appcompat Toolbar, not the platform
      // android.widget.Toolbar, for this assignment to succeed.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainLayoutBinding((CoordinatorLayout) rootView, mainLayout, pager, toolbar);
    }
    // When pager and toolbar are both absent, only pager is named, because the lookups stop at the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
