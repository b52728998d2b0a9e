package com.example.transmission;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part that Robolectric leaves out (binding BleService), and the transmitter played
 * through Robolectric's Bluetooth shadows.
 */
final class TestHost {
	static final String ADDRESS = "00:11:22:33:44:55";

	/** Writes that reached the device, in order: characteristic UUID and bytes. */
	final List<BluetoothGattCharacteristic> writtenTo = new ArrayList<>();
	final List<byte[]> written = new ArrayList<>();
	BluetoothGatt gatt;
	BluetoothGattCharacteristic tx;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return app().getSharedPreferences("sp_demo", 0);
	}

	/** A model file where the app keeps it, /model/<name>.txt on external storage; the folder is made. */
	static File model(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "model");
		dir.mkdirs();
		return new File(dir, name + ".txt");
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Bluetooth on, storage mounted, BleService bound as the host would; then the launcher screen. */
	static ActivityController<SystemActivity> launch() {
		// the app's static state as a new process starts it
		SystemActivity.AesTransEnable = false;
		SystemActivity.AesTransFromDev = false;
		SystemActivity.ModelSelect_Change = 0;
		SystemActivity.ModelSelect_Cnt = 0;
		MainActivity.mState = 21;
		BleService.sendPacketsIndex = 0;
		BleService.txBytesCount = 0;
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(app(), BleService.class);
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), BleService.class),
				Robolectric.setupService(BleService.class).onBind(intent));
		ActivityController<SystemActivity> controller = Robolectric.buildActivity(SystemActivity.class).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	/** Connects the bound service to a device that has the UART service (and the AES key one). */
	TestHost connect(boolean uart, boolean aes) {
		MainActivity.mService.connect(ADDRESS);
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
		gatt = shadowOf(device).getBluetoothGatts().get(0);
		final BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
		shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
				app.onConnectionStateChange(g, status, state);
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				app.onServicesDiscovered(g, status);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
				app.onCharacteristicChanged(g, c, value);
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				writtenTo.add(c);
				written.add(c.getValue().clone());
				app.onCharacteristicWrite(g, c, status);
			}
		});
		BluetoothGattService service = new BluetoothGattService(uart ? BleService.UART_SERVICE_UUID
				: BleService.CCCD_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		tx = new BluetoothGattCharacteristic(BleService.TX_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		tx.addDescriptor(new BluetoothGattDescriptor(BleService.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(tx);
		service.addCharacteristic(new BluetoothGattCharacteristic(BleService.RX_CHAR_UUID,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		if (aes) {
			service.addCharacteristic(new BluetoothGattCharacteristic(BleService.AES_KEY_CHAR_UUID,
					BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		}
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).allowCharacteristicNotification(tx);
		shadowOf(gatt).notifyConnection(ADDRESS);
		ShadowLooper.idleMainLooper();
		return this;
	}

	/** The device notifies the bytes on TX. */
	void notify(byte[] data) {
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx, data);
		ShadowLooper.idleMainLooper();
	}

	/** Everything written to RX, joined. */
	String rxText() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < written.size(); i++) {
			if (writtenTo.get(i).getUuid().equals(BleService.RX_CHAR_UUID)) {
				text.append(new String(written.get(i)));
			}
		}
		return text.toString();
	}

	/** Real time and the main looper's clock go on together: worker threads and the 100 ms loop both run. */
	static void waitFor(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
