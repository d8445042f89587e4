// Stand-in for the ad SDK (an ad service, not rebuilt): only what IronSourceManager calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/** A click on the banner plays clicked, screen presented and screen dismissed. */
public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
        setOnClickListener(view -> {
            listener.onBannerAdClicked();
            listener.onBannerAdScreenPresented();
            listener.onBannerAdScreenDismissed();
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
