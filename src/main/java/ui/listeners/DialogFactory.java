/*
 * Only a Builder with one public, mutable buttonListener field is defined here.
 */
package ui.listeners;

/** Builds the app's confirm dialogs; the builder holds what its buttons report to. */
public final class DialogFactory {

    public static final class Builder {
        public DialogButtonListener buttonListener;
    }
}
