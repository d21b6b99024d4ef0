/*
 * Base for one storage bar. The constructor computes the used bytes and finds the bar view through
 * overridable hooks. animateBar then slides the bar so that its visible part matches used over
 * total. Without overrides the bar covers the whole volume, with used bytes being total minus
 * free.
 */
package app.storage.usage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import app.storage2.StorageStats;
import app.config.AppFileUtils;

import java.io.File;

public class StorageUsage {

    protected Context context;
    private double totalBytes;
    private double usedBytes;
    private View barView;
    protected boolean sdCard;

    public StorageUsage(Context context,
                        double totalBytes,
                        ViewGroup usageView,
                        boolean isSdCard) {
        this.context = context;
        this.totalBytes = totalBytes;
        this.sdCard = isSdCard;

        // context, totalBytes and sdCard are assigned before these hook calls because subclass
        // overrides read them.
        this.usedBytes = computeUsedBytes();
        this.barView = findBarView(usageView);
    }

    protected View findBarView(ViewGroup usageView) {
        if (sdCard) {
            return usageView.findViewById(R.id.vTotalUsedSpaceSd);
        } else {
            return usageView.findViewById(R.id.vTotalUsedSpace);
        }
    }

    public double getUsedBytes() {
        return usedBytes;
    }

    public void animateBar(int startDelay) {
        float barOffset = computeBarOffset(usedBytes, totalBytes);
        if (barView != null) {
            ViewAnimations.slideInFrom(barView, barView, barOffset, startDelay);
            barView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, a total of 64e9 bytes with 40e9 free gives 24e9 used.
     */
    protected double computeUsedBytes() {
        File root = AppFileUtils.getSdCardRoot(context);
        double freeBytes = StorageStats.getFreeBytes(root, sdCard);
        return totalBytes - freeBytes;
    }

    // Negative offset proportional to the free share of the bar.
    private float computeBarOffset(double usedBytes, double totalBytes) {
        int barWidth = 1;
        if (barView != null) {
            barWidth = barView.getWidth();
        }
        // With a 500 px bar, 100 total and 30 used, the free share is 0.7 and the offset is -350,
        // leaving 150 px in view. Before layout getWidth is 0, so the offset is 0.
        double freePercent = (totalBytes - usedBytes) / totalBytes * 100;
        freePercent = freePercent / 100;
        return (float) -(barWidth * freePercent);
    }

    public void addUsedBytes(double usedBytes) {
        this.usedBytes += usedBytes;
    }
}
