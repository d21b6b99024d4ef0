/*
 * Turns item events from the file list into actions. A click on a directory goes through
 * ActionHandler's callbacks to navigate, while a click on a file opens it directly. A long click
 * starts dragging with either the current selection or the single pressed item. Select and
 * deselect events edit the shared selectedItems list and keep the checkbox in step with it.
 */
package app.filemanager.selection;

import android.content.Context;
import android.view.View;

import app.filelist.FileItem;
import app.filelist.FileItemListener;
import app.browser.transfer.FileOpener;
import app.filemanager.actions.ActionHandler;
import app.core.main.modules.features.filemanager.list.dragdrop.DragDropController;
import app.files.selection.SelectionState;

import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles item events of the file list: opening, selection and the drag menu.
 */
public class SelectionListener {

    private SelectionState browser;
    private Context context;
    private ActionHandler handler;

    public SelectionListener(SelectionState browser, ActionHandler handler) {
        this.browser = browser;
        this.context = browser.context;
        this.handler = handler;
    }

    public FileItemListener getListener() {
        return listener;
    }

    private FileItemListener listener = new FileItemListener() {
        @Override
        public void onItemClick(FileItem item) {
            if (item == null) return;
            File file = item.file;

            if (file.isDirectory()) {
                // Directories go through the handler so that the path bar, adapter, sort and
                // selection are all updated.
                handler.getCallbacks().onFileSelected(file);
            } else {
                FileOpener.openFile(context, file);
            }
        }

        @Override
        public void onItemLongClick(FileItem item, View view) {
            if (item == null) return;

            DragDropController owner = browser.dragDropController;


            // With no drag-and-drop controller a long click does nothing.
            if (browser.dragDropController != null) {
                ArrayList<FileItem> selectedElements = new ArrayList<>();
                ArrayList<FileItem> selectedItems = new ArrayList<>();
                // A copy is taken so that the drag set does not change when the live selection
                // does.
                selectedItems.addAll(browser.selectedItems);

                // The whole selection is dragged only if the pressed item is checked and something
                // is selected. For example, long-pressing an unchecked item while three others are
                // selected drags just that one item.
                if (item.isChecked && selectedItems.size() != 0) {
                    selectedElements = selectedItems;
                } else {
                    selectedElements.add(item);
                }

                owner.setSelectedItems(selectedElements);
                owner.showDropViews();
                // List scrolling stays off while the drop views are shown.
                ViewAnimations.setListScrollEnabled(browser.recyclerView, false);
            }
        }

        @Override
        public void onItemDeselected(FileItem item) {
            ArrayList<FileItem> items = browser.selectedItems;
            // Items are matched by absolute path, not by object, and only the first match is
            // removed. The break matters because continuing a for-each loop after remove would
            // throw ConcurrentModificationException.
            for (FileItem deselect : items) {
                if (deselect.file.getAbsolutePath().equals(item.file.getAbsolutePath())) {
                    items.remove(deselect);
                    break;
                }
            }

            // Any single deselection unchecks the checkbox.
            if (browser.checkBox.isChecked()) {
                //To stop onCheckedChange
                browser.checkBox.setEnabled(false);
                browser.checkBox.setChecked(false);
                browser.checkBox.setEnabled(true);
            }
        }

        @Override
        public void onItemSelected(FileItem item) {
            // Appended without a duplicate check, so an item reported as selected twice is listed
            // twice.
            browser.selectedItems.add(item);
        }
    };
}
