/*
 * Tests ModelListActivity, the model-file list opened by Load. Each test marks external storage
 * mounted, writes model files at the paths TestHost.model gives, and opens the list with
 * Robolectric. The helpers read a row's text, read the title, click a button to get the latest
 * AlertDialog, and press that dialog's positive button. The tests cover listing, tapping a row,
 * Select, Delete, New, and Load starting the list from the settings screen.
 */
package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The model list (Load on the settings screen): list, tap, Select, Delete, New. */
@RunWith(RobolectricTestRunner.class)
public class ModelListTest {
	private ActivityController<SystemActivity> settings;

	@Before
	public void reset() {
		// The storage state is set before every test, so file listing and writing see storage as
		// available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stop() {
		// Only the Load test sets settings; the other tests leave it null and have nothing to tear
		// down.
		if (settings != null) {
			settings.pause().stop().destroy();
		}
	}

	private static File model(String name, String content) throws Exception {
		return Files.write(TestHost.model(name).toPath(), content.getBytes(StandardCharsets.UTF_8)).toFile();
	}

	private static ModelListActivity open(Intent intent) {
		return Robolectric.buildActivity(ModelListActivity.class, intent).setup().get();
	}

	private static ListView list(ModelListActivity activity) {
		return activity.findViewById(R.id.listview_model);
	}

	/** The text the list shows at a position, e.g. "/model/A.txt". */
	private static String entry(ModelListActivity activity, int position) {
		ListView view = list(activity);
		// getView with a null convertView inflates a fresh row, so its text is read without laying
		// out the ListView.
		TextView row = view.getAdapter().getView(position, null, view).findViewById(R.id.txt_tv);
		return row.getText().toString();
	}

	private static String title(ModelListActivity activity) {
		return ((TextView) activity.findViewById(R.id.title_model)).getText().toString();
	}

	private static AlertDialog click(ModelListActivity activity, int button) {
		activity.findViewById(button).performClick();
		// Returns the most recent dialog, which is the one the click opened when it opened one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets whatever the positive button posted run before the
		// assertions.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void listsTheModelFilesWithTheFirstSelected() throws Exception {
		model("A", "S");
		model("B", "S");
		ModelListActivity activity = open(null);
		assertEquals(2, list(activity).getCount());
		// Compared as sets because the test does not fix the order of the listed files.
		assertEquals(new HashSet<>(Arrays.asList("/model/A.txt", "/model/B.txt")),
				new HashSet<>(Arrays.asList(entry(activity, 0), entry(activity, 1))));
		// The title is the first entry's bare name: "/model/A.txt" is shown as "A".
		assertEquals(entry(activity, 0), "/model/" + title(activity) + ".txt");

		// With both files gone, a fresh list has no rows and shows its no-models title instead.
		TestHost.model("A").delete();
		TestHost.model("B").delete();
		activity = open(null);
		assertEquals(0, list(activity).getCount());
		assertEquals("没有模型文件，请新建模型！", title(activity));
	}

	@Test
	public void tappingAnEntryShowsItAsTheSelection() throws Exception {
		model("A", "S");
		model("B", "S");
		ModelListActivity activity = open(null);
		String second = entry(activity, 1);
		list(activity).performItemClick(null, 1, 1);
		assertEquals(second, "/model/" + title(activity) + ".txt");
	}

	@Test
	public void selectStoresTheModelAndClosesOrFailsWithoutOne() throws Exception {
		model("A", "S");
		ModelListActivity activity = open(null);
		AlertDialog dialog = click(activity, R.id.btn_new_select);
		// The preferences are already written while the dialog is up, before OK is pressed.
		assertEquals("A", TestHost.prefs().getString("model_name", null));
		assertEquals(1, TestHost.prefs().getInt("Model_Flag", 0));
		ok(dialog);
		assertTrue(activity.isFinishing());

		// With no model file left, Select reports "Select failed" in both the dialog title and a
		// toast.
		TestHost.model("A").delete();
		activity = open(null);
		dialog = click(activity, R.id.btn_new_select);
		assertEquals("Select failed", shadowOf(dialog).getTitle().toString());
		ok(dialog);
		assertTrue(activity.isFinishing());
		assertEquals("Select failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteRemovesTheShownModelUnlessItIsTheLast() throws Exception {
		model("A", "S");
		model("B", "S");
		ModelListActivity activity = open(null);
		String shown = title(activity);
		// Which file is shown first is not fixed, so the survivor is derived from the shown name.
		String other = shown.equals("A") ? "B" : "A";
		ok(click(activity, R.id.btn_new_delete));
		assertFalse(TestHost.model(shown).exists());
		assertTrue(activity.isFinishing());
		// After deleting the shown model, model_name points to the one that remains.
		assertEquals(other, TestHost.prefs().getString("model_name", null));

		activity = open(null);
		// With a single file left, Delete is refused and that file survives.
		AlertDialog refusal = click(activity, R.id.btn_new_delete);
		assertEquals("Delete failed", shadowOf(refusal).getTitle().toString());
		ok(refusal);
		assertTrue(TestHost.model(other).exists());
		assertEquals("Delete failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newWritesTheTemplateModelOfANineCharacterName() throws Exception {
		ModelListActivity activity = open(null);
		AlertDialog ask = click(activity, R.id.btn_new_model);
		((EditText) shadowOf(ask).getView()).setText("Aerobatics");
		ok(ask);
		// "Aerobatics" has ten characters; the file is named after its first nine, "Aerobatic",
		// and holds exactly the NEW_MODEL template.
		assertEquals(SystemActivityDataTest.NEW_MODEL, TestHost.read(TestHost.model("Aerobatic")));
		assertEquals(1, list(activity).getCount());
		assertEquals("/model/Aerobatic.txt", entry(activity, 0));
		assertEquals("Aerobatic", title(activity));
	}

	@Test
	public void loadOnTheSettingsScreenOpensTheList() throws Exception {
		settings = TestHost.launch();
		SystemActivity screen = settings.get();
		// One 100 ms tick of the settings loop is enough to enable Load.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a loop tick enables Load
		screen.findViewById(R.id.LoadDataBotton).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Load starts the model list as a plain activity start, found with getNextStartedActivity.
		assertEquals(ModelListActivity.class.getName(), next.getComponent().getClassName());
	}
}
