/*
 * Wraps the IronSource mediation SDK as a single shared instance that starts the SDK, shows
 * rewarded video, interstitial, offerwall and banner ads, and reports each ad event to the app.
 * The class is its own listener for all four ad types and turns each SDK callback into a call on
 * the adListener field. That field is a wrapper built in init: it posts a tracking event through
 * sendAdEvent and then forwards the call to the caller's listener. Placement names and the
 * rewarded flag are stored by the show and create methods and read later by the callbacks, so a
 * callback always reports the placement from the most recent call of its ad type.
 */
package com.brirator.ironsource;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.brirator.appevents.constant.AppEventsConfig;
import com.brirator.core.common.constant.TrackEventType;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.event.AppEventsEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.data.TrackEvent;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.Judger;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.LyUtils;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.RunnableHandler;
import com.brirator.ironsource.constants.AdType;
import com.brirator.ironsource.listener.AdListener;

import java.util.Locale;
import java.util.Map;

public class IronSourceManager implements RewardedVideoListener, InterstitialListener, OfferwallListener, BannerListener {
    /**
     * Cached on the first getAppKey call and read from there on.
     */
    private String appKey;

    /**
     * The wrapper listener built in init, never the caller's own listener. Most callbacks and both
     * lose branches call it without a null check, so init must run before any ad is shown or any
     * callback arrives.
     */
    private AdListener adListener;
    private String bannerPlacementName;
    private IronSourceBannerLayout banner;
    private String interstitialPlacementName;
    private String rewardedVideoPlacementName;
    private String offerwallPlacementName;
    /**
     * Set by onRewardedVideoAdRewarded and read and cleared by onRewardedVideoAdClosed, so it
     * carries the reward across from the reward callback to the close callback of the same video.
     */
    private boolean rewarded;

    /**
     * Looks up the string resource "appkey_is" only while the cached key is null or empty, so an
     * empty resource value is looked up again on every call.
     */
    public String getAppKey() {
        if (TextUtils.isEmpty(appKey)) {
            appKey = ResourceUtil.findStringByName("appkey_is");
        }
        return appKey;
    }

    @Override
    public void onInterstitialAdReady() {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        LyLog.d("LyAD eCode:" + ironSourceError.getErrorCode() + " errorMsg:" + ironSourceError.getErrorMessage());
    }

    @Override
    public void onInterstitialAdOpened() {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
        adListener.onAdOpened(AdType.INTERSTITIAL, interstitialPlacementName);
    }

