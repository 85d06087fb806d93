/*
 * Shows a fixed grid of eleven frame thumbnails and opens MainActivity with the tapped frame's
 * number. It also loads an AdMob interstitial and shows it as soon as it has loaded.
 */
package com.ss.magazine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ss.cf.ads.ToastAdListener;

public class ChoiceFrameActivity2 extends Activity {
	/**
	 * This class's own screen-size copies. They are separate from ChoiceFrameActivity's statics,
	 * which are the ones Frame2Right reads.
	 */
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	private InterstitialAd mInterstitial;
	public int[] mThumbIds = {								
			R.drawable.t2_01,R.drawable.t2_02,R.drawable.t2_03,R.drawable.t2_04,
			R.drawable.t2_05,R.drawable.t2_06,R.drawable.t2_07,R.drawable.t2_08,
			R.drawable.t2_09,R.drawable.t2_10,R.drawable.t2_11};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_frame);
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_id));
        // The interstitial is requested on every onCreate and shown as soon as it loads. Load
        // failures only go to ToastAdListener's handling.
        mInterstitial.setAdListener(new ToastAdListener(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Checked again before show() so show is only called on a loaded ad.
                if (mInterstitial.isLoaded()) {
                	mInterstitial.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        mInterstitial.loadAd(new AdRequest.Builder().build());
        Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		GridView gridView = findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageAdapter(this, mThumbIds));
		 
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		            long arg3) {

		    	Intent in = new Intent(ChoiceFrameActivity2.this, MainActivity.class);
		    	// Position plus one, so the first thumbnail maps to frame 1 and the last to 11.
		    	in.putExtra("number_frame", arg2+1);
		    	
		        startActivity(in);
		    }
		});      
	
	}

}
