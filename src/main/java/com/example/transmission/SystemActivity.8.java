package com.example.transmission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Holds one copy of every transmitter setting. For each field except ATTICH_Data, the initial
 * value equals the reset value used in ShareData, so change both together.
 */
public class SystemActivity extends Activity {

	// 型號  
	public String Model_Str;

	// PRMMIX01_D
	EditText PRM01_EditText01, PRM01_EditText02, PRM01_EditText03;

	// PRMMIX02_D
	EditText PRM02_EditText01, PRM02_EditText02, PRM02_EditText03;

	// =表面反轉=
	public int CH1_REVData = 0, CH2_REVData = 0, CH3_REVData = 1,
			CH4_REVData = 0, CH5_REVData = 0, CH6_REVData = 0, CH7_REVData = 0,
			CH8_REVData = 0;
	// =中位調變= 
	public int SUBTRIM_Value01 = 0, SUBTRIM_Value02 = 0, SUBTRIM_Value03 = 0,
			SUBTRIM_Value04 = 0, SUBTRIM_Value05 = 0, SUBTRIM_Value06 = 0,
			SUBTRIM_Value07 = 0, SUBTRIM_Value08 = 0;
	// =端點調變=
	public int EPAL_Value01 = 96, EPAL_Value02 = 96, EPAL_Value03 = 96,
			EPAL_Value04 = 96, EPAL_Value05 = 96, EPAL_Value06 = 96,
			EPAL_Value07 = 96, EPAL_Value08 = 96,

	EPAR_Value01 = 96, EPAR_Value02 = 96, EPAR_Value03 = 96,
			EPAR_Value04 = 96, EPAR_Value05 = 96, EPAR_Value06 = 96,
			EPAR_Value07 = 96, EPAR_Value08 = 96;

	// =失控保護=
	public int FS_Value01 = 50, FS_Value02 = 50, FS_Value03 = 0, FS_Value04 = 50,
			FS_Value05 = 50, FS_Value06 = 50, FS_Value07 = 50, FS_Value08 = 50;

	// 速度調變
	public int DELAY_Value01 = 100, DELAY_Value02 = 100, DELAY_Value03 = 100,
			DELAY_Value04 = 100, DELAY_Value05 = 100, DELAY_Value06 = 100,
			DELAY_Value07 = 100, DELAY_Value08 = 100;

	// 主翼差動
	public int DRMIX_Data = 0, DRCH_Data = 0, DRSW_Data = 0,
			DRUP_Data = 100, DRDOWN_Data = 100;

	// 襟翼動力比例混和
	public int ATTICH_Data = 0, ATTI_Data1 = 14, ATTI_Data2 = 29,
			ATTI_Data3 = 44, ATTI_Data4 = 56, ATTI_Data5 = 69, ATTI_Data6 = 88;

	// ELEVATOR
	public int ELEMIX_Data = 0, ELE_Data1 = 100, ELE_Data2 = 100,
			ELE_Data3 = 100, ELE_Data4 = -100, ELE_Data5 = 100, ELE_Data6 = 100;

	// V尾翼
	public int VMIX_Data = 0, V_Data1 = 50, V_Data2 = -50, V_Data3 = 50,
			V_Data4 = 50;

	// AUX
	public int AUXCH5_Data = 1, AUXCH6_Data = 3, AUXCH7_Data = 0,
			AUXCH8_Data = 2;

	// Valarm_Data
	public double Valarm_Data = 0.0;
	public int VoltAlarm = 37;

	// Sticky
	public int STKMODE_Data = 1;
	
	//Version
	public int Version_Data = 820;

	// =PRM MIX=
	public int PRMMIX01_Data = 0, PRMMAS01_Data = 0; // PRM_MASTER
	public int PRMSLA01_Data = 3, PRM01_Data1 = 0, PRM01_Data2 = 0,
			PRM01_Data3 = 0; // PRM_SLAVE

	// =PRM MIX=
	public int PRMMIX02_Data = 0, PRMMAS02_Data = 1; // PRM_MASTER
	public int PRMSLA02_Data = 5, PRM02_Data1 = 0, PRM02_Data2 = 0,
			PRM02_Data3 = 0; // PRM_SLAVE

	public int DRUP_Data1 = 100, DRUP_Data2 = 100, DRUP_Data3 = 100,
			DRUP_Data4 = 100, DRDOWN_Data1 = 100, DRDOWN_Data2 = 100,
			DRDOWN_Data3 = 100, DRDOWN_Data4 = 100;

