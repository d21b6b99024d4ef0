/*
 * Shows a bottom dialog with a file's details: name, size, modification time, path and rwx access,
 * plus a folder summary, audio tags or image metadata depending on the file. The name field is
 * editable only when a rename callback is given, and a button toggles the path as a favourite. The
 * dismiss listener reports a changed name to the rename callback and, when a remover was set,
 * calls it if a path that was a favourite on opening is no longer one. open and openWithRemover
 * are the entry points; the second passes no FileItem and sets the remover after showing.
 */
package app.dialog.info;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.FileThumbnails;

import app.browser.favorites.FavoritesManager;
import app.filelist.FileItem;
import app.files.util.FileUtils;
import app.filetype.FileTypes;

import java.io.File;

public class FileInfoDialog extends AppCompatDialog {

    /**
     * Set by setupFavourite to whether the path was a favourite at the moment the dialog was
     * built.
     */
    private boolean removeOnDismiss = false;
    private FileItem item;
    private File file;
    private Context context;
    private EditText nameField;
    private RenameCallback renameListener;
    private RemoveCallback remover;
    private FavoritesManager favourite;

    public FileInfoDialog(Context context, final File file, final FileItem item, RenameCallback renameListener) {
        super(context);

        setContentView(R.layout.dialog_info);

        this.item = item;

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Keeps the keyboard hidden on open even though the name field is an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        this.file = file;
        this.context = context;

        findViewById(R.id.btnClose).setOnClickListener(view -> dismiss());

        nameField = findViewById(R.id.tvName);

        // Must be assigned before populateAll, since populateInfo calls isRenamable to decide
        // whether the name field stays editable.
        this.renameListener = renameListener;

        populateAll();

        setupFavourite();

        setOnDismissListener(dialogInterface -> {
            // Runs on every dismissal, including the close button and back. The comparison is
            // against the name at opening, so an unchanged or restored name triggers no rename.
            String newName = nameField.getText().toString();
            // If the name was changed and a rename listener was passed
            if (!newName.equals(file.getName())) {
                if (renameListener != null) {
                    // the file item is null when the dialog was opened through openWithRemover
                    int position = item != null ? item.position : 0;
                    renameListener.onRename(newName, position);
                }
            }

            // if the path was a favourite when the dialog was opened and no longer is,
            // remove it from the list
            if (remover != null && removeOnDismiss && !favourite.favorite) remover.remove();
        });
    }

    private boolean isRenamable(){
        // Rename is possible only when a callback was supplied to the constructor.
        return renameListener != null;
    }

    private void populateInfo(){

        if(this.item != null) ((ImageView)findViewById(R.id.ivIcon)).setImageDrawable(FileThumbnails.getFileIcon(context, this.item, 0));

        nameField.setText(file.getName());
        // Without focus the field can't be typed into, so it only displays the name.
        if(!isRenamable()) nameField.setFocusable(false);
        String size;
        if(item == null) size = FileUtils.formatFileSize(file); // no file item when opened through openWithRemover
        else size = item.sizeText;
        ((TextView)findViewById(R.id.tvSize)).setText(size);
        ((TextView)findViewById(R.id.tvLastModified)).setText(FileUtils.formatDateTime(file.lastModified()));
        ((TextView)findViewById(R.id.tvPath)).setText(file.getAbsolutePath());

        // One letter per granted access, in r, w, x order; a file that is readable and writable
        // but not executable shows "rw", and one with no access shows an empty string.
        String accessString = "";

        if(file.canRead()) accessString += "r";
        if(file.canWrite()) accessString += "w";
        if(file.canExecute()) accessString += "x";

        ((TextView)findViewById(R.id.tvPermissions)).setText(accessString);

    }

    private void populateFolder(){
        // The folder section is made visible only for directories.
        findViewById(R.id.reLaInfoFolder).setVisibility(View.VISIBLE);
        String summary = FileUtils.getFolderContentsSummary(context, file);
        ((TextView)findViewById(R.id.tvFilesCount)).setText(summary);
    }

    private void setupFavourite(){
        favourite = new FavoritesManager(context, file.getAbsolutePath());
        favourite.bindButton((ImageButton) findViewById(R.id.imgBtnAddAsFave));
        // Captured once here; the dismiss listener compares it with the favourite state at
        // dismissal.
        removeOnDismiss = favourite.isFavoritePath(favourite.path);
    }

    private void populateAll(){
        populateInfo();
        if(file.isDirectory()) populateFolder();
        // The audio and image panels each manage their own visibility and show themselves only
        // when reading succeeds.
        if(FileTypes.isAudioFile(file)) AudioInfoPanel.loadAudioInfo(file, findViewById(R.id.reLaInfoAudio));
        if(FileTypes.isImageFile(file)) ImageInfoPanel.fillImageInfo(context, file, findViewById(R.id.reLaInfoImage));
    }

    public static void open(Context context, File file, FileItem item, RenameCallback renameListener){
        Dialog dialog = new FileInfoDialog(context, file, item, renameListener);

        // Width is set to the full screen with content-wrapping height, done after construction
        // and before show.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Opens without a file item, so the size is computed from the file and the rename position is 0.
     * remover is assigned after show(). The dismiss listener reads it only at dismiss time.
     */
    public static void openWithRemover(Context context, File file, RenameCallback renameListener, RemoveCallback remover){
        FileInfoDialog dialog = new FileInfoDialog(context, file, null, renameListener);

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.remover = remover;
    }

}
