package ads;

import com.brivetor.live.m3u8.player.util.ad.AppOpenAdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Follows an app-open ad on screen: once it closes or fails, the manager forgets it and fetches the next. */
public final class AdContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AdContentCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.ad = null;
        manager.isShowingAd = false;
        manager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        manager.ad = null;
        manager.isShowingAd = false;
        manager.fetchAd();
    }
}
