/*
 * Measures and draws the audio share of storage. On an SD card it sums audio files under the SD
 * root; otherwise it sums audio files indexed by MediaStore. It picks the matching SD or internal
 * bar.
 */
package app.storage.usage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elnevex.droid.commander.R;

import app.browser.category.FileCategory;
import app.storage2.StorageStats;

public class AudioUsage extends StorageUsage {

    public AudioUsage(Context context,
                      double totalBytes,
                      ViewGroup usageView,
                      boolean isSdCard) {
        super(context, totalBytes, usageView, isSdCard);
    }

    @Override
    protected View findBarView(ViewGroup usageView) {
        if (sdCard) {
            return usageView.findViewById(R.id.vAudioSpaceSd);
        }
        return usageView.findViewById(R.id.vAudioSpace);
    }

    /**
     * Runs inside the base constructor, so it may only use context and sdCard, which the base
     * assigns first.
     */
    @Override
    protected double computeUsedBytes() {
        if (sdCard) {
            return StorageStats.getCategoryBytes(context, FileCategory.AUDIO);
        }
        return StorageStats.getAudioSize(context);
    }

}
