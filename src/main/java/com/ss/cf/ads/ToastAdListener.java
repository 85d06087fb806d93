/*
 * Ad listener that tells the user by a Toast whether an ad loaded or why it failed to load.
 */
package com.ss.cf.ads;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {
	/**
	 * Every Toast is built from this context, the one the caller passed in.
	 */
	private Context mContext;

	public ToastAdListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdLoaded() {
		Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		String errorReason;
		// Each of the four AdRequest codes gets a short reason. Any other value falls to "Unknown
		// error", so errorReason is always set before the toast is built.
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		default:
			errorReason = "Unknown error";
			break;
		}
		// For ERROR_CODE_NO_FILL the toast reads "Ad failed to load: No fill".
		Toast.makeText(mContext, "Ad failed to load: " + errorReason, Toast.LENGTH_SHORT).show();
	}
}
