package dialogs;

/** The result handed to a DialogButtonListener when a dialog button is pressed. */
public final class DialogResult {
}
