// Stand-in for the ad SDK (an ad service, not rebuilt): only what IronSourceManager calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Logs every call under the tag "IronSource". init with a non-empty key gives it ads: loads then
 * succeed on the main looper, and shows play at once through the listeners. Without ads, loads and
 * shows fail with code 509.
 */
public class IronSource {
    private static final String TAG = "IronSource";
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static boolean hasAds;
    private static boolean interstitialReady;
    private static int totalCredits;
    private static int reportedCredits;

    private static void log(String call, Object... args) {
        Log.d(TAG, call + " " + TextUtils.join(", ", args));
    }

    private static IronSourceError noAds() {
        return new IronSourceError(509, "No ads to show");
    }

    public static void setAdaptersDebug(boolean debug) {
        log("setAdaptersDebug", debug);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        log("setRewardedVideoListener", listener);
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        log("setInterstitialListener", listener);
        interstitialListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        log("setOfferwallListener", listener);
        offerwallListener = listener;
    }

    /**
     * The SDK keeps the user id for the session; this stub only logs it, as it also does for
     * setDynamicUserId, setConsent and setSegment.
     */
    public static void setUserId(String userId) {
        log("setUserId", userId);
    }

    public static void setDynamicUserId(String userId) {
        log("setDynamicUserId", userId);
    }

    public static void setConsent(boolean consent) {
        log("setConsent", consent);
    }

    public static void shouldTrackNetworkState(Activity activity, boolean track) {
        log("shouldTrackNetworkState", activity, track);
    }

    /** Starts a new session: ads only with a non-empty key, nothing loaded, no credits. */
    public static void init(Activity activity, String appKey) {
        log("init", activity, appKey);
        hasAds = !TextUtils.isEmpty(appKey);
        interstitialReady = false;
        totalCredits = 0;
        reportedCredits = 0;
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(hasAds);
        offerwallListener.onOfferwallAvailable(hasAds);
    }

    /**
     * Only logs; the SDK uses these calls to follow the activity's lifecycle.
     */
    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void setSegment(IronSourceSegment segment) {
        log("setSegment", segment);
    }

    public static void loadInterstitial() {
        log("loadInterstitial");
        // No ad request is made here: the result arrives on the next main-looper pass and depends
        // only on hasAds, unlike the SDK, which fetches ads over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitialReady = hasAds;
            if (hasAds) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(noAds());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        showInterstitial(null);
    }

    public static void showInterstitial(String placementName) {
        log("showInterstitial", placementName);
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(noAds());
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static boolean isRewardedVideoAvailable() {
        return hasAds;
    }

    public static void showRewardedVideo() {
        showRewardedVideo(null);
    }

    public static void showRewardedVideo(String placementName) {
        log("showRewardedVideo", placementName);
        if (!hasAds) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(noAds());
            return;
        }
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void showOfferwall() {
        showOfferwall(null);
    }

    /** Each offerwall shown earns one credit. */
    public static void showOfferwall(String placementName) {
        log("showOfferwall", placementName);
        if (!hasAds) {
            offerwallListener.onOfferwallShowFailed(noAds());
            return;
        }
        offerwallListener.onOfferwallOpened();
        totalCredits++;
        offerwallListener.onOfferwallClosed();
    }

    /** Reports the credits not yet reported; they count as reported once the listener answers true. */
    public static void getOfferwallCredits() {
        // Answers at once from local counts, where the SDK asks its server for credits.
        log("getOfferwallCredits");
        if (!hasAds) {
            offerwallListener.onGetOfferwallCreditsFailed(noAds());
        } else if (offerwallListener.onOfferwallAdCredited(totalCredits - reportedCredits, totalCredits, false)) {
            reportedCredits = totalCredits;
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        log("createBanner", activity, size);
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        loadBanner(banner, null);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        log("loadBanner", placementName);
        // As in loadInterstitial, no request is made; the result is posted from hasAds alone.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasAds) {
                banner.listener.onBannerAdLoaded();
            } else {
                banner.listener.onBannerAdLoadFailed(noAds());
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        log("destroyBanner");
        ((ViewGroup) banner.getParent()).removeView(banner);
    }
}
