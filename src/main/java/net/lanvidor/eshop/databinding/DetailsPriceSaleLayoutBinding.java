/*
 * Binds the sale form of the price layout. It has the same alt_price, flag and price views as the
 * plain price layout plus on_sale_1 and regular_price views. inflate creates the layout, and bind
 * looks up all five children by id. It returns a binding only when every one is found and
 * otherwise throws with the name of the first missing id.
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

public final class DetailsPriceSaleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView altPrice;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView onSale1;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView regularPrice;

  private DetailsPriceSaleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView altPrice, @NonNull ImageView flag, @NonNull TextView onSale1,
      @NonNull TextView price, @NonNull TextView regularPrice) {
    this.rootView = rootView;
    this.altPrice = altPrice;
    this.flag = flag;
    this.onSale1 = onSale1;
    this.price = price;
    this.regularPrice = regularPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsPriceSaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsPriceSaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the layout's ConstraintLayout root for bind, with layout
    // parameters taken from the parent if one is given. Attaching by hand with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.details_price_sale_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsPriceSaleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go alt_price, flag, on_sale_1, price, regular_price. If flag and price are both
    // missing, the error names flag because it is checked first.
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

      id = R.id.regular_price;
      TextView regularPrice = rootView.findViewById(id);
      if (regularPrice == null) {
        break missingId;
      }

      // Reached only with all five views found; the root cast to ConstraintLayout can still throw
      // ClassCastException.
      return new DetailsPriceSaleLayoutBinding((ConstraintLayout) rootView, altPrice, flag, onSale1,
          price, regularPrice);
    }
    // For example, "net.lanvidor.eshop:id/regular_price" if that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
