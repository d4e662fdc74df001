/*
 * Binds the chip_input_layout resource to typed fields: inflate builds the view tree and passes
 * its root to bind, which finds the autocomplete text view by its ID and stores it with the root.
 * The root FlexboxLayout is exposed twice, through getRoot() and the layout field.
 */
package net.lanvidor.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanvidor.widgets.R;

public final class ChipInputLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView input;

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout layout;

    private ChipInputLayoutBinding(@NonNull com.google.android.flexbox.FlexboxLayout rootView,
            @NonNull androidx.appcompat.widget.AppCompatAutoCompleteTextView input,
            @NonNull com.google.android.flexbox.FlexboxLayout layout) {
        this.rootView = rootView;
        this.input = input;
        this.layout = layout;
    }

    @Override
    @NonNull
    public com.google.android.flexbox.FlexboxLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params; attaching happens
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.chip_input_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipInputLayoutBinding bind(@NonNull View rootView) {

        int id;
        // Breaking out of this block skips the return and reaches the throw, with id still holding
        // the ID that was not found.
        missingId: {
            id = R.id.input;
            androidx.appcompat.widget.AppCompatAutoCompleteTextView input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            // The root itself serves as the layout view, so bind expects a FlexboxLayout root; any
            // other root makes this cast fail.
            com.google.android.flexbox.FlexboxLayout layout = (com.google.android.flexbox.FlexboxLayout) rootView;

            return new ChipInputLayoutBinding((com.google.android.flexbox.FlexboxLayout) rootView,
                input, layout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(
                        id)));
    }
}
