/*
 * Asks for confirmation before a permanent delete. Delete passes the dialog to the
 * DeleteConfirmListener without dismissing it and cancel closes it. The do-not-ask-again checkbox
 * writes the permanent-delete ask preference as the inverse of its checked state.
 */
package ui.dialog.delete;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;

import com.elnevex.droid.commander.R;

import app.prefs.Prefs;

public class DeletePermanentlyDialog extends androidx.appcompat.app.AppCompatDialog {
	private DeleteConfirmListener listener;

	public DeletePermanentlyDialog(Context context, DeleteConfirmListener listener) {
		super(context);
		setContentView(R.layout.dialog_delete_permanently);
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
	 * Written on every toggle rather than on confirm, so a later cancel keeps the last setting.
	 */
	private void bindCheckBox() {
		((CheckBox) findViewById(R.id.cbDoNotAskAgain)).setOnCheckedChangeListener(
				(view, value) -> Prefs.setPermaDeleteAsk(getContext(), !value)
		);
	}

	private void bindDelete() {
		findViewById(R.id.btnDelete).setOnClickListener(view -> listener.onConfirm(this));
	}

	private void bindAll() {
		bindCheckBox();
		bindDelete();
		bindCancel();
	}
}
