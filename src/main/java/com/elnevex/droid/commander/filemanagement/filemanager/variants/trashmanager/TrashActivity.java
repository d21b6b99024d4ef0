/*
 * Shows the app's trash folder through the shared file manager screen. setupContent creates the
 * selection state and the layout, then either sets up the list at once or only asks for write
 * storage permission. The path bar, start path and view mode all point at the trash folder and the
 * TRASH category, and clipboard setup does nothing. After setup the empty-list hint is hidden when
 * the folder has entries; otherwise the menu is turned off.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager;

import android.Manifest;
import android.view.View;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filemanagement.filemanager.activity.FileManagerActivity;

import ui.filelist.FileListAdapter;
import app.browser.category.FileCategory;
import app.files.selection.SelectionState;
import app.pathbar.PathBar;
import app.config.AppFileUtils;
import app.permission.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

public class TrashActivity extends FileManagerActivity {

    File trashDir;

    @Override
    protected void setupContent() {
        // The state is created first because createAdapter later fills its selection list and
        // passes the state to the adapter.
        state = new SelectionState(this);
        setContentView(R.layout.activity_trash_manager);

        if (PermissionUtils.hasPermission(TrashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initFileManager();
        } else {
            // Without the permission nothing is listed here; only the request is made.
            PermissionUtils.requestPermission(TrashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void setupClipboard() {

    }


    @Override
    protected void createAdapter() {
        // Each new adapter starts with no items selected.
        state.selectedItems = new ArrayList<>();
        adapter = new FileListAdapter(state, true, itemListener, actionHandler.getCallbacks());
        refreshAdapter();
    }

    @Override
    protected void setupPathNavigation() {
        PathBar pathNavigation = new PathBar(this, findViewById(R.id.liLaPathNavigation), resolveStartPath(), true, FileCategory.TRASH);
        // Tapping the root reopens the trash folder through the same callback used when a file is
        // picked.
        pathNavigation.setOnRootClickListener(() -> actionHandler.getCallbacks().onFileSelected(resolveStartPath()));
        super.setPathNavigation(pathNavigation);
    }

    @Override
    protected File resolveStartPath() {
        return AppFileUtils.getTrashDir(this);
    }

    @Override
    protected FileCategory getViewMode() {
        return FileCategory.TRASH;
    }

    @Override
    public void initFileManager() {
        super.initFileManager();
        View tvEmptyListHint = findViewById(R.id.tvEmptyList);
        trashDir = AppFileUtils.getTrashDir(this);

        // the empty hint is hidden only when the trash folder has content
        if (trashDir != null && trashDir.listFiles() != null && trashDir.listFiles().length != 0) {
            tvEmptyListHint.setVisibility(View.GONE);
        } else {
            menuEnabled = false;
        }
    }
}
