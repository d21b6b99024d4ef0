/*
 * Measures the Downloads total and draws it on the internal downloads bar; the constructor always
 * passes false for the SD flag.
 */
package app.storage.usage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elnevex.droid.commander.R;

import app.storage2.StorageStats;

/**
 * Has no SD bar, because findBarView ignores sdCard.
 */
public class DownloadsUsage extends StorageUsage {

    public DownloadsUsage(Context context, double totalBytes, ViewGroup usageView) {
        super(context, totalBytes, usageView, false);
    }


    @Override
    protected View findBarView(ViewGroup usageView) {
        return usageView.findViewById(R.id.vDownloadsSpace);
    }

    @Override
    protected double computeUsedBytes() {
        if (sdCard) {
            return 0;
        }
        return StorageStats.getDownloadsSize(context);
    }

}
