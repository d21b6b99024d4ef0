/*
 * Holds the state shared by one file list screen as public fields that other classes read and
 * assign directly: context, path bar, checkbox, clipboard panel, selection list, current path, and
 * the sort and layout modes. Only context is set by the constructor.
 */
package app.files.selection;

import android.content.Context;
import android.widget.CheckBox;

import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardPanel;
import com.elnevex.droid.commander.filemanagement.filemanager.list.layout.FileManagerRecyclerView;

import app.core.main.modules.features.filemanager.list.dragdrop.DragDropController;
import app.pathbar.PathBar;

import java.util.ArrayList;

public class SelectionState
{

    public Context context;
    public DragDropController dragDropController;
    public int sortMode;
    public PathBar pathBar;
    public CheckBox checkBox;
    public ClipboardPanel clipboard;
    public ArrayList selectedItems;
    public String currentPath;
    public int layoutType;
    public FileManagerRecyclerView recyclerView;

    public SelectionState(Context context)
    {
        this.context = context;
    }

    /**
     * Requires selectedItems and checkBox to be assigned first, since the constructor leaves both
     * null.
     */
    public void clearSelection()
    {
        selectedItems.clear();
        if (checkBox.isChecked())
        {
            checkBox.setEnabled(false);
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        }
    }

}
