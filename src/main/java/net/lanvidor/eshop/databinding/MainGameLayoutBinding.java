/*
 * Gives typed access to sixteen required child views of the main_game_layout tree, which is rooted
 * in a ConstraintLayout and covers the game's texts, rating, thumbnail, icon row and wishlist
 * images. Both inflate overloads inflate the layout without attaching it, attach by addView only
 * when asked, and pass the root to bind. bind resolves the children one at a time in a fixed order
 * and builds the object only after every one is found. The first absent child stops the lookup and
 * is reported by its resource name in a NullPointerException.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;
import net.lanvidor.eshop.widget.RatingTextView;

public final class MainGameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView genres;

  @NonNull
  public final ImageView icLength;

  @NonNull
  public final ImageView icReleaseDate;

  @NonNull
  public final LinearLayoutCompat icons;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final TextView onSale1;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView publisher;

  /**
   * Typed as the app's RatingTextView, so the view with ID rating must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatingTextView rating;

  @NonNull
  public final TextView regularPrice;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * wishlistAdd and wishlistRemove are both required, so the layout must contain both images for
   * bind to succeed.
   */
  @NonNull
  public final ImageView wishlistAdd;

  @NonNull
  public final ImageView wishlistRemove;

  private MainGameLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView genres,
      @NonNull ImageView icLength, @NonNull ImageView icReleaseDate,
      @NonNull LinearLayoutCompat icons, @NonNull TextView length, @NonNull TextView newTag,
      @NonNull TextView onSale1, @NonNull TextView price, @NonNull TextView publisher,
      @NonNull RatingTextView rating, @NonNull TextView regularPrice, @NonNull TextView releaseDate,
      @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull ImageView wishlistAdd,
      @NonNull ImageView wishlistRemove) {
    this.rootView = rootView;
    this.genres = genres;
    this.icLength = icLength;
    this.icReleaseDate = icReleaseDate;
    this.icons = icons;
    this.length = length;
    this.newTag = newTag;
    this.onSale1 = onSale1;
    this.price = price;
    this.publisher = publisher;
    this.rating = rating;
    this.regularPrice = regularPrice;
    this.releaseDate = releaseDate;
    this.thumbnail = thumbnail;
    this.title = title;
    this.wishlistAdd = wishlistAdd;
    this.wishlistRemove = wishlistRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build layout parameters for the root, so the
    // root's XML layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so attaching is done only by the
    // addView call below.
    View root = inflater.inflate(R.layout.main_game_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a non-null parent is needed for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the constructor
    // and falling through to the error path with id set to the missing view's ID.
    missingId: {
      // The lookups run in this order, so if several views are absent the message names the
      // earliest one; for example, if both genres and title are missing, only genres is reported.
      id = R.id.genres;
      TextView genres = rootView.findViewById(id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.ic_length;
      ImageView icLength = rootView.findViewById(id);
      if (icLength == null) {
        break missingId;
      }

      id = R.id.ic_release_date;
      ImageView icReleaseDate = rootView.findViewById(id);
      if (icReleaseDate == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayoutCompat icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = rootView.findViewById(id);
      if (length == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = rootView.findViewById(id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.on_sale_1;
      TextView onSale1 = rootView.findViewById(id);
      if (onSale1 == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.publisher;
      TextView publisher = rootView.findViewById(id);
      if (publisher == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingTextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.regular_price;
      TextView regularPrice = rootView.findViewById(id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.release_date;
      TextView releaseDate = rootView.findViewById(id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wishlist_add;
      ImageView wishlistAdd = rootView.findViewById(id);
      if (wishlistAdd == null) {
        break missingId;
      }

      id = R.id.wishlist_remove;
      ImageView wishlistRemove = rootView.findViewById(id);
      if (wishlistRemove == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind also requires a ConstraintLayout root; any other
      // root type throws ClassCastException here.
      return new MainGameLayoutBinding((ConstraintLayout) rootView, genres, icLength, icReleaseDate,
          icons, length, newTag, onSale1, price, publisher, rating, regularPrice, releaseDate,
          thumbnail, title, wishlistAdd, wishlistRemove);
    }
    // id holds the last ID tried, which is the one whose lookup returned null, and getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
