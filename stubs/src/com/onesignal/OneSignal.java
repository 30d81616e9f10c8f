// Stand-in for the OneSignal push SDK (not available here): no push service, just ids that stay the same per installation.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OneSignal {
    private static Context appContext;
    private static IdsAvailableHandler pending;

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /** Answers on the main thread, after init() if that has not run yet. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (appContext == null) {
            pending = handler;
            return;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("onesignal_standin", Context.MODE_PRIVATE);
        if (!prefs.contains("user_id")) {
            // Both ids are random UUIDs made once per installation, not the user and push-token
            // ids that the real SDK registers with its service.
            prefs.edit().putString("user_id", UUID.randomUUID().toString())
                    .putString("registration_id", UUID.randomUUID().toString()).commit();
        }
        final String userId = prefs.getString("user_id", null), registrationId = prefs.getString("registration_id", null);
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(userId, registrationId));
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void init() {
            appContext = context;
            if (pending != null) {
                IdsAvailableHandler handler = pending;
                pending = null;
                idsAvailable(handler);
            }
        }
    }
}
