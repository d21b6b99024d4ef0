/*
 * Dialog about choosing external storage that closes on the card item, the OK button or a normal
 * cancel. Each of these ends in the caller's dismiss listener. Its checkbox stores whether to ask
 * again as the inverse of its checked state, written on every toggle.
 */
package ui.dialog.storage;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDialog;

import com.elnevex.droid.commander.R;

import app.prefs.Prefs;

public class ExternalStorageChooserDialog extends AppCompatDialog {
	public ExternalStorageChooserDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
		super(context);
		setContentView(R.layout.dialog_external_storage_chooser);
		setOnDismissListener(onDismissListener);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		bindAll();
		setCancelable(true);
	}

	/**
	 * The card item only dismisses; any follow-up happens in the dismiss listener passed to the
	 * constructor.
	 */
	private void bindCardList() {
		findViewById(R.id.cardlist_item).setOnClickListener(view -> {
			dismiss();
		});
	}

	private void bindCheckBox() {
		((CheckBox) findViewById(R.id.cbDoNotAskAgain)).setOnCheckedChangeListener(
				(view, value) -> Prefs.setAskSelectStorage(getContext(), !value)
		);
	}

	private void bindOkButton() {
		findViewById(R.id.btnOkay).setOnClickListener(view -> dismiss());
	}

	private void bindAll() {
		bindCardList();
		bindCheckBox();
		bindOkButton();
	}
}
