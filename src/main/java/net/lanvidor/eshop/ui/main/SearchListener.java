/*
 * Callback that receives a search query; each implementer decides how to apply it.
 */
package net.lanvidor.eshop.ui.main;

public interface SearchListener {
	void onSearch(String query);
}
