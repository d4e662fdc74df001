package net.lanvidor.commons.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * A bean to be passed to a {@link androidx.recyclerview.widget.RecyclerView.Adapter}.<p></p>
 *
 * The type is just an integer value expected to be used as a key inside the adapter to indicate which view holder
 *  must display the item.<br>
 * The value, to be cast to the generic type expected by the view holder, is the object to be displayed.<br>
 * The optional ID must be unique inside the window of items presented to the adapter.
 *
 */
@AllArgsConstructor
@EqualsAndHashCode
public class RecyclerViewItem {

    /** a integer value to indicate the view holder implementation that must be used to display the item */
    @Getter
    private final int type;

    /** the object to be displayed by the item */
    private final Object value;

    /** the optional ID, if provided it must be unique inside the window of items given to the adapter */
    @Getter
    private final String id;


    /**
     * Get the object to be displayed, cast to the given type.
     * @param clazz the expected class of the value
     * @return the value cast to the given type
     * @param <T> the expected type
     */
    public <T> T getValue(final Class<T> clazz) {
        // Throws ClassCastException when the value is not an instance of clazz; a null value is
        // returned as null.
        return clazz.cast(value);
    }


    /**
     * The nested callback part of a {@link DiffCallback}, to be used separately (if you prefer not to extend from the
     *  latter and rather use an {@link androidx.recyclerview.widget.ListAdapter}).<p></p>
     *
     * In other words, you can pass an instance of this callback to the constructor of the adapter:
     *
     * <code>
     * ListAdapter<RecyclerViewItem, YourViewHolder> adapter =
     *     new ListAdapter(new RecyclerViewItem.DiffItemCallback());
     * </code>
     *
     */
    public static class DiffItemCallback extends DiffUtil.ItemCallback<RecyclerViewItem> {

        @Override
        public boolean areItemsTheSame(@NonNull final RecyclerViewItem oldItem, @NonNull final RecyclerViewItem newItem) {
            // Identity is type plus id. Two items of the same type that both have a null id count
            // as the same item, so id-less lists are matched by type alone.
            return (oldItem.type == newItem.type)
                    && Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull final RecyclerViewItem oldItem,
                                          @NonNull final RecyclerViewItem newItem) {
            // Relies on the Lombok-generated equals over type, value and id. A value type without
            // its own equals makes every new instance look like changed content.
            return Objects.equals(oldItem, newItem);
        }

    }


    /**
     * A diff callback to be easily used to calculate the diff between the old list of items and the new list, which
     *  must be passed to the {@link androidx.recyclerview.widget.RecyclerView.Adapter} after having been processed by
     *  the {@link androidx.recyclerview.widget.DiffUtil} machinery:
     * <code>
     * DiffUtil.Callback diffCallback = new DiffCallback(list1, list2);
     * DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
     *
     * adapter.setData(list2);
     * diffResult.dispatchUpdatesTo(adapter);
     * </code>
     *
     */
    public static class DiffCallback extends DiffUtil.Callback {

        /**
         * The item callback holds no state, so one shared instance serves every DiffCallback.
         */
        private static final DiffItemCallback itemCallback = new DiffItemCallback();

        private final List<RecyclerViewItem> oldList;

        private final List<RecyclerViewItem> newList;


        /**
         * Lombok rejects null lists with a NullPointerException. Both lists are kept by reference,
         * so changing them while the diff is being calculated changes its result.
         */
        public DiffCallback(@lombok.NonNull final List<RecyclerViewItem> oldList,
                            @lombok.NonNull final List<RecyclerViewItem> newList) {
            super();
            this.oldList = oldList;
            this.newList = newList;
        }


        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
            // Positions come from DiffUtil and index into the old and new list respectively.
            return itemCallback.areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            return itemCallback.areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

    }


}
