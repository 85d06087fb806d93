/*
 * Lists one category of frame thumbnails in a grid and opens the matching frame editor when a
 * thumbnail is tapped. The category code comes in as an intent extra. It decides both which
 * drawable array the grid shows and, through the click listener, which activity starts next. Code
 * 5 acts as a menu: its cells reopen this same activity with another category code. onCreate also
 * records the screen size in static fields that Frame2Right reads to size its canvas, and starts
 * the MobileCore ad SDK.
 */
package com.ss.magazine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ironsource.mobilcore.MobileCore;

public class ChoiceFrameActivity extends Activity {
	/**
	 * Filled from the default display in every onCreate. Frame2Right reads CAMERA_WIDTH to size
	 * its square canvas, so the value stays 0 until this activity has been created once in the
	 * process.
	 */
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	/**
	 * Intent extra key whose int value picks the category: 1, 2, 3, 4, 5, 10 or 11.
	 */
	public static String NUMBERFRAME ="numberframe";
	/**
	 * Category code read once in onCreate and read again by the click listener, so the grid
	 * contents and the routing always agree.
	 */
	int category;
	public int[] mThumbIds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_frame);
	 
		Intent in = getIntent();
		// When the extra is missing, the code defaults to 1, the first category list.
		category = in.getIntExtra(NUMBERFRAME, 1);

		// Each branch fills mThumbIds in display order. A cell's position plus one becomes the
		// frame number the editor receives, so reordering an array changes which frame opens.
		if(category==1)
		mThumbIds = new int[] {								
		        R.drawable.t1_01,R.drawable.t1_02,R.drawable.t1_03,R.drawable.t1_04,
				R.drawable.t1_05,R.drawable.t1_06,R.drawable.t1_07,R.drawable.t1_08,
				R.drawable.t1_09,R.drawable.t1_10,R.drawable.t1_11,R.drawable.t1_12,
				R.drawable.t1_13,R.drawable.t1_14,R.drawable.t1_15,R.drawable.t1_16 };
		else if(category==2)
			mThumbIds = new int[] {								
			        R.drawable.t2_01,R.drawable.t2_02,R.drawable.t2_03,R.drawable.t2_04,
					R.drawable.t2_05,R.drawable.t2_06,R.drawable.t2_07,R.drawable.t2_08,
					R.drawable.t2_09,R.drawable.t2_10,R.drawable.t2_11};
		
		else if(category==4)
			mThumbIds = new int[] {								
			        R.drawable.t3_12,R.drawable.t3_13,R.drawable.t3_14,R.drawable.t3_15,
					R.drawable.t3_16,R.drawable.t3_17,R.drawable.t3_18,R.drawable.t3_19,
					R.drawable.t3_20,R.drawable.t3_21,R.drawable.t3_22,R.drawable.t3_23,R.drawable.t3_24,R.drawable.t3_25,R.drawable.t3_26,R.drawable.t3_27,
					R.drawable.t3_28,R.drawable.t3_29,R.drawable.t3_30,R.drawable.t3_31,R.drawable.t3_32,R.drawable.t3_33,R.drawable.t3_34,R.drawable.t3_35};
		
		else if(category==3)
			mThumbIds = new int[] {								
			        R.drawable.t3_01,R.drawable.t3_02,R.drawable.t3_03,R.drawable.t3_04,
					R.drawable.t3_05,R.drawable.t3_06,R.drawable.t3_07,R.drawable.t3_08,
					R.drawable.t3_09,R.drawable.t3_10,R.drawable.t3_11,R.drawable.t3l_12,
					R.drawable.t3l_13,R.drawable.t3l_14,R.drawable.t3l_15,R.drawable.t3l_16,
					R.drawable.t3l_17,R.drawable.t3l_18,R.drawable.t3l_19,R.drawable.t3l_20,
					R.drawable.t3l_21,R.drawable.t3l_22,R.drawable.t3l_23,R.drawable.t3l_24,R.drawable.t3l_25};
			        
		
		
		else if(category==10){
			mThumbIds = new int[] {};			      }
		else if(category==11){
			mThumbIds = new int[] {};			      }
		
		
		else if(category==5)
			mThumbIds = new int[] {								
			        R.drawable.t1_03,R.drawable.t2_01,R.drawable.t3_04,R.drawable.t3_16};
	
        Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		
		// Uses the same choice_frame layout as ChoiceFrameActivity2, so both rely on the gridView1
		// id.
		GridView gridView = findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageAdapter(this, mThumbIds));
		 
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		            long arg3) {
		    	// Routing by category: 1 opens MainActivity, 2 and 10 open Frame4, 4 opens Frame3,
		    	// and 3 and 11 open Frame3Line. Tapping the third cell (arg2 = 2) of category 2
		    	// opens Frame4 with number_frame 3.
		    	if( category==1){
		    	Intent in = new Intent(ChoiceFrameActivity.this, MainActivity.class);
		    	in.putExtra("number_frame", arg2+1);
		    	
		        startActivity(in);
		    }
		    	 
		    	else if( category==2){
			    	Intent in = new Intent(ChoiceFrameActivity.this, Frame4.class);
			    	in.putExtra("number_frame", arg2+1);
			    	
			        startActivity(in);
			    }else if( category==4){
			    	Intent in = new Intent(ChoiceFrameActivity.this, Frame3.class);
			    	in.putExtra("number_frame", arg2+1);
			    	
			        startActivity(in);
			    }else if( category==3){
			    	Intent in = new Intent(ChoiceFrameActivity.this, Frame3Line.class);
			    	in.putExtra("number_frame", arg2+1);
			    	
			        startActivity(in);
			    }
		    	else if( category==10){
			    	Intent in = new Intent(ChoiceFrameActivity.this, Frame4.class);
			    	in.putExtra("number_frame", arg2+1);
			    	
			        startActivity(in);
			    }  else if( category==11){
			    	Intent in = new Intent(ChoiceFrameActivity.this, Frame3Line.class);
			    	in.putExtra("number_frame", arg2+1);
			    	
			        startActivity(in);
			    }
		    	else if( category==5){
		            // In the menu category, cell positions 0 to 5 relaunch this activity with
		            // codes 1, 2, 3, 4, 10 and 11. Each launch stacks a new instance, so Back
		            // returns to the menu.
		            switch (arg2) {
		    	case 0:{
			    	Intent in = new Intent(ChoiceFrameActivity.this, ChoiceFrameActivity.class);
			    	in.putExtra(NUMBERFRAME,1);
			    	
			        startActivity(in);
		    	}
		    	break;
                case 1: { Intent in = new Intent(ChoiceFrameActivity.this, ChoiceFrameActivity.class);
			    	in.putExtra(NUMBERFRAME,2);
			    	
			        startActivity(in);
                
                     }break;
                     
                case 2: { Intent in = new Intent(ChoiceFrameActivity.this, ChoiceFrameActivity.class);
			    	in.putExtra(NUMBERFRAME, 3);
			    	
			        startActivity(in);
                
                     }break;
                case 3: {
                	 Intent in = new Intent(ChoiceFrameActivity.this, ChoiceFrameActivity.class);
			    	in.putExtra(NUMBERFRAME, 4);
			    	
			        startActivity(in);
                	
                }break;
                case 4: {
                	 Intent in = new Intent(ChoiceFrameActivity.this, ChoiceFrameActivity.class);
			    	in.putExtra(NUMBERFRAME, 10);
			    	
			        startActivity(in);
                	
                }break;
                case 5: {
                	 Intent in = new Intent(ChoiceFrameActivity.this, ChoiceFrameActivity.class);
			    	in.putExtra(NUMBERFRAME, 11);
			    	
			        startActivity(in);
                	
                }break;
                default:break;
				
		    	}}
		    }
		}); 
		// Starts the SDK for all ad units. The sticker is shown only if it is already ready at
		// this moment; nothing waits or retries.
		MobileCore.init(ChoiceFrameActivity.this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
		if(MobileCore.isStickeeReady())
		MobileCore.showStickee(ChoiceFrameActivity.this);
		
	}

}
