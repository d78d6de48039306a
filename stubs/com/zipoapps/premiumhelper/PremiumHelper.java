// Stand-in for the PremiumHelper SDK core (com.zipoapps.premiumhelper.PremiumHelper): purchase state and what its screens/analytics recorded.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PremiumHelper {

    /** One analytics event as logged. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        public Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static boolean premium;

    /** Sources of every paywall / upgrade screen asked for, in order. */
    public static final List<String> paywallSources = new ArrayList<>();
    /** Every other SDK screen or dialog asked for (rate dialog, happy moment, settings...), in order. */
    public static final List<String> shownScreens = new ArrayList<>();
    /** Analytics events logged through the SDK, in order. */
    public static final List<Event> events = new ArrayList<>();
    /** Rating results reported ("positive", "negative"), in order. */
    public static final List<String> rateResults = new ArrayList<>();

    private PremiumHelper() {
    }

    /** Unpaid unless a test said otherwise. */
    public static boolean hasActivePurchase() {
        return premium;
    }

    /** Only tests call this. */
    public static void setPremiumForTests(boolean value) {
        premium = value;
    }

    public static void showPaywall(Activity activity, String source) {
        paywallSources.add(source);
        Log.i("PremiumHelper", "paywall shown from " + source + " in " + activity);
    }

    public static void showScreen(String name) {
        shownScreens.add(name);
        Log.i("PremiumHelper", name + " shown");
    }

    public static void logEvent(String name, Bundle params) {
        events.add(new Event(name, params));
        Log.i("PremiumHelper", "event " + name);
    }

    public static void setRateResult(String result) {
        rateResults.add(result);
    }
}
