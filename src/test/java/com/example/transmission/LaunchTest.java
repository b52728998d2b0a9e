/*
 * Launches SystemActivity through TestHost and checks that it stays open with its views inflated:
 * Connect labelled "Connect", the prm4_sla spinner and the model-name field.
 */
package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensSettingsScreenWithItsViews() {
		ActivityController<SystemActivity> controller = TestHost.launch();
		SystemActivity activity = controller.get();
		assertFalse(activity.isFinishing());
		// Reading the label right after launch shows the disconnected text.
		assertEquals("Connect", ((Button) activity.findViewById(R.id.btn_select)).getText().toString());
		assertTrue(activity.findViewById(R.id.prm4_sla_Spinner) instanceof Spinner);
		assertTrue(activity.findViewById(R.id.editTextModel) instanceof EditText);
		controller.pause().stop().destroy();
	}
}
