package net.lanvidor.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lanvidor.commons.util.Dimensions;
import net.lanvidor.widgets.databinding.ChipInputLayoutBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A "chip input field", i.e. a text box with autocomplete that lets the user assign several values
 * to it in the form of "chips", as known from Gmail, for example.
 */
public class ChipInputView extends LinearLayout {

    private static final Logger log = LoggerFactory.getLogger(ChipInputView.class);

    private ChipInputLayoutBinding binding;
    private ArrayAdapter<String> adapter;
    private String hint;
    /**
     * The adapter wraps this list directly, so it is changed in place rather than replaced.
     */
    private final List<String> availableValues = new ArrayList<>();
    /**
     * Keeps the order given to setAvailableValues, so sort() can put returned values back in that
     * order.
     */
    private List<String> backup = new ArrayList<>();

    public interface ChipClickListener {

        void onClick(Chip chip);

    }

    public interface ValueAddedListener {

        void onValueAdded(String value);

    }

    public interface ValueRemovedListener {

        void onValueRemoved(String value);

    }

    private ValueAddedListener valueAddedListener;

    private ValueRemovedListener valueRemovedListener;

    private ChipClickListener chipClickListener;

    /**
     * Whether the input was already empty when Delete went down; key-down deletes a character
     * first, so key-up alone cannot tell.
     */
    private boolean emptyOnDelete;

    public ChipInputView(Context context) {
        super(context, null);
        init(context);
    }

