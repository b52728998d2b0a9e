package com.example.transmission;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Servo screen. Holds the link state that SystemActivity reads and writes.
 */
public class MainActivity extends Activity {

	public static BleService mService = null;
	public static BluetoothAdapter mBtAdapter = null;
	public static int mState = SystemActivity.UART_PROFILE_DISCONNECTED;
	public static BluetoothDevice mDevice = null;
}
