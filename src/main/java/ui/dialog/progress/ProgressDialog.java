/*
 * Non-cancelable progress dialog with an optional cancel action. The cancel button and the back
 * key both run the action when one was given, then dismiss. setResult and hideResult update or
 * hide the result text.
 */
package ui.dialog.progress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elnevex.droid.commander.R;

public class ProgressDialog extends AppCompatDialog {
	private Runnable cancelAction;

	public ProgressDialog(Context context, Runnable onCancel) {
		super(context);
		setContentView(R.layout.dialog_progress);
		this.cancelAction = onCancel;
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		this.findViewById(R.id.btnCancel).setOnClickListener(view -> {
			if (cancelAction != null) {
				cancelAction.run();
			}
			dismiss();
		});
		setCancelable(false);
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Calls through only when a window exists and its decor view is attached, so dismissing a
	 * dialog that is not on screen does nothing.
	 */
	@Override
	public void dismiss() {
		final Window window = this.getWindow();
		if (window == null) {
			return;
		}

		if (window.getDecorView().getParent() != null) {
			super.dismiss();
		}
	}

	public void hideResult() {
		findViewById(R.id.tvProgressResult).setVisibility(View.GONE);
	}

	public void setResult(String result) {
		((TextView) findViewById(R.id.tvProgressResult)).setText(result);
	}

	@Override
	public void onBackPressed() {
		if (cancelAction != null) {
			cancelAction.run();
		}
		dismiss();
		super.onBackPressed();
	}
}
