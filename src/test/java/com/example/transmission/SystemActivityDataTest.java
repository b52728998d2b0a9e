package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

/**
 * The settings screen's data jobs: stored settings and model files in, the read from the device,
 * reset, save, a model chosen in the list, and the Done key on the mixer and model name fields.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityDataTest {

	/** A new model's file as ModelListActivity writes it: S, G, H and I records of 81 characters. */
	static final String NEW_MODEL = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y"
			+ "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z"
			+ "H0000000000000000000000000000000000000000000000000000000000000000000000000000000X"
			+ "I0000000000000000000000000000000000000000000000000000000000000000000000000000000V";
	private static final String ZEROS = NEW_MODEL.substring(252, 323);

	private static final int[] PRM_FIELDS = { R.id.PROMtextView1, R.id.PROMtextView2, R.id.PROMtextView3,
			R.id.PROMtextView9, R.id.PROMtextView10, R.id.PROMtextView11, R.id.prm3_offset_EditText,
			R.id.prm3_up_EditText, R.id.prm3_down_EditText, R.id.prm4_offset_EditText, R.id.prm4_up_EditText,
			R.id.prm4_down_EditText };

	private ActivityController<SystemActivity> controller;

	@After
	public void destroy() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void launchLoadsTheStoredSettingsAndTheModelFile() throws Exception {
		TestHost.prefs().edit().putInt("Version", 820).putString("model_name", "Alpha")
				.putInt("PRM01D1", -25).putInt("PRMSLA01", 9) // GetAllData
				.putInt("PRM04_Data3", 35).putInt("PRMMIX03_Data", 2) // GetAllData2
				.commit();
		SystemActivity activity = launch();
		assertEquals("Alpha", text(activity, R.id.editTextModel));
		assertEquals("-25", text(activity, R.id.PROMtextView1));
		assertEquals(9, selected(activity, R.id.PROMSpinner3));
		assertEquals("35", text(activity, R.id.prm4_down_EditText));
		assertEquals(2, selected(activity, R.id.prm3_mix_Spinner));

		// the model's file is read after the preferences: PRM01 offset 25 (hex
		// 25+116), PRM01 slave CH8, PRM04 down 49
		writeModel("Alpha", put(put(put(NEW_MODEL, 148, "8d"), 154, "7"), 195, "a5"));
		activity = launch();
		assertEquals("25", text(activity, R.id.PROMtextView1));
		assertEquals(7, selected(activity, R.id.PROMSpinner3));
		assertEquals(7, activity.PRMSLA01_Data);
		assertEquals("49", text(activity, R.id.prm4_down_EditText));
	}

	@Test
	public void readAsksTheDeviceShowsTheMixerBlocksItSendsThenEndsTheRead() throws Exception {
		SystemActivity activity = launch();
		final TestHost device = connect();
		ShadowView.clickOn(activity.findViewById(R.id.ReadDataBotton));
		until(() -> device.rxText().equals("RRRR"));
		assertEquals("RRRR", device.rxText());

		// bytes: PRM01/02 up, PRM01/02 down, PRM01/02 offset (all +100), masters
		device.notify(block(0xA6, 120, 90, 130, 70, 110, 80, 2, 4));
		// slaves, switches
		device.notify(block(0xA7, 6, 7, 1, 2));
		// PRM03 switch, master, slave, offset, up, down; PRM04 switch, master
		device.notify(block(0xA8, 2, 3, 8, 115, 85, 105, 1, 9));
		until(() -> device.rxText().endsWith("WWWWWWW"));
		assertEquals("RRRRWWWWWWW", device.rxText());

		assertEquals("10", text(activity, R.id.PROMtextView1));
		assertEquals("20", text(activity, R.id.PROMtextView2));
		assertEquals("30", text(activity, R.id.PROMtextView3));
		assertEquals("-20", text(activity, R.id.PROMtextView9));
		assertEquals("-30", text(activity, R.id.PROMtextView11));
		assertEquals(1, selected(activity, R.id.PROMSpinner1));
		assertEquals(2, selected(activity, R.id.PROMSpinner2));
		assertEquals(6, selected(activity, R.id.PROMSpinner3));
		assertEquals(4, selected(activity, R.id.PROMSpinner6));
		assertEquals(7, selected(activity, R.id.PROMSpinner7));
		assertEquals(8, selected(activity, R.id.prm3_sla_Spinner));
		assertEquals("15", text(activity, R.id.prm3_offset_EditText));
		assertEquals("-15", text(activity, R.id.prm3_up_EditText));
		assertEquals(9, selected(activity, R.id.prm4_mas_Spinner));
	}

	@Test
	public void resetStoresTheDefaultsAndSendsThem() throws Exception {
		TestHost.prefs().edit().putInt("Version", 820).putInt("PRM01D1", 40).putInt("CH3_REV", 0)
				.putInt("PRM04_Data1", -20).commit();
		SystemActivity activity = launch();
		final TestHost device = connect();
		ShadowView.clickOn(activity.findViewById(R.id.ResetButton));
		assertEquals("0", text(activity, R.id.PROMtextView1));
		assertEquals("0", text(activity, R.id.prm4_offset_EditText));
		assertEquals(0, TestHost.prefs().getInt("PRM01D1", -1));
		assertEquals(1, TestHost.prefs().getInt("CH3_REV", -1));
		assertEquals(0, TestHost.prefs().getInt("PRM04_Data1", -1));

		until(() -> device.rxText().endsWith("WWWWWWW"));
		String sent = device.rxText();
		assertEquals(4 * 81 + 7, sent.length());
		assertEquals("S0010000078787878787878787070707070707070707070707070707042421042424242421302352Y",
				sent.substring(0, 81));
		assertTrue(sent.substring(81, 243).matches("G.{79}ZH.{79}X"));
		assertEquals("I88888888" + ZEROS + "V" + "WWWWWWW", sent.substring(243));
	}

	@Test
	public void saveWritesThePreferencesAndTheModelFile() throws Exception {
		TestHost.prefs().edit().putString("model_name", "Alpha").commit();
		writeModel("Alpha", put(NEW_MODEL, 244, "88888888")); // centred trims (120)
		SystemActivity activity = launch();
		type(activity.findViewById(R.id.PROMtextView1), "-40");
		type(activity.findViewById(R.id.prm4_down_EditText), "60");
		// an empty field and a lone minus sign are saved as 0
		type(activity.findViewById(R.id.PROMtextView2), "");
		type(activity.findViewById(R.id.prm3_up_EditText), "-");
		ShadowView.clickOn(activity.findViewById(R.id.SaveDataBotton));

		assertEquals(-40, TestHost.prefs().getInt("PRM01D1", 0));
		assertEquals(60, TestHost.prefs().getInt("PRM04_Data3", 0));
		assertEquals(0, TestHost.prefs().getInt("PRM01D2", -1));
		assertEquals(0, TestHost.prefs().getInt("PRM03_Data2", -1));
		assertEquals("Alpha", TestHost.prefs().getString("model_name", null));
		String file = TestHost.read(TestHost.model("Alpha"));
		assertTrue(file.matches("S.{79}YG.{79}ZH.{79}XI.{79}V\r\n"));
		assertEquals("4c", file.substring(148, 150));
		assertEquals("b0", file.substring(195, 197));
	}

	@Test
	public void modelChosenInTheListIsLoadedAndItsTrimsSent() throws Exception {
		SystemActivity activity = launch();
		final TestHost device = connect();
		// PRM01 offset 25 and trims 106..109 (hex +16)
		writeModel("Beta", put(put(NEW_MODEL, 148, "8d"), 244, "7a7b7c7d"));
		// as ModelListActivity's Select stores it
		TestHost.prefs().edit().putString("model_name", "Beta").putInt("Model_Flag", 1).commit();
		until(() -> device.rxText().endsWith("WWWWWWW"));

		assertEquals("I7a7b7c7d" + ZEROS + "V" + "WWWWWWW", device.rxText());
		assertEquals("Beta", text(activity, R.id.editTextModel));
		assertEquals("25", text(activity, R.id.PROMtextView1));
		assertEquals(2, TestHost.prefs().getInt("Model_Flag", 0));
	}

	@Test
	public void doneOnAMixerFieldResetsAnEmptyOrOutOfRangeValueToZero() throws Exception {
		SystemActivity activity = launch();
		for (int id : PRM_FIELDS) {
			EditText field = activity.findViewById(id);
			for (String typed : new String[] { "101", "-101", "", "100", "-100", "-" }) {
				type(field, typed);
				field.onEditorAction(EditorInfo.IME_ACTION_DONE);
				assertEquals(typed, typed.matches("-?100|-") ? typed : "0", field.getText().toString());
			}
		}
	}

	@Test
	public void doneOnTheModelNameRenamesTheModelFile() throws Exception {
		TestHost.prefs().edit().putString("model_name", "Alpha").commit();
		writeModel("Alpha", NEW_MODEL);
		SystemActivity activity = launch();
		EditText name = activity.findViewById(R.id.editTextModel);
		type(name, "Beta");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(TestHost.model("Alpha").exists());
		assertEquals(NEW_MODEL + "\r\n", TestHost.read(TestHost.model("Beta")));
	}

	/**
	 * Starts the screen and lets the 100 ms loop run once. One this test started before is only
	 * stopped (its loop ends), as Android leaves it in the back stack: Robolectric's unbind would
	 * call onServiceDisconnected, which a real unbind does not.
	 */
	private SystemActivity launch() throws InterruptedException {
		if (controller != null) {
			controller.pause().stop();
		}
		controller = TestHost.launch();
		TestHost.waitFor(150);
		return controller.get();
	}

	private static TestHost connect() throws InterruptedException {
		TestHost device = new TestHost().connect(true, false);
		TestHost.waitFor(150);
		return device;
	}

	/** Ticks until done, for at most 20 s (a loaded machine is slow; a passing run needs 1..5 s). */
	private static void until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			TestHost.waitFor(20);
		}
	}

	/** Types as the keyboard does: replaces the field's whole text through its input connection. */
	private static void type(EditText field, String text) {
		field.requestFocus();
		InputConnection input = field.onCreateInputConnection(new EditorInfo());
		input.setSelection(0, field.length());
		input.commitText(text, 1);
	}

	/** A settings reply block: 0xFE 0x0C marker, payload at 3..10, 0xFE at 11. */
	private static byte[] block(int marker, int... payload) {
		byte[] frame = new byte[12];
		frame[0] = (byte) 0xFE;
		frame[1] = 0x0C;
		frame[2] = (byte) marker;
		for (int i = 0; i < payload.length; i++) {
			frame[3 + i] = (byte) payload[i];
		}
		frame[11] = (byte) 0xFE;
		return frame;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int selected(Activity activity, int id) {
		return ((Spinner) activity.findViewById(id)).getSelectedItemPosition();
	}

	private static String put(String text, int at, String value) {
		return text.substring(0, at) + value + text.substring(at + value.length());
	}

	/** As SaveFileData writes it: the records and a line end. */
	private static void writeModel(String name, String records) throws Exception {
		Files.write(TestHost.model(name).toPath(), (records + "\r\n").getBytes());
	}

}
