package com.example.transmission;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

/**
 * BLE UART link to the transmitter: connects, enables TX notifications and writes frames to RX
 * in packets of at most 20 bytes. Events go out as LocalBroadcastManager broadcasts.
 */
@SuppressWarnings("deprecation")
public class BleService extends Service {
	private static final String TAG = "BleService";

	public static final UUID UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
	// phone writes here
	public static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
	// device notifies here
	public static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
	public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	// present only on devices that take AES frames
	public static final UUID AES_KEY_CHAR_UUID = UUID.fromString("6e400005-b5a3-f393-e0a9-e50e24dcca9e");

	public static final String ACTION_GATT_CONNECTED = "com.example.blebox.ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = "com.example.blebox.ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = "com.example.blebox.ACTION_DATA_AVAILABLE";
	public static final String DEVICE_DOES_NOT_SUPPORT_BLE = "com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE";
	public static final String ACTION_ENABLE_AES = "com.example.blebox.ACTION_ENABLE_AES";
	public static final String ACTION_GATT_HAS_WRITTEN = "com.example.blebox.ACTION_GATT_HAS_WRITTEN";
	public static final String EXTRA_DATA = "com.example.blebox.EXTRA_DATA";
	public static final String EXTRA_HAS_WRITTEN = "com.example.blebox.EXTRA_HAS_WRITTEN";
	public static final String EXTRA_WRITTEN_STRING = "com.example.blebox.EXTRA_WRITTEN_STRING";

	// Largest packet written in one go (default ATT MTU 23 minus 3)
	private static final int PACKET_SIZE = 20;

	// The frame SystemActivity last handed over
	public static byte[] sendValue;
	// RX packets written since the caller last reset it
	public static int sendPacketsIndex = 0;
	// true while queued packets remain
	public static boolean isSendingFlag = false;
	// Total bytes written to RX
	public static long txBytesCount = 0;
	public static boolean SendFileFlag = false;
	public static boolean sendOnceFlag = false;
	// When set, SystemActivity times each written packet
	public static boolean withStreamNotifyFlag = false;

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;

	// One pending write: characteristic and bytes
	private static class Packet {
		final UUID charUuid;
		final byte[] data;

		Packet(UUID charUuid, byte[] data) {
			this.charUuid = charUuid;
			this.data = data;
		}
	}

