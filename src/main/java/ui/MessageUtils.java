/*
 * Static wrappers around Toast.makeText that show the toast at once; they differ only in duration.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public final class MessageUtils {

    /**
     * Private, so the class offers only its static methods.
     */
    private MessageUtils() {
    }

    /**
     * Shows the message as a short toast.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows an error message as a long toast.
     */
    public static void showErrorMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