    @Override
    public void onInterstitialAdClosed() {
        // The next interstitial load starts before the caller hears about the close, so one can be
        // ready by the time it asks for another.
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
        loadInterstitial();
        adListener.onAdClosed(AdType.INTERSTITIAL, interstitialPlacementName, false);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName + " eCode:" + ironSourceError.getErrorCode() + " errorMsg:" + ironSourceError.getErrorMessage());
        // Only error code 509 starts a new load here; other show failures are reported without
        // reloading.
        if (509 == ironSourceError.getErrorCode()) {
            loadInterstitial();
        }
        adListener.onAdOpenFailed(AdType.INTERSTITIAL, interstitialPlacementName, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onInterstitialAdClicked() {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
        adListener.onAdClicked(AdType.INTERSTITIAL, interstitialPlacementName);
    }

    @Override
    public void onOfferwallAvailable(boolean available) {
        LyLog.d("LyAD :" + available);
    }

    @Override
    public void onOfferwallOpened() {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName);
        adListener.onAdOpened(AdType.OFFERWALL, offerwallPlacementName);
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName + " eCode:" + ironSourceError.getErrorCode() + " errorMsg:" + ironSourceError.getErrorMessage());
        adListener.onAdOpenFailed(AdType.OFFERWALL, offerwallPlacementName, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName + " credits:" + credits + " totalCredits:" + totalCredits + " totalCreditsFlag:" + totalCreditsFlag);
        // The offerwall credit callback is passed on with the stored offerwall placement, and the
        // wrapper sends no tracking event for it.
        adListener.onOfferwallAdCredited(credits, totalCredits, totalCreditsFlag, offerwallPlacementName);
        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName + " eCode:" + ironSourceError.getErrorCode() + " errorMsg:" + ironSourceError.getErrorMessage());
    }

    @Override
    public void onOfferwallClosed() {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName);
        adListener.onAdClosed(AdType.OFFERWALL, offerwallPlacementName, false);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName);
        adListener.onAdOpened(AdType.REWARDEDVIDEO, rewardedVideoPlacementName);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName);
        // The reward flag from onRewardedVideoAdRewarded is reported with the close and then
        // reset, so the next video starts as not rewarded even when its reward callback never
        // comes.
        adListener.onAdClosed(AdType.REWARDEDVIDEO, rewardedVideoPlacementName, rewarded);
        rewarded = false;
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        LyLog.d("LyAD :" + available);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName);
    }

    @Override
    public void onRewardedVideoAdEnded() {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName);
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        LyLog.d("LyAD placement:" + placement);
        // Only records the reward; the caller learns of it from the closed callback that follows.
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName + " eCode:" + ironSourceError.getErrorCode() + " errorMsg:" + ironSourceError.getErrorMessage());
        adListener.onAdOpenFailed(AdType.REWARDEDVIDEO, rewardedVideoPlacementName, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        LyLog.d("LyAD placement:" + placement);
        adListener.onAdClicked(AdType.REWARDEDVIDEO, rewardedVideoPlacementName);
    }

    @Override
    public void onBannerAdLoaded() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
        // A loaded banner is reported as opened, so it produces an adAction 3 tracking event.
        adListener.onAdOpened(AdType.BANNER, bannerPlacementName);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName + " eCode:" + ironSourceError.getErrorCode() + " errorMsg:" + ironSourceError.getErrorMessage());
        //失败后30秒重新loadad
        RunnableHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The banner field is read when the retry runs, 30000 ms after the failure, not
                // when it was scheduled. If destroyBanner ran in between, the field is null and
                // nothing loads; if createBanner ran, the newer banner loads instead. A retry that
                // fails again comes back here and schedules another, so a banner that keeps
                // failing is retried every 30 seconds.
                if (banner != null) {
                    if (TextUtils.isEmpty(bannerPlacementName)) {
                        IronSource.loadBanner(banner);
                    } else {
                        IronSource.loadBanner(banner, bannerPlacementName);
                    }
                }
            }
        }, 30000);
        // Sent at once, before the retry runs, so each failed load produces one adAction 2
        // tracking event.
        adListener.onAdOpenFailed(AdType.BANNER, bannerPlacementName, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onBannerAdClicked() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
        adListener.onAdClicked(AdType.BANNER, bannerPlacementName);
    }

    @Override
    public void onBannerAdScreenPresented() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
    }

    @Override
    public void onBannerAdScreenDismissed() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
        adListener.onAdClosed(AdType.BANNER, bannerPlacementName, false);
    }

    @Override
    public void onBannerAdLeftApplication() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation makes that happen only once across threads.
     */
    private static class IronSourceManagerHolder {
        private static final IronSourceManager IRONSOURCEMANAGER = new IronSourceManager();
    }

    private IronSourceManager() {

    }

    public static IronSourceManager getInstance() {
        return IronSourceManagerHolder.IRONSOURCEMANAGER;
    }


    /**
     * Passes the activity's resume on to the SDK; the host activity calls this together with
     * onPause.
     */
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    /**
     * Applies the debug flag, wraps the caller's listener, registers this object with the SDK,
     * sets user id and consent, starts the SDK and, 500 ms later, loads the first interstitial. A
     * null adListener is allowed, because the wrapper checks for it before each forward.
     */
    public void init(Activity activity, String userId, AdListener adListener) {
        IronSource.setAdaptersDebug(ResourceUtil.findBoolByName("debug_is", false));
        this.adListener = new AdListener() {
            @Override
            public void onAdOpened(AdType adType, String placementName) {
                // Inside this wrapper, adListener names init's parameter, the caller's listener,
                // and not the field that holds the wrapper itself.
                sendAdEvent(adType, 3, placementName, null, null);
                if (null != adListener) {
                    adListener.onAdOpened(adType, placementName);
                }
            }

            @Override
            public void onAdOpenFailed(AdType adType, String placementName, int eCode, String eMsg) {
                sendAdEvent(adType, 2, placementName, eCode, eMsg);
                if (null != adListener) {
                    adListener.onAdOpenFailed(adType, placementName, eCode, eMsg);
                }
            }

            @Override
            public void onAdClosed(AdType adType, String placementName, boolean reward) {
                sendAdEvent(adType, 4, placementName, null, null);
                // A rewarded close sends two events, adAction 4 and then 5. For example, closing a
                // watched video sends "4", then "5", and the "5" also posts the
                // rewardedvideo_rewarded app event.
                if (reward && adType == AdType.REWARDEDVIDEO) {
                    //激励视频观看完成
                    sendAdEvent(adType, 5, placementName, null, null);
                }
                if (null != adListener) {
                    adListener.onAdClosed(adType, placementName, reward);
                }
            }

            @Override
            public void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placementName) {
                if (null != adListener) {
                    adListener.onOfferwallAdCredited(credits, totalCredits, totalCreditsFlag, placementName);
                }
            }

            @Override
            public void onAdClicked(AdType adType, String placementName) {
                sendAdEvent(adType, 6, placementName, null, null);
                if (null != adListener) {
                    adListener.onAdClicked(adType, placementName);
                }
            }
        };

        // Only three listeners are registered here; each banner gets this object as its listener
        // in createBanner, once that banner exists.
        IronSource.setRewardedVideoListener(this);
        IronSource.setInterstitialListener(this);
        IronSource.setOfferwallListener(this);

        // With no user id nothing is set, and both the user id and the dynamic user id stay unset.
        if (!TextUtils.isEmpty(userId)) {
            IronSource.setUserId(userId);
            IronSource.setDynamicUserId(userId);
        }

        // Consent is set from the device locale's country code only, not from any choice the user
        // made, and it is set before the SDK starts.
        if (LyUtils.isGDPRZONE(Locale.getDefault().getCountry())) {
            IronSource.setConsent(false);
        } else {
            IronSource.setConsent(true);
        }


        // These settings are applied before IronSource.init so they are in place when the SDK
        // starts.
        IronSource.shouldTrackNetworkState(activity, true);
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.init(activity, getAppKey());

        RunnableHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs on RunnableHandler 500 ms after init returns, not at once.
                loadInterstitial();
            }
        }, 500);


    }

    /**
     * Stores the placement name, replaces any banner made before, adds a SMART size banner to the
     * "bannerContainer" view, registers this as its listener, loads it and records an adAction 1
     * request event. A null or empty placement name loads the SDK's default placement.
     */
    public void createBanner(Activity activity, String bannerPlacementName, int gravity) {
        this.bannerPlacementName = bannerPlacementName;
        // A banner made before is destroyed first, and its container is reused.
        destroyBanner();
        // The "is_banner" layout is inflated into the window's root view only when no
        // "bannerContainer" view is found, so repeated calls add the container just once.
        if (ResourceUtil.findViewByName(activity, "bannerContainer") == null) {
            activity.getLayoutInflater().inflate(ResourceUtil.findLayoutIdByName("is_banner"), (ViewGroup) activity.getWindow().getDecorView().getRootView());
        }


        FrameLayout layout = (FrameLayout) ResourceUtil.findViewByName(activity, "bannerContainer");
        banner = IronSource.createBanner(activity, ISBannerSize.SMART);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = gravity;
        // Index 0 puts the banner first among the container's children, full width, with its
        // height set by the ad and its position set by the caller's gravity.
        layout.addView(banner, 0, bannerParams);
        banner.setBannerListener(this);
        if (TextUtils.isEmpty(bannerPlacementName)) {
            IronSource.loadBanner(banner);
        } else {
            IronSource.loadBanner(banner, bannerPlacementName);
        }
        // The request event is sent right after loading starts; whether the load succeeds is
        // reported later by onBannerAdLoaded or onBannerAdLoadFailed.
        sendAdEvent(AdType.BANNER, 1, bannerPlacementName, null, null);
    }

    public void destroyBanner() {
        // Calling this with no banner does nothing, and clearing the field also stops any
        // 30-second retry still waiting from loading again.
        if (banner != null) {
            IronSource.destroyBanner(banner);
            banner = null;
        }
    }

    public void showRewardedVideo(final String placementName) {
        // Stored before the availability check, so the open, close and click callbacks report this
        // placement.
        this.rewardedVideoPlacementName = placementName;
        new Judger(false, 500, 12, false) {
            @Override
            public void prepare(int tryCount) {
                // Only try 1 records the request, so one show call sends one adAction 1 event,
                // however many times judge is called.
                if (1 == tryCount) {
                    sendAdEvent(AdType.REWARDEDVIDEO, 1, placementName, null, null);
                }
            }

            @Override
            public boolean judge() {
                return IronSource.isRewardedVideoAvailable();
            }

            @Override
            public void win() {
                if (TextUtils.isEmpty(placementName)) {

                    IronSource.showRewardedVideo();
                } else {

                    IronSource.showRewardedVideo(placementName);
                }
            }

            @Override
            public void lose() {
                // When judge never returns true, the failure goes through the wrapper with code
                // -1, so it is tracked as an adAction 2 event and then passed on to the caller.
                adListener.onAdOpenFailed(AdType.REWARDEDVIDEO, placementName, -1, "Not ready yet");
            }


        }.start();

    }

    // adAction: 1 request, 2 open failed, 3 opened, 4 closed, 5 rewarded, 6 clicked
    private void sendAdEvent(AdType adType, int adAction, String adPlacement, Integer eCode, String eMsg) {
        // Builds one AD_EVENT tracking event from the type, action and placement, and for four
        // type and action pairs also posts a named app event. For example, INTERSTITIAL, 2, "p",
        // 509, "m" gives adType, adAction "2", adPlacement "p", eCode "509" and eMsg "m"; a null
        // eCode or an empty eMsg is left out.
        LyLog.d("LyAD " + adType + " adAction:" + adAction + " placement:" + adPlacement);
        Map<String, String> properties = new ArrayMap<>();
        properties.put("adType", adType.typeName);
        properties.put("adAction", "" + adAction);
        properties.put("adPlacement", adPlacement);
        if (null != eCode) {
            properties.put("eCode", "" + eCode);
        }
        if (!TextUtils.isEmpty(eMsg)) {
            properties.put("eMsg", eMsg);
        }
        TrackEvent trackEvent = new TrackEvent.Builder()
                .eventType(TrackEventType.AD_EVENT)
                .properties(properties)
                .build();
        SdkEventManager.postEvent(trackEvent);
        // Only interstitial close (4), rewarded video reward (5), interstitial click (6) and
        // rewarded video click (6) post a second, named event; every other pair sends only the
        // tracking event.
        if (adType == AdType.INTERSTITIAL && adAction == 4) {
            SdkEventManager.postEvent(new AppEventsEvent.Builder()
                    .context(ContextUtil.getApplicationContext())
                    .platforms("FB,Adjust,Firebase")
                    .channelId(AppEventsConfig.lyChannelId + "")
                    .eventName("interstitial_closed")
                    .eventToken(AppEventsConfig.getEventToken("interstitial_closed"))
                    .build());
        } else if (adType == AdType.REWARDEDVIDEO && adAction == 5) {
            SdkEventManager.postEvent(new AppEventsEvent.Builder()
                    .context(ContextUtil.getApplicationContext())
                    .platforms("FB,Adjust,Firebase")
                    .channelId(AppEventsConfig.lyChannelId + "")
                    .eventName("rewardedvideo_rewarded")
                    .eventToken(AppEventsConfig.getEventToken("rewardedvideo_rewarded"))
                    .build());
        } else if (adType == AdType.INTERSTITIAL && adAction == 6) {
            SdkEventManager.postEvent(new AppEventsEvent.Builder()
                    .context(ContextUtil.getApplicationContext())
                    .platforms("FB,Adjust,Firebase")
                    .channelId(AppEventsConfig.lyChannelId + "")
                    .eventName("interstitial_clicked")
                    .eventToken(AppEventsConfig.getEventToken("interstitial_clicked"))
                    .build());
        } else if (adType == AdType.REWARDEDVIDEO && adAction == 6) {
            SdkEventManager.postEvent(new AppEventsEvent.Builder()
                    .context(ContextUtil.getApplicationContext())
                    .platforms("FB,Adjust,Firebase")
                    .channelId(AppEventsConfig.lyChannelId + "")
                    .eventName("rewardedvideo_clicked")
                    .eventToken(AppEventsConfig.getEventToken("rewardedvideo_clicked"))
                    .build());
        }

    }

    private void loadInterstitial() {
        // Shared by init, showInterstitial, the interstitial close callback and the 509 show
        // failure.
        IronSource.loadInterstitial();
    }

    public void showInterstitial(final String placementName) {

        // Stored before the readiness check so the interstitial callbacks report this placement.
        this.interstitialPlacementName = placementName;

        new Judger(false, 500, 5, false) {

            @Override
            public void prepare(int tryCount) {
                if (tryCount == 1) {
                    // On try 1 a load is started only when no interstitial is ready, so a ready ad
                    // is not loaded again before judge checks readiness.
                    if (!IronSource.isInterstitialReady()) {
                        loadInterstitial();
                    }
                    sendAdEvent(AdType.INTERSTITIAL, 1, placementName, null, null);
                }

            }

            @Override
            public boolean judge() {
                return IronSource.isInterstitialReady();
            }

            @Override
            public void win() {
                if (TextUtils.isEmpty(placementName)) {
                    // A null or empty placement name shows the SDK's default placement.
                    IronSource.showInterstitial();
                } else {
                    IronSource.showInterstitial(placementName);
                }
            }

            @Override
            public void lose() {

                adListener.onAdOpenFailed(AdType.INTERSTITIAL, placementName, -1, "Not ready yet");
            }


        }.start();
    }

    public void showOfferwall(String offerwallPlacementName) {
        // The placement is stored for the offerwall callbacks, and a null or empty name opens the
        // default offerwall.
        this.offerwallPlacementName = offerwallPlacementName;
        if (TextUtils.isEmpty(offerwallPlacementName)) {
            IronSource.showOfferwall();
        } else {
            IronSource.showOfferwall(offerwallPlacementName);
        }
        // Credits are requested right after the show call; the result comes back through
        // onOfferwallAdCredited or onGetOfferwallCreditsFailed.
        getOfferwallCredits();
    }

    public void getOfferwallCredits() {
        // Results arrive only through the offerwall callbacks, not as a return value.
        IronSource.getOfferwallCredits();
    }

    /**
     * Turns a key and value map into an IronSource segment: known short keys go to typed setters,
     * any other key becomes a custom field, and device details are added before the segment is
     * set. A null or empty map logs an error and sets no segment.
     */
    public void setIronSourceSegment(ArrayMap<String, String> segment) {

        if (segment == null || segment.isEmpty()) {
            LyLog.e("segment 不能为空！");
            return;
        }

        IronSourceSegment ironSourceSegment = new IronSourceSegment();

        for (Map.Entry<String, String> entry : segment.entrySet()) {
            // Entries with a null or empty value are skipped, so they neither reach a typed setter
            // nor become a custom field.
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }

            if ("age".equals(entry.getKey())) {
                // "age", "lvl" and "ucd" need whole-number text and "iapt" needs decimal text.
                // Other text throws NumberFormatException, which leaves the method before
                // setSegment is called.
                ironSourceSegment.setAge(Integer.parseInt(entry.getValue()));
            } else if ("gen".equals(entry.getKey())) {
                ironSourceSegment.setGender(entry.getValue());
            } else if ("lvl".equals(entry.getKey())) {
                ironSourceSegment.setLevel(Integer.parseInt(entry.getValue()));
            } else if ("pay".equals(entry.getKey())) {
                // Boolean.parseBoolean reads any text other than "true", in any letter case, as
                // false, so "yes" or "1" sets the paying flag to false.
                ironSourceSegment.setIsPaying(Boolean.parseBoolean(entry.getValue()));
            } else if ("iapt".equals(entry.getKey())) {
                ironSourceSegment.setIAPTotal(Double.parseDouble(entry.getValue()));
            } else if ("ucd".equals(entry.getKey())) {
                ironSourceSegment.setUserCreationDate(Long.parseLong(entry.getValue()));
            } else {
                ironSourceSegment.setCustom(entry.getKey(), entry.getValue());
            }
        }
        // Four device fields are added as custom fields after the caller's entries, and the
        // channel id is turned into text with "" + before it is stored.
        BasicInfo basicInfoInstance = BasicInfo.getInstance();
        ironSourceSegment.setCustom("osVersion", basicInfoInstance.getOsVersion());
        ironSourceSegment.setCustom("phoneModel", basicInfoInstance.getModel());
        ironSourceSegment.setCustom("channelId", "" + basicInfoInstance.getChannelId());
        ironSourceSegment.setCustom("packageName", basicInfoInstance.getPackageName());

        IronSource.setSegment(ironSourceSegment);


    }
}
