/*
 * Bottom-anchored dialog that asks for a folder name and creates that folder inside parentDir. The
 * constructor shows the dialog itself. Both the keyboard action and the create button go through
 * createFolder, which validates the name, creates the directory through StorageAccess and passes
 * the new File to the FolderCreatedListener.
 */
package ui.dialog.folder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.elnevex.droid.commander.R;

import app.config.AppFileUtils;
import app.browser.transfer.StorageAccess;

import java.io.File;

public class NewFolderDialog extends AppCompatDialog {
	private Context context;
	private EditText nameField;
	private FolderCreatedListener listener;
	private File parentDir;
	private String folderName;

	public NewFolderDialog(Context context, File parentDir, FolderCreatedListener listener) {
		super(context);
		setContentView(R.layout.dialog_new_folder);
		// Shown right after the layout is set, so constructing a NewFolderDialog is enough to
		// display it.
		show();

		this.context = context;
		this.parentDir = parentDir;
		this.listener = listener;
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.nameField = findViewById(R.id.edNewFolderName);
		nameField.requestFocus();

		// Any editor action, whatever its id, creates the folder, and returning true consumes the
		// event.
		nameField.setOnEditorActionListener((view, actionId, event) -> {
			this.createFolder();
			return true;
		});

		findViewById(R.id.btnCreate).setOnClickListener((view) -> createFolder());
	}

	private void createFolder() {
		folderName = nameField.getText().toString();
		File test = new File(parentDir, folderName);
		// The length check keeps an empty field out of this branch, because a File with an empty
		// child name refers to parentDir; empty input falls through to the default name in
		// validateName. A name clash or a refused name leaves the dialog open; otherwise it is
		// dismissed whether creation worked or not.
		if (folderName.length() > 0 && test.exists()) {
			AppFileUtils.showToast(context, context.getString(R.string.folder_already_exists), false);
		} else if (this.validateName()) {
			if (StorageAccess.createDirectory(this.parentDir, folderName) != null) {
				listener.onFolderCreated(new File(parentDir, folderName));
			} else {
				AppFileUtils.showToast(context, context.getString(R.string.could_not_create_folder), false);
			}
			dismiss();
		}
	}

	/**
	 * Besides validating, this rewrites folderName. An empty name becomes the default name,
	 * numbered until unused: if the default name and its (1) variant both exist, it becomes the
	 * (2) variant. Names over 127 characters are refused with a toast.
	 */
	private boolean validateName() {
		if (folderName.length() == 0) {
			String defaultName = context.getString(R.string.default_folder_name);
			File test = new File(parentDir, defaultName);
			folderName = defaultName;
			int c = 1;
			while (test.exists()) {
				folderName = defaultName + " (" + c + ")";
				test = new File(parentDir, folderName);
				c++;
			}
			return true;
		} else {
			if (folderName.length() > 127) {
				AppFileUtils.showToast(context, context.getString(R.string.folder_name_too_long), false);
				return false;
			} else {
				return true;
			}
		}
	}

	public interface FolderCreatedListener {
		void onFolderCreated(File folder);
	}
}
