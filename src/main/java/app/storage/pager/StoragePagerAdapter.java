/*
 * Serves storage pages to a ViewPager from a list of layout resource ids. Each page is inflated on
 * demand, opens the device's internal storage settings when tapped, and is added to the container.
 * The container is remembered so pages can later be looked up by child index.
 */
package app.storage.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class StoragePagerAdapter extends PagerAdapter {

    private ArrayList<Integer> pageLayouts = new ArrayList<>();
    private ViewGroup pageContainer;
    private Context context;

    public StoragePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup pageContainer, int position) {
        ViewGroup currentStoragePage = (ViewGroup) LayoutInflater.from(context)
                .inflate(pageLayouts.get(position), pageContainer, false);
        // The cast requires the adapter's context to be an Activity.
        currentStoragePage.setOnClickListener(v -> ((Activity) context)
                .startActivityForResult(
                        new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS),
                        0));

        pageContainer.addView(currentStoragePage);
        this.pageContainer = pageContainer;
        return currentStoragePage;
    }

    public void addPageLayout(int layout) {
        pageLayouts.add(layout);
        // notifyDataSetChanged lets an attached pager pick up the new count, as when the SD page
        // is added after setAdapter.
        notifyDataSetChanged();
    }

    ViewGroup getPageContainer() {
        return pageContainer;
    }

    /**
     * Needs a page to have been instantiated first; StorageScreen checks hasPage before calling
     * it.
     */
    public ViewGroup getFirstPage() {
        return getPageAt(0);
    }

    public boolean hasPage() {
        return getPageContainer() != null && getPageContainer().getChildCount() > 0;
    }

    /**
     * Indexes the container's children, not adapter positions. A position finds its page only
     * while the children sit in position order, and an index past the last child yields null.
     */
    private ViewGroup getPageAt(int page) {
        return (ViewGroup) pageContainer.getChildAt(page);
    }

    @Override
    public void destroyItem(ViewGroup pageContainer, int position, Object view) {
        pageContainer.removeView((View) view);
    }

    @Override
    public int getCount() {
        return pageLayouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public ViewGroup getPageViewFor(PageState pageState) {
        return getPageAt(pageState.position);
    }

}
