package com.example.transmission;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

// Settings screen of the transmitter: holds the transmission settings and loads them from
// shared preferences, clamps them to their limits, and writes them back.
public class SystemActivity extends Activity {
	/**
	 * Loads every setting from the "sp_demo" preferences file, then replaces any out-of-range
	 * value with its field default. The checks run even when nothing was loaded, so callers always
	 * get values inside the ranges below.
	 */
	private void GetAllData2() {
		int tempData1;
		SharedPreferences tempSettings = getSharedPreferences("sp_demo",
				Context.MODE_PRIVATE);
		// 先读取版本号
		Version_Data = tempSettings.getInt("Version", 0); // 读出Version
		// Keys are read only when a positive "Version" is stored. With no stored version, every
		// field keeps its declared default, and this method writes nothing.
		if (Version_Data > 0) 
		{			// 这个版本有了这个参数

			// The alarm levels are stored as integers in tenths. A stored 45 gives rxValarm_Data
			// 4.5 and keeps rxValarm_IntRx at 45. Floating-point division is used because
			// rxValarm_Data is a double.
			tempData1 = tempSettings.getInt("rxValarm_IntRx", 0);	
			rxValarm_Data = tempData1;
			rxValarm_Data = rxValarm_Data / 10;	
			rxValarm_IntRx = tempData1;
			tempData1 = tempSettings.getInt("extValarm_IntTx", 0);
			extValarm_Data = tempData1;
			extValarm_Data = extValarm_Data / 10;
			extValarm_IntTx = tempData1;
			tempData1 = tempSettings.getInt("rssiValarm_Data", 0);
			rssiValarm_Data = tempData1;
			ThMix_Data		= tempSettings.getInt("ThMix_Data", 0); 				
			ThPosi_Data		= tempSettings.getInt("ThPosi_Data", 0); 				
			ThPoint_Data1	= tempSettings.getInt("ThPoint_Data1", 0); 				
			ThPoint_Data2	= tempSettings.getInt("ThPoint_Data2", 0); 				
			ThPoint_Data3	= tempSettings.getInt("ThPoint_Data3", 0); 				
			ThPoint_Data4	= tempSettings.getInt("ThPoint_Data4", 0); 				
			ThPoint_Data5	= tempSettings.getInt("ThPoint_Data5", 0); 				
			ThPoint_Data6	= tempSettings.getInt("ThPoint_Data6", 0); 				
			ThPoint_Data7	= tempSettings.getInt("ThPoint_Data7", 0); 				
			
			DrCurePosi		= tempSettings.getInt("DrCurePosi", 0); 
			
			DRUP_ExpData1	= tempSettings.getInt("DRUP_ExpData1", 0); 
			DRUP_ExpData2	= tempSettings.getInt("DRUP_ExpData2", 0); 
			DRUP_ExpData3	= tempSettings.getInt("DRUP_ExpData3", 0); 
			DRUP_ExpData4	= tempSettings.getInt("DRUP_ExpData4", 0); 
			
			DRDOWN_ExpData1	= tempSettings.getInt("DRDOWN_ExpData1", 0); 
			DRDOWN_ExpData2	= tempSettings.getInt("DRDOWN_ExpData2", 0); 
			DRDOWN_ExpData3	= tempSettings.getInt("DRDOWN_ExpData3", 0); 
			DRDOWN_ExpData4	= tempSettings.getInt("DRDOWN_ExpData4", 0); 
			
			//****************************************************
			// PRM数据
			PRMMIX03_Data	= tempSettings.getInt("PRMMIX03_Data", 0); 
			PRMMAS03_Data	= tempSettings.getInt("PRMMAS03_Data", 0); 
			PRMSLA03_Data	= tempSettings.getInt("PRMSLA03_Data", 0); 
			PRM03_Data1		= tempSettings.getInt("PRM03_Data1", 0); 
			PRM03_Data2		= tempSettings.getInt("PRM03_Data2", 0); 
			PRM03_Data3		= tempSettings.getInt("PRM03_Data3", 0); 
			PRMMIX04_Data	= tempSettings.getInt("PRMMIX04_Data", 0); 
			PRMMAS04_Data	= tempSettings.getInt("PRMMAS04_Data", 0); 
			PRMSLA04_Data	= tempSettings.getInt("PRMSLA04_Data", 0); 
			PRM04_Data1		= tempSettings.getInt("PRM04_Data1", 0); 
			PRM04_Data2		= tempSettings.getInt("PRM04_Data2", 0); 
			PRM04_Data3		= tempSettings.getInt("PRM04_Data3", 0); 					
			
		} 
		// Bad values are reset to their default, not clamped to the nearest bound. The single |
		// evaluates both comparisons, which is harmless here because neither has side effects.
		if ((rxValarm_Data > 100.0) | (rxValarm_Data < 0)) {
			rxValarm_Data = 4.0;
		}
		if ((rxValarm_IntRx > 1000) | (rxValarm_IntRx < 0)) {
			rxValarm_IntRx =40;
		}
		// 发信告警设置
		if ((extValarm_Data > 100.0) | (extValarm_Data < 0)) {
			extValarm_Data = 11.0;
		}
		if ((extValarm_IntTx > 1000) | (extValarm_IntTx < 0)) {
			extValarm_IntTx =110;
		}
		// The accepted RSSI range is -100 to 0 inclusive. Any positive reading is reset to -100.
		if (rssiValarm_Data > 0|rssiValarm_Data < -100) {
			rssiValarm_Data = -100;
		}
		if ((ThMix_Data > 5) | (ThMix_Data < 0)) {
			ThMix_Data = 0;
		}
		if ((ThPosi_Data > 4) | (ThPosi_Data < 0)) {
			ThPosi_Data = 0;
		}
		// Each curve point is checked and reset on its own to its default (0, 16, 33, 50, 67, 84,
		// 100). Nothing here checks that the seven points stay in ascending order.
		if ((ThPoint_Data1 > 100) | (ThPoint_Data1 < 0)) {
			ThPoint_Data1 = 0;
		}
		if ((ThPoint_Data2 > 100) | (ThPoint_Data2 < 0)) {
			ThPoint_Data2 = 16;
		}
		if ((ThPoint_Data3 > 100) | (ThPoint_Data3 < 0)) {
			ThPoint_Data3 = 33;
		}
		if ((ThPoint_Data4 > 100) | (ThPoint_Data4 < 0)) {
			ThPoint_Data4 = 50;
		}
		if ((ThPoint_Data5 > 100) | (ThPoint_Data5 < 0)) {
			ThPoint_Data5 = 67;
		}
		if ((ThPoint_Data6 > 100) | (ThPoint_Data6 < 0)) {
			ThPoint_Data6 = 84;
		}
		if ((ThPoint_Data7 > 100) | (ThPoint_Data7 < 0)) {
			ThPoint_Data7 = 100;
		}
		
		// Only 0 to 2 is accepted when loading.
		if ((DrCurePosi > 2) | (DrCurePosi < 0)) {
			DrCurePosi = 0;
		}
		
		if ((DRUP_ExpData1 > 100) | (DRUP_ExpData1 < -100)) {
			DRUP_ExpData1 = 0;
		}
		if ((DRUP_ExpData2 > 100) | (DRUP_ExpData2 < -100)) {
			DRUP_ExpData2 = 0;
		}
		if ((DRUP_ExpData3 > 100) | (DRUP_ExpData3 < -100)) {
			DRUP_ExpData3 = 0;
		}
		if ((DRUP_ExpData4 > 100) | (DRUP_ExpData4 < -100)) {
			DRUP_ExpData4 = 0;
		}
		
		// DrCure_Exp is never read from or written to preferences, so this check only guards its
		// in-memory value.
		if ((DrCure_Exp > 100) | (DrCure_Exp < -100)) {
			DrCure_Exp = 0;
		}
		
		if ((DRDOWN_ExpData1 > 100) | (DRDOWN_ExpData1 < -100)) {
			DRDOWN_ExpData1 = 0;
		}
		if ((DRDOWN_ExpData2 > 100) | (DRDOWN_ExpData2 < -100)) {
			DRDOWN_ExpData2 = 0;
		}
		if ((DRDOWN_ExpData3 > 100) | (DRDOWN_ExpData3 < -100)) {
			DRDOWN_ExpData3 = 0;
		}
		if ((DRDOWN_ExpData4 > 100) | (DRDOWN_ExpData4 < -100)) {
			DRDOWN_ExpData4 = 0;
		}
		//PRM
		if ((PRMMIX03_Data > 2) | (PRMMIX03_Data < 0)) {
			PRMMIX03_Data = 0;
		}
		if ((PRMMAS03_Data > 10) | (PRMMAS03_Data < 0)) {
			PRMMAS03_Data = 0;
		}
		if ((PRMSLA03_Data > 10) | (PRMSLA03_Data < 0)) {
			PRMSLA03_Data = 3;
		}
		if ((PRM03_Data1 > 100) | (PRM03_Data1 < -100)) {
			PRM03_Data1 = 0;
		}
		if ((PRM03_Data2 > 100) | (PRM03_Data2 < -100)) {
			PRM03_Data2 = 0;
		}
		if ((PRM03_Data3 > 100) | (PRM03_Data3 < -100)) {
			PRM03_Data3 = 0;
		}

		if ((PRMMIX04_Data > 2) | (PRMMIX04_Data < 0)) {
			PRMMIX04_Data = 0;
		}
		if ((PRMMAS04_Data > 10) | (PRMMAS04_Data < 0)) {
			PRMMAS04_Data = 1;
		}
		if ((PRMSLA04_Data > 10) | (PRMSLA04_Data < 0)) {
			PRMSLA04_Data = 5;
		}
		if ((PRM04_Data1 > 100) | (PRM04_Data1 < -100)) {
			PRM04_Data1 = 0;
		}
		if ((PRM04_Data2 > 100) | (PRM04_Data2 < -100)) {
			PRM04_Data2 = 0;
		}
		if ((PRM04_Data3 > 100) | (PRM04_Data3 < -100)) {
			PRM04_Data3 = 0;
		}

	}

