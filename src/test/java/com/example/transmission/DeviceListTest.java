/*
 * Tests the Connect flow from the settings screen, chosen device through to the link. setUp
 * launches SystemActivity through TestHost, lets the 100 ms loop enable Connect, presses it and
 * keeps the started-for-result request. scanned() builds DeviceListActivity from that request's
 * intent and feeds three scan results to every registered LeScanCallback. returnResult() delivers
 * the list's result back to the settings screen. The tests then check which device, if any, got a
 * GATT connection.
 */
package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Connect on the settings screen: the device list, a scanned device chosen, the link opened. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
	/**
	 * FIRST is reported twice by scanned(), which exercises the list's duplicate-address check.
	 */
	private static final String FIRST = "AA:BB:CC:DD:EE:01";
	private static final String SECOND = "AA:BB:CC:DD:EE:02";

	private ActivityController<SystemActivity> controller;
	private SystemActivity settings;
	/**
	 * Its intent both builds the device list and routes that list's result back to the settings
	 * screen.
	 */
	private ShadowActivity.IntentForResult request;

	@Before
	public void setUp() {
		controller = TestHost.launch();
		settings = controller.get();
		// the loop enables Connect, which is then pressed
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(settings.findViewById(R.id.btn_select).isEnabled());
		settings.findViewById(R.id.btn_select).performClick();
		request = shadowOf(settings).getNextStartedActivityForResult();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private static BluetoothDevice device(String address) {
		return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
	}

	// The list that request opened, after the scan found FIRST, SECOND and FIRST again
	private DeviceListActivity scanned() {
		DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, request.intent).setup().get();
		// Only FIRST gets a name, so SECOND reaches addDevice with none and is shown as "Unknown".
		shadowOf(device(FIRST)).setName("TX-1");
		for (String address : new String[] {FIRST, SECOND, FIRST}) {
			for (BluetoothAdapter.LeScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
				scan.onLeScan(device(address), -50, new byte[0]);
			}
		}
		// Runs any addDevice work still queued on the main looper before the rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	// The list's result goes back to the settings screen as Android would deliver it
	private void returnResult(DeviceListActivity list) {
		assertTrue(list.isFinishing());
		shadowOf(settings).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	@Test
	public void chosenDeviceIsConnected() {
		assertEquals(DeviceListActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(1, request.requestCode);
		DeviceListActivity list = scanned();
		ListView rows = list.findViewById(R.id.new_devices);
		// Three scan reports give two rows because the second FIRST has an address already listed.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("TX-1", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("Name"));
		assertEquals("Unknown", ((Map<?, ?>) rows.getAdapter().getItem(1)).get("Name"));
		// Row 1 is SECOND, because rows keep scan order: FIRST, then SECOND.
		rows.performItemClick(null, 1, rows.getAdapter().getItemId(1));
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals(SECOND, shadowOf(list).getResultIntent().getStringExtra(BluetoothDevice.EXTRA_DEVICE));
		// The item click called stopLeScan, so the adapter holds no scan callback.
		assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
		returnResult(list);
		assertEquals(1, shadowOf(device(SECOND)).getBluetoothGatts().size());
		assertTrue(shadowOf(device(FIRST)).getBluetoothGatts().isEmpty());
	}

	@Test
	public void backingOutConnectsNothing() {
		DeviceListActivity list = scanned();
		// Back finishes the list without setResult, so the result code stays RESULT_CANCELED and
		// no address is returned.
		list.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
		returnResult(list);
		assertTrue(shadowOf(device(FIRST)).getBluetoothGatts().isEmpty());
		assertTrue(shadowOf(device(SECOND)).getBluetoothGatts().isEmpty());
	}
}
