/*
 * Binds the main_games_fragment tree, whose root is a DrawerLayout holding the games list in a
 * swipe-refresh container, along with a filter panel and a sort panel. The filter panel has
 * switches, range sliders and chip inputs, and both panels have reset buttons and labels. The
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * then call bind. bind checks for every required child in a fixed order and builds the object only
 * when all of them are found. It reuses the root itself as drawerLayout rather than searching for
 * it, and the first missing ID ends binding with a NullPointerException naming that resource.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;

import net.lanvidor.eshop.R;
import net.lanvidor.widgets.ChipInputView;

public final class MainGamesFragmentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SwitchCompat demoRequired;

  /**
   * discountRange, priceRange and ratingRange are Material RangeSlider views, which hold a list of
   * thumb values rather than a single value.
   */
  @NonNull
  public final RangeSlider discountRange;

  /**
   * Refers to the same object as the private root, so drawerLayout and getRoot() return one
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * genres, publishers and sort all use the ChipInputView class from net.lanvidor.widgets, so each
   * of those IDs must resolve to that class in the layout.
   */
  @NonNull
  public final ChipInputView genres;

  @NonNull
  public final SwitchCompat onSale;

  @NonNull
  public final RangeSlider priceRange;

  @NonNull
  public final ChipInputView publishers;

  @NonNull
  public final RangeSlider ratingRange;

  @NonNull
  public final RecyclerView recyclerGames;

  @NonNull
  public final Button resetFilter;

  @NonNull
  public final Button resetSort;

  @NonNull
  public final ChipInputView sort;

  @NonNull
  public final LinearLayout sortLayout;

  /**
   * Unlike drawerLayout, swipeLayout is searched for by ID, so it is a descendant of the drawer,
   * not the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView txtDemoRequired;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtOnSale;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtShowing;

  private MainGamesFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull SwitchCompat demoRequired, @NonNull RangeSlider discountRange,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout filterLayout,
      @NonNull ChipInputView genres, @NonNull SwitchCompat onSale, @NonNull RangeSlider priceRange,
      @NonNull ChipInputView publishers, @NonNull RangeSlider ratingRange,
      @NonNull RecyclerView recyclerGames, @NonNull Button resetFilter, @NonNull Button resetSort,
      @NonNull ChipInputView sort, @NonNull LinearLayout sortLayout,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView txtDemoRequired,
      @NonNull TextView txtDiscount, @NonNull TextView txtOnSale, @NonNull TextView txtPrice,
      @NonNull TextView txtRating, @NonNull TextView txtShowing) {
    this.rootView = rootView;
    this.demoRequired = demoRequired;
    this.discountRange = discountRange;
    this.drawerLayout = drawerLayout;
    this.filterLayout = filterLayout;
    this.genres = genres;
    this.onSale = onSale;
    this.priceRange = priceRange;
    this.publishers = publishers;
    this.ratingRange = ratingRange;
    this.recyclerGames = recyclerGames;
    this.resetFilter = resetFilter;
    this.resetSort = resetSort;
    this.sort = sort;
    this.sortLayout = sortLayout;
    this.swipeLayout = swipeLayout;
    this.txtDemoRequired = txtDemoRequired;
    this.txtDiscount = txtDiscount;
    this.txtOnSale = txtOnSale;
    this.txtPrice = txtPrice;
    this.txtRating = txtRating;
    this.txtShowing = txtShowing;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGamesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGamesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the optional addView below decide attachment, and with a
    // null parent the root's XML layout parameters are not built.
    View root = inflater.inflate(R.layout.main_games_fragment, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGamesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this labelled block, leaving id set to the missing view's ID
    // for the error message after it.
    missingId: {
      // The lookups run in this order, so when several views are missing, the first in this
      // sequence is the one reported; for example, with demo_required and txt_showing both absent,
      // only demo_required is named.
      id = R.id.demo_required;
      SwitchCompat demoRequired = rootView.findViewById(id);
      if (demoRequired == null) {
        break missingId;
      }

      id = R.id.discount_range;
      RangeSlider discountRange = rootView.findViewById(id);
      if (discountRange == null) {
        break missingId;
      }

      // The root is taken as drawerLayout without a lookup. This cast comes after the
      // demo_required and discount_range checks, so a missing one of those is reported before a
      // non-DrawerLayout root throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.filter_layout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.genres;
      ChipInputView genres = rootView.findViewById(id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.on_sale;
      SwitchCompat onSale = rootView.findViewById(id);
      if (onSale == null) {
        break missingId;
      }

      id = R.id.price_range;
      RangeSlider priceRange = rootView.findViewById(id);
      if (priceRange == null) {
        break missingId;
      }

      id = R.id.publishers;
      ChipInputView publishers = rootView.findViewById(id);
      if (publishers == null) {
        break missingId;
      }

      id = R.id.rating_range;
      RangeSlider ratingRange = rootView.findViewById(id);
      if (ratingRange == null) {
        break missingId;
      }

      id = R.id.recycler_games;
      RecyclerView recyclerGames = rootView.findViewById(id);
      if (recyclerGames == null) {
        break missingId;
      }

      id = R.id.reset_filter;
      Button resetFilter = rootView.findViewById(id);
      if (resetFilter == null) {
        break missingId;
      }

      id = R.id.reset_sort;
      Button resetSort = rootView.findViewById(id);
      if (resetSort == null) {
        break missingId;
      }

      id = R.id.sort;
      ChipInputView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.txt_demo_required;
      TextView txtDemoRequired = rootView.findViewById(id);
      if (txtDemoRequired == null) {
        break missingId;
      }

      id = R.id.txt_discount;
      TextView txtDiscount = rootView.findViewById(id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txt_on_sale;
      TextView txtOnSale = rootView.findViewById(id);
      if (txtOnSale == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = rootView.findViewById(id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txt_showing;
      TextView txtShowing = rootView.findViewById(id);
      if (txtShowing == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as drawerLayout, so both fields point to
      // the same view.
      return new MainGamesFragmentBinding((DrawerLayout) rootView, demoRequired, discountRange,
          drawerLayout, filterLayout, genres, onSale, priceRange, publishers, ratingRange,
          recyclerGames, resetFilter, resetSort, sort, sortLayout, swipeLayout, txtDemoRequired,
          txtDiscount, txtOnSale, txtPrice, txtRating, txtShowing);
    }
    // getResourceName converts the failing ID into its package:type/name form, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
