/*
 * Drives the settings screen, SystemActivity, through TestHost, which launches it with BleService
 * bound and exposes the sp_demo preferences. The first test checks that each menu button stores
 * the PRM01D1 field before it starts its screen. The second checks that Exit stores the field,
 * drops the connection (mState goes from 20 to 21) and finishes. The third checks that the
 * throttle and dual-rate curve screens take their values from preferences. The controller field
 * lets tearDown end whichever screen a test launched.
 */
package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private ActivityController<SystemActivity> controller;

	@After
	public void tearDown() {
		// curveScreensShowStoredValues never assigns controller, so the check is needed there; the
		// other tests end their screen here in lifecycle order.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void menuButtonsSaveThenOpenTheirScreens() {
		controller = TestHost.launch();
		SystemActivity activity = controller.get();
		int[] buttons = { R.id.ServoMenuBotton, R.id.BasicMenuBotten, R.id.AdvanceMenuBotton,
				R.id.system2_Button, R.id.th_cure_Button, R.id.dr_cure_Button };
		Class<?>[] screens = { MainActivity.class, BasicActivity.class, AdvanceActivity.class,
				System2Activity.class, ThCureActivity.class, DrCureActivity.class };
		// buttons[i] opens screens[i]. Each pass types its own value, 11 + i, so a value stored by
		// an earlier pass cannot satisfy the check; the third pass, for example, types and expects
		// 13.
		for (int i = 0; i < buttons.length; i++) {
			// an edit on the screen is stored in sp_demo before the next screen opens
			((EditText) activity.findViewById(R.id.PROMtextView1)).setText(String.valueOf(11 + i));
			activity.findViewById(buttons[i]).performClick();
			assertEquals(11 + i, TestHost.prefs().getInt("PRM01D1", 0));
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
			// only the screen its own click started.
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void exitSavesDisconnectsAndFinishesTheRegisteredScreens() {
		controller = TestHost.launch();
		SystemActivity activity = controller.get();
		// Connects with the UART service and no AES key; mState 20 marks the connected state.
		new TestHost().connect(true, false);
		assertEquals(20, MainActivity.mState);
		((EditText) activity.findViewById(R.id.PROMtextView1)).setText("-42");
		activity.findViewById(R.id.ExitBotton).performClick();
		// Runs the work the click posted, such as the disconnection callback, before mState is
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals(-42, TestHost.prefs().getInt("PRM01D1", 0));
		assertEquals(21, MainActivity.mState);
		assertTrue(activity.isFinishing());
	}

	/** Draws the view at 660 x 560: x = 30 + 100 i, y = 530 - 5 value. */
	private static Bitmap draw(View view) {
		// An exact measure and then a layout give the view its fixed 660 x 560 size, so the
		// coordinate formula holds.
		view.measure(View.MeasureSpec.makeMeasureSpec(660, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 660, 560);
		// ARGB_8888 lets getPixel return the full Color.YELLOW value.
		Bitmap bitmap = Bitmap.createBitmap(660, 560, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void curveScreensShowStoredValues() {
		int[] stored = { 20, 40, 60, 80, 90, 70, 10 };
		// The spots where the points would sit if the stored values had not been read. For point
		// 1, stored 20 is drawn at (30, 430), and (30, 530) must not be yellow.
		int[] defaults = { 0, 16, 33, 50, 67, 84, 100 };
		SharedPreferences.Editor editor = TestHost.prefs().edit();
		for (int i = 0; i < 7; i++) {
			editor.putInt("ThPoint_Data" + (i + 1), stored[i]);
		}
		// Position 2 takes its rate and exponent from DRUP03 and DRUP_ExpData3, as the asserts
		// show. DRUP01's 55 and 5 must not be used.
		editor.putInt("DrCurePosi", 2).putInt("DRUP01", 55).putInt("DRUP_ExpData1", 5)
				.putInt("DRUP03", 70).putInt("DRUP_ExpData3", 40).commit();

		ThCureActivity th = Robolectric.buildActivity(ThCureActivity.class).setup().get();
		Bitmap curve = draw(th.findViewById(R.id.th_cure_view));
		for (int i = 0; i < 7; i++) {
			assertEquals("point " + (i + 1), Color.YELLOW, curve.getPixel(30 + 100 * i, 530 - 5 * stored[i]));
			assertNotEquals(Color.YELLOW, curve.getPixel(30 + 100 * i, 530 - 5 * defaults[i]));
		}
		// a small view keeps to its seven points and eleven labels
		View small = th.findViewById(R.id.th_cure_view);
		// Lays out with no measure and has no assert after it: the test fails only if drawing at
		// this size throws.
		small.layout(0, 0, 200, 159);
		small.draw(new Canvas(Bitmap.createBitmap(200, 159, Bitmap.Config.ARGB_8888)));

		DrView dr = (DrView) Robolectric.buildActivity(DrCureActivity.class).setup().get()
				.findViewById(R.id.dr_cure_view);
		assertEquals(70, dr.drRate);
		assertEquals(40, dr.drExp);
	}
}
