/*
 * Bottom sheet for choosing the sort order and the list or tile layout, kept to one open dialog at
 * a time through the static instance. show cancels any dialog still open, builds a new one from
 * the SelectionState's sort mode and layout type, and widens it to full width. Choices are
 * compared with the opening values only when the dialog closes, and the OrderListener hears only
 * what changed.
 */
package ui.dialog.sort;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDialog;

import com.elnevex.droid.commander.R;

import app.files.selection.SelectionState;

public class SortDialog extends AppCompatDialog {
	/**
	 * Set by show and cleared on dismiss only while it still points at the dismissed dialog, so an
	 * older dialog's late dismissal does not drop a newer one.
	 */
	public static SortDialog instance = null;
	private Context context;
	private int layoutMode = 0;
	private int sortPosition = 0;
	private SortDialog.OrderListener listener;
	private Spinner sortSpinner;
	private RadioButton listRadio;
	private RadioButton tilesRadio;

	private SortDialog(Context context, SortDialog.OrderListener listener, int sortPosition, int layoutMode) {
		super(context);
		setContentView(R.layout.dialog_change_layout);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		this.context = context;
		this.layoutMode = layoutMode;
		this.sortPosition = sortPosition;
		this.listener = listener;
		this.listRadio = findViewById(R.id.btnRadioList);
		this.tilesRadio = findViewById(R.id.btnRadioTiles);
		this.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
		setupViews();
		// Every close, including the close button, goes through applyChanges. Choices therefore
		// take effect on dismiss, not on tap. A dismissed dialog is no longer kept in instance.
		this.setOnDismissListener(dialog -> {
			applyChanges();
			if (instance == this)
				instance = null;
		});
	}

	/**
	 * Each changed setting gets its own callback, then onApplied runs once. Example: a dialog
	 * opened with sort 2 in list mode and closed with sort 0 and tiles checked calls
	 * onSortSelected(0), onLayoutSelected(1) and onApplied. Closing with nothing changed calls
	 * nothing.
	 */
	private void applyChanges() {

		boolean changed = false;
		if (this.sortPosition !=  sortSpinner.getSelectedItemPosition())
		{
			changed = true;
			listener.onSortSelected(sortSpinner.getSelectedItemPosition());
		}

		// Layout modes: 0 = list, 1 = tiles
		if (isSelectionChanged(listRadio, 0)) {
			listener.onLayoutSelected(0);
			changed = true;
		} else if (isSelectionChanged(tilesRadio, 1)) {
			listener.onLayoutSelected(1);
			changed = true;
		}

		if (changed) {
			listener.onApplied();
		}
	}

	private void setupViews() {
		this.sortSpinner = findViewById(R.id.spinnerSort);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.context, R.array.order, android.R.layout.simple_spinner_dropdown_item);
		sortSpinner.setAdapter(adapter);
		sortSpinner.setSelection(sortPosition);
		// Only modes 0 and 1 check a radio button. Any other value leaves both unchecked, and
		// unless the user then picks one, applyChanges reports no layout change.
		if (layoutMode == 0)
			this.listRadio.setChecked(true);
		if (layoutMode == 1)
			this.tilesRadio.setChecked(true);
	}

	public static void show(SelectionState selection, OrderListener listener) {

		if (instance != null)
			instance.cancel();

		instance = new SortDialog(selection.context, listener, selection.sortMode, selection.layoutType);
		instance.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		instance.show();
	}

	private boolean isSelectionChanged(RadioButton radioButton, int layoutType) {
		return radioButton.isChecked() && layoutMode != layoutType;
	}

	public interface OrderListener {
		void onApplied();

		void onLayoutSelected(int layout);

		void onSortSelected(int sortType);
	}
}
