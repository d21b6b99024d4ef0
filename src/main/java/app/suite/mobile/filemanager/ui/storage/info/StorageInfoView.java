package app.suite.mobile.filemanager.ui.storage.info;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnevex.droid.commander.R;

import app.storage.StorageInfo;
import app.storage2.StorageStats;

import java.io.File;

/**
 * Fills a storage page's capacity and free-space texts.
 */
public class StorageInfoView {

    private final Context context;
    private File sdRoot;

    public StorageInfoView(Context context) {
        this.context = context;
    }

    /** The card root that the SD page describes. */
    public void setDirectory(File sdRoot) {
        this.sdRoot = sdRoot;
    }

    public void showInternalStorage(ViewGroup page) {
        show(page, false);
    }

    public void showSdStorage(ViewGroup page) {
        show(page, true);
    }

    private void show(ViewGroup page, boolean isSdCard) {
        long total = (long) StorageStats.getTotalBytes(sdRoot, isSdCard);
        long free = (long) StorageStats.getFreeBytes(sdRoot, isSdCard);
        ((TextView) page.findViewById(R.id.tvStorageCapacity))
                .setText(context.getString(R.string.storage_capacity, StorageInfo.formatSize(total)));
        ((TextView) page.findViewById(R.id.tvStorageFree))
                .setText(context.getString(R.string.storage_free, StorageInfo.formatSize(free)));
    }
}