	EditText PRM03_EditText01;
	EditText PRM03_EditText02;
	EditText PRM03_EditText03;
	EditText PRM04_EditText01;
	EditText PRM04_EditText02;
	EditText PRM04_EditText03;
	/**
	 * This field is overwritten on every load by the stored "Version", which reads as 0 when the
	 * key is absent.
	 */
	public int Version_Data=820;
	/**
	 * Each double is a tenth-scaled copy of the int beside it, for example 40 and 4.0. Only the
	 * int is persisted, so when changing a default, keep both in step.
	 */
	public double rxValarm_Data = 4.0;	
	public int rxValarm_IntRx = 40;	
	public double extValarm_Data = 11.0;
	public int extValarm_IntTx = 110;

	public int rssiValarm_Data = -100;
		
	public int PRMMIX03_Data=0;
	public int PRMMAS03_Data=0;
	public int PRMSLA03_Data=3;
	public int PRM03_Data1=0;
	public int PRM03_Data2=0;
	public int PRM03_Data3=0;
	public int PRMMIX04_Data=0;
	public int PRMMAS04_Data=1;
	public int PRMSLA04_Data=5;
	public int PRM04_Data1=0;
	public int PRM04_Data2=0;
	public int PRM04_Data3=0;	
	
	public int ThMix_Data=0;
	public int ThPosi_Data=0;
	public int ThPoint_Data1=0;
	public int ThPoint_Data2=16;
	public int ThPoint_Data3=33;
	public int ThPoint_Data4=50;
	public int ThPoint_Data5=67;
	public int ThPoint_Data6=84;
	public int ThPoint_Data7=100;
	
