/*
 * Callback a delete dialog calls, passing itself, when the user confirms.
 */
package ui.dialog.delete;

public interface DeleteConfirmListener {
	void onConfirm(androidx.appcompat.app.AppCompatDialog dialog);
}