	// Writes wait here; only one is on the air at a time
	private final ArrayDeque<Packet> writeQueue = new ArrayDeque<Packet>();
	private Packet inFlight;

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcast(new Intent(ACTION_GATT_CONNECTED));
				Log.i(TAG, "Connected, discovering services: " + gatt.discoverServices());
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				broadcast(new Intent(ACTION_GATT_DISCONNECTED));
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status != BluetoothGatt.GATT_SUCCESS) {
				Log.w(TAG, "onServicesDiscovered status " + status);
				return;
			}
			BluetoothGattService uart = gatt.getService(UART_SERVICE_UUID);
			if (uart == null) {
				broadcast(new Intent(DEVICE_DOES_NOT_SUPPORT_BLE));
				return;
			}
			broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
			if (uart.getCharacteristic(AES_KEY_CHAR_UUID) != null) {
				broadcast(new Intent(ACTION_ENABLE_AES));
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			writeDone(status);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			dataReceived(characteristic, characteristic.getValue());
		}

		// API 33+ form; the bytes come as a parameter
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
			dataReceived(characteristic, value);
		}
	};

	public class LocalBinder extends Binder {
		public BleService getService() {
			return BleService.this;
		}
	}

	private final IBinder mBinder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		close();
		return super.onUnbind(intent);
	}

	/** Returns false where the device has no Bluetooth. */
	public boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				Log.e(TAG, "No BluetoothManager");
				return false;
			}
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			Log.e(TAG, "No BluetoothAdapter");
			return false;
		}
		return true;
	}

	/** Opens a GATT connection; the result arrives as ACTION_GATT_CONNECTED. */
	public boolean connect(String address) {
		if (mBluetoothAdapter == null || address == null) {
			Log.w(TAG, "connect: not initialized or no address");
			return false;
		}
		mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
		return mBluetoothGatt != null;
	}

	public void disconnect() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
		}
	}

	/** Releases the connection and drops any writes still queued. */
	public synchronized void close() {
		writeQueue.clear();
		inFlight = null;
		isSendingFlag = false;
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	/** Clears the GATT cache of the open connection through the hidden BluetoothGatt.refresh(). */
	public boolean refreshDeviceCache() {
		if (mBluetoothGatt == null) {
			return false;
		}
		try {
			return (Boolean) BluetoothGatt.class.getMethod("refresh").invoke(mBluetoothGatt);
		} catch (Exception e) {
			Log.w(TAG, "refresh failed: " + e);
			return false;
		}
	}

	/** Turns on notifications of the TX characteristic. */
	public void enableTXNotification() {
		BluetoothGattCharacteristic tx = getCharacteristic(TX_CHAR_UUID);
		if (tx == null) {
			Log.e(TAG, "No TX characteristic");
			return;
		}
		if (!mBluetoothGatt.setCharacteristicNotification(tx, true)) {
			Log.e(TAG, "setCharacteristicNotification refused");
			return;
		}
		BluetoothGattDescriptor cccd = tx.getDescriptor(CCCD_UUID);
		if (cccd != null) {
			cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(cccd);
		}
	}

	/** Queues value for RX in packets of at most 20 bytes, behind any earlier writes. */
	public synchronized void writeRXCharacteristic(byte[] value) {
		for (int i = 0; i < value.length; i += PACKET_SIZE) {
			writeQueue.add(new Packet(RX_CHAR_UUID, Arrays.copyOfRange(value, i, Math.min(i + PACKET_SIZE, value.length))));
		}
		writeNext();
	}

	/** Queues key (or "OFF") for the AES key characteristic, in order with the RX packets. */
	public synchronized void writeTransKeyForAes(byte[] key) {
		// copied: the caller reuses its key buffer
		writeQueue.add(new Packet(AES_KEY_CHAR_UUID, key.clone()));
		writeNext();
	}

	/** The device takes AES frames: SystemActivity now sends a key and encodes each frame. */
	public void enableAESService() {
		SystemActivity.AesTransEnable = true;
	}

	// Starts the next queued write unless one is on the air
	private synchronized void writeNext() {
		if (inFlight != null) {
			return;
		}
		Packet p = writeQueue.poll();
		isSendingFlag = p != null;
		if (p == null) {
			return;
		}
		inFlight = p;
		BluetoothGattCharacteristic c = getCharacteristic(p.charUuid);
		if (c != null) {
			c.setValue(p.data);
			// the completion (onCharacteristicWrite) may run inside this call
			if (mBluetoothGatt.writeCharacteristic(c)) {
				return;
			}
		}
		Log.e(TAG, "Write to " + p.charUuid + " failed, dropping queued writes");
		inFlight = null;
		writeQueue.clear();
		isSendingFlag = false;
	}

	// A write completed: count and report RX packets, then send the next
	private synchronized void writeDone(int status) {
		Packet p = inFlight;
		inFlight = null;
		if (p != null && p.charUuid.equals(RX_CHAR_UUID) && status == BluetoothGatt.GATT_SUCCESS) {
			sendPacketsIndex++;
			txBytesCount += p.data.length;
			Intent intent = new Intent(ACTION_GATT_HAS_WRITTEN);
			intent.putExtra(EXTRA_HAS_WRITTEN, String.valueOf(txBytesCount));
			intent.putExtra(EXTRA_WRITTEN_STRING, new String(p.data));
			broadcast(intent);
		} else if (status != BluetoothGatt.GATT_SUCCESS) {
			Log.w(TAG, "Write status " + status);
		}
		writeNext();
	}

	private void dataReceived(BluetoothGattCharacteristic characteristic, byte[] value) {
		if (TX_CHAR_UUID.equals(characteristic.getUuid())) {
			Intent intent = new Intent(ACTION_DATA_AVAILABLE);
			intent.putExtra(EXTRA_DATA, value);
			broadcast(intent);
		}
	}

	private BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
		if (mBluetoothGatt == null) {
			return null;
		}
		BluetoothGattService uart = mBluetoothGatt.getService(UART_SERVICE_UUID);
		return uart == null ? null : uart.getCharacteristic(uuid);
	}

	private void broadcast(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
