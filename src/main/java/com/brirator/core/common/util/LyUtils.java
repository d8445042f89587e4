package com.brirator.core.common.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LyUtils {
    // ISO 3166 codes of the EU members, Iceland, Liechtenstein, Norway and the United Kingdom.
    private static final Set<String> GDPR_ZONE = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB"));

    public static boolean isGDPRZONE(String country) {
        return GDPR_ZONE.contains(country);
    }
}
