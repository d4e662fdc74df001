/*
 * Binds a price layout made of a flag image, a price and an alternative price inside a
 * ConstraintLayout root. inflate creates the layout, and bind resolves the three children by id,
 * returning a binding only when all of them are found.
 */
package net.lanvidor.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lanvidor.eshop.R;

public final class DetailsPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView altPrice;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView price;

  private DetailsPriceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView altPrice, @NonNull ImageView flag, @NonNull TextView price) {
    this.rootView = rootView;
    this.altPrice = altPrice;
    this.flag = flag;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root that bind casts, and the parent,
    // if given, only shapes its layout parameters. The manual addView afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.details_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsPriceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order alt_price, flag, price. The first missing one stops the rest and
    // leaves its id in id for the message.
    missingId: {
      id = R.id.alt_price;
      TextView altPrice = rootView.findViewById(id);
      if (altPrice == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed, so a wrong root
      // type is reported only when the children are present.
      return new DetailsPriceLayoutBinding((ConstraintLayout) rootView, altPrice, flag, price);
    }
    // For example, "net.lanvidor.eshop:id/flag" if the flag image was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
