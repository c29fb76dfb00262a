/*
 * Has a single method, so a lambda can serve as the listener.
 */
package dialogs;

/** Called with the result of a dialog button press. */
public interface DialogButtonListener {
    void onButtonClick(DialogResult result);
}
