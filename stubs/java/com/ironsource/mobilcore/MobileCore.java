/*
 * Stand-in for the MobileCore ad SDK, which no registry serves: there is no ad network here, so
 * no stickee is ever ready and nothing is shown.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { ALL_UNITS }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS adUnits) {
	}

	public static boolean isStickeeReady() {
		return false;
	}

	public static void showStickee(Activity activity) {
	}

	public static void showOfferWall(Activity activity, Object callback) {
	}
}
