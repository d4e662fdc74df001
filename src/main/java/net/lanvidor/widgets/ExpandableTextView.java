package net.lanvidor.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A `TextView` subclass that can truncate its text and "expand" itself when clicked.
 * <p>
 * Truncation is enabled by setting the `truncateLines` attribute to a positive number. If the
 * text has more lines than that number, said number of lines is shown initially. Clicking the
 * text toggles between the truncated and the full text.
 */
public class ExpandableTextView extends androidx.appcompat.widget.AppCompatTextView {

    private static final Logger log = LoggerFactory.getLogger(ExpandableTextView.class);

    /**
     * Zero or less means no truncation.
     */
    private int truncateLines;

    /**
     * Line count of the full text, which is the target when expanding.
     */
    private int lineCount;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView,
                defStyleAttr, 0);
        try {
            truncateLines = a.getInt(R.styleable.ExpandableTextView_truncateLines, 0);

        } finally {
            a.recycle();
        }
        // Text from the layout attributes went through setText while truncateLines was still 0.
        if (truncateLines > 0 && !TextUtils.isEmpty(getText())) {
            setText(getText());
        }
    }

    /**
     * Sets the full text, then decides if the text is to be truncated or not. If so, also adds an
     * `OnClickListener` to toggle between the truncated and the full text when tapped.
     *
     * @param text Text to be shown
     * @param type `BufferType`, e.g. `SPANNABLE`, for the text to be shown.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // The superclass constructor can call setText before truncateLines is read; it is still 0
        // then, so the text passes through here and the constructor sets it again.
        if (truncateLines <= 0) {
            super.setText(text, type);
        } else if (getLayout() == null) {
            // Not laid out yet, so getLineCount() would read 0. The text is set whole now and set
            // again, once, after the next layout.
            super.setText(text, type);
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    removeOnLayoutChangeListener(this);
                    setText(getText(), type);
                }
            });
        } else {
            //pass the entire text
            setMaxLines(Integer.MAX_VALUE);
            // The line limit is lifted first so getLineCount() counts the full text, not the
            // previous truncation.
            super.setText(text, type);

            //check number of lines to expand and if needed add trimming and expand feature
            lineCount = getLineCount();
            if (lineCount > truncateLines) {
                setMaxLines(truncateLines);
                setEllipsize(TextUtils.TruncateAt.END);
                // Each tap toggles. When expanded, it animates maxLines down to truncateLines,
                // otherwise up to lineCount, over 100 ms. Example: truncateLines 3 and 10 lines go
                // 3→10, then 10→3.
                this.setOnClickListener(view -> {
                    ObjectAnimator.ofInt(ExpandableTextView.this, "maxLines",
                                    getMaxLines() > truncateLines ? truncateLines : lineCount)
                            .setDuration(100).start();
                });
            } else {
                // Text that fits drops a toggle listener left by earlier, longer text.
                this.setOnClickListener(null);
            }
        }
    }
}
