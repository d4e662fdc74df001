/*
 * Callback that receives the position of a selected menu item and returns a boolean result.
 */
package net.lanvidor.commons.listener;

public interface MenuItemSelectedListener {

    boolean onSelected(int itemPosition);

}
