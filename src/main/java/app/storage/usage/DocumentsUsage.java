/*
 * Measures and draws the documents share of storage. On an SD card it sizes document files under
 * the SD root; otherwise it uses the MediaStore-based document total. It picks the SD or internal
 * documents bar.
 */
package app.storage.usage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elnevex.droid.commander.R;

import app.browser.category.FileCategory;
import app.storage2.StorageStats;

public class DocumentsUsage extends StorageUsage {

    public DocumentsUsage(Context context, double totalBytes, ViewGroup usageView, boolean isSdCard) {
        super(context, totalBytes, usageView, isSdCard);
    }

    @Override
    protected View findBarView(ViewGroup usageView) {
        if (sdCard) {
            return usageView.findViewById(R.id.vDocumentsSpaceSd);
        }
        return usageView.findViewById(R.id.vDocumentsSpace);
    }

    @Override
    protected double computeUsedBytes() {
        if (sdCard) {
            return StorageStats.getCategoryBytes(context, FileCategory.DOC);
        }
        // This total comes from all external files, filtered by FileTypes.isDocumentFile rather
        // than by a media table.
        return StorageStats.getDocumentsSize(context);
    }

}
