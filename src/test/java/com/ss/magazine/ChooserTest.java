/*
 * Drives the frame choosers under Robolectric. Each test starts an activity from a real intent,
 * taps grid cells and checks which chooser or editor each tap starts and with which extras. open
 * builds whatever activity an intent's component names, launch opens the app's launch activity,
 * and tap clicks a cell and returns the intent that click started, so these helpers chain from one
 * screen to the next.
 */
package com.ss.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.ss.cf.ads.ToastAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
	static Activity open(Intent intent) throws Exception {
		// Resolves the class from the intent's component name, so the same helper opens any intent
		// a tap produced; an intent with no component would throw here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the grid and its adapter exist before the test
		// reads them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the app as the launcher does. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	static Intent tap(Activity chooser, int cell) {
		// A null view is enough: the cell index goes in as both position and id, so a listener
		// reading either one sees the same number.
		grid(chooser).performItemClick(null, cell, cell);
		return shadowOf(chooser).getNextStartedActivity();
	}

	static GridView grid(Activity chooser) {
		return chooser.findViewById(R.id.gridView1);
	}

	static Activity category(int code) throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), ChoiceFrameActivity.class)
				.putExtra(ChoiceFrameActivity.NUMBERFRAME, code));
	}

	@Test
	public void launcherShowsCategoryOne() throws Exception {
		Activity chooser = launch();
		assertEquals(ChoiceFrameActivity.class, chooser.getClass());
		// Category one shows 16 thumbnails, one per frame.
		assertEquals(16, grid(chooser).getCount());
		assertTrue(ChoiceFrameActivity.CAMERA_WIDTH > 0);
	}

	@Test
	public void eachCategoryShowsItsThumbnailsAndOpensItsEditor() throws Exception {
		// Each row holds a category code, its thumbnail count and the editor class its cells open.
		Object[][] categories = { { 1, 16, MainActivity.class }, { 2, 11, Frame4.class },
				{ 3, 25, Frame3Line.class }, { 4, 24, Frame3.class } };
		for (Object[] category : categories) {
			Activity chooser = category((Integer) category[0]);
			assertEquals(category[1], grid(chooser).getCount());
			Intent editor = tap(chooser, 2);
			// Cell 2 gives number_frame 3, because cell k stands for frame k+1.
			assertEquals(3, editor.getIntExtra("number_frame", 0));
			assertEquals(category[2], open(editor).getClass());
		}
		// Codes 10 and 11 still open the chooser, but with an empty grid.
		assertEquals(0, grid(category(10)).getCount());
		assertEquals(0, grid(category(11)).getCount());
	}

	@Test
	public void menuReopensTheChooserWithEachCategory() throws Exception {
		Activity menu = category(5);
		// Code 5 is the menu. Its four cells reopen this chooser with categories 1 to 4, so cell k
		// gives code k+1.
		assertEquals(4, grid(menu).getCount());
		for (int cell = 0; cell < 4; cell++) {
			Intent chooser = tap(menu, cell);
			assertEquals(ChoiceFrameActivity.class.getName(), chooser.getComponent().getClassName());
			assertEquals(cell + 1, chooser.getIntExtra(ChoiceFrameActivity.NUMBERFRAME, 0));
		}
	}

	@Test
	public void secondChooserShowsItsAdAndOpensMainActivity() throws Exception {
		Activity chooser = open(new Intent(RuntimeEnvironment.getApplication(), ChoiceFrameActivity2.class));
		// The ad listener is called during setup, so its toast is already shown when the test
		// reads it.
		assertEquals("Ad loaded", ShadowToast.getTextOfLatestToast());
		assertEquals(11, grid(chooser).getCount());
		// Cell 10 is the last of the 11 cells; it gives frame 11 and opens MainActivity.
		Intent editor = tap(chooser, 10);
		assertEquals(MainActivity.class, open(editor).getClass());
		assertEquals(11, editor.getIntExtra("number_frame", 0));
	}

	@Test
	public void adFailureToastsItsReason() {
		new ToastAdListener(RuntimeEnvironment.getApplication()).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals("Ad failed to load: No fill", ShadowToast.getTextOfLatestToast());
	}
}