    public ChipInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The hint is read before init() because init() applies it to the input field.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipInputView, 0, 0);
        try {
            hint = a.getString(R.styleable.ChipInputView_hint);
        } finally {
            a.recycle();
        }

        init(context);
    }

    /**
     * Defines the list of available values.
     *
     * @param values List of values the user can choose from.
     */
    public void setAvailableValues(List<String> values) {
        // Filled in place so the adapter, which holds this same list, sees the new values.
        availableValues.clear();
        availableValues.addAll(values);

        backup.clear();
        backup.addAll(values);

        adapter.notifyDataSetChanged();
    }

    private void init(Context context) {
        binding = ChipInputLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.input.setHint(hint);

        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line,
                availableValues);
        binding.input.setAdapter(adapter);
        // Returning false keeps the default touch handling (focus, cursor); the dropdown opens
        // even when nothing has been typed.
        binding.input.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                binding.input.showDropDown();
            }
            return false;
        });
        binding.input.setOnItemClickListener((parent, itemView, position, id) -> {
            final String value = adapter.getItem(position);
            addChip(value);
        });
        // Key-up is handled; key-down of Delete only notes whether the input is empty. Enter
        // picks the first filtered suggestion and is consumed even when there is none.
        binding.input.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                emptyOnDelete = binding.input.length() == 0;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (adapter.getCount() > 0) {
                        String value = adapter.getItem(0);
                        addChip(value);
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The root's children are the chips followed by the input as the last child,
                    // so the newest chip is at childCount - 2 and childCount > 1 means at least
                    // one chip exists.
                    if (emptyOnDelete && binding.getRoot().getChildCount() > 1) {
                        removeChip((Chip) binding.getRoot().getChildAt(
                                binding.getRoot().getChildCount() - 2));
                    }
                    return true;
                }
            }
            return false;
        });
    }

    private void addChip(String text) {
        final Chip chip = new Chip(getContext());
        chip.setText(text);
        chip.setCloseIconVisible(true);
        chip.setOnClickListener(view -> {
            if (chipClickListener != null) {
                chipClickListener.onClick(chip);
            }
        });
        chip.setOnCloseIconClickListener(view -> removeChip(chip));
        final LinearLayout.LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, Dimensions.dpToPx(2), 0);
        chip.setLayoutParams(layoutParams);
        // Inserted just before the input so the input stays the last child.
        binding.getRoot().addView(chip, binding.getRoot().getChildCount() - 1);
        binding.input.setText(null);
        binding.input.setHint(null);

        // A chosen value leaves the suggestions, and a new adapter is set on the shrunken list.
        // Text not in the list still becomes a chip and still fires the listener.
        if (availableValues.remove(text)) {
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line,
                    availableValues);
            binding.input.setAdapter(adapter);
            binding.input.dismissDropDown();
        }

        if (valueAddedListener != null) {
            valueAddedListener.onValueAdded(text);
        }
    }

    private void removeChip(Chip chip) {
        binding.getRoot().removeView(chip);

        // The removed listener fires only when the value goes back into the suggestions. A chip
        // whose text is already available is removed without a callback.
        if (!availableValues.contains(chip.getText().toString())) {
            availableValues.add(chip.getText().toString());
            sort();

            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line,
                    availableValues);
            binding.input.setAdapter(adapter);
            if (valueRemovedListener != null) {
                valueRemovedListener.onValueRemoved(chip.getText().toString());
            }
        }

        // Only the input is left, so the hint comes back.
        if (binding.getRoot().getChildCount() == 1) {
            binding.input.setHint(hint);
        }
    }

    /**
     * Returns a list of all values the user has selected using the chips in this view.
     *
     * @return List of all values the user has selected using the chips (non-null)
     */
    public List<String> getValues() {
        final List<String> values = new ArrayList<>();
        // The last child is the input and is skipped; every other child is cast to Chip.
        for (int i = 0; i < binding.getRoot().getChildCount() - 1; i++) {
            final Chip chip = (Chip) binding.getRoot().getChildAt(i);
            values.add(chip.getText().toString());
        }
        return values;
    }

    /**
     * Deselects all choices in the chip field.
     */
    public void clear() {
        // Chips go from the front, and their values not already available are appended before
        // one sort. No removed callbacks fire here.
        while (binding.getRoot().getChildCount() > 1) {
            final Chip chip = (Chip) binding.getRoot().getChildAt(0);
            binding.getRoot().removeViewAt(0);
            if (!availableValues.contains(chip.getText().toString())) {
                availableValues.add(chip.getText().toString());
            }
        }
        sort();
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line,
                availableValues);
        binding.input.setAdapter(adapter);
        binding.input.setHint(hint);
    }

    /**
     * Orders values by their position in backup. Values absent from backup go last, and a stable
     * sort keeps their relative order. Example: backup [a, b, c] and available [c, x, a] become
     * [a, c, x].
     */
    private void sort() {
        Collections.sort(availableValues, (one, two) -> {
            final int indexOfOne = backup.indexOf(one);
            final int indexOfTwo = backup.indexOf(two);
            if (indexOfOne == -1 && indexOfTwo == -1) {
                return 0;
            } else if (indexOfOne == -1) {
                return 1;
            } else if (indexOfTwo == -1) {
                return -1;
            } else {
                return Integer.compare(indexOfOne, indexOfTwo);
            }
        });
    }

    public ValueAddedListener getValueAddedListener() {
        return valueAddedListener;
    }

    /**
     * Sets the listener object ({@link ValueAddedListener#onValueAdded(String)} method will be
     * called when the user has selected another list value using this widget.
     *
     * @param valueAddedListener Listener (may be null)
     */
    public void setValueAddedListener(ValueAddedListener valueAddedListener) {
        this.valueAddedListener = valueAddedListener;
    }

    public ValueRemovedListener getValueRemovedListener() {
        return valueRemovedListener;
    }

    /**
     * Sets the listener object ({@link ValueRemovedListener#onValueRemoved(String)} method will be
     * called when the user has deselected a previously selected list value using this widget.
     *
     * @param valueRemovedListener Listener (may be null)
     */
    public void setValueRemovedListener(ValueRemovedListener valueRemovedListener) {
        this.valueRemovedListener = valueRemovedListener;
    }

    public ChipClickListener getChipClickListener() {
        return chipClickListener;
    }

    /**
     * Sets a listener object that will be called when the user clicks a chip (e.g. to view it)
     *
     * @param chipClickListener Listener (may be null)
     */
    public void setChipClickListener(ChipClickListener chipClickListener) {
        this.chipClickListener = chipClickListener;
    }

}
