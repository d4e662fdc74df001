package net.lanvidor.eshop.ui.main;

/**
 * A fragment which can be searched and filtered
 *
 */
public interface FilterableFragment {

    /** Toggles the filter inline view */
    void toggleFilter();

    /** Toggles the sort inline view */
    void toggleSort();

    /** Resets the current search and/or filter */
    void reset();

    /**
     * Searches the list
     *
     * @param query
     *            the search query
     */
    void onSearch(String query);

}
