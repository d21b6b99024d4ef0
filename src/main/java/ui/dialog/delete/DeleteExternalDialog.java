/*
 * Confirmation dialog for permanent deletion on external storage, built from its layout in the
 * constructor. The delete button hands the dialog to the caller's DeleteConfirmListener without
 * dismissing it, so the listener decides when it closes. The cancel button cancels it, and the
 * checkbox writes the external ask-again preference.
 */
package ui.dialog.delete;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;

import com.elnevex.droid.commander.R;

import app.prefs.Prefs;

public class DeleteExternalDialog extends androidx.appcompat.app.AppCompatDialog {

	private DeleteConfirmListener listener;

	public DeleteExternalDialog(Context context, DeleteConfirmListener listener) {
		super(context);
		this.setContentView(R.layout.dialog_delete_permanently_external);
		this.listener = listener;
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		this.bindAll();
		this.setCancelable(true);
	}

	private void bindCancel() {
		this.findViewById(R.id.btnCancel).setOnClickListener(view -> cancel());
	}

	/**
	 * Ticking the box stores false for asking again and unticking stores true. Each toggle is
	 * written at once, so the setting persists even if the dialog is then cancelled.
	 */
	private void bindCheckBox() {
		((CheckBox)this.findViewById(R.id.cbDoNotAskAgain)).setOnCheckedChangeListener((view, value) -> Prefs.setPermaDeleteAskExternal(getContext(), !value));
	}

	private void bindDelete() {
		this.findViewById(R.id.btnDelete).setOnClickListener(view -> listener.onConfirm(this));
	}

	private void bindAll() {
		this.bindDelete();
		this.bindCheckBox();
		this.bindCancel();
	}
}
