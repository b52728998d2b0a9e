package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The slips mended in the settings screen's save/load and frame paths and in the model list. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {
	private ActivityController<SystemActivity> settings;

	@After
	public void stop() {
		if (settings != null) {
			settings.pause().stop().destroy();
		}
	}

	/** The settings screen with model "Heli" stored as the selection; Save writes only a model file that exists. */
	private SystemActivity launch() throws Exception {
		TestHost.prefs().edit().putString("model_name", "Heli").commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File heli = TestHost.model("Heli");
		if (!heli.exists()) {
			Files.write(heli.toPath(), "S".getBytes());
		}
		settings = TestHost.launch();
		return settings.get();
	}

	private static byte[] frame(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	private static void clickDialogOk() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Slip 1: ShareData2 resets a curve position above 2, as the load paths do. */
	@Test
	public void curvePositionAboveTwoIsSavedAndShownAsCurveOne() throws Exception {
		SystemActivity activity = launch();
		TestHost device = new TestHost().connect(true, false);
		// dual rates 70, 80, 90, 60 for the four curves, then curve position 3
		device.notify(frame(0xFE, 0x0C, 0xA5, 70, 80, 90, 60, 100, 100, 100, 100, 0xFE));
		device.notify(frame(0xFE, 0x0C, 0xAB, 0, 3, 0, 110, 0, 40, 0, 0, 0xFE));

		activity.findViewById(R.id.dr_cure_Button).performClick();

		// the H record's curve position digit
		assertEquals("0", TestHost.read(TestHost.model("Heli")).substring(213, 214));
		DrCureActivity curve = Robolectric.buildActivity(DrCureActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals(70, ((DrView) curve.findViewById(R.id.dr_cure_view)).drRate);
	}

	/**
	 * Slips 2, 3 and 5: receiver alarm 45, curve position 2 with external alarm 115 and trims 0xFF
	 * (kept at 239) are saved, and the loop's model load brings them back over other values.
	 */
	@Test
	public void deviceSettingsComeBackFromTheSavedModel() throws Exception {
		SystemActivity activity = launch();
		TestHost device = new TestHost().connect(true, false);
		device.notify(frame(0xFE, 0x0C, 0xAB, 0, 2, 0, 115, 0, 45, 0, 0, 0xFE));
		device.notify(frame(0xFE, 0x19, 50, 50, 0, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF, 0xFF));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a loop tick enables Save
		activity.findViewById(R.id.SaveDataBotton).performClick();
		// other values, then the model selection the model list makes
		device.notify(frame(0xFE, 0x0C, 0xAB, 0, 1, 0, 99, 0, 30, 0, 0, 0xFE));
		device.notify(frame(0xFE, 0x19, 50, 50, 0, 0, 0, 0, 0, 0, 0x10, 0x10, 0x10, 0x10));
		TestHost.prefs().edit().putInt("Model_Flag", 1).commit();
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

		assertEquals(45, activity.rxValarm_IntRx);
		assertEquals(2, activity.DrCurePosi);
		assertEquals(115, activity.extValarm_IntTx);
		assertTrue(device.rxText().contains("I" + "ff".repeat(4) + "0".repeat(71) + "V")); // SendData4's 81 characters
	}

	/** Slip 4: right after New, Select stores the new model and Delete removes its file; New counts in an empty list. */
	@Test
	public void newModelIsTheOneSelectedAndDeleted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestHost.model("A").getParentFile().mkdirs();
		ModelListActivity list = Robolectric.buildActivity(ModelListActivity.class).setup().get();

		for (String model : new String[] { "Glider", "Kite" }) {
			list.findViewById(R.id.btn_new_model).performClick();
			((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(model);
			clickDialogOk();
		}
		list.findViewById(R.id.btn_new_select).performClick();
		assertEquals("Kite", TestHost.prefs().getString("model_name", null));
		assertEquals(list.getString(R.string.MODSELTitle),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		list.findViewById(R.id.btn_new_delete).performClick();
		clickDialogOk();
		assertFalse(TestHost.model("Kite").exists());
		assertTrue(TestHost.model("Glider").exists());
	}
}
