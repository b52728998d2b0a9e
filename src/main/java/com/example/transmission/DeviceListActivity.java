package com.example.transmission;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Scans for Bluetooth LE devices and lists each one once by name and address. A tap returns
 * RESULT_OK with the address in BluetoothDevice.EXTRA_DEVICE; Back or Cancel returns
 * RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity {

	private BluetoothAdapter mBluetoothAdapter;
	private ListView newDevicesListView;
	private SimpleAdapter adapter;
	/**
	 * One map per device, keyed "Name" and "Address"; the adapter reads this list directly.
	 */
	private ArrayList<HashMap<String, String>> deviceList = new ArrayList<HashMap<String, String>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);

		newDevicesListView = (ListView)findViewById(R.id.new_devices);
		adapter = new SimpleAdapter(this, deviceList, android.R.layout.simple_list_item_2,
				new String[]{"Name", "Address"}, new int[]{android.R.id.text1, android.R.id.text2});
		newDevicesListView.setAdapter(adapter);

		newDevicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adv, View v, int position, long id) {
				mBluetoothAdapter.stopLeScan(mLeScanCallback);
				Intent result = new Intent();
				result.putExtra(BluetoothDevice.EXTRA_DEVICE, deviceList.get(position).get("Address"));
				setResult(Activity.RESULT_OK, result);
				finish();
			}
		});

		Button cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The default result is RESULT_CANCELED.
				finish();
			}
		});

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		mBluetoothAdapter.startLeScan(mLeScanCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stop scanning once the screen goes.
		mBluetoothAdapter.stopLeScan(mLeScanCallback);
	}

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Results may come on a binder thread; the list is changed on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					addDevice(device);
				}
			});
		}
	};

	// Adds a device unless its address is already listed.
	private void addDevice(BluetoothDevice device) {
		String address = device.getAddress();
		for (HashMap<String, String> map : deviceList) {
			if (map.get("Address").equals(address)) {
				return;
			}
		}
		String name = device.getName();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Name", (name == null || name.length() == 0) ? "Unknown" : name);
		map.put("Address", address);
		deviceList.add(map);
		adapter.notifyDataSetChanged();
	}
}
