/*
 * Gives the game details fragment typed access to its layout. inflate creates the layout, and bind
 * resolves fourteen children by id and takes the fifteenth field, swipeLayout, from the root
 * itself. It returns a binding only when every lookup succeeds and otherwise throws naming the
 * first missing id. The root is a SwipeRefreshLayout, returned by getRoot and also held as
 * swipeLayout.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;
import net.lanvidor.eshop.widget.RatingTextView;
import net.lanvidor.widgets.ExpandableTextView;

public final class DetailsGameFragmentBinding implements ViewBinding {
  /**
   * Same object as swipeLayout; outside code reaches it through getRoot or that public field.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ExpandableTextView description;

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
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView newTag;

  /**
   * The binding only holds this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView prices;

  @NonNull
  public final TextView publisher;

  @NonNull
  public final RatingTextView rating;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  private DetailsGameFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ExpandableTextView description, @NonNull TextView genres,
      @NonNull ImageView icLength, @NonNull ImageView icReleaseDate,
      @NonNull LinearLayoutCompat icons, @NonNull TextView length,
      @NonNull LinearLayout linearLayout, @NonNull TextView newTag,
      @NonNull RecyclerView prices, @NonNull TextView publisher, @NonNull RatingTextView rating,
      @NonNull TextView releaseDate, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull ImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.genres = genres;
    this.icLength = icLength;
    this.icReleaseDate = icReleaseDate;
    this.icons = icons;
    this.length = length;
    this.linearLayout = linearLayout;
    this.newTag = newTag;
    this.prices = prices;
    this.publisher = publisher;
    this.rating = rating;
    this.releaseDate = releaseDate;
    this.swipeLayout = swipeLayout;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout's own SwipeRefreshLayout root, which
    // bind expects, while a given parent still supplies layout parameters. Attaching then happens
    // by hand, and it throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.details_game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsGameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so breaking out of this block leaves id set to
    // the first view not found. Later lookups are skipped.
    missingId: {
      id = R.id.description;
      ExpandableTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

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

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = rootView.findViewById(id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.prices;
      RecyclerView prices = rootView.findViewById(id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.publisher;
      TextView publisher = rootView.findViewById(id);
      if (publisher == null) {
        break missingId;
      }

      id = R.id.rating;
      // findViewById infers the target type, so a view with this id of another class fails with
      // ClassCastException instead of being treated as missing.
      RatingTextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.release_date;
      TextView releaseDate = rootView.findViewById(id);
      if (releaseDate == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so id keeps the last looked-up value. A root of
      // another type throws ClassCastException here.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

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

      // Reached only when all fourteen lookups found a view, so every field of the binding is
      // non-null.
      return new DetailsGameFragmentBinding((SwipeRefreshLayout) rootView, description, genres,
          icLength, icReleaseDate, icons, length, linearLayout, newTag, prices, publisher, rating,
          releaseDate, swipeLayout, thumbnail, title);
    }
    // For example, "net.lanvidor.eshop:id/title" if the title view was the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries the resource name, not the raw
    // integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
