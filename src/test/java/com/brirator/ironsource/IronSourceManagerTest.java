package com.brirator.ironsource;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.brirator.core.common.event.AppEventsEvent;
import com.brirator.core.common.event.data.TrackEvent;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.ironsource.constants.AdType;
import com.brirator.ironsource.listener.AdListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class IronSourceManagerTest {
    /**
     * Channel id and platforms that each AppEventsEvent is expected to carry after its name and
     * token, as the events list formats them.
     */
    private static final String APP_EVENT_TAIL = " 1 FB,Adjust,Firebase";
    /**
     * The singleton is shared by all tests, so state left by one test reaches the next unless init
     * or tearDown resets it.
     */
    private final IronSourceManager manager = IronSourceManager.getInstance();
    /**
     * The default locale before setUp changes it; tearDown puts it back.
     */
    private final Locale locale = Locale.getDefault();
    private final List<String> calls = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /**
     * Records each callback as one string so tests can compare the exact order of callbacks; a
     * null placement prints as null.
     */
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdOpened(AdType adType, String placementName) {
            calls.add("opened " + adType + " " + placementName);
        }

        @Override
        public void onAdOpenFailed(AdType adType, String placementName, int eCode, String eMsg) {
            calls.add("failed " + adType + " " + placementName + " " + eCode + " " + eMsg);
        }

        @Override
        public void onAdClosed(AdType adType, String placementName, boolean reward) {
            calls.add("closed " + adType + " " + placementName + " " + reward);
        }

        @Override
        public void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placementName) {
            calls.add("credited " + credits + " " + totalCredits + " " + placementName);
        }

        @Override
        public void onAdClicked(AdType adType, String placementName) {
            calls.add("clicked " + adType + " " + placementName);
        }
    };

    /**
     * Flattens the properties into one line; absent keys print as null, so a trailing "null null"
     * means no error code or message was tracked.
     */
    @Subscribe
    public void onTrackEvent(TrackEvent event) {
        Map<String, String> p = event.getProperties();
        events.add(event.getEventType() + " " + p.get("adType") + " " + p.get("adAction") + " "
                + p.get("adPlacement") + " " + p.get("eCode") + " " + p.get("eMsg"));
    }

    @Subscribe
    public void onAppEvent(AppEventsEvent event) {
        events.add("app " + event.getEventName() + " " + event.getEventToken() + " " + event.getChannelId() + " " + event.getPlatforms());
    }

    @Before
    public void setUp() {
        // A US locale is expected to give setConsent true, while Germany gives false, as
        // consentFollowsTheLocaleCountryAndUserIdOnlyWhenGiven checks.
        Locale.setDefault(Locale.US);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered per test instance so the Subscribe methods see every post; tearDown
        // unregisters it so an earlier instance stops collecting.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Ends any banner and its pending reloads, which failedBannerLoadIsRetriedUntilDestroyed
        // shows destroyBanner does.
        manager.destroyBanner();
        Locale.setDefault(locale);
    }

    private void start() {
        manager.init(activity, "user1", listener);
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** What the SDK stand-in was told, in order. */
    private static List<String> sdkCalls() {
        // Each entry is a method name followed by its comma-joined arguments, e.g.
        // "shouldTrackNetworkState <activity>, true"; exact-list assertions need this log to hold
        // only the current test's calls.
        return ShadowLog.getLogsForTag("IronSource").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static long count(String call) {
        // Counts by prefix, so "setUserId" does not match "setDynamicUserId".
        return sdkCalls().stream().filter(msg -> msg.startsWith(call)).count();
    }

    @Test
    public void initStartsTheSdkAndLoadsTheFirstInterstitialLater() {
        // A null listener must not stop init or tracking.
        manager.init(activity, "user1", null);

        // The key expected here is the one the init call below hands to the SDK.
        assertEquals("app_key", manager.getAppKey());
        assertEquals(asList("setAdaptersDebug false", "setRewardedVideoListener " + manager,
                "setInterstitialListener " + manager, "setOfferwallListener " + manager,
                "setUserId user1", "setDynamicUserId user1", "setConsent true",
                "shouldTrackNetworkState " + activity + ", true", "setClientSideCallbacks true",
                "init " + activity + ", app_key"), sdkCalls());
        // The first interstitial load is expected exactly 500 ms after init: none at 499, one at
        // 500.
        idle(499);
        assertEquals(0, count("loadInterstitial"));
        idle(1);
        assertEquals(1, count("loadInterstitial"));
        // Without a listener of the app's, events are still tracked.
        manager.onInterstitialAdClicked();
        // With no app listener, the click still becomes a TrackEvent.
        assertTrue(events.get(0).startsWith("AD_EVENT interstitial 6 "));
    }

    @Test
    public void consentFollowsTheLocaleCountryAndUserIdOnlyWhenGiven() {
        Locale.setDefault(Locale.GERMANY);
        // An empty user id skips both user-id calls.
        manager.init(activity, "", listener);
        assertTrue(sdkCalls().contains("setConsent false"));
        assertEquals(0, count("setUserId") + count("setDynamicUserId"));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        manager.onResume(activity);
        manager.onPause(activity);
        assertEquals(asList("onResume " + activity, "onPause " + activity), sdkCalls());
    }

    @Test
    public void bannerIsPlacedLoadedAndTracked() {
        start();
        manager.createBanner(activity, "Home", Gravity.BOTTOM);
        // The manager is expected to have added a FrameLayout with id bannerContainer to the
        // activity and put the banner layout in it with the requested gravity.
        View banner = ((FrameLayout) ResourceUtil.findViewByName(activity, "bannerContainer")).getChildAt(0);
        assertTrue(banner instanceof IronSourceBannerLayout);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(sdkCalls().contains("loadBanner Home"));

        idle(0);
        banner.performClick();
        assertEquals(asList("opened BANNER Home", "clicked BANNER Home", "closed BANNER Home false"), calls);
        // The tracked sequence has four entries to the listener's three, all with placement Home
        // and no error fields.
        assertEquals(asList("AD_EVENT banner 1 Home null null", "AD_EVENT banner 3 Home null null",
                "AD_EVENT banner 6 Home null null", "AD_EVENT banner 4 Home null null"), events);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int views = decor.getChildCount();
        // A second banner takes the first one out and reuses the container, so the decor view
        // gains no child.
        manager.createBanner(activity, "Home", Gravity.BOTTOM);
        assertNull(banner.getParent());
        assertEquals(views, decor.getChildCount());
    }

    @Test
    public void failedBannerLoadIsRetriedUntilDestroyed() {
        start();
        IronSource.init(activity, "");
        manager.createBanner(activity, null, Gravity.TOP);
        idle(0);
        // The null placement passed to createBanner reaches the failure callback as null.
        assertEquals(asList("failed BANNER null 509 No ads to show"), calls);
        // Within 30 s the failed load is tried once more; after destroyBanner, another 30 s brings
        // no further load.
        idle(30000);
        assertEquals(2, count("loadBanner"));
        manager.destroyBanner();
        idle(30000);
        assertEquals(2, count("loadBanner"));
    }

    @Test
    public void interstitialShowsAndLoadsAgainOnClose() {
        start();
        // Lets the first interstitial load complete so the show below goes through at once.
        idle(500);
        manager.showInterstitial("Level");
        manager.onInterstitialAdClicked();

        assertEquals(asList("opened INTERSTITIAL Level", "closed INTERSTITIAL Level false", "clicked INTERSTITIAL Level"), calls);
        // One load 500 ms after init and one more after the close.
        assertEquals(2, count("loadInterstitial"));
        // Close and click also post an AppEventsEvent whose token is the string resource named
        // after the event, e.g. interstitial_closed_token.
        assertEquals(asList("AD_EVENT interstitial 1 Level null null", "AD_EVENT interstitial 3 Level null null",
                "AD_EVENT interstitial 4 Level null null", "app interstitial_closed interstitial_closed_token" + APP_EVENT_TAIL,
                "AD_EVENT interstitial 6 Level null null", "app interstitial_clicked interstitial_clicked_token" + APP_EVENT_TAIL), events);
    }

    @Test
    public void showsRetryUntilReadyThenReportNotReady() {
        start();
        // A show asked for before the ad is ready neither plays nor fails yet; once the load at
        // 500 ms makes the ad ready, it is shown.
        manager.showInterstitial("Level");
        assertTrue(calls.isEmpty());
        idle(500);
        assertEquals(asList("opened INTERSTITIAL Level", "closed INTERSTITIAL Level false"), calls);

        calls.clear();
        // Without ads the interstitial show gives up 2000 ms after it was asked for, reporting -1
        // "Not ready yet".
        IronSource.init(activity, "");
        manager.showInterstitial("Level");
        idle(1999);
        assertTrue(calls.isEmpty());
        idle(1);
        assertEquals(asList("failed INTERSTITIAL Level -1 Not ready yet"), calls);

        calls.clear();
        // A rewarded video waits longer: nothing at 5499 ms, failure at 5500 ms.
        manager.showRewardedVideo("Coins");
        idle(5499);
        assertTrue(calls.isEmpty());
        idle(1);
        assertEquals(asList("failed REWARDEDVIDEO Coins -1 Not ready yet"), calls);
    }

    @Test
    public void onlyShowFailure509LoadsAnotherInterstitial() {
        start();
        manager.onInterstitialAdShowFailed(new IronSourceError(510, "Other"));
        assertEquals(0, count("loadInterstitial"));
        manager.onInterstitialAdShowFailed(new IronSourceError(509, "No fill"));
        assertEquals(1, count("loadInterstitial"));
    }

    @Test
    public void rewardedVideoReportsItsReward() {
        start();
        manager.showRewardedVideo("Coins");
        // The click takes its placement from the Placement argument.
        manager.onRewardedVideoAdClicked(new Placement("Coins"));

        // The reward is reported with the close as closed true, and the rewarded event and its app
        // event come after the close's tracked event.
        assertEquals(asList("opened REWARDEDVIDEO Coins", "closed REWARDEDVIDEO Coins true", "clicked REWARDEDVIDEO Coins"), calls);
        assertEquals(asList("AD_EVENT rewardedvideo 1 Coins null null", "AD_EVENT rewardedvideo 3 Coins null null",
                "AD_EVENT rewardedvideo 4 Coins null null", "AD_EVENT rewardedvideo 5 Coins null null",
                "app rewardedvideo_rewarded rewardedvideo_rewarded_token" + APP_EVENT_TAIL,
                "AD_EVENT rewardedvideo 6 Coins null null", "app rewardedvideo_clicked rewardedvideo_clicked_token" + APP_EVENT_TAIL), events);
    }

    @Test
    public void rewardIsForgottenAfterItsClose() {
        start();
        manager.showRewardedVideo("Coins");
        calls.clear();
        events.clear();
        // A later close without a new reward reports false and tracks no rewarded event, so the
        // earlier show's own close cleared its reward.
        manager.onRewardedVideoAdClosed();
        assertEquals(asList("closed REWARDEDVIDEO Coins false"), calls);
        assertEquals(asList("AD_EVENT rewardedvideo 4 Coins null null"), events);
    }

    @Test
    public void offerwallShowsAndPassesCreditsOn() {
        start();
        manager.showOfferwall("Shop");
        manager.getOfferwallCredits();
        assertEquals(asList("opened OFFERWALL Shop", "closed OFFERWALL Shop false", "credited 1 1 Shop", "credited 0 1 Shop"), calls);
    }

    @Test
    public void openFailureIsTrackedWithItsError() {
        start();
        IronSource.init(activity, "");
        manager.showOfferwall("Shop");
        assertEquals(asList("failed OFFERWALL Shop 509 No ads to show"), calls);
        assertEquals(asList("AD_EVENT offerwall 2 Shop 509 No ads to show"), events);
    }

    @Test
    public void segmentMapsKeysToFieldsAndAddsDeviceFields() {
        ArrayMap<String, String> segment = new ArrayMap<>();
        segment.put("age", "20");
        segment.put("gen", "");
        segment.put("lvl", "3");
        segment.put("pay", "TRUE");
        segment.put("iapt", "1.5");
        segment.put("ucd", "1700000000000");
        segment.put("team", "red");
        // Expected mapping: age, lvl, pay, iapt and ucd become age, level, isPaying, iapTotal and
        // userCreationDate, and pay "TRUE" becomes true. Other keys get a custom_ prefix, and OS
        // version, model, channel id and package name are added as custom fields.
        manager.setIronSourceSegment(segment);

        // The setSegment call is the only one logged, so its message holds the segment's fields.
        String logged = sdkCalls().get(0);
        for (String field : asList("age=20", "level=3", "isPaying=true", "iapTotal=1.5", "userCreationDate=1700000000000",
                "custom_team=red", "custom_osVersion=" + Build.VERSION.RELEASE, "custom_phoneModel=" + Build.MODEL,
                "custom_channelId=1", "custom_packageName=com.brirator.ironsource")) {
            assertTrue(field, logged.contains(field));
        }
        // A key with an empty value is left out.
        assertFalse(logged.contains("gen"));
    }

    @Test
    public void segmentWithoutEntriesOnlyLogsAnError() {
        // Null and empty segments each log one LyLog error and make no SDK call.
        manager.setIronSourceSegment(null);
        manager.setIronSourceSegment(new ArrayMap<>());
        assertTrue(sdkCalls().isEmpty());
        assertEquals(2, ShadowLog.getLogsForTag("LyLog").stream().filter(log -> log.type == Log.ERROR).count());
    }
}
