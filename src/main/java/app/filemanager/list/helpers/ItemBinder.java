/*
 * Binds one file-list row to its holder: bind records the position, gets the cached FileItem or
 * makes one, then wires the click listeners and checkbox, shows a cached or queued thumbnail, and
 * fills the size text. Every step after prepareItem reads currentItem, so prepareItem must run
 * first, and with no item cache nothing is bound.
 */
package app.filemanager.list.helpers;

import android.view.View;
import android.widget.CheckBox;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.FileThumbnails;

import app.browser.category.FileCategory;
import app.browser.transfer.FileOpener;
import app.filelist.FileItem;
import app.filelist.FileViewHolder;
import app.filetype.FileTypes;
import ui.filelist.FileListState;

class ItemBinder {

    private FileListState state;
    private int position;
    private FileViewHolder holder;
    private FileItem currentItem;

    ItemBinder(FileListState state, int position, FileViewHolder holder) {
        this.state = state;
        this.position = position;
        this.holder = holder;
    }

    /**
     * A new item enters the cache only when its file exists, so an item for a missing file is
     * built afresh on every bind.
     */
    private void prepareItem() {
        if (state.itemCache.get(position) == null) {
            currentItem = new FileItem(position, state.files.get(position));
            currentItem.bind(holder, state.layoutType);
            if (state.trashEnabled) currentItem.setPathHint(state.labelMap);

            if (currentItem.file.exists()) {
                state.itemCache.put(position, currentItem);
            }
        } else {
            currentItem = state.itemCache.get(position);
            currentItem.bind(holder, state.layoutType);
        }
    }

    /**
     * Size text is set once per item: in the default view it loads in the background through
     * loadItemSize, and the isSizeLoading check skips items whose load is marked as running. In a
     * category view it counts the item's children that the category filter keeps, on the calling
     * thread.
     */
    private void updateSize() {
        if (currentItem.sizeText == null && !currentItem.isSizeLoading) {
            if (state.viewMode == FileCategory.DEFAULT) {
                FileListHelper.loadItemSize(currentItem, state, holder);
            } else {
                int count = FileTypes.filterByCategory(FileOpener.toFileList(currentItem.file.listFiles()), state.viewMode).size();
                currentItem.sizeText = count + " " + state.context.getString(R.string.files);
            }
        }
    }

    /**
     * Only previewable items get a thumbnail; a cached drawable for this position is shown at
     * once, otherwise loading is queued and the result goes through applyThumbnail.
     */
    private void bindThumbnail() {
        if (currentItem.isPreviewable) {
            if (state.thumbnailCache == null || state.thumbnailCache.get(position) == null) {
                FileListHelper.loadThumbnail(currentItem, holder, state, thumb -> FileListHelper.applyThumbnail(holder, currentItem, state, thumb));
            } else {
                holder.icon.setImageDrawable(state.thumbnailCache.get(position));
            }
        }
    }

    /**
     * Both listeners look the item up in the cache by position at click time, so they pass
     * whatever item the cache holds then, not currentItem.
     */
    private void bindClickListeners() {
        holder.setOnItemLongClickListener(view -> {
            state.listEvents.onItemLongClick(state.itemCache.get(position), view);
            return true;
        });

        holder.setOnItemClickListener(view -> state.listEvents.onItemClick(state.itemCache.get(position)));
    }

    void bind() {
        if (state.itemCache == null) return;

        // boundPosition records the bound position. Size and thumbnail callbacks compare it with
        // item.position to detect a holder that has since been reused.
        holder.boundPosition = position;

        prepareItem();
        bindCheckBox();
        bindThumbnail();
        updateSize();
    }

    /**
     * The default icon is set only when the item has no thumbnail, so a thumbnail applied earlier
     * is not overwritten. The checkbox listener flips isChecked on the shared FileItem and reports
     * the change to the list events.
     */
    void bindCheckBox() {
        bindClickListeners();

        if (!currentItem.hasThumbnail) FileThumbnails.setFileIcon(state.context, currentItem, holder, state.layoutType);

        final CheckBox checkBox = holder.checkBox;
        if (checkBox.getVisibility() != View.VISIBLE) checkBox.setVisibility(View.VISIBLE);

        checkBox.setChecked(currentItem.isChecked);

        checkBox.setOnClickListener(view -> {
            currentItem.isChecked = !(currentItem.isChecked);
            checkBox.setChecked(currentItem.isChecked);

            if (checkBox.isChecked()) {
                state.listEvents.onItemSelected(currentItem);
            } else {
                state.listEvents.onItemDeselected(currentItem);
            }
        });
    }
}
