/*
 * Measures and draws the videos share of storage. On an SD card it sizes video files under the SD
 * root; otherwise it sums videos indexed by MediaStore. The bar is chosen to match.
 */
package app.storage.usage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elnevex.droid.commander.R;

import app.browser.category.FileCategory;
import app.storage2.StorageStats;

public class VideosUsage extends StorageUsage {

    public VideosUsage(Context context, double totalBytes, ViewGroup usageView, boolean isSdCard) {
        super(context, totalBytes, usageView, isSdCard);
    }

    @Override
    protected View findBarView(ViewGroup usageView) {
        if (sdCard) {
            return usageView.findViewById(R.id.vVideosSpaceSd);
        }
        return usageView.findViewById(R.id.vVideosSpace);
    }

    /**
     * Called once, from the base constructor; the result is later raised by addUsedBytes with the
     * earlier categories' totals.
     */
    @Override
    protected double computeUsedBytes() {
        if (sdCard) {
            return StorageStats.getCategoryBytes(context, FileCategory.VIDEO);
        }
        return StorageStats.getVideosSize(context);
    }

}
