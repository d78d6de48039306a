/*
 * Callback pair; an implementer handles both confirm and cancel.
 */
package ui.listeners;

/** The confirm and cancel buttons of a dialog built by DialogFactory. */
public interface DialogButtonListener {
    void onConfirm();

    void onCancel();
}
