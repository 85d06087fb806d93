/*
 * Runs the frame editor end to end. Each test opens it through the launcher's chooser, touches a
 * photo slot and feeds it pictures through the activity-result paths that a gallery, camera or
 * crop screen would use. It then checks slot bitmaps, rendered snapshots, saved files and toasts.
 * Gallery is a content provider whose column and row come from static fields set per test, so a
 * content URI resolves to a chosen path or to nothing. AsyncTasks run on the calling thread and
 * the main looper is idled after save or share, so their results are in place before the asserts.
 */
package com.ss.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {
	/** A gallery whose one row, if path is set, names the picture file in the given column. */
	public static class Gallery extends ContentProvider {
		/**
		 * The fields are static so a test can set them after Robolectric creates the provider.
		 * Each query reads them afresh, so the row can change between picks without registering
		 * the provider again.
		 */
		static String path;
		static String column;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has one column named by column. With path null it has no rows at all.
			MatrixCursor cursor = new MatrixCursor(new String[] { column });
			if (path != null)
				cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void saveOnTheCallingThread() {
		// AsyncTask work runs inline, so the file a save or share click writes exists by the time
		// the test idles the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Opens the editor as the app does: from the launcher's grid, whose cell k is frame k+1. */
	private Frame2Right editor(int frame) throws Exception {
		// For example editor(3) taps cell 2, which starts an editor with number_frame 3.
		return (Frame2Right) ChooserTest.open(ChooserTest.tap(ChooserTest.launch(), frame - 1));
	}

	private ViewCustom2Right slot(Activity editor, int id) {
		return editor.findViewById(id);
	}

	private void touch(Activity editor, int slot) {
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (5, 5) is enough, because the slot records itself as selected on
		// any touch event.
		slot(editor, slot).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
	}

	/** A photo file: red left half, blue right half. */
	private File photo(Activity editor, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		// The blue rectangle starts at width / 2. A 40 by 20 photo is red in columns 0 to 19 and
		// blue in columns 20 to 39, so later checks can tell which way it turned.
		new Canvas(bitmap).drawRect(width / 2, 0, width, height, blue);
		File file = File.createTempFile("photo", ".png", editor.getCacheDir());
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so decoded pixels keep the exact colours.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private void pick(Activity editor, Uri picture) {
		editor.findViewById(R.id.add).performClick();
		// The add button starts a chooser that wraps an ACTION_PICK intent. Answering that chooser
		// with the picture as data plays the gallery's part.
		Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
	}

	private Bitmap snapshot(Activity editor) {
		// Renders view_pic through the editor's own helper, the same way the app captures the
		// framed picture.
		return Frame2Right.getBitmapFromView(editor.findViewById(R.id.view_pic));
	}

	private static void assertColor(int expected, int actual) {
		// Checks the blue, green and red bytes (shifts 0, 8 and 16) one at a time, each within 8,
		// and ignores alpha.
		for (int shift = 0; shift < 24; shift += 8)
			assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 8);
	}

	@Test
	public void editorShowsTheChosenFrameInASquare() throws Exception {
		Frame2Right editor = editor(3);
		Bitmap picture = snapshot(editor);
		// The rendered frame is a CAMERA_WIDTH square.
		assertEquals(ChoiceFrameActivity.CAMERA_WIDTH, picture.getWidth());
		assertEquals(ChoiceFrameActivity.CAMERA_WIDTH, picture.getHeight());
		Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame_towr_03);
		assertEquals(frame.getPixel(0, 0), picture.getPixel(2, 2));
		// Frame 12 has a plain grey corner rather than a drawable's pixel.
		assertEquals(Color.parseColor("#9E9E9E"), snapshot(editor(12)).getPixel(2, 2));
	}

	@Test
	public void galleryPhotoGoesToTheTouchedSlotNoWiderThanTheScreen() throws Exception {
		Frame2Right editor = editor(1);
		touch(editor, R.id.bk2);
		// A 1000-pixel-wide photo is scaled down to Frame2Right.width, and only the touched slot
		// bk2 receives it.
		pick(editor, Uri.fromFile(photo(editor, 1000, 10)));
		assertNull(slot(editor, R.id.bk1).bitmap);
		assertEquals((int) Frame2Right.width, slot(editor, R.id.bk2).bitmap.getWidth());

		touch(editor, R.id.bk1);
		Gallery.path = photo(editor, 40, 20).getPath();
		Gallery.column = MediaStore.Images.Media.DATA;
		Robolectric.setupContentProvider(Gallery.class, "media");
		pick(editor, Uri.parse("content://media/external/images/media/7"));
		// At 40 pixels the photo is narrower than the screen, so it keeps its width.
		assertEquals(40, slot(editor, R.id.bk1).bitmap.getWidth());
	}

	@Test
	public void pickThatGivesNoPictureLeavesTheSlotEmpty() throws Exception {
		Frame2Right editor = editor(1);
		touch(editor, R.id.bk1);
		File text = File.createTempFile("note", ".txt", editor.getCacheDir());
		// A text file does not decode, so this pick yields no picture.
		pick(editor, Uri.fromFile(text));
		Robolectric.setupContentProvider(Gallery.class, "media");
		Gallery.path = null;
		Gallery.column = MediaStore.Images.Media.DATA;
		// The cursor is empty, so there is no path to read.
		pick(editor, Uri.parse("content://media/external/images/media/7"));
		Gallery.path = text.getPath();
		Gallery.column = MediaStore.Images.Media._ID;
		// The path is stored under _ID rather than DATA, and it names the text file.
		pick(editor, Uri.parse("content://media/external/images/media/7"));
		assertNull(slot(editor, R.id.bk1).bitmap);
	}

	@Test
	public void cameraShotIsCroppedToTheScreenAndAdded() throws Exception {
		Frame2Right editor = editor(1);
		touch(editor, R.id.bk1);
		editor.findViewById(R.id.camera).performClick();
		Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a 400 by 400 JPEG to the camera intent's EXTRA_OUTPUT URI through the content
		// resolver, playing the camera's part.
		try (OutputStream out = editor.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data, so the editor has to find the shot at the output location it
		// chose.
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);

		Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
		// Runs the crop screen on the crop intent, so it crops the shot and records its own
		// result.
		Activity cropScreen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		// An OK result with no "image-path" must leave the slot empty.
		shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertNull(slot(editor, R.id.bk1).bitmap);
		// Delivers the crop screen's real result code and intent.
		shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
		Bitmap added = slot(editor, R.id.bk1).bitmap;
		// Expects the crop to keep all 400 rows and cut the width to the screen's width:height
		// ratio. For a 480 by 800 screen, 400 * 480 / 800 gives 240.
		assertEquals((int) (400 * Frame2Right.width / Frame2Right.height), added.getWidth());
		assertEquals(400, added.getHeight());
	}

	@Test
	public void rotateTurnsTheSelectedPhotoEitherWay() throws Exception {
		Frame2Right editor = editor(1);
		touch(editor, R.id.bk1);
		editor.findViewById(R.id.rr).performClick();
		// Rotating an empty slot leaves it empty.
		assertNull(slot(editor, R.id.bk1).bitmap);
		pick(editor, Uri.fromFile(photo(editor, 40, 20)));
		editor.findViewById(R.id.rr).performClick();
		Bitmap turned = slot(editor, R.id.bk1).bitmap;
		// A clockwise quarter turn of 40 by 20 gives 20 by 40, with the red left half now on top.
		// That is why (10, 5) is red.
		assertEquals(20, turned.getWidth());
		assertEquals(Color.RED, turned.getPixel(10, 5));
		editor.findViewById(R.id.rl).performClick();
		Bitmap back = slot(editor, R.id.bk1).bitmap;
		// Turning back counter-clockwise restores the layout: red at x 5, blue at x 35.
		assertEquals(Color.RED, back.getPixel(5, 10));
		assertEquals(Color.BLUE, back.getPixel(35, 10));
	}

	@Test
	public void saveWritesTheFramedPicture() throws Exception {
		Frame2Right editor = editor(5);
		touch(editor, R.id.bk1);
		pick(editor, Uri.fromFile(photo(editor, 40, 20)));
		editor.findViewById(R.id.save).performClick();
		// Runs the posted work, so the toast that reports the save is shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Save completed", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoFramePro").listFiles();
		// One save writes exactly one file into PhotoFramePro.
		assertEquals(1, saved.length);
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(ChoiceFrameActivity.CAMERA_WIDTH, picture.getHeight());
		assertColor(BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame_towr_05).getPixel(0, 0),
				picture.getPixel(2, 2));
		// Row middle, column 30 comes from the red half of the photo in slot bk1, seen through the
		// frame.
		assertColor(Color.RED, picture.getPixel(30, picture.getHeight() / 2));
	}

	@Test
	public void saveThatCannotWriteSaysSo() throws Exception {
		Frame2Right editor = editor(1);
		// A plain file sits where the PhotoFramePro directory belongs, so the save cannot write
		// and reports "Save failed".
		new File(Environment.getExternalStorageDirectory(), "PhotoFramePro").createNewFile();
		editor.findViewById(R.id.save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheSavedPicture() throws Exception {
		Frame2Right editor = editor(1);
		editor.findViewById(R.id.share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The shared stream is the saved file, so it sits in PhotoFramePro and decodes at
		// CAMERA_WIDTH width.
		File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("PhotoFramePro", shared.getParentFile().getName());
		assertEquals(ChoiceFrameActivity.CAMERA_WIDTH, BitmapFactory.decodeFile(shared.getPath()).getWidth());
	}

	@Test
	public void saveImageWritesTestJpeg() throws Exception {
		Frame2Right editor = editor(1);
		editor.saveImage();
		// saveImage writes test.JPEG at the root of external storage, not in PhotoFramePro.
		File saved = new File(Environment.getExternalStorageDirectory(), "test.JPEG");
		assertEquals(ChoiceFrameActivity.CAMERA_WIDTH, BitmapFactory.decodeFile(saved.getPath()).getWidth());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("save complete"));
	}

	@Test
	public void leavingTheEditorRecyclesItsPhotos() throws Exception {
		ChooserTest.launch();
		// The editor is built here with no chooser intent, after the launcher's chooser has run
		// once.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		touch(controller.get(), R.id.bk1);
		pick(controller.get(), Uri.fromFile(photo(controller.get(), 40, 20)));
		Bitmap photo = slot(controller.get(), R.id.bk1).bitmap;
		controller.destroy();
		// Destroying the editor must recycle the photo bitmaps its slots hold.
		assertTrue(photo.isRecycled());
	}
}