	public int DrCurePosi=0;
	
	public int DrCure_Exp=0;
	
	public int DRUP_ExpData1=0;
	public int DRUP_ExpData2=0;
	public int DRUP_ExpData3=0;
	public int DRUP_ExpData4=0;
	
	public int DRDOWN_ExpData1=0;
	public int DRDOWN_ExpData2=0;
	public int DRDOWN_ExpData3=0;
	public int DRDOWN_ExpData4=0;
	
	/**
	 * Reads the six PRM values from the edit fields, applies the same range checks as loading, and
	 * saves the settings. All other values are saved from their current fields.
	 */
	private void ShareData2() {
		
		// The edit fields must be bound before this call. Integer.parseInt throws
		// NumberFormatException on empty or non-numeric text. Because that happens before the
		// editor is opened, nothing gets saved in that case.
		PRM03_Data1 		= Integer.parseInt(PRM03_EditText01.getText().toString());  
		PRM03_Data2 		= Integer.parseInt(PRM03_EditText02.getText().toString());  
		PRM03_Data3 		= Integer.parseInt(PRM03_EditText03.getText().toString());  
		PRM04_Data1 		= Integer.parseInt(PRM04_EditText01.getText().toString());  
		PRM04_Data2 		= Integer.parseInt(PRM04_EditText02.getText().toString());  
		PRM04_Data3 		= Integer.parseInt(PRM04_EditText03.getText().toString());  
		
		// The double alarm values are checked but not stored. Only rxValarm_IntRx and
		// extValarm_IntTx reach preferences.
		if ((rxValarm_Data > 100.0) | (rxValarm_Data < 0)) {
			rxValarm_Data = 4.0;
		}
		if ((rxValarm_IntRx > 1000) | (rxValarm_IntRx < 0)) {
			rxValarm_IntRx =40;
		}
		// 发信告警设置
		if ((extValarm_Data > 100.0) | (extValarm_Data < 0)) {
			extValarm_Data = 11.0;
		}
		if ((extValarm_IntTx > 1000) | (extValarm_IntTx < 0)) {
			extValarm_IntTx =110;
		}
		if (rssiValarm_Data > 0|rssiValarm_Data < -100) {
			rssiValarm_Data = -100;
		}
		if ((ThMix_Data > 5) | (ThMix_Data < 0)) {
			ThMix_Data = 0;
		}
		if ((ThPosi_Data > 4) | (ThPosi_Data < 0)) {
			ThPosi_Data = 0;
		}
		if ((ThPoint_Data1 > 100) | (ThPoint_Data1 < 0)) {
			ThPoint_Data1 = 0;
		}
		if ((ThPoint_Data2 > 100) | (ThPoint_Data2 < 0)) {
			ThPoint_Data2 = 16;
		}
		if ((ThPoint_Data3 > 100) | (ThPoint_Data3 < 0)) {
			ThPoint_Data3 = 33;
		}
		if ((ThPoint_Data4 > 100) | (ThPoint_Data4 < 0)) {
			ThPoint_Data4 = 50;
		}
		if ((ThPoint_Data5 > 100) | (ThPoint_Data5 < 0)) {
			ThPoint_Data5 = 67;
		}
		if ((ThPoint_Data6 > 100) | (ThPoint_Data6 < 0)) {
			ThPoint_Data6 = 84;
		}
		if ((ThPoint_Data7 > 100) | (ThPoint_Data7 < 0)) {
			ThPoint_Data7 = 100;
		}
		// Here DrCurePosi accepts 0 to 4.
		if ((DrCurePosi > 4) | (DrCurePosi < 0)) {
			DrCurePosi = 0;
		}
		if ((DRUP_ExpData1 > 100) | (DRUP_ExpData1 < -100)) {
			DRUP_ExpData1 = 0;
		}
		if ((DRUP_ExpData2 > 100) | (DRUP_ExpData2 < -100)) {
			DRUP_ExpData2 = 0;
		}
		if ((DRUP_ExpData3 > 100) | (DRUP_ExpData3 < -100)) {
			DRUP_ExpData3 = 0;
		}
		if ((DRUP_ExpData4 > 100) | (DRUP_ExpData4 < -100)) {
			DRUP_ExpData4 = 0;
		}
		
		if ((DrCure_Exp > 100) | (DrCure_Exp < -100)) {
			DrCure_Exp = 0;
		}
		if ((DRDOWN_ExpData1 > 100) | (DRDOWN_ExpData1 < -100)) {
			DRDOWN_ExpData1 = 0;
		}
		if ((DRDOWN_ExpData2 > 100) | (DRDOWN_ExpData2 < -100)) {
			DRDOWN_ExpData2 = 0;
		}
		if ((DRDOWN_ExpData3 > 100) | (DRDOWN_ExpData3 < -100)) {
			DRDOWN_ExpData3 = 0;
		}
		if ((DRDOWN_ExpData4 > 100) | (DRDOWN_ExpData4 < -100)) {
			DRDOWN_ExpData4 = 0;
		}
		
		//PRM
		if ((PRMMIX03_Data > 2) | (PRMMIX03_Data < 0)) {
			PRMMIX03_Data = 0;
		}
		if ((PRMMAS03_Data > 10) | (PRMMAS03_Data < 0)) {
			PRMMAS03_Data = 0;
		}
		if ((PRMSLA03_Data > 10) | (PRMSLA03_Data < 0)) {
			PRMSLA03_Data = 3;
		}
		// Typed PRM values outside -100 to 100 are saved as 0. For example, an entry of 150 is
		// stored as 0, not 100.
		if ((PRM03_Data1 > 100) | (PRM03_Data1 < -100)) {
			PRM03_Data1 = 0;
		}
		if ((PRM03_Data2 > 100) | (PRM03_Data2 < -100)) {
			PRM03_Data2 = 0;
		}
		if ((PRM03_Data3 > 100) | (PRM03_Data3 < -100)) {
			PRM03_Data3 = 0;
		}

		if ((PRMMIX04_Data > 2) | (PRMMIX04_Data < 0)) {
			PRMMIX04_Data = 0;
		}
		if ((PRMMAS04_Data > 10) | (PRMMAS04_Data < 0)) {
			PRMMAS04_Data = 1;
		}
		if ((PRMSLA04_Data > 10) | (PRMSLA04_Data < 0)) {
			PRMSLA04_Data = 5;
		}
		
		if ((PRM04_Data1 > 100) | (PRM04_Data1 < -100)) {
			PRM04_Data1 = 0;
		}
		if ((PRM04_Data2 > 100) | (PRM04_Data2 < -100)) {
			PRM04_Data2 = 0;
		}
		if ((PRM04_Data3 > 100) | (PRM04_Data3 < -100)) {
			PRM04_Data3 = 0;
		}
		
		// The file name and key names must match those read in GetAllData2, or the saved values
		// will not be found on the next load.
		SharedPreferences.Editor tempEditor = getSharedPreferences("sp_demo",
				Context.MODE_PRIVATE).edit();
		tempEditor.putInt("age", 11); 
		//PRM
		tempEditor.putInt("PRMMIX03_Data", PRMMIX03_Data); 
		tempEditor.putInt("PRMMAS03_Data", PRMMAS03_Data); 
		tempEditor.putInt("PRMSLA03_Data", PRMSLA03_Data); 
		tempEditor.putInt("PRM03_Data1", PRM03_Data1); 
		tempEditor.putInt("PRM03_Data2", PRM03_Data2); 
		tempEditor.putInt("PRM03_Data3", PRM03_Data3); 
		
		tempEditor.putInt("PRMMIX04_Data", PRMMIX04_Data); 
		tempEditor.putInt("PRMMAS04_Data", PRMMAS04_Data); 
		tempEditor.putInt("PRMSLA04_Data", PRMSLA04_Data); 		
		
		tempEditor.putInt("PRM04_Data1", PRM04_Data1); 
		tempEditor.putInt("PRM04_Data2", PRM04_Data2); 
		tempEditor.putInt("PRM04_Data3", PRM04_Data3); 
		
		//告警
		tempEditor.putInt("rxValarm_IntRx", rxValarm_IntRx); 
		tempEditor.putInt("extValarm_IntTx", extValarm_IntTx); 
		tempEditor.putInt("rssiValarm_Data", rssiValarm_Data); 
		
		tempEditor.putInt("ThMix_Data", ThMix_Data); 
		tempEditor.putInt("ThPosi_Data", ThPosi_Data); 
		tempEditor.putInt("ThPoint_Data1", ThPoint_Data1);
		tempEditor.putInt("ThPoint_Data2", ThPoint_Data2); 
		tempEditor.putInt("ThPoint_Data3", ThPoint_Data3); 
		tempEditor.putInt("ThPoint_Data4", ThPoint_Data4); 
		tempEditor.putInt("ThPoint_Data5", ThPoint_Data5); 
		tempEditor.putInt("ThPoint_Data6", ThPoint_Data6); 
		tempEditor.putInt("ThPoint_Data7", ThPoint_Data7); 
		
		tempEditor.putInt("DrCurePosi", DrCurePosi); 
		
		tempEditor.putInt("DRUP_ExpData1", DRUP_ExpData1); 
		tempEditor.putInt("DRUP_ExpData2", DRUP_ExpData2); 
		tempEditor.putInt("DRUP_ExpData3", DRUP_ExpData3); 
		tempEditor.putInt("DRUP_ExpData4", DRUP_ExpData4); 
		
		tempEditor.putInt("DRDOWN_ExpData1", DRDOWN_ExpData1); 
		tempEditor.putInt("DRDOWN_ExpData2", DRDOWN_ExpData2); 
		tempEditor.putInt("DRDOWN_ExpData3", DRDOWN_ExpData3); 
		tempEditor.putInt("DRDOWN_ExpData4", DRDOWN_ExpData4); 
		
		// commit() writes synchronously on the calling thread and returns whether the write
		// succeeded. That result is ignored here.
		tempEditor.commit();

	}
	
}
