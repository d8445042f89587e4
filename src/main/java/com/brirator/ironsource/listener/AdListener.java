package com.brirator.ironsource.listener;

import com.brirator.ironsource.constants.AdType;

/**
 * The app's ad callbacks; placementName is null for the default placement.
 */
public interface AdListener {
    void onAdOpened(AdType adType, String placementName);

    void onAdOpenFailed(AdType adType, String placementName, int eCode, String eMsg);

    void onAdClosed(AdType adType, String placementName, boolean reward);

    void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placementName);

    void onAdClicked(AdType adType, String placementName);
}
