package com.brirator.ironsource;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;

import androidx.collection.ArrayMap;

import com.brirator.core.common.event.AppEventsEvent;
import com.brirator.core.common.event.data.TrackEvent;
import com.brirator.ironsource.constants.AdType;
import com.brirator.ironsource.listener.AdListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What an app does with the module, run under Robolectric with the ad SDK stand-in:
 * mvn -q -Pexample test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    /**
     * EventBus calls this for every TrackEvent posted while this object is registered.
     */
    @Subscribe
    public void onTrackEvent(TrackEvent event) {
        System.out.println("  tracked " + event.getEventType() + " " + event.getProperties());
    }

    @Subscribe
    public void onAppEvent(AppEventsEvent event) {
        System.out.println("  app event " + event.getEventName() + " token " + event.getEventToken()
                + " channel " + event.getChannelId() + " platforms " + event.getPlatforms());
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due by then; 0
     * runs only tasks already due.
     */
    private static void runMainLooper(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Registering before init lets this object see events posted during init.
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IronSourceManager ads = IronSourceManager.getInstance();

        ads.init(activity, "player-42", new AdListener() {
            @Override
            public void onAdOpened(AdType adType, String placementName) {
                System.out.println("listener: opened " + adType + " " + placementName);
            }

            @Override
            public void onAdOpenFailed(AdType adType, String placementName, int eCode, String eMsg) {
                System.out.println("listener: open failed " + adType + " " + placementName + " " + eCode + " " + eMsg);
            }

            @Override
            public void onAdClosed(AdType adType, String placementName, boolean reward) {
                System.out.println("listener: closed " + adType + " " + placementName + " reward " + reward);
            }

            @Override
            public void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placementName) {
                System.out.println("listener: credited " + credits + " of " + totalCredits + " " + placementName);
            }

            @Override
            public void onAdClicked(AdType adType, String placementName) {
                System.out.println("listener: clicked " + adType + " " + placementName);
            }
        });
        ads.onResume(activity);
        runMainLooper(500);

        ArrayMap<String, String> segment = new ArrayMap<>();
        segment.put("age", "25");
        segment.put("lvl", "7");
        segment.put("team", "blue");
        ads.setIronSourceSegment(segment);

        ads.createBanner(activity, "HomeBanner", Gravity.BOTTOM);
        runMainLooper(0);
        ads.showInterstitial("LevelEnd");
        ads.showRewardedVideo("DoubleCoins");
        ads.showOfferwall("Shop");

        ads.onPause(activity);
        // Ends the banner and any pending reload before the test returns.
        ads.destroyBanner();
        EventBus.getDefault().unregister(this);
    }
}
