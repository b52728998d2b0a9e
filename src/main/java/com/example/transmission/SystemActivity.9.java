package com.example.transmission;
import android.app.Activity;
import android.content.SharedPreferences;

/*
 * Stored settings fields and a method that resets them to their defaults
 * and saves them to shared preferences.
 */
public class SystemActivity extends Activity {
	/**
	 * RestData repeats these defaults. Changing a default here also means changing its assignment
	 * there, or a reset will restore a different value.
	 */
	public  int CH1_REVData = 0, CH2_REVData = 0, CH3_REVData = 1, CH4_REVData = 0, CH5_REVData = 0,CH6_REVData = 0, CH7_REVData = 0, CH8_REVData = 0;
	public  int SUBTRIM_Value01  = 0, SUBTRIM_Value02 = 0, SUBTRIM_Value03  = 0, SUBTRIM_Value04  = 0, SUBTRIM_Value05 = 0, SUBTRIM_Value06 = 0,SUBTRIM_Value07  = 0, SUBTRIM_Value08  = 0;
	public  int EPAL_Value01  = 96, EPAL_Value02 = 96, EPAL_Value03  = 96, EPAL_Value04  = 96, EPAL_Value05  = 96, EPAL_Value06  = 96,EPAL_Value07  = 96, EPAL_Value08  = 96;
	public  int EPAR_Value01  = 96, EPAR_Value02 = 96, EPAR_Value03  = 96, EPAR_Value04  = 96, EPAR_Value05  = 96, EPAR_Value06  = 96,EPAR_Value07  = 96, EPAR_Value08  = 96;
	public  int FS_Value01  = 50, FS_Value02 = 50, FS_Value03  = 0, FS_Value04  = 50, FS_Value05  = 50, FS_Value06  = 50,  FS_Value07  = 50, FS_Value08  = 50;
	public  int DELAY_Value01  = 100, DELAY_Value02 = 100, DELAY_Value03  = 100, DELAY_Value04  = 100, DELAY_Value05  = 100, DELAY_Value06  = 100,DELAY_Value07  = 100, DELAY_Value08  = 100;
	public  int DRMIX_Data = 0,DRCH_Data = 0,DRSW_Data = 0,DRUP_Data = 100,DRDOWN_Data = 100; 
	public  int ATTICH_Data = 0,ATTI_Data1 = 14,ATTI_Data2 = 29,ATTI_Data3 = 44,ATTI_Data4 = 56,ATTI_Data5 = 69,ATTI_Data6 = 88; 
	public  int ELEMIX_Data = 0,ELE_Data1 = 100,ELE_Data2 = 100,ELE_Data3= 100, ELE_Data4= -100,ELE_Data5 = 100,ELE_Data6 = 100;
	public  int VMIX_Data = 0,V_Data1 = 50,V_Data2 = -50,V_Data3 = 50,V_Data4 = 50;
	public  int  AUXCH5_Data = 1,AUXCH6_Data = 3,AUXCH7_Data = 0,AUXCH8_Data = 2;
	public double  Valarm_Data = 0; 
	public  int VoltAlarm = 37;
	public  int STKMODE_Data = 1;
	public  int Version_Data = 820;
	public  int PRMMIX01_Data = 0,PRMMAS01_Data = 0,PRMSLA01_Data = 3, PRM01_Data1 = 0, PRM01_Data2 = 0, PRM01_Data3 = 0;
	public  int PRMMIX02_Data = 0,PRMMAS02_Data = 1,PRMSLA02_Data = 5, PRM02_Data1 = 0, PRM02_Data2 = 0, PRM02_Data3 = 0;
	public  int 			DRUP_Data1 = 100,DRUP_Data2 = 100,DRUP_Data3 = 100,DRUP_Data4 = 100;
	public  int 			DRDOWN_Data1 = 100,DRDOWN_Data2 = 100,DRDOWN_Data3 = 100,DRDOWN_Data4 = 100;
	public  int TrimStatus01 = 120,TrimStatus02 = 120,TrimStatus03 = 120,TrimStatus04 = 120;

	
/**
 * Resets every setting field and then writes them all to the "sp_demo" preferences. It uses the
 * activity's context, so it can only run once the activity has been created.
 */
private void RestData()
{
		// The TrimStatus values are reset only in memory. No TrimStatus key is written below, so
		// the stored preferences keep whatever trims were saved earlier.
		TrimStatus01 = 120;
		TrimStatus02 = 120;
		TrimStatus03 = 120;
		TrimStatus04 = 120;
	 	//Reverse
		CH1_REVData 	= 0;
		CH2_REVData 	= 0;
		// Channel 3 defaults to reversed (1) while all other channels default to 0.
		CH3_REVData 	= 1;
		CH4_REVData 	= 0;
		CH5_REVData 	= 0;
		CH6_REVData 	= 0;
		CH7_REVData 	= 0;
		CH8_REVData 	= 0;
		//subTrim
		SUBTRIM_Value01	= 0;
	 	SUBTRIM_Value02	= 0;
	 	SUBTRIM_Value03	= 0;
	 	SUBTRIM_Value04	= 0;
	 	SUBTRIM_Value05	= 0;
	 	SUBTRIM_Value06	= 0;
	 	SUBTRIM_Value07	= 0;
	 	SUBTRIM_Value08	= 0;
	 	//End Point Adjust
	 	EPAL_Value01	= 96;
	 	EPAL_Value02	= 96;
	 	EPAL_Value03	= 96;
	 	EPAL_Value04	= 96;
	 	EPAL_Value05	= 96;
	 	EPAL_Value06	= 96;
	 	EPAL_Value07	= 96;
	 	EPAL_Value08	= 96;
	 	//EPAR
		EPAR_Value01	= 96;
		EPAR_Value02	= 96;
		EPAR_Value03	= 96;
		EPAR_Value04	= 96;
		EPAR_Value05	= 96;
		EPAR_Value06	= 96;
		EPAR_Value07	= 96;
		EPAR_Value08	= 96;
		
		//FS
		FS_Value01	= 50;
		FS_Value02	= 50;
		// Channel 3's FS default is 0, unlike the 50 used on every other channel.
		FS_Value03	= 0;
		FS_Value04	= 50;
		FS_Value05	= 50;
		FS_Value06	= 50;
		FS_Value07	= 50;
		FS_Value08	= 50;
		
		//delay
		DELAY_Value01	= 100;
		DELAY_Value02	= 100;
		DELAY_Value03	= 100;
		DELAY_Value04	= 100;
		DELAY_Value05	= 100;
		DELAY_Value06	= 100;
		DELAY_Value07	= 100;
		DELAY_Value08	= 100;
		
	 	DRMIX_Data = 0;
 		DRCH_Data = 0;
	 	DRSW_Data = 0;
	 	DRUP_Data = 100; 
 		DRDOWN_Data = 100;
 			
 			
 		ATTICH_Data = 4;
		ATTI_Data1 = 14;
		ATTI_Data2 = 29;
		ATTI_Data3 = 44;
		ATTI_Data4 = 56;
		ATTI_Data5 = 69;
		ATTI_Data6 = 88; 	
		
		DRUP_Data1 = 100;
		DRUP_Data2 = 100;
		DRUP_Data3 = 100;
		DRUP_Data4 = 100;
		
		
		DRDOWN_Data1 = 100;
		DRDOWN_Data2 = 100;
		DRDOWN_Data3 = 100;
		DRDOWN_Data4 = 100;
		
		
		
		ELEMIX_Data = 0;
		ELE_Data1 = 100;
		ELE_Data2 = 100;
		ELE_Data3= 100;
		ELE_Data4= -100;
		ELE_Data5 = 100;
		ELE_Data6 = 100;
		
	
		VMIX_Data = 0;
		V_Data1 = 50;
		V_Data2 = -50;
		V_Data3 = 50;
		V_Data4 = 50;
		
		AUXCH5_Data = 1;
		AUXCH6_Data = 3;
		AUXCH7_Data = 0;
		AUXCH8_Data = 2;
		
	// This zero is replaced a few lines below by the value derived from VoltAlarm.
	Valarm_Data = 0;
	VoltAlarm = 37;
	STKMODE_Data = 1;

	// Valarm_Data is a double, so the division happens in floating point: 37 becomes 3.7. Dividing
	// the int VoltAlarm by 10 directly would give 3.
	Valarm_Data = VoltAlarm;
	Valarm_Data = Valarm_Data /10;
	
	PRMMIX01_Data = 0;
	PRMMAS01_Data = 0;
	PRMSLA01_Data = 3;
	PRM01_Data1 = 0;
	PRM01_Data2 = 0;
	PRM01_Data3 = 0;
	
	PRMMIX02_Data = 0;
	PRMMAS02_Data = 1;
	PRMSLA02_Data = 5;
	PRM02_Data1 = 0;
	PRM02_Data2 = 0;
	PRM02_Data3 = 0;

	// MODE_PRIVATE keeps the file readable only by this app. Any code that loads these settings
	// must use this same file name.
	SharedPreferences sharedPreferences = getSharedPreferences("sp_demo",
			MODE_PRIVATE);
	SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
	editor.putInt("age", 11);
	// The key strings are what connects the stored values to the code that reads them. Renaming a
	// key leaves the old value orphaned, and the reader falls back to its own default.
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
	
	editor.putInt("DRMIX",DRMIX_Data );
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
	editor.putInt("ATTICH",ATTICH_Data );
	editor.putInt("ATTID1", ATTI_Data1);
	editor.putInt("ATTID2", ATTI_Data2);
	editor.putInt("ATTID3", ATTI_Data3);
	editor.putInt("ATTID4", ATTI_Data4);
	editor.putInt("ATTID5", ATTI_Data5);
	editor.putInt("ATTID6", ATTI_Data6);
	
	editor.putInt("ELEMIX",ELEMIX_Data );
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
	// Only VoltAlarm is written. Valarm_Data is never stored, so a reader of these preferences has
	// to rebuild it as VoltAlarm / 10.
	editor.putInt("VoltAlarm", VoltAlarm);
	// RestData does not reset Version_Data, so the current in-memory value is saved as it is.
	editor.putInt("Version", Version_Data);

	// Nothing written above reaches storage until this call. commit writes synchronously on the
	// calling thread, so the values are persisted by the time RestData returns.
	editor.commit();
}
}
