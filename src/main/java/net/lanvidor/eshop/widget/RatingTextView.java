/*
 * A text view for numeric ratings that turns any text set on it into a decimal number and colours
 * its background by that value: green from 8.0, orange from 6.0 up to below 8.0, and red below
 * 6.0. The text colour is always set to white.
 */
package net.lanvidor.eshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import net.lanvidor.eshop.R;

public class RatingTextView extends AppCompatTextView {

    public RatingTextView(final Context context) {
        super(context);
    }


    public RatingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Goes through the overridden setText below, so the number formatting and colouring happen
     * there as well.
     */
    public void setText(final double grade) {
        setText(Double.toString(grade));
    }


    @Override
    public void setText(final CharSequence charSequence, final TextView.BufferType type) {
        // Null or non-numeric text falls back to 0.0, so for example "n/a" shows as "0.0" on a red
        // background.
        double grade = 0.0;
        try {
            grade = Double.parseDouble(charSequence.toString());
        } catch (NullPointerException | NumberFormatException e) { // NOSONAR - ignore
        }
        // The text is rewritten in Double.toString form, so "7" is shown as "7.0".
        super.setText(Double.toString(grade), type);

        setTextColor(getContext().getColor(android.R.color.white));
        if (grade >= 8.0) {
            setBackgroundResource(R.drawable.rounded_rectangle_green);
        } else if (grade >= 6.0) {
            setBackgroundResource(R.drawable.rounded_rectangle_orange);
        } else {
            setBackgroundResource(R.drawable.rounded_rectangle_red);
        }
    }
}
