/*
 * Builds small UI pieces in code. The first is a popup menu inflated from a menu resource,
 * anchored to a view and shown at once, which forwards the id of a clicked item to a listener. The
 * second is a compact chip with a 22dp height and no padding.
 */
package net.lanvidor.eshop.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.google.android.material.chip.Chip;

import net.lanvidor.commons.listener.MenuItemSelectedListener;
import net.lanvidor.commons.util.Dimensions;

public final class Widgets {

    private Widgets() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static MenuPopupHelper createPopUpMenu(final Context context,
                                                  final View anchor, final int resMenu,
                                                  final MenuItemSelectedListener selectedListener) {
        final MenuBuilder menuBuilder = new MenuBuilder(context);
        // An item counts as handled only when a listener exists and returns true for its id; with
        // no listener every click returns false.
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return selectedListener != null && selectedListener.onSelected(item.getItemId());
            }
            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                // NOP
            }

        });
        final MenuInflater inflater = new MenuInflater(context);
        inflater.inflate(resMenu, menuBuilder);

        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(context, menuBuilder, anchor);
        // Makes icons declared in the menu resource visible, which popup menus otherwise leave
        // hidden.
        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.show();
        // The helper is returned already showing, so the caller can keep it and close it later
        // with dismissPopUpMenu.
        return menuPopupHelper;
    }

    public static void dismissPopUpMenu(MenuPopupHelper menuPopupHelper) {
        menuPopupHelper.dismiss();
    }


    public static Chip createSmallChip(final Context context, final String text) {
        final Chip chip = new Chip(context);
        chip.setText(text);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Turning off the minimum touch target lets the chip shrink to 22dp; otherwise Material
        // pads it out to its larger touch size.
        chip.setEnsureMinTouchTargetSize(false);
        chip.setChipMinHeight(Dimensions.dpToPx(22));
        // Both the minimum chip height and the view height are set to 22dp, so the chip settles at
        // that height.
        chip.setHeight(Dimensions.dpToPx(22));
        chip.setPadding(0, 0, 0, 0);
        chip.setTextStartPadding(0.0f);
        chip.setTextEndPadding(0.0f);
        return chip;
    }
}
