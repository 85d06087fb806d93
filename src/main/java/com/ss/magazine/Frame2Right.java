/*
 * Frame editor with two photo slots: the user picks a frame, fills a slot from the camera or
 * gallery, rotates it, then saves or shares the result. onCreate sizes a square container from
 * ChoiceFrameActivity's screen width and inflates the layout. It sets the frame background from
 * the number_frame extra and collects the two ViewCustom2Right slots. Photos arrive through
 * onActivityResult: a camera shot goes first to the crop screen, while a gallery pick is decoded
 * directly. Saving snapshots the container into a bitmap, and SaveThread writes it as a JPEG in
 * the background, adds it to the media index and optionally opens a share chooser.
 */
package com.ss.magazine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ironsource.mobilcore.MobileCore;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class Frame2Right extends Activity {
	   private static final int SELECT_PICTURE = 1;
	   private String selectedImagePath;
	   /**
	    * Index of the slot that receives images and rotations.
	    */
	   public static int selectedSlot =0;
	   MediaScannerConnection msConn;
	   private LinearLayout viewPic;
	   /**
	    * Holds the two slots in the order bk1, bk2; each list index matches the number passed to
	    * setType.
	    */
	   private ArrayList<ViewCustom2Right> background =new ArrayList<ViewCustom2Right>();
		/**
		 * Equals SELECT_PICTURE, the request code that loadImage uses for the gallery.
		 */
		public static final int REQUEST_CODE_GALLERY      = 0x1;
		public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
		public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
		public final int BUFFER_SIZE =8192;
		/**
		 * One file shared by the camera output, the crop input, and the decode after cropping.
		 */
		private File mFileTemp;
		public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
		private static final int CAMERA_REQUEST = 1888; 
	/**
	 * Screen size in pixels, used as the crop aspect ratio and as the width limit for gallery
	 * images.
	 */
	static float width;
	static float height;
	   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MobileCore.init(Frame2Right.this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
		String state = Environment.getExternalStorageState();
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// External storage is used when mounted; otherwise the file goes into the app's
			// private files directory.
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		 height = display.getHeight();
		 
		 
		    
			Intent intent = getIntent();
			int numberFrame = intent.getIntExtra("number_frame", 0);
			LayoutInflater inflater = LayoutInflater.from(Frame2Right.this);
			View view = null;
			
			viewPic = findViewById(R.id.view_pic);
						// Square container whose side is ChoiceFrameActivity.CAMERA_WIDTH; the
						// side is 0 if that activity has not run in this process.
						viewPic.getLayoutParams().height=(ChoiceFrameActivity.CAMERA_WIDTH);     
						viewPic.getLayoutParams().width=(ChoiceFrameActivity.CAMERA_WIDTH);
						view = inflater.inflate(R.layout.frame2right, null, false);
						LinearLayout frame = view.findViewById(R.id.bg_frame);
						// Frame numbers 1 to 11 each select one frame drawable. Any other value,
						// including the default 0, keeps the background defined in the layout.
						switch (numberFrame) {
						case 1:{
							 frame.setBackgroundResource(R.drawable.frame_towr_01);

				        		}break;
						case 2:{
							 frame.setBackgroundResource(R.drawable.frame_towr_02);

				        		}break;
						case 3:{
							 frame.setBackgroundResource(R.drawable.frame_towr_03);

				        		}break;
						case 4:{
							frame.setBackgroundResource(R.drawable.frame_towr_04);
				        		}break;
						case 5:{
							frame.setBackgroundResource(R.drawable.frame_towr_05);
				        		}break;
						case 6:{
							frame.setBackgroundResource(R.drawable.frame_towr_06);
				        		}break;
						case 7:{
							frame.setBackgroundResource(R.drawable.frame_towr_07);
				        		}break;
						case 8:{
							frame.setBackgroundResource(R.drawable.frame_towr_08);
				        		}break;
						case 9:{
							frame.setBackgroundResource(R.drawable.frame_towr_09);
				        		}break;
						case 10:{
							frame.setBackgroundResource(R.drawable.frame_towr_10);
				        		}break;
						case 11:{
							frame.setBackgroundResource(R.drawable.frame_towr_11);
				        		}break;
						default:
							break;
						}
						viewPic.addView(view);
						
							
						// Order matters: bk1 becomes slot 0 and bk2 slot 1, matching the setType
						// calls below.
						background.add(view.findViewById(R.id.bk1));
						background.add(view.findViewById(R.id.bk2));
			
			background.get(0).setType(this, 0);
			background.get(1).setType(this, 1);
		
	}
	/**
	 * Handles button clicks by view id. Share and save both snapshot the container and start
	 * SaveThread, with the flag deciding whether a share chooser follows; save shows the
	 * MobileCore offer wall first.
	 */
	public void doThing(View v) {
		int id = v.getId();
		if(id ==R.id.share){
			  Bitmap bit = getBitmapFromView(viewPic);
			  SaveThread saveThread = new SaveThread(bit, true);
		  saveThread.execute();
			}
		if(id ==R.id.camera){
			takePicture();
		}if(id ==R.id.add){
			loadImage();
		}if(id ==R.id.save){
			MobileCore.showOfferWall(this, null);
			  Bitmap bit = getBitmapFromView(viewPic);
			  SaveThread writeFile = new SaveThread(bit, false);
			  writeFile.execute();
			}
		if(id ==R.id.rr){
			  // Passes 1 to the slot whose index equals selectedSlot; the rl branch below passes
			  // -1.
			  for(int i=0;i<background.size();i++){
					
					if(selectedSlot==i){
						background.get(i).rotateBitmap(1);
					}
				}
			}
		if(id ==R.id.rl){
			  for(int i=0;i<background.size();i++){
					
					if(selectedSlot==i){
						background.get(i).rotateBitmap(-1);
					}
				}
			
			 
			  return;  
			}}
	/**
	 * Asks a camera app to write the photo to the temp file. Its result returns as
	 * REQUEST_CODE_TAKE_PICTURE and leads to cropping.
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			}
			else {
				// Without mounted external storage, the provider's content URI is handed to the
				// camera instead of a file URI.
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		}
		catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No camera app found", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Opens the crop screen on the temp file, using the screen size as the aspect ratio; a
	 * 1080×1920 screen sends aspectX 1080 and aspectY 1920.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", (int)width);
		intent.putExtra("aspectY", (int)height);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}
	public void loadImage()
	   {
	      //Create intent to Open Image applications like Gallery, Google Photos
	      Intent intent = new Intent(Intent.ACTION_PICK,
	      MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	      //Start Intent 
	      startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
	   
	   }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		if (requestCode == REQUEST_CODE_CROP_IMAGE) {
			if (resultCode == RESULT_OK) {
				String path = data.getStringExtra("image-path");
				// A crop result without an image-path extra adds nothing.
				if (path == null) {
					
					return;
				}
				
				// Decodes the shared temp file rather than the returned path, then hands the
				// bitmap to the slot at index selectedSlot.
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				  for(int i=0;i<background.size();i++){
						
						if(selectedSlot==i){
							background.get(i).addImage(bitmap);
						}
					}
			}
		}
		
		if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
			if (resultCode == RESULT_OK) {
				startCropImage();
			}
		}
			
			
		if (resultCode == RESULT_OK) {
			 if (requestCode ==SELECT_PICTURE) {
				 //the selected path to img
				 Uri selectedImageUri = data.getData();

				    Log.d("URI VAL", "selectedImageUri = " + selectedImageUri.toString());

				    selectedImagePath = getPath(selectedImageUri);

				    if (selectedImagePath != null) {
				
				bitmap = BitmapFactory.decodeFile(selectedImagePath);
				// A file that can't be read or decoded as a picture adds nothing.
				if (bitmap == null) {
					return;
				}
				// Keeps the aspect ratio while limiting width to the screen: a 2000×1500 image on
				// a 1080-pixel screen gives ratio 1.333 and becomes 1080×810. Narrower images keep
				// their size.
				float  ratio = (float) bitmap.getWidth()/bitmap.getHeight();
				
				if(bitmap.getWidth()>width){
					bitmap = Bitmap.createScaledBitmap(bitmap,(int) width,(int) (width /ratio), false);	
				}	
				
				  for(int i=0;i<background.size();i++){
						
						if(selectedSlot==i){
							background.get(i).addImage(bitmap);
						}
					}
				 System.out.println("local image");
				    } else {
				        System.out.println("picasa image!");

				    }
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 for(int i=0;i<background.size();i++){
				if(background.get(i).bitmap!=null){
				background.get(i).bitmap.recycle();
				}
			}
		unbindDrawables(findViewById(R.id.view_pic));
		  
		  System.gc();
	}
	/**
	 * Clears each background drawable's callback, recursing into children before removeAllViews;
	 * removing first would leave no children to visit.
	 */
	private void unbindDrawables(View view) {
		  if (view.getBackground() != null) {
		    view.getBackground().setCallback(null);
		  }
		  if (view instanceof ViewGroup) {
		    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
		      unbindDrawables(((ViewGroup) view).getChildAt(i));
		    ((ViewGroup) view).removeAllViews();
		  }
		}
	/**
	 * Resolves a content URI to a file path through the DATA column of its first row, or to "" when
	 * there is no row or no DATA column. If the query returns no cursor, it falls back to the URI's
	 * own path, which covers file URIs.
	 */
	public String getPath(Uri uri) {
	    String[] projection = { MediaStore.Images.Media.DATA };
	    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
	    String result = "";
	    if (cursor != null){
	        try {
	            int column_index = cursor
	                    .getColumnIndex(MediaStore.Images.Media.DATA);
	            if (column_index >= 0 && cursor.moveToFirst())
	                result = cursor.getString(column_index);
	        } finally {
	            cursor.close();
	        }
	    }
	    else
	    {
	        return uri.getPath();

	    }
	    return result;
	}
	
	public void saveImage(){
		  Bitmap bit = getBitmapFromView(viewPic);
		  writeExternalToCache(bit, new File(Environment
	                .getExternalStorageDirectory() + "/test.JPEG"));
	}
	
	 /**
	  * Writes the bitmap as JPEG at quality 100 through an 8192-byte buffer. I/O errors are only
	  * printed, and the success toast is shown only when every step finished.
	  */
	 void writeExternalToCache(Bitmap bitmap, File file) {
	        FileOutputStream fos = null;
	        try {
	            file.createNewFile();
	            fos = new FileOutputStream(file);
	            BufferedOutputStream bos = new BufferedOutputStream(fos,
	                    BUFFER_SIZE);
	            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
	            bos.flush();
	            bos.close();
	            fos.close();
	            
	            Toast.makeText(this, "save complete "+ getFilesDir().getPath(),
	            Toast.LENGTH_LONG).show();
	            
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	            try { if (fos != null) fos.close(); } catch (IOException closing) { }
	        }
	    }
	
	 /**
	  * Snapshot of the view at its laid-out size; a view with zero width or height makes
	  * createBitmap throw. The background is painted first, or white when there is none, and then
	  * the view draws itself on top.
	  */
	 public static Bitmap getBitmapFromView(View view) {
	        //Define a bitmap with the same size as the view
	        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
	        //Bind a canvas to it
	        Canvas canvas = new Canvas(returnedBitmap);
	        //Get the view's background
	        Drawable bgDrawable =view.getBackground();
	        if(bgDrawable!=null) {
	            //has background drawable, then draw it on the canvas
	            bgDrawable.draw(canvas);
	        }   else{
	            //does not have background drawable, then draw white background on the canvas
	            canvas.drawColor(Color.WHITE);
	        }
	        // draw the view on the canvas
	        view.draw(canvas);
	        //return the bitmap
	        return returnedBitmap;
	    }
	 

	    // method for saving the image; returns the file path, or "" on failure
	    public String savePhoto(Bitmap bmp)
	    {
	        // Saved photos go into a PhotoFramePro folder under the external storage root, created
	        // if missing.
	        File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"PhotoFramePro");
	        imageFileFolder.mkdir();
	        FileOutputStream out = null;
	        Calendar c = Calendar.getInstance();
	        // The file name joins month, day, year, hour, minute, second and millisecond, each
	        // padded to two digits, without separators. Calendar.MONTH counts from 0, so month
	        // index 2, day 5, hour 9, minute 7, second 3 and millisecond 40 give "0205", then the
	        // year, then "09070340".
	        String date = fromInt(c.get(Calendar.MONTH))
	                        + fromInt(c.get(Calendar.DAY_OF_MONTH))
	                        + fromInt(c.get(Calendar.YEAR))
	                        + fromInt(c.get(Calendar.HOUR_OF_DAY))
	                        + fromInt(c.get(Calendar.MINUTE))
	                        + fromInt(c.get(Calendar.SECOND))
	                        + fromInt(c.get(Calendar.MILLISECOND));
	        File imageFileName = new File(imageFileFolder,date + ".jpg");
	        try {
	            out = new FileOutputStream(imageFileName);
	        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
	        out.flush();
	        out.close();
	        // Scanned only after the file has been fully written and closed, so the gallery sees
	        // the finished image.
	        scanPhoto(imageFileName.toString());
	        } catch (Exception e) {
	            e.printStackTrace();
	            try { if (out != null) out.close(); } catch (IOException closing) { }
	            // The empty string is the failure signal that SaveThread.onPostExecute checks.
	            return "";
	        }
	        return imageFileName.toString();
	    }

	    //convert int to string method, padded to two digits
	    public String fromInt(int val)
	    {
	        return val < 10 ? "0" + val : String.valueOf(val);
	    }

	    // scan method to get image in gallery
	    public void scanPhoto(final String imageFileName)
	    {
	        // The connection is assigned to msConn before connect(), so the callbacks can use it.
	        // The scan starts once the service connects, and the connection is dropped when that
	        // scan completes.
	        msConn = new MediaScannerConnection(Frame2Right.this, new MediaScannerConnection.MediaScannerConnectionClient()
	        {
	            public void onMediaScannerConnected()
	            {
	                msConn.scanFile(imageFileName,null);

	                Log.i("msClient obj  in Photo Utility","connection established");
	            }
	            public void onScanCompleted(String path, Uri uri)
	            {
	                msConn.disconnect();
	                Log.i("msClient obj in Photo Utility","scan completed");
	            }
	        });
	        msConn.connect();
	    }
	    /**
	     * Saves a bitmap off the UI thread, with a progress dialog from start to end, then either
	     * shares the file or reports completion.
	     */
	    public class SaveThread extends AsyncTask<Void, Void,Void >
	     {
	    	private boolean share;
	    	Bitmap bitmap;
	    	private String linkSave ="";
	    	/** Each task has its own dialog, so a finishing task dismisses only the dialog it showed. */
	    	private ProgressDialog savingProcessing;
	    	 
	    	 public SaveThread(Bitmap bitmap, boolean share) {
				super();
				this.bitmap = bitmap;
				this.share = share;
				// The dialog is created and shown in the constructor, so a SaveThread has to be
				// built on the UI thread, as doThing does.
				savingProcessing = new ProgressDialog(Frame2Right.this);
				savingProcessing.setMessage("Saving..");
				savingProcessing.show();
				
			}
	    	@Override
	    	protected Void doInBackground(Void... params) {
				// savePhoto runs on the worker thread, so its media scan is also started from
				// there.
				linkSave = savePhoto(bitmap);
				return null;
			}
	    	@Override
	    	protected void onPostExecute(Void result) {
	    		
	    		super.onPostExecute(result);
	    		savingProcessing.dismiss();
	    		// The share chooser opens only for a share request whose save returned a path.
	    		// Every other case shows a toast: "Save failed" when the save returned no path,
	    		// else "Save completed".
	    		if(!linkSave.equals("")&&share){
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				  sharingIntent.setType("image/*");
				    String shareBody = "Here is the share content body";
				    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				    sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				    startActivity(Intent.createChooser(sharingIntent, "Share via"));	
	    		}else {
	    			 Toast.makeText(Frame2Right.this, linkSave.equals("") ? "Save failed" : "Save completed", Toast.LENGTH_LONG).show();
				}
	    	}
	    	
	    }
	}
