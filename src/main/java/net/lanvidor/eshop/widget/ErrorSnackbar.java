/*
 * Shows an error message in an indefinite snackbar attached to a parent view, with a Dismiss
 * button, and can hide it again. Each instance creates at most one snackbar. The field is never
 * reset, so once one has been made, later messages are ignored, even after it has been dismissed.
 */
package net.lanvidor.eshop.widget;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import net.lanvidor.eshop.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorSnackbar {

    private static final Logger log = LoggerFactory.getLogger(ErrorSnackbar.class);

    private final View parent;

    private Snackbar snackbar;

    public ErrorSnackbar(final View parent) {
        this.parent = parent;
    }


    public void showFetchDataFailed() {
        showMessage(R.string.err_loading_failed);
    }


    public void showMessage(final int messageRes) {
        showMessage(parent.getContext().getString(messageRes));
    }


    public void showMessage(final String message) {
        if (snackbar == null) {
            // Snackbar.make throws IllegalArgumentException when it finds no suitable parent in
            // the view's hierarchy; in that case the message is only logged.
            try {
                // LENGTH_INDEFINITE keeps the snackbar on screen; the empty action exists to show
                // a button, and tapping a snackbar action dismisses it.
                snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.txt_dismiss, view -> {
                            // no-op
                        });
                snackbar.show();
            } catch (IllegalArgumentException e) {
                log.error("Failed to show error message: {}", message);
            }
        }
    }


    public void dismiss() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }
}
