// Stand-in for Google Play services (not available here): a connection failure (never reported here).
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
