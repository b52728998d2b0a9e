/*
 * Launches a fresh settings screen for each test and checks how it reacts to the user and to
 * broadcasts. It covers the System Setting menu item, which opens settings only while connected,
 * and Back, which goes home while connected and asks before closing when not. It also covers
 * values relayed through LocalBroadcastManager and answered as text, the transfer-finished
 * broadcast, and the app-wide "finish" broadcast. Connection state is read from
 * MainActivity.mState: 20 is connected and 21 is not, and TestHost.launch resets it to 21.
 */
package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemActivityUiTest {
	private ActivityController<SystemActivity> controller;
	private SystemActivity activity;

	@Before
	public void setUp() {
		controller = TestHost.launch();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// setUp always assigns controller, so no null check is needed.
		controller.pause().stop().destroy();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void systemSettingMenuOpensSettingsOnlyWhenConnected() {
		Menu menu = shadowOf(activity).getOptionsMenu();
		MenuItem item = menu.getItem(0);
		assertEquals("System Setting", item.getTitle().toString());

		// Item id 0 is the System Setting entry. The call returns true even when nothing opens;
		// while disconnected an alert takes the place of the screen.
		assertTrue(menu.performIdentifierAction(0, 0));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("请先连接蓝牙设备!", message(ShadowAlertDialog.getLatestAlertDialog()));

		new TestHost().connect(true, false);
		assertEquals(20, MainActivity.mState);
		assertTrue(menu.performIdentifierAction(0, 0));
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The screen is started by an action string, not a class, so the next assert resolves it
		// through the package manager.
		assertEquals("com.example.transmission.SettingActivity", started.getAction());
		// the manifest declares the action, so the intent resolves to the settings screen
		assertEquals(SettingActivity.class.getName(),
				started.resolveActivity(activity.getPackageManager()).getClassName());
	}

	@Test
	public void backGoesHomeWhenConnectedAndAsksBeforeClosingWhenNot() {
		TestHost device = new TestHost().connect(true, false);
		// While connected, Back starts the home screen and shows a toast, but the screen does not
		// finish.
		activity.onBackPressed();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Transmission's running in background."));
		assertFalse(activity.isFinishing());

		// Simulates the device dropping the link. Idling lets the app's callback set mState to 21
		// before Back is pressed again.
		shadowOf(device.gatt).notifyDisconnection(TestHost.ADDRESS);
		ShadowLooper.idleMainLooper();
		assertEquals(21, MainActivity.mState);
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Disconnect and close the app?", message(dialog));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Only the positive answer finishes the screen, after the looper runs.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	/** Sends a relayed broadcast and returns the text extra of the answer the screen sends. */
	private String relay(String action, String extra, int value, String answer, String answerExtra) {
		final List<String> got = new ArrayList<>();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Collects every answer, because more than one open screen may reply.
				got.add(intent.getStringExtra(answerExtra));
			}
		};
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity);
		lbm.registerReceiver(receiver, new IntentFilter(answer));
		// Both the action and the extra name carry the "com.example.blebox." prefix, and the value
		// is sent as an int extra.
		lbm.sendBroadcast(new Intent("com.example.blebox." + action).putExtra("com.example.blebox." + extra, value));
		ShadowLooper.idleMainLooper();
		// Unregistering keeps later relay calls from adding to this list.
		lbm.unregisterReceiver(receiver);
		// a screen another test class left open answers too, with the same text
		assertEquals(1, new HashSet<>(got).size());
		return got.get(0);
	}

	@Test
	public void relayedValuesComeBackFormatted() {
		// low byte first, no zero padding; the int is widened, so bytes 4 to 7 are 0 or ff
		assertEquals("0x21000000", relay("ACTION_SYSTEM_ID_AVAILABLE", "EXTRA_SYSTEM_ID", 0x0102,
				"ACTION_SYSTEM_ID_RESULT_RECEIVED", "EXTRA_GET_SYSTEM_ID_RESULT"));
		// -1 sign-extends, so all eight bytes print as ff.
		assertEquals("0xffffffffffffffff", relay("ACTION_SYSTEM_ID_AVAILABLE", "EXTRA_SYSTEM_ID", -1,
				"ACTION_SYSTEM_ID_RESULT_RECEIVED", "EXTRA_GET_SYSTEM_ID_RESULT"));
		assertEquals("48", relay("ACTION_RSSI_VALUE_AVAILABLE", "EXTRA_RSSI_VALUE", 0x30,
				"ACTION_RSSI_VALUE_RECEIVED", "EXTRA_GET_RSSI_VALUE"));
		// 0xC4 is read as a signed byte: 196 - 256 = -60.
		assertEquals("-60", relay("ACTION_RSSI_VALUE_AVAILABLE", "EXTRA_RSSI_VALUE", 0xC4,
				"ACTION_RSSI_VALUE_RECEIVED", "EXTRA_GET_RSSI_VALUE"));
		// A value above one byte is answered with empty text.
		assertEquals("", relay("ACTION_RSSI_VALUE_AVAILABLE", "EXTRA_RSSI_VALUE", 0x100,
				"ACTION_RSSI_VALUE_RECEIVED", "EXTRA_GET_RSSI_VALUE"));
	}

	@Test
	public void transferFinishedTurnsAesOffAndShowsResult() {
		// The second flag adds the AES key characteristic, and connecting turns AesTransEnable on.
		TestHost device = new TestHost().connect(true, true);
		assertTrue(SystemActivity.AesTransEnable);
		// Counting the writes first means the loop below checks only writes that the broadcast
		// caused.
		int before = device.written.size();
		LocalBroadcastManager.getInstance(activity)
				.sendBroadcast(new Intent("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED"));
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// 0 bytes because launch reset txBytesCount; the seconds may be any number of digits.
		assertTrue(message(dialog).matches("Success! 0 bytes transfered in \\d+ seconds!"));
		// one OFF to the AES key characteristic per open screen
		assertTrue(device.written.size() > before);
		for (int i = before; i < device.written.size(); i++) {
			assertEquals(BleService.AES_KEY_CHAR_UUID, device.writtenTo.get(i).getUuid());
			assertEquals("OFF", new String(device.written.get(i)));
		}
	}

	@Test
	public void finishBroadcastClosesScreen() {
		// Sent on the application context, not LocalBroadcastManager: the screen listens for
		// "finish" as an ordinary broadcast.
		TestHost.app().sendBroadcast(new Intent("finish"));
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}
}
