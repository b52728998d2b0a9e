/*
 * Loads the seven stored throttle-curve points from the "sp_demo" preferences and passes them, in
 * order, to the view found as th_cure_view.
 */
package com.example.transmission;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Shows the throttle curve stored in "sp_demo" as ThPoint_Data1 to ThPoint_Data7.
 */
public class ThCureActivity extends Activity {

	private MyView ThView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_th_cure);

		ThView = (MyView)findViewById(R.id.th_cure_view);

		// Defaults as in SystemActivity
		SharedPreferences sp = getSharedPreferences("sp_demo", 0);
		// Index 0 holds ThPoint_Data1, and so on; a missing key falls back to a default, and the
		// defaults climb from 0 to 100 in steps of 16 or 17.
		int[] data = new int[7];
		data[0] = sp.getInt("ThPoint_Data1", 0);
		data[1] = sp.getInt("ThPoint_Data2", 16);
		data[2] = sp.getInt("ThPoint_Data3", 33);
		data[3] = sp.getInt("ThPoint_Data4", 50);
		data[4] = sp.getInt("ThPoint_Data5", 67);
		data[5] = sp.getInt("ThPoint_Data6", 84);
		data[6] = sp.getInt("ThPoint_Data7", 100);
		ThView.ThOnDrawData(data);
	}
}
