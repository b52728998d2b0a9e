package com.example.transmission;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Shows the dual-rate curve selected by "DrCurePosi" in "sp_demo".
 */
public class DrCureActivity extends Activity {

	private DrView DrCureView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dr_cure);

		DrCureView = (DrView)findViewById(R.id.dr_cure_view);

		SharedPreferences sp = getSharedPreferences("sp_demo", 0);
		// Curve 0 uses DRUP01 and DRUP_ExpData1, and so on
		int n = sp.getInt("DrCurePosi", 0) + 1;
		int rate = sp.getInt("DRUP0" + n, 100);
		int exp = sp.getInt("DRUP_ExpData" + n, 0);
		DrCureView.DrViewData(rate, exp);
	}
}
