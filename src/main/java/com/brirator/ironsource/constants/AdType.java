package com.brirator.ironsource.constants;

/**
 * The ad types; typeName is the name tracked events carry.
 */
public enum AdType {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARDEDVIDEO("rewardedvideo"),
    OFFERWALL("offerwall");

    public final String typeName;

    AdType(String typeName) {
        this.typeName = typeName;
    }
}
