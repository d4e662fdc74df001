/*
 * Binds the main_home_fragment tree, whose root SwipeRefreshLayout wraps a RecyclerView of games.
 * bind looks up only the RecyclerView by ID and takes the root itself as swipeLayout. If the
 * RecyclerView is absent, it throws a NullPointerException naming its ID.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;

public final class MainHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerGames;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private MainHomeFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerGames, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerGames = recyclerGames;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // recycler_games is the only child that is searched for, so it is the only ID the error path
    // can report.
    missingId: {
      id = R.id.recycler_games;
      RecyclerView recyclerGames = rootView.findViewById(id);
      if (recyclerGames == null) {
        break missingId;
      }

      // The root itself is the swipe layout, so swipeLayout and getRoot() return the same object,
      // and this cast throws ClassCastException if the root is a different type.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      // The root is passed as both the private root and swipeLayout.
      return new MainHomeFragmentBinding((SwipeRefreshLayout) rootView, recyclerGames, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
