/*
 * Measures and draws the images share of storage. On an SD card it sizes image files under the SD
 * root; otherwise it sums images indexed by MediaStore. The bar is chosen by the same SD flag.
 */
package app.storage.usage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elnevex.droid.commander.R;

import app.browser.category.FileCategory;
import app.storage2.StorageStats;

public class ImagesUsage extends StorageUsage {

    public ImagesUsage(Context context, double totalBytes, ViewGroup usageView, boolean isSdCard) {
        super(context, totalBytes, usageView, isSdCard);
    }

    @Override
    protected View findBarView(ViewGroup usageView) {
        if (sdCard) {
            return usageView.findViewById(R.id.vImagesSpaceSd);
        }
        return usageView.findViewById(R.id.vImagesSpace);
    }

    @Override
    protected double computeUsedBytes() {
        // If the SD root cannot be found, getCategoryBytes returns 0 and this bar gets no width
        // from images.
        if (sdCard) {
            return StorageStats.getCategoryBytes(context, FileCategory.IMAGES);
        }
        return StorageStats.getImagesSize(context);
    }
}
