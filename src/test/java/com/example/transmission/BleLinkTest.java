package com.example.transmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.sinowealth.aesencryptlib.AesHandler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The BLE link as SystemActivity joins it: connect, live frames, Write, disconnect, AES. */
@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {
	// Write: S, G, H and I frames of 81 characters with their closing letters, then the W command
	private static final String FRAMES = "S\\w{79}YG\\w{79}ZH\\w{79}XI\\w{79}VWWWWWWW";

	private ActivityController<SystemActivity> controller;
	private SystemActivity activity;

	@Before
	public void setUp() {
		controller = TestHost.launch();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	// Runs the 100 ms loop for ms of virtual time
	private static void loop(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// Clicks as a user can: once the loop has enabled the button (3 s after an earlier press)
	private void click(int id) {
		loop(3100);
		Button button = activity.findViewById(id);
		assertTrue(button.isEnabled());
		button.performClick();
	}

	private String connectLabel() {
		return ((Button) activity.findViewById(R.id.btn_select)).getText().toString();
	}

	// Connect pressed (the device list opens), then the device chosen there answers
	private TestHost connect(boolean uart, boolean aes) {
		click(R.id.btn_select);
		return new TestHost().connect(uart, aes);
	}

	// Write pressed; returns once the 331 bytes of the five frames went out on RX
	private void write() throws InterruptedException {
		click(R.id.WriteDataBotton);
		long end = System.currentTimeMillis() + 20000;
		while (BleService.txBytesCount < 331 && System.currentTimeMillis() < end) {
			TestHost.waitFor(100);
		}
		// writes are recorded under the service's lock: this makes them visible here
		synchronized (MainActivity.mService) {
			assertEquals(331, BleService.txBytesCount);
		}
	}

	@Test
	public void connectShowsDisconnectAndState20() {
		connect(true, false);
		assertEquals("Disconnect", connectLabel());
		assertEquals(20, MainActivity.mState);
	}

	@Test
	public void voltageFrameIsShown() {
		TestHost device = connect(true, false);
		byte[] frame = new byte[20];
		frame[0] = (byte) 0xFE;
		frame[1] = 0x18;
		// Volt_Data 1234, big-endian at 18
		frame[18] = 0x04;
		frame[19] = (byte) 0xD2;
		device.notify(frame);
		loop(200);
		assertEquals("12.3 V", ((TextView) activity.findViewById(R.id.editText)).getText().toString());
	}

	@Test
	public void writeSendsFramesInPackets() throws InterruptedException {
		TestHost device = connect(true, false);
		write();
		for (byte[] packet : device.written) {
			assertTrue(packet.length <= 20);
		}
		assertTrue(device.rxText(), device.rxText().matches(FRAMES));
	}

	@Test
	public void disconnectButtonClosesLink() {
		TestHost device = connect(true, false);
		click(R.id.btn_select);
		loop(100);
		assertEquals(21, MainActivity.mState);
		assertTrue(shadowOf(device.gatt).isClosed());
		assertEquals("Connect", connectLabel());
	}

	@Test
	public void deviceWithoutUartIsDisconnected() {
		TestHost device = connect(false, false);
		loop(100);
		assertEquals(21, MainActivity.mState);
		assertTrue(shadowOf(device.gatt).isClosed());
	}

	@Test
	public void aesKeyPrecedesEachFrameThatDecodesWithIt() throws InterruptedException {
		TestHost device = connect(true, true);
		assertTrue(SystemActivity.AesTransEnable);
		write();
		// one key, then that frame's packets, five times; the last write closes the last frame
		StringBuilder plain = new StringBuilder();
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		AesHandler aes = null;
		int keys = 0;
		for (int i = 0; i <= device.written.size(); i++) {
			boolean end = i == device.written.size();
			boolean key = !end && device.writtenTo.get(i).getUuid().equals(BleService.AES_KEY_CHAR_UUID);
			if (end || key) {
				if (aes != null) {
					byte[] bytes = frame.toByteArray();
					aes.aesEncoder(165, bytes);
					plain.append(new String(bytes, StandardCharsets.ISO_8859_1));
				}
				if (key) {
					assertEquals(9, device.written.get(i).length);
					aes = new AesHandler();
					aes.userKeyBuffer = device.written.get(i);
					aes.counter = 0;
					frame.reset();
					keys++;
				}
			} else {
				frame.write(device.written.get(i), 0, device.written.get(i).length);
			}
		}
		assertEquals(5, keys);
		assertTrue(plain.toString(), plain.toString().matches(FRAMES));
	}
}
