package net.lanvidor.eshop.ui.main;

/**
 * Post-filter event listener
 *
 */
public interface FilteredListener {

    /** Called after the list has been filtered */
    void onFiltered();

}
