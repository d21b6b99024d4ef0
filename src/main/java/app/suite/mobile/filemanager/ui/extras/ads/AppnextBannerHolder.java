package app.suite.mobile.filemanager.ui.extras.ads;

import android.app.Activity;

import com.appnext.banners.BannerView;

/**
 * Holds the banner shown on the main screen.
 */
public class AppnextBannerHolder {

    private final BannerView bannerView;

    private AppnextBannerHolder(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * Destroys the old banner and loads a new one into bannerView. Returns the new holder, or null
     * when there is no banner view.
     */
    public static AppnextBannerHolder refreshBanner(Activity activity, AppnextBannerHolder old, BannerView bannerView) {
        destroyBanner(old);
        if (bannerView == null) {
            return null;
        }
        bannerView.loadAd();
        return new AppnextBannerHolder(bannerView);
    }

    public static void destroyBanner(AppnextBannerHolder holder) {
        if (holder != null) {
            holder.bannerView.destroy();
        }
    }
}
