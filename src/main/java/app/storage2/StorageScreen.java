/*
 * Sets up the storage pager with an internal-storage page, plus an SD page and the global usage
 * view when an SD root is found. A delayed first update fills the internal page. After that, each
 * time the pager settles, the current page is refreshed: position 0 as internal storage and any
 * other position as the SD card. StorageInfoView writes the texts and PageState loads the bars.
 */
package app.storage2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.elnevex.droid.commander.R;

import app.suite.mobile.filemanager.ui.storage.info.StorageInfoView;
import app.storage.pager.PageState;
import app.storage.pager.StoragePageChangeListener;
import app.storage.pager.StoragePagerAdapter;
import app.config.AppFileUtils;

import java.io.File;

public class StorageScreen {

    private StorageInfoView usageUpdater;
    private File storageFile;
    private StoragePageChangeListener pageListener;
    private StoragePagerAdapter pagerAdapter;

    public StorageScreen(Context context, ViewPager pagerView,
                         ViewGroup globalUsageView) {
        usageUpdater = new StorageInfoView(context);
        pagerAdapter = new StoragePagerAdapter(context);
        pagerAdapter.addPageLayout(R.layout.activity_main_content_storage);

        pageListener = new StoragePageChangeListener(pagerAdapter,
                globalUsageView);
        // Set before the listener is attached, because the listener calls it without a null check
        // once scrolling goes idle.
        pageListener.setPageListener(() -> StorageScreen.this.refreshCurrentPage());

        pagerView.addOnPageChangeListener(pageListener);
        pagerView.setAdapter(pagerAdapter);

        // Adds the SD page after the internal one, so the SD card sits at position 1.
        initStorageCard(context, globalUsageView);
        scheduleUsageUpdate();
    }

    /**
     * The pager creates its pages after setAdapter, so the first update, texts and usage bars of
     * the internal page, waits 100 ms. If no page exists by then, the update is skipped and not
     * retried.
     */
    private void scheduleUsageUpdate() {
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            if (!pagerAdapter.hasPage()) {
                return;
            }
            usageUpdater.showInternalStorage(pagerAdapter.getFirstPage());
            pageListener.getPageState().loadInternalUsage();
        }, 100);
    }

    private void refreshCurrentPage() {
        PageState pageState = pageListener.getPageState();
        ViewGroup pageView = pagerAdapter.getPageViewFor(pageState);
        if (pageView != null) {
            // Only two layouts are ever added, so any position other than 0 is the SD page.
            if (pageState.position == 0) {
                updateUsageView(pageView, pageState);
            } else {
                refreshStorageCard(pageView, pageState);
            }
        }
    }

    private void updateUsageView(ViewGroup pageView, PageState pageState) {
        usageUpdater.showInternalStorage(pageView);
        pageState.loadInternalUsage();
    }

    private void initStorageCard(Context context, ViewGroup globalUsageView) {
        storageFile = AppFileUtils.getSdCardRoot(context);
        if (storageFile == null) {
            return;
        }
        usageUpdater.setDirectory(storageFile);
        pagerAdapter.addPageLayout(R.layout.activity_main_content_storage_sd);
        globalUsageView.setVisibility(View.VISIBLE);
    }

    private void refreshStorageCard(ViewGroup pageView, PageState pageState) {
        usageUpdater.showSdStorage(pageView);
        // The SD bars are loaded only when an SD root was found at setup; the texts are shown
        // either way.
        if (storageFile != null) {
            pageState.loadSdUsage();
        }
    }

}
