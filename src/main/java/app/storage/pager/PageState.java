package app.storage.pager;

import android.content.Context;
import android.view.ViewGroup;

import app.config.AppFileUtils;
import app.storage.usage.StorageUsage;
import app.storage.usage.UsageLoadTask;
import app.storage.usage.UsageType;
import app.storage2.StorageStats;

import java.io.File;

/**
 * The selected storage page, and the loading of its usage bars. The bars of both pages have ids of
 * their own, so they are found from the screen's root view.
 */
public class PageState {

    public int position;
    private final ViewGroup globalView;

    public PageState(ViewGroup globalView) {
        this.globalView = globalView;
    }

    public void loadInternalUsage() {
        loadUsage(false);
    }

    public void loadSdUsage() {
        loadUsage(true);
    }

    /**
     * Draws the used-space bar, then starts the chain of category bars (images first).
     */
    private void loadUsage(boolean isSdCard) {
        Context context = globalView.getContext();
        ViewGroup usageView = (ViewGroup) globalView.getRootView();
        File sdRoot = AppFileUtils.getSdCardRoot(context);
        double totalBytes = StorageStats.getTotalBytes(sdRoot, isSdCard);
        new StorageUsage(context, totalBytes, usageView, isSdCard).animateBar(0);
        new UsageLoadTask(context, usageView, UsageType.IMAGE, totalBytes, 0, isSdCard).execute();
    }
}
