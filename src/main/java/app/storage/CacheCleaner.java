/*
 * Deletes the app's internal and external cache directories, passing no callback to either delete,
 * and then empties the clipboard store.
 */
package app.storage;

import android.content.Context;

import com.elnevex.droid.commander.filemanagement.filemanager.list.clipboard.ClipboardStore;

import app.browser.transfer.FileOperations;
import app.config.AppFileUtils;

import java.io.File;

public class CacheCleaner {

    public static void clearCaches(Context context) {
        File internalCache = AppFileUtils.getInternalCacheDir(context);
        File externalCache = AppFileUtils.getExternalCacheDir(context);
        FileOperations.deleteEntry(internalCache, null);
        FileOperations.deleteEntry(externalCache, null);
        ClipboardStore.clearAll();
    }

}