	/**
	 * Reads the six PRM fields from the screen, checks every setting against its range and writes
	 * them all to the "sp_demo" preferences file. A value outside its range is reset to its
	 * default, not moved to the nearest bound: an EPAL of 130 is saved as 96, not 120.
	 */
	private void ShareData() {

		// Integer.parseInt throws NumberFormatException on empty text, surrounding spaces, a
		// decimal point or a number beyond int range. That happens here, before any check or
		// write, so one bad field means nothing is saved on this call.
		PRM01_Data1 = Integer.parseInt(PRM01_EditText01.getText().toString());
		PRM01_Data2 = Integer.parseInt(PRM01_EditText02.getText().toString());
		PRM01_Data3 = Integer.parseInt(PRM01_EditText03.getText().toString());

		PRM02_Data1 = Integer.parseInt(PRM02_EditText01.getText().toString());
		PRM02_Data2 = Integer.parseInt(PRM02_EditText02.getText().toString());
		PRM02_Data3 = Integer.parseInt(PRM02_EditText03.getText().toString());

		// =表面反轉=
		if ((CH1_REVData > 1) || (CH1_REVData < 0)) {
			CH1_REVData = 0;
		}
		if ((CH2_REVData > 1) || (CH2_REVData < 0)) {
			CH2_REVData = 0;
		}
		// Channel 3 resets to 1, not 0, which matches its initial value.
		if ((CH3_REVData > 1) || (CH3_REVData < 0)) {
			CH3_REVData = 1;
		}
		if ((CH4_REVData > 1) || (CH4_REVData < 0)) {
			CH4_REVData = 0;
		}
		if ((CH5_REVData > 1) || (CH5_REVData < 0)) {
			CH5_REVData = 0;
		}
		if ((CH6_REVData > 1) || (CH6_REVData < 0)) {
			CH6_REVData = 0;
		}
		if ((CH7_REVData > 1) || (CH7_REVData < 0)) {
			CH7_REVData = 0;
		}
		if ((CH8_REVData > 1) || (CH8_REVData < 0)) {
			CH8_REVData = 0;
		}
		// =中位調變=
		if ((SUBTRIM_Value01 > 100) || (SUBTRIM_Value01 < -100)) {
			SUBTRIM_Value01 = 0;
		}
		if ((SUBTRIM_Value02 > 100) || (SUBTRIM_Value02 < -100)) {
			SUBTRIM_Value02 = 0;
		}
		if ((SUBTRIM_Value03 > 100) || (SUBTRIM_Value03 < -100)) {
			SUBTRIM_Value03 = 0;
		}
		if ((SUBTRIM_Value04 > 100) || (SUBTRIM_Value04 < -100)) {
			SUBTRIM_Value04 = 0;
		}
		if ((SUBTRIM_Value05 > 100) || (SUBTRIM_Value05 < -100)) {
			SUBTRIM_Value05 = 0;
		}
		if ((SUBTRIM_Value06 > 100) || (SUBTRIM_Value06 < -100)) {
			SUBTRIM_Value06 = 0;
		}
		if ((SUBTRIM_Value07 > 100) || (SUBTRIM_Value07 < -100)) {
			SUBTRIM_Value07 = 0;
		}
		if ((SUBTRIM_Value08 > 100) || (SUBTRIM_Value08 < -100)) {
			SUBTRIM_Value08 = 0;
		}
		// =端點調變=
		if ((EPAL_Value01 > 120) || (EPAL_Value01 < 0)) {
			EPAL_Value01 = 96;
		}
		if ((EPAL_Value02 > 120) || (EPAL_Value02 < 0)) {
			EPAL_Value02 = 96;
		}
		if ((EPAL_Value03 > 120) || (EPAL_Value03 < 0)) {
			EPAL_Value03 = 96;
		}
		if ((EPAL_Value04 > 120) || (EPAL_Value04 < 0)) {
			EPAL_Value04 = 96;
		}
		if ((EPAL_Value05 > 120) || (EPAL_Value05 < 0)) {
			EPAL_Value05 = 96;
		}
		if ((EPAL_Value06 > 120) || (EPAL_Value06 < 0)) {
			EPAL_Value06 = 96;
		}
		if ((EPAL_Value07 > 120) || (EPAL_Value07 < 0)) {
			EPAL_Value07 = 96;
		}
		if ((EPAL_Value08 > 120) || (EPAL_Value08 < 0)) {
			EPAL_Value08 = 96;
		}

		if ((EPAR_Value01 > 120) || (EPAR_Value01 < 0)) {
			EPAR_Value01 = 96;
		}
		if ((EPAR_Value02 > 120) || (EPAR_Value02 < 0)) {
			EPAR_Value02 = 96;
		}
		if ((EPAR_Value03 > 120) || (EPAR_Value03 < 0)) {
			EPAR_Value03 = 96;
		}
		if ((EPAR_Value04 > 120) || (EPAR_Value04 < 0)) {
			EPAR_Value04 = 96;
		}
		if ((EPAR_Value05 > 120) || (EPAR_Value05 < 0)) {
			EPAR_Value05 = 96;
		}
		if ((EPAR_Value06 > 120) || (EPAR_Value06 < 0)) {
			EPAR_Value06 = 96;
		}
		if ((EPAR_Value07 > 120) || (EPAR_Value07 < 0)) {
			EPAR_Value07 = 96;
		}
		if ((EPAR_Value08 > 120) || (EPAR_Value08 < 0)) {
			EPAR_Value08 = 96;
		}
		// =失控保護=
		if ((FS_Value01 > 100) || (FS_Value01 < 0)) {
			FS_Value01 = 50;
		}
		if ((FS_Value02 > 100) || (FS_Value02 < 0)) {
			FS_Value02 = 50;
		}
		// Channel 3 failsafe resets to 0 while the other channels reset to 50, which matches the
		// initializers.
		if ((FS_Value03 > 100) || (FS_Value03 < 0)) {
			FS_Value03 = 0;
		}
		if ((FS_Value04 > 100) || (FS_Value04 < 0)) {
			FS_Value04 = 50;
		}
		if ((FS_Value05 > 100) || (FS_Value05 < 0)) {
			FS_Value05 = 50;
		}
		if ((FS_Value06 > 100) || (FS_Value06 < 0)) {
			FS_Value06 = 50;
		}
		if ((FS_Value07 > 100) || (FS_Value07 < 0)) {
			FS_Value07 = 50;
		}
		if ((FS_Value08 > 100) || (FS_Value08 < 0)) {
			FS_Value08 = 50;
		}
		// =速度調變=
		if ((DELAY_Value01 > 100) || (DELAY_Value01 < 0)) {
			DELAY_Value01 = 100;
		}
		if ((DELAY_Value02 > 100) || (DELAY_Value02 < 0)) {
			DELAY_Value02 = 100;
		}
		if ((DELAY_Value03 > 100) || (DELAY_Value03 < 0)) {
			DELAY_Value03 = 100;
		}
		if ((DELAY_Value04 > 100) || (DELAY_Value04 < 0)) {
			DELAY_Value04 = 100;
		}
		if ((DELAY_Value05 > 100) || (DELAY_Value05 < 0)) {
			DELAY_Value05 = 100;
		}
		if ((DELAY_Value06 > 100) || (DELAY_Value06 < 0)) {
			DELAY_Value06 = 100;
		}
		if ((DELAY_Value07 > 100) || (DELAY_Value07 < 0)) {
			DELAY_Value07 = 100;
		}
		if ((DELAY_Value08 > 100) || (DELAY_Value08 < 0)) {
			DELAY_Value08 = 100;
		}
		// =主翼差動=
		if ((DRMIX_Data > 1) || (DRMIX_Data < 0)) {
			DRMIX_Data = 0;
		}
		// DRCH accepts 0..4 and DRSW accepts 0..2, so each has its own upper bound.
		if ((DRCH_Data > 4) || (DRCH_Data < 0)) {
			DRCH_Data = 0;
		}
		if ((DRSW_Data > 2) || (DRSW_Data < 0)) {
			DRSW_Data = 0;
		}
		// =主翼曲度=
		if ((DRUP_Data > 100) || (DRUP_Data < 0)) {
			DRUP_Data = 100;
		}
		if ((DRUP_Data1 > 100) || (DRUP_Data1 < 0)) {
			DRUP_Data1 = 100;
		}
		if ((DRUP_Data2 > 100) || (DRUP_Data2 < 0)) {
			DRUP_Data2 = 100;
		}
		if ((DRUP_Data3 > 100) || (DRUP_Data3 < 0)) {
			DRUP_Data3 = 100;
		}

		if ((DRUP_Data4 > 100) || (DRUP_Data4 < 0)) {
			DRUP_Data4 = 100;
		}

		if ((DRDOWN_Data > 100) || (DRDOWN_Data < 0)) {
			DRDOWN_Data = 100;
		}

		if ((DRDOWN_Data1 > 100) || (DRDOWN_Data1 < 0)) {
			DRDOWN_Data1 = 100;
		}

		if ((DRDOWN_Data2 > 100) || (DRDOWN_Data2 < 0)) {
			DRDOWN_Data2 = 100;
		}

		if ((DRDOWN_Data3 > 100) || (DRDOWN_Data3 < 0)) {
			DRDOWN_Data3 = 100;
		}

		if ((DRDOWN_Data4 > 100) || (DRDOWN_Data4 < 0)) {
			DRDOWN_Data4 = 100;
		}

		// 襟翼動力比例混和
		if ((ATTICH_Data > 5) || (ATTICH_Data < 0)) {
			// A value outside 0..5 resets to 4, while the field starts at 0.
			ATTICH_Data = 4;
		}
		if ((ATTI_Data1 > 100) || (ATTI_Data1 < 0)) {
			ATTI_Data1 = 14;
		}
		if ((ATTI_Data2 > 100) || (ATTI_Data2 < 0)) {
			ATTI_Data2 = 29;
		}
		if ((ATTI_Data3 > 100) || (ATTI_Data3 < 0)) {
			ATTI_Data3 = 44;
		}
		if ((ATTI_Data4 > 100) || (ATTI_Data4 < 0)) {
			ATTI_Data4 = 56;
		}
		if ((ATTI_Data5 > 100) || (ATTI_Data5 < 0)) {
			ATTI_Data5 = 69;
		}
		if ((ATTI_Data6 > 100) || (ATTI_Data6 < 0)) {
			ATTI_Data6 = 88;
		}
		// =ELEVATOR=
		if ((ELEMIX_Data > 1) || (ELEMIX_Data < 0)) {
			ELEMIX_Data = 0;
		}
		if ((ELE_Data1 > 100) || (ELE_Data1 < -100)) {
			ELE_Data1 = 100;
		}
		if ((ELE_Data2 > 100) || (ELE_Data2 < -100)) {
			ELE_Data2 = 100;
		}
		if ((ELE_Data3 > 100) || (ELE_Data3 < -100)) {
			ELE_Data3 = 100;
		}
		// ELE_Data4 resets to -100, the negative of the other ELE values, which matches its
		// initializer.
		if ((ELE_Data4 > 100) || (ELE_Data4 < -100)) {
			ELE_Data4 = -100;
		}

		if ((ELE_Data5 > 100) || (ELE_Data5 < -100)) {
			ELE_Data5 = 100;
		}
		if ((ELE_Data6 > 100) || (ELE_Data6 < -100)) {
			ELE_Data6 = 100;
		}
		// ｖ尾翼
		if ((VMIX_Data > 1) || (VMIX_Data < 0)) {
			VMIX_Data = 0;
		}
		if ((V_Data1 > 100) || (V_Data1 < -100)) {
			V_Data1 = 50;
		}
		// V_Data2 resets to -50 while the other V values reset to 50.
		if ((V_Data2 > 100) || (V_Data2 < -100)) {
			V_Data2 = -50;
		}
		if ((V_Data3 > 100) || (V_Data3 < -100)) {
			V_Data3 = 50;
		}
		if ((V_Data4 > 100) || (V_Data4 < -100)) {
			V_Data4 = 50;
		}
		// =AUX=
		if ((AUXCH5_Data > 5) || (AUXCH5_Data < 0)) {
			AUXCH5_Data = 1;
		}
		if ((AUXCH6_Data > 5) || (AUXCH6_Data < 0)) {
			AUXCH6_Data = 3;
		}
		if ((AUXCH7_Data > 5) || (AUXCH7_Data < 0)) {
			AUXCH7_Data = 0;
		}
		if ((AUXCH8_Data > 5) || (AUXCH8_Data < 0)) {
			AUXCH8_Data = 2;
		}
		// =Valarm_Data=
		if ((Valarm_Data > 50) || (Valarm_Data < 0)) {
			Valarm_Data = 0.0;
		}

		// VoltAlarm is an int checked against 0..500 and reset to 37, the same as its initializer.
		if ((VoltAlarm > 500) || (VoltAlarm < 0)) {
			VoltAlarm = 37;
		}

		// =STICK
		if ((STKMODE_Data > 4) || (STKMODE_Data < 0)) {
			STKMODE_Data = 1;
		}
		// =PRM MIX=
		if ((PRMMIX01_Data > 2) || (PRMMIX01_Data < 0)) {
			PRMMIX01_Data = 0;
		}
		// The single | still evaluates both comparisons. Neither has side effects, so the result
		// is the same as with ||.
		if ((PRMMAS01_Data > 10) | (PRMMAS01_Data < 0)) {
			PRMMAS01_Data = 0;
		}
		if ((PRMSLA01_Data > 10) | (PRMSLA01_Data < 0)) {
			PRMSLA01_Data = 3;
		}
		// Typed PRM values share the -100..100 range and reset to 0. For example, a typed 150 is
		// stored as 0 and a typed -100 is kept.
		if ((PRM01_Data1 > 100) || (PRM01_Data1 < -100)) {
			PRM01_Data1 = 0;
		}
		if ((PRM01_Data2 > 100) || (PRM01_Data2 < -100)) {
			PRM01_Data2 = 0;
		}
		if ((PRM01_Data3 > 100) || (PRM01_Data3 < -100)) {
			PRM01_Data3 = 0;
		}
		// =PRM MIX2=
		if ((PRMMIX02_Data > 2) || (PRMMIX02_Data < 0)) {
			PRMMIX02_Data = 0;
		}

		// The second mix resets its master to 1 and slave to 5, unlike the first mix's 0 and 3.
		if ((PRMMAS02_Data > 10) | (PRMMAS02_Data < 0)) {
			PRMMAS02_Data = 1;
		}
		if ((PRMSLA02_Data > 10) | (PRMSLA02_Data < 0)) {
			PRMSLA02_Data = 5;
		}
		if ((PRM02_Data1 > 100) || (PRM02_Data1 < -100)) {
			PRM02_Data1 = 0;
		}
		if ((PRM02_Data2 > 100) || (PRM02_Data2 < -100)) {
			PRM02_Data2 = 0;
		}
		if ((PRM02_Data3 > 100) || (PRM02_Data3 < -100)) {
			PRM02_Data3 = 0;
		}

		// The file name and each key below together form the stored layout. Renaming any of them
		// leaves the value under the old name in the file, and it will not be read back under the
		// new one.
		SharedPreferences prefs = getSharedPreferences("sp_demo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("age", 11);

		editor.putInt("CH1_SUB", SUBTRIM_Value01);
		editor.putInt("CH2_SUB", SUBTRIM_Value02);
		editor.putInt("CH3_SUB", SUBTRIM_Value03);
		editor.putInt("CH4_SUB", SUBTRIM_Value04);
		editor.putInt("CH5_SUB", SUBTRIM_Value05);
		editor.putInt("CH6_SUB", SUBTRIM_Value06);
		editor.putInt("CH7_SUB", SUBTRIM_Value07);
		editor.putInt("CH8_SUB", SUBTRIM_Value08);

		editor.putInt("CH1_REV", CH1_REVData);
		editor.putInt("CH2_REV", CH2_REVData);
		editor.putInt("CH3_REV", CH3_REVData);
		editor.putInt("CH4_REV", CH4_REVData);
		editor.putInt("CH5_REV", CH5_REVData);
		editor.putInt("CH6_REV", CH6_REVData);
		editor.putInt("CH7_REV", CH7_REVData);
		editor.putInt("CH8_REV", CH8_REVData);

		editor.putInt("CH1_EPAL", EPAL_Value01);
		editor.putInt("CH2_EPAL", EPAL_Value02);
		editor.putInt("CH3_EPAL", EPAL_Value03);
		editor.putInt("CH4_EPAL", EPAL_Value04);
		editor.putInt("CH5_EPAL", EPAL_Value05);
		editor.putInt("CH6_EPAL", EPAL_Value06);
		editor.putInt("CH7_EPAL", EPAL_Value07);
		editor.putInt("CH8_EPAL", EPAL_Value08);

		editor.putInt("CH1_EPAR", EPAR_Value01);
		editor.putInt("CH2_EPAR", EPAR_Value02);
		editor.putInt("CH3_EPAR", EPAR_Value03);
		editor.putInt("CH4_EPAR", EPAR_Value04);
		editor.putInt("CH5_EPAR", EPAR_Value05);
		editor.putInt("CH6_EPAR", EPAR_Value06);
		editor.putInt("CH7_EPAR", EPAR_Value07);
		editor.putInt("CH8_EPAR", EPAR_Value08);

		editor.putInt("CH1_FS", FS_Value01);
		editor.putInt("CH2_FS", FS_Value02);
		editor.putInt("CH3_FS", FS_Value03);
		editor.putInt("CH4_FS", FS_Value04);
		editor.putInt("CH5_FS", FS_Value05);
		editor.putInt("CH6_FS", FS_Value06);
		editor.putInt("CH7_FS", FS_Value07);
		editor.putInt("CH8_FS", FS_Value08);

		editor.putInt("CH1_DELAY", DELAY_Value01);
		editor.putInt("CH2_DELAY", DELAY_Value02);
		editor.putInt("CH3_DELAY", DELAY_Value03);
		editor.putInt("CH4_DELAY", DELAY_Value04);
		editor.putInt("CH5_DELAY", DELAY_Value05);
		editor.putInt("CH6_DELAY", DELAY_Value06);
		editor.putInt("CH7_DELAY", DELAY_Value07);
		editor.putInt("CH8_DELAY", DELAY_Value08);

		editor.putInt("DRMIX", DRMIX_Data);
		editor.putInt("DRCH", DRCH_Data);
		editor.putInt("DRSW", DRSW_Data);
		editor.putInt("DRUP", DRUP_Data);
		editor.putInt("DRUP01", DRUP_Data1);
		editor.putInt("DRUP02", DRUP_Data2);
		editor.putInt("DRUP03", DRUP_Data3);
		editor.putInt("DRUP04", DRUP_Data4);

		editor.putInt("DRDOWN", DRDOWN_Data);
		editor.putInt("DRDOWN01", DRDOWN_Data1);
		editor.putInt("DRDOWN02", DRDOWN_Data2);
		editor.putInt("DRDOWN03", DRDOWN_Data3);
		editor.putInt("DRDOWN04", DRDOWN_Data4);

		editor.putInt("ATTICH", ATTICH_Data);
		editor.putInt("ATTID1", ATTI_Data1);
		editor.putInt("ATTID2", ATTI_Data2);
		editor.putInt("ATTID3", ATTI_Data3);
		editor.putInt("ATTID4", ATTI_Data4);
		editor.putInt("ATTID5", ATTI_Data5);
		editor.putInt("ATTID6", ATTI_Data6);

		editor.putInt("ELEMIX", ELEMIX_Data);
		editor.putInt("ELED1", ELE_Data1);
		editor.putInt("ELED2", ELE_Data2);
		editor.putInt("ELED3", ELE_Data3);
		editor.putInt("ELED4", ELE_Data4);
		editor.putInt("ELED5", ELE_Data5);
		editor.putInt("ELED6", ELE_Data6);

		editor.putInt("VMIX", VMIX_Data);
		editor.putInt("VD1", V_Data1);
		editor.putInt("VD2", V_Data2);
		editor.putInt("VD3", V_Data3);
		editor.putInt("VD4", V_Data4);

		editor.putInt("AUXCH5", AUXCH5_Data);
		editor.putInt("AUXCH6", AUXCH6_Data);
		editor.putInt("AUXCH7", AUXCH7_Data);
		editor.putInt("AUXCH8", AUXCH8_Data);

		editor.putInt("STKMODE", STKMODE_Data);

		editor.putInt("PRMMIX01", PRMMIX01_Data);
		editor.putInt("PRMMAS01", PRMMAS01_Data);
		editor.putInt("PRMSLA01", PRMSLA01_Data);
		editor.putInt("PRM01D1", PRM01_Data1);
		editor.putInt("PRM01D2", PRM01_Data2);
		editor.putInt("PRM01D3", PRM01_Data3);

		editor.putInt("PRMMIX02", PRMMIX02_Data);
		editor.putInt("PRMMAS02", PRMMAS02_Data);
		editor.putInt("PRMSLA02", PRMSLA02_Data);
		editor.putInt("PRM02D1", PRM02_Data1);
		editor.putInt("PRM02D2", PRM02_Data2);
		editor.putInt("PRM02D3", PRM02_Data3);

		editor.putInt("VoltAlarm", VoltAlarm);
		
		// Version_Data has no range check and is written as it is.
		editor.putInt("Version", Version_Data);

		// With a null Model_Str, Android treats putString as removing "model_name" instead of
		// storing a value.
		editor.putString("model_name", Model_Str);
		// Store values synchronously
		editor.commit();
	}

}
