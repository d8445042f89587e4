// Stand-in for the ad SDK (an ad service, not rebuilt): only what IronSourceManager calls.
package com.ironsource.mediationsdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the fields it is given; toString lists them, custom ones as custom_<key>. */
public class IronSourceSegment {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setAge(int age) {
        fields.put("age", age);
    }

    public void setGender(String gender) {
        fields.put("gender", gender);
    }

    public void setLevel(int level) {
        fields.put("level", level);
    }

    public void setIsPaying(boolean isPaying) {
        fields.put("isPaying", isPaying);
    }

    public void setIAPTotal(double iapTotal) {
        fields.put("iapTotal", iapTotal);
    }

    public void setUserCreationDate(long userCreationDate) {
        fields.put("userCreationDate", userCreationDate);
    }

    public void setCustom(String key, String value) {
        fields.put("custom_" + key, value);
    }

    @Override
    public String toString() {
        return "segment " + fields;
    }
}
