/*
 * Confirmation dialog built from the space-full delete layout, offering only delete and cancel,
 * with no ask-again option.
 */
package ui.dialog.delete;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.elnevex.droid.commander.R;

public class DeleteSpaceFullDialog extends androidx.appcompat.app.AppCompatDialog {
	private DeleteConfirmListener listener;

	public DeleteSpaceFullDialog(Context context, DeleteConfirmListener listener) {
		super(context);
		setContentView(R.layout.dialog_delete_permanently_space_full);
		this.listener = listener;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		this.bindAll();
		setCancelable(true);
	}

	private void bindCancel() {
		findViewById(R.id.btnCancel).setOnClickListener(view -> cancel());
	}

	/**
	 * The dialog stays open after the click; the listener gets this dialog and decides whether to
	 * dismiss it.
	 */
	private void bindDelete() {
		findViewById(R.id.btnDelete).setOnClickListener(view -> listener.onConfirm(this));
	}

	private void bindAll() {
		bindDelete();
		bindCancel();
	}
}
