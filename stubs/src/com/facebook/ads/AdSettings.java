// Stand-in for the Facebook Audience Network SDK (not available here): settings are accepted and ignored.
package com.facebook.ads;

public class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
