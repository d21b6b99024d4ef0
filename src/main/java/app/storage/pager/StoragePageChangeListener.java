/*
 * Tracks the storage pager. The selected position is written into a shared PageState. When
 * scrolling settles, the PageListener is told the page is ready, but only once the adapter has
 * created its page container.
 */
package app.storage.pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class StoragePageChangeListener implements ViewPager.OnPageChangeListener {

    private StoragePagerAdapter adapter;
    private PageState pageState;
    private PageListener pageListener;

    public StoragePageChangeListener(StoragePagerAdapter adapter, ViewGroup globalView) {
        this.adapter = adapter;
        pageState = new PageState(globalView);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pageState.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // pageListener is called without a null check, so it must be set before the pager can
        // reach the idle state.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (adapter.getPageContainer() != null) {
                pageListener.onPageReady();
            }
        }
    }

    public interface PageListener {
        void onPageReady();
    }

    public PageState getPageState() {
        return pageState;
    }

}
