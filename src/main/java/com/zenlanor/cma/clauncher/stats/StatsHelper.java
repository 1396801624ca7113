package com.zenlanor.cma.clauncher.stats;

import android.util.Log;

// Stand-in for the analytics service, which cannot be had here: each event is logged.
public final class StatsHelper {

	public static void trackEvent(String category, String action, String label) {
		Log.d("StatsHelper", category + " / " + action + " / " + label);
	}
}
