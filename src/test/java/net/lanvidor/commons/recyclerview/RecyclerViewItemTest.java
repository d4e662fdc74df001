/*
 * Checks how RecyclerViewItem.DiffCallback pairs positions of an old and a new list, the way a
 * RecyclerView diff would ask. Items built with the same first and third argument count as the
 * same item, and only then are their second arguments compared as contents.
 */
package net.lanvidor.commons.recyclerview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RecyclerViewItemTest {

    /** J17: DiffCallback takes items of the same type and id as the same item, and compares their values. */
    @Test
    public void diffMatchesByTypeAndIdAndComparesValues() {
        // Each position differs in one way: position 1 keeps 2 and "b" but changes its text,
        // position 2 keeps "c" but changes 2 to 3, and position 3 has null on both sides.
        final RecyclerViewItem.DiffCallback diff = new RecyclerViewItem.DiffCallback(
                Arrays.asList(new RecyclerViewItem(1, "Deals", "a"), new RecyclerViewItem(2, "Alpha", "b"),
                        new RecyclerViewItem(2, "Beta", "c"), new RecyclerViewItem(2, "Gamma", null)),
                Arrays.asList(new RecyclerViewItem(1, "Deals", "a"), new RecyclerViewItem(2, "Alpha 2", "b"),
                        new RecyclerViewItem(3, "Beta", "c"), new RecyclerViewItem(2, "Delta", null)));
        assertTrue(diff.areItemsTheSame(0, 0) && diff.areContentsTheSame(0, 0));
        assertTrue(diff.areItemsTheSame(1, 1));
        assertFalse(diff.areContentsTheSame(1, 1));
        // A matching "c" is not enough when the first argument differs.
        assertFalse(diff.areItemsTheSame(2, 2));
        assertFalse(diff.areItemsTheSame(0, 1));
        // Two nulls with the same first argument still pair as one item.
        assertTrue(diff.areItemsTheSame(3, 3));
    }
}
