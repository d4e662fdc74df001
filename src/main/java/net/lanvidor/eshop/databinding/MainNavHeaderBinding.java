/*
 * Binds the main_nav_header tree, whose root LinearLayout contains a CountryCodePicker from the
 * com.hbb20 library. bind takes the root itself as mainNavHeader and looks up only the picker by
 * ID. If the picker is absent, it throws a NullPointerException with the country ID's resource
 * name.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

import net.lanvidor.eshop.R;

public final class MainNavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker country;

  /**
   * Refers to the root itself, so mainNavHeader and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainNavHeader;

  private MainNavHeaderBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker country,
      @NonNull LinearLayout mainNavHeader) {
    this.rootView = rootView;
    this.country = country;
    this.mainNavHeader = mainNavHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country;
      // The view with ID country must be a com.hbb20 CountryCodePicker, or the assignment throws
      // ClassCastException.
      CountryCodePicker country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout mainNavHeader = (LinearLayout) rootView;

      // The root is passed twice, once as the private root and once as mainNavHeader.
      return new MainNavHeaderBinding((LinearLayout) rootView, country, mainNavHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
