package net.lanvidor.widgets;

import static net.lanvidor.eshop.StubApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChipInputViewTest {

    /**
     * J17: typing and Enter adds the first matching value as a chip (nothing when none matches),
     * the chip calls the click listener, its close icon or Delete removes it and returns the
     * value to the suggestions in their order (Delete only once the input was already empty); the
     * listeners hear each change.
     */
    @Test
    public void addsAndRemovesChipsFromAvailableValues() {
        final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final ChipInputView view = new ChipInputView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.hint, "Genres").build());
        activity.setContentView(view);
        final List<String> events = new ArrayList<>();
        view.setValueAddedListener(value -> events.add("+" + value));
        view.setValueRemovedListener(value -> events.add("-" + value));
        view.setChipClickListener(chip -> events.add("click " + chip.getText()));
        view.setAvailableValues(Arrays.asList("Action", "RPG", "Puzzle"));
        final AutoCompleteTextView input = view.findViewById(R.id.input);

        type(input, "rp", 1);
        assertEquals(Arrays.asList("RPG"), view.getValues());
        assertNull(input.getHint());
        type(input, "zz", 0);
        assertEquals(Arrays.asList("RPG"), view.getValues());

        final Chip chip = (Chip) ((ViewGroup) input.getParent()).getChildAt(0);
        chip.performClick();
        chip.performCloseIconClick();
        assertEquals(Arrays.asList(), view.getValues());
        assertEquals("Genres", input.getHint().toString());
        assertEquals(3, input.getAdapter().getCount());
        assertEquals("RPG", input.getAdapter().getItem(1));

        input.getOnItemClickListener().onItemClick(null, null, 2, 2);
        input.setText("a");
        input.setSelection(1);
        delete(input);
        assertEquals(Arrays.asList("Puzzle"), view.getValues());
        delete(input);
        assertEquals(Arrays.asList(), view.getValues());
        assertEquals(Arrays.asList("+RPG", "click RPG", "-RPG", "+Puzzle", "-Puzzle"), events);
    }

    /** Types the text, waits for the suggestions to filter down to count, and presses Enter. */
    private static void type(final AutoCompleteTextView input, final String text, final int count) {
        input.setText(text);
        await(() -> input.getAdapter().getCount() == count);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Presses Delete: key-down, then key-up. */
    private static void delete(final AutoCompleteTextView input) {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
