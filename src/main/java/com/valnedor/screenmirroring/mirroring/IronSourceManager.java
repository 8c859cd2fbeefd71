/*
 * Wraps the IronSource SDK behind static calls that each return the shared instance. init sets the
 * user ID, starts the SDK and begins an interstitial load, so it should run before the other
 * calls. loadBanner attaches a banner and clears its container on failure. Both interstitial
 * methods install one SDK-wide listener, replacing any earlier one, then either show a ready ad or
 * run the caller's action. After an ad closes or fails they reload, so a later call may find one
 * ready.
 */
package com.valnedor.screenmirroring.mirroring;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceManager {
    /**
     * The advertiser ID becomes the SDK user ID before init, and the first interstitial load is
     * queued here so later show calls may find an ad ready.
     */
    public static IronSourceManager init(Activity activity) {
        String advertisingId = IronSource.getAdvertiserId(activity);
        IronSource.setUserId(advertisingId);
        IronSource.init(activity, APP_KEY);
        IronSource.getAdvertiserId(activity);
        IronSource.loadInterstitial();
        return instance;
    }

    public static IronSourceManager loadBanner(
            Activity activity, FrameLayout bannerContainer) {
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 makes the banner the first child, so in a FrameLayout any views already in the
        // container draw on top of it.
        bannerContainer.addView(banner, 0, layoutParams);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // This empties the whole container, removing any other child views along with the
                // banner.
                bannerContainer.removeAllViews();
            }

            @Override
            public void onBannerAdClicked() {}

            @Override
            public void onBannerAdScreenPresented() {}

            @Override
            public void onBannerAdScreenDismissed() {}

            @Override
            public void onBannerAdLeftApplication() {}
        });


        // Loading starts only after the listener is attached, so even a quick failure reaches
        // onBannerAdLoadFailed.
        IronSource.loadBanner(banner);

        return instance;
    }

    public static IronSourceManager loadSplashInterstitial(
            Activity activity, Runnable action) {
        // On each ending path (closed, load failed, show failed) the action runs once, the
        // listener is cleared so no later event repeats it, and a fresh load starts for the next
        // caller.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // When the load started below completes, the ad shows at once, so the splash waits
                // for either the ad or a failure.
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                action.run();
                IronSource.setInterstitialListener(null);
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {}

            @Override
            public void onInterstitialAdClosed() {
                action.run();
                IronSource.setInterstitialListener(null);
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {}

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                action.run();
                IronSource.setInterstitialListener(null);
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdClicked() {}
        });


        Log.d("IronSource", "loadSplashInterstitial: isNetworkAvailable " + instance.isNetworkAvailable(activity));
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            boolean isNetworkAvailable = instance.isNetworkAvailable(activity);
            if (!isNetworkAvailable) {
                Log.d("IronSource", "loadSplashInterstitial: isNetworkAvailable in");
                // Offline: continue after a short delay without showing an ad. The listener is
                // cleared first, so that the failed loads can't run action too.
                IronSource.setInterstitialListener(null);
                final Handler handler = new Handler();
                // The Handler binds to the calling thread's looper, so that thread needs one, such
                // as the main thread. After 3000 ms the action runs and a new load is queued.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        action.run();
                        IronSource.setInterstitialListener(null);
                        IronSource.loadInterstitial();
                    }
                }, 3000);
            } else {
                IronSource.loadInterstitial();
            }
        }

        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static IronSourceManager loadInterstitial(Runnable action) {
        // Unlike the splash listener, this one stays installed after use. Load failures only retry
        // and never run the action, because the not-ready branch below already ran it.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {}

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {}

            @Override
            public void onInterstitialAdClosed() {
                action.run();
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {}

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                action.run();
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdClicked() {}
        });

        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            // With no ad ready, the caller continues at once instead of waiting, and a load starts
            // for next time.
            action.run();
            IronSource.loadInterstitial();
        }

        return instance;
    }

    private static final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * The single instance. Every static method returns it, so calls can be chained.
     */
    private static final IronSourceManager instance = new IronSourceManager();
}
