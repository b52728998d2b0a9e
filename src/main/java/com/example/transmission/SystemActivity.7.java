package com.example.transmission;
import android.app.Activity;
import android.content.SharedPreferences;

public class SystemActivity extends Activity {

	/*----------------------------------------------	SP保存用変数の宣言　　------------------------------------------------*/
	public int CH1_REVData = 0;			//CH1リバース記録用
	public int CH2_REVData = 0;			//CH2リバース記録用
	public int CH3_REVData = 1;			//CH3リバース記録用
	public int CH4_REVData = 0;			//CH4リバース記録用
	public int CH5_REVData = 0;			//CH5リバース記録用
	public int CH6_REVData = 0;
	public int CH7_REVData = 0;
	public int CH8_REVData = 0;
	public int SUBTRIM_Value01 = 0;		//CH1サブ記録用
	public int SUBTRIM_Value02 = 0;		//CH2サブ記録用
	public int SUBTRIM_Value03 = 0;		//CH3サブ記録用
	public int SUBTRIM_Value04 = 0;		//CH4サブ記録用
	public int SUBTRIM_Value05 = 0;
	public int SUBTRIM_Value06 = 0;
	public int SUBTRIM_Value07 = 0;
	public int SUBTRIM_Value08 = 0;
	public int EPAL_Value01 = 96;			//CH1 EPAL記録用
	public int EPAL_Value02 = 96;			//CH2 EPAL記録用
	public int EPAL_Value03 = 96;			//CH3 EPAL記録用
	public int EPAL_Value04 = 96;			//CH4 EPAL記録用
	public int EPAL_Value05 = 96;
	public int EPAL_Value06 = 96;
	public int EPAL_Value07 = 96;
	public int EPAL_Value08 = 96;
	public int EPAR_Value01 = 96;			//CH1 EPAR記録用
	public int EPAR_Value02 = 96;			//CH2 EPAR記録用
	public int EPAR_Value03 = 96;			//CH3 EPAR記録用
	public int EPAR_Value04 = 96;			//CH4 EPAR記録用
	public int EPAR_Value05 = 96;
	public int EPAR_Value06 = 96;
	public int EPAR_Value07 = 96;
	public int EPAR_Value08 = 96;
	public int FS_Value01 = 50;			//CH1 FailSave記録用
	public int FS_Value02 = 50;			//CH2 FailSave記録用
	public int FS_Value03 = 0;				//CH3 FailSave記録用
	public int FS_Value04 = 50;			//CH4 FailSave記録用
	public int FS_Value05 = 50;			//CH5 FailSave記録用
	public int FS_Value06 = 50;			//CH6 FailSave記録用
	public int FS_Value07 = 50;			//CH7 FailSave記録用
	public int FS_Value08 = 50;			//CH8 FailSave記録用
	public int DELAY_Value01 = 100;		//CH1 Delay記録用
	public int DELAY_Value02 = 100;		//CH2 Delay記録用
	public int DELAY_Value03 = 100;		//CH3 Delay記録用
	public int DELAY_Value04 = 100;		//CH4 Delay記録用
	public int DELAY_Value05 = 100;
	public int DELAY_Value06 = 100;
	public int DELAY_Value07 = 100;
	public int DELAY_Value08 = 100;

	public int DRMIX_Data = 0;				//DRミックス記録用
	public int DRCH_Data = 0;				//DRcomch記録用
	public int DRSW_Data = 0;				//DRスイッチ記録用
	public int DRUP_Data = 100;			//DRアップ記録用
	public int DRDOWN_Data = 100;			//DRダウン記録用
	public int ATTICH_Data = 0;			//ATTI Channel記録用
	public int ATTI_Data1 = 14;			//ATTI記録用	１段目
	public int ATTI_Data2 = 29;			//ATTI記録用	２段目
	public int ATTI_Data3 = 44;			//ATTI記録用	３段目
	public int ATTI_Data4 = 56;			//ATTI記録用	４段目
	public int ATTI_Data5 = 69;			//ATTI記録用	５段目
	public int ATTI_Data6 = 88;			//ATTI記録用	６段目
	public int ELEMIX_Data = 0;			//ELEミックス記録用
	public int ELE_Data1 = 100;			//ELE記録用　 UP Rate
	public int ELE_Data2 = 100;			//ELE記録用	 DOWN Rate
	public int ELE_Data3 = 100;			//ELE記録用	 Brake
	public int ELE_Data4 = -100;			//ELE記録用	 0 POSITION 倒れ角
	public int ELE_Data5 = 100;			//ELE記録用	 0 POSITION 変化角
	public int ELE_Data6 = 100;			//ELE記録用	 0 POSITION Dead Band
	public int VMIX_Data = 0;				//Vミックス記録用
	public int V_Data1 = 50;				//V字ミックス記録用　 左 Rate
	public int V_Data2 = -50;				//V字ミックス記録用	 左 0 POSITION 倒れ角
	public int V_Data3 = 50;				//V字ミックス記録用	 右 Rate
	public int V_Data4 = 50;				//V字ミックス記録用	 右 0 POSITION 倒れ角
	public int AUXCH5_Data = 1;			//AUXCH5記録用
	public int AUXCH6_Data = 3;			//AUXCH6記録用
	public int AUXCH7_Data = 0;			//AUXCH7記録用
	public int AUXCH8_Data = 2;			//AUXCH8記録用
	/**
	 * Holds VoltAlarm divided by 10, kept in 0..50.
	 */
	public double Valarm_Data = 0;			//電圧アラーム閾値記録用
	/**
	 * Stored in tenths and kept in 0..500, so 37 stands for 3.7.
	 */
	public int VoltAlarm = 37; 			//電圧アラーム記録用
	public int STKMODE_Data = 1;			//スティックモード記録用
	/**
	 * This initializer survives only until GetAllData runs; the stored "Version" (or 0) replaces
	 * it.
	 */
	public int Version_Data = 820;			//ソフトバージョン記録用
	public int PRMMIX01_Data = 0;			//PROMIXERスイッチ01記録用
	public int PRMMAS01_Data = 0;			//PROMIXERマスター（CH）01記録用
	public int PRMSLA01_Data = 3;			//PROMIXERスレーブ（CH）01記録用
	public int PRM01_Data1 = 0;			//PROMIXER01配率1記録用
	public int PRM01_Data2 = 0;			//PROMIXER01配率2記録用
	public int PRM01_Data3 = 0;			//PROMIXER01配率3記録用
	public int PRMMIX02_Data = 0;			//PROMIXERスイッチ02記録用
	public int PRMMAS02_Data = 1;			//PROMIXERマスター（CH）02記録用
	public int PRMSLA02_Data = 5;			//PROMIXERスレーブ（CH）02記録用
	public int PRM02_Data1 = 0;			//PROMIXER02配率1記録用
	public int PRM02_Data2 = 0;			//PROMIXER02配率2記録用
	public int PRM02_Data3 = 0;			//PROMIXER02配率3記録用

	public int DRUP_Data1 = 100;			//DRアップ記録用 END POINT AILE
	public int DRUP_Data2 = 100;			//DRアップ記録用 END POINT ELEV
	public int DRUP_Data3 = 100;			//DRアップ記録用 END POINT RUDD
	public int DRUP_Data4 = 100;			//DRアップ記録用 END POINT THRO
	public int DRDOWN_Data1 = 100;			//DRダウン記録用
	public int DRDOWN_Data2 = 100;
	public int DRDOWN_Data3 = 100;
	public int DRDOWN_Data4 = 100;

/*----------------------------------------------	保存データを取得　	 ------------------------------------------------*/
	private void GetAllData(){

		//SP保存用共有プリファレンス読み込み
		SharedPreferences sp = getSharedPreferences("sp_demo", MODE_PRIVATE);		//共有プリファレンス初期化
		// A missing "Version" key reads as 0 and skips every load below. This also replaces the
		// 820 initializer, so after a first run Version_Data is 0 while all other fields keep
		// their declared defaults.
		Version_Data = sp.getInt("Version", 0);
		// Once a version is present, every key is read with default 0. A key absent from the file
		// therefore becomes 0, and the range checks keep 0 wherever it is in range. For example, a
		// missing "CH1_EPAL" stays 0 rather than 96.
		if (Version_Data > 0){
			SUBTRIM_Value01 = sp.getInt("CH1_SUB", 0);	//CH1サブ記録値取得
			SUBTRIM_Value02 = sp.getInt("CH2_SUB", 0);	//CH2サブ記録値取得
			SUBTRIM_Value03 = sp.getInt("CH3_SUB", 0);	//CH3サブ記録値取得
			SUBTRIM_Value04 = sp.getInt("CH4_SUB", 0);	//CH4サブ記録値取得
			SUBTRIM_Value05 = sp.getInt("CH5_SUB", 0);	//CH5サブ記録値取得
			SUBTRIM_Value06 = sp.getInt("CH6_SUB", 0);	//CH6サブ記録値取得
			SUBTRIM_Value07 = sp.getInt("CH7_SUB", 0);	//CH7サブ記録値取得
			SUBTRIM_Value08 = sp.getInt("CH8_SUB", 0);	//CH8サブ記録値取得

			CH1_REVData = sp.getInt("CH1_REV", 0);		//CH1リバース記録取得
			CH2_REVData = sp.getInt("CH2_REV", 0);		//CH2リバース記録取得
			CH3_REVData = sp.getInt("CH3_REV", 0);		//CH3リバース記録取得
			CH4_REVData = sp.getInt("CH4_REV", 0);		//CH4リバース記録取得
			CH5_REVData = sp.getInt("CH5_REV", 0);		//CH5リバース記録取得
			CH6_REVData = sp.getInt("CH6_REV", 0);		//CH6リバース記録取得
			CH7_REVData = sp.getInt("CH7_REV", 0);		//CH7リバース記録取得
			CH8_REVData = sp.getInt("CH8_REV", 0);		//CH8リバース記録取得

			EPAL_Value01 = sp.getInt("CH1_EPAL", 0);	//CH1ePAL記録値取得
			EPAL_Value02 = sp.getInt("CH2_EPAL", 0);	//CH2ePAL記録値取得
			EPAL_Value03 = sp.getInt("CH3_EPAL", 0);	//CH3ePAL記録値取得
			EPAL_Value04 = sp.getInt("CH4_EPAL", 0);	//CH4ePAL記録値取得
			EPAL_Value05 = sp.getInt("CH5_EPAL", 0);	//CH5ePAL記録値取得
			EPAL_Value06 = sp.getInt("CH6_EPAL", 0);	//CH6ePAL記録値取得
			EPAL_Value07 = sp.getInt("CH7_EPAL", 0);	//CH7ePAL記録値取得
			EPAL_Value08 = sp.getInt("CH8_EPAL", 0);	//CH8ePAL記録値取得

			EPAR_Value01 = sp.getInt("CH1_EPAR", 0);	//CH1ePAR記録値取得
			EPAR_Value02 = sp.getInt("CH2_EPAR", 0);	//CH2ePAR記録値取得
			EPAR_Value03 = sp.getInt("CH3_EPAR", 0);	//CH3ePAR記録値取得
			EPAR_Value04 = sp.getInt("CH4_EPAR", 0);	//CH4ePAR記録値取得
			EPAR_Value05 = sp.getInt("CH5_EPAR", 0);	//CH5ePAR記録値取得
			EPAR_Value06 = sp.getInt("CH6_EPAR", 0);	//CH6ePAR記録値取得
			EPAR_Value07 = sp.getInt("CH7_EPAR", 0);	//CH7ePAR記録値取得
			EPAR_Value08 = sp.getInt("CH8_EPAR", 0);	//CH8ePAR記録値取得

			FS_Value01 = sp.getInt("CH1_FS", 0);	//CH1 FS記録値取得
			FS_Value02 = sp.getInt("CH2_FS", 0);	//CH2 FS記録値取得
			FS_Value03 = sp.getInt("CH3_FS", 0);	//CH3 FS記録値取得
			FS_Value04 = sp.getInt("CH4_FS", 0);	//CH4 FS記録値取得
			FS_Value05 = sp.getInt("CH5_FS", 0);	//CH5 FS記録値取得
			FS_Value06 = sp.getInt("CH6_FS", 0);	//CH6 FS記録値取得
			FS_Value07 = sp.getInt("CH7_FS", 0);	//CH7 FS記録値取得
			FS_Value08 = sp.getInt("CH8_FS", 0);	//CH8 FS記録値取得

			DELAY_Value01 = sp.getInt("CH1_DELAY", 0);	//CH1 DALAY記録値取得
			DELAY_Value02 = sp.getInt("CH2_DELAY", 0);	//CH2 DALAY記録値取得
			DELAY_Value03 = sp.getInt("CH3_DELAY", 0);	//CH3 DALAY記録値取得
			DELAY_Value04 = sp.getInt("CH4_DELAY", 0);	//CH4 DALAY記録値取得
			DELAY_Value05 = sp.getInt("CH5_DELAY", 0);	//CH5 DALAY記録値取得
			DELAY_Value06 = sp.getInt("CH6_DELAY", 0);	//CH6 DALAY記録値取得
			DELAY_Value07 = sp.getInt("CH7_DELAY", 0);	//CH7 DALAY記録値取得
			DELAY_Value08 = sp.getInt("CH8_DELAY", 0);	//CH8 DALAY記録値取得

			DRMIX_Data = sp.getInt("DRMIX", 0);		//DRミックス記録取得
			DRCH_Data = sp.getInt("DRCH", 0);		//DRCH記録取得
			DRSW_Data = sp.getInt("DRSW", 0);		//DRスイッチ記録取得
			DRUP_Data = sp.getInt("DRUP", 0);		//DRアップ記録取得
			DRDOWN_Data = sp.getInt("DRDOWN", 0);	//DRダウン記録取得
			DRUP_Data1 = sp.getInt("DRUP01", 0);	//DRアップ記録取得
			DRUP_Data2 = sp.getInt("DRUP02", 0);	//DRアップ記録取得
			DRUP_Data3 = sp.getInt("DRUP03", 0);	//DRアップ記録取得
			DRUP_Data4 = sp.getInt("DRUP04", 0);	//DRアップ記録取得
			DRDOWN_Data1 = sp.getInt("DRDOWN01", 0);	//DRダウン記録取得
			DRDOWN_Data2 = sp.getInt("DRDOWN02", 0);	//DRダウン記録取得
			DRDOWN_Data3 = sp.getInt("DRDOWN03", 0);	//DRダウン記録取得
			DRDOWN_Data4 = sp.getInt("DRDOWN04", 0);	//DRダウン記録取得

			ATTICH_Data = sp.getInt("ATTICH", 0);		//ATTI Channel記録取得
			ATTI_Data1 = sp.getInt("ATTID1", 0);	//ATTI記録取得
			ATTI_Data2 = sp.getInt("ATTID2", 0);	//ATTI記録取得
			ATTI_Data3 = sp.getInt("ATTID3", 0);	//ATTI記録取得
			ATTI_Data4 = sp.getInt("ATTID4", 0);	//ATTI記録取得
			ATTI_Data5 = sp.getInt("ATTID5", 0);	//ATTI記録取得
			ATTI_Data6 = sp.getInt("ATTID6", 0);	//ATTI記録取得

			ELEMIX_Data = sp.getInt("ELEMIX", 0);	//ELE記録取得
			ELE_Data1 = sp.getInt("ELED1", 0);		//ELE記録取得
			ELE_Data2 = sp.getInt("ELED2", 0);		//ELE記録取得
			ELE_Data3 = sp.getInt("ELED3", 0);		//ELE記録取得
			ELE_Data4 = sp.getInt("ELED4", 0);		//ELE記録取得
			ELE_Data5 = sp.getInt("ELED5", 0);		//ELE記録取得
			ELE_Data6 = sp.getInt("ELED6", 0);		//ELE記録取得

			VMIX_Data = sp.getInt("VMIX", 0);		//VMIX記録取得
			V_Data1 = sp.getInt("VD1", 0);		//V字記録取得
			V_Data2 = sp.getInt("VD2", 0);		//V字記録取得
			V_Data3 = sp.getInt("VD3", 0);		//V字記録取得
			V_Data4 = sp.getInt("VD4", 0);		//V字記録取得

			AUXCH5_Data = sp.getInt("AUXCH5", 0);	//AUXCH5記録取得
			AUXCH6_Data = sp.getInt("AUXCH6", 0);	//AUXCH6記録取得
			AUXCH7_Data = sp.getInt("AUXCH7", 0);	//AUXCH7記録取得
			AUXCH8_Data = sp.getInt("AUXCH8", 0);	//AUXCH8記録取得

			STKMODE_Data = sp.getInt("STKMODE", 0);	//STKMODE記録取得

			PRMMIX01_Data = sp.getInt("PRMMIX01", 0);	//PROMIXER01スイッチ記録取得
			PRMMAS01_Data = sp.getInt("PRMMAS01", 0);	//PROMIXER01 Master記録取得
			PRMSLA01_Data = sp.getInt("PRMSLA01", 0);	//PROMIXER01 Slave記録取得
			PRM01_Data1 = sp.getInt("PRM01D1", 0);	//PROMIXER01 配率記録取得
			PRM01_Data2 = sp.getInt("PRM01D2", 0);	//PROMIXER01 配率記録取得
			PRM01_Data3 = sp.getInt("PRM01D3", 0);	//PROMIXER01 配率記録取得
			PRMMIX02_Data = sp.getInt("PRMMIX02", 0);	//PROMIXER02スイッチ記録取得
			PRMMAS02_Data = sp.getInt("PRMMAS02", 0);	//PROMIXER02 Master記録取得
			PRMSLA02_Data = sp.getInt("PRMSLA02", 0);	//PROMIXER02 Slave記録取得
			PRM02_Data1 = sp.getInt("PRM02D1", 0);	//PROMIXER02 配率記録取得
			PRM02_Data2 = sp.getInt("PRM02D2", 0);	//PROMIXER02 配率記録取得
			PRM02_Data3 = sp.getInt("PRM02D3", 0);	//PROMIXER02 配率記録取得

			VoltAlarm = sp.getInt("VoltAlarm", 0);	//電圧警告の閾値を取得
			// Valarm_Data is widened to double before dividing, so the tenth survives: a stored 37
			// gives 3.7, not 3. It is derived here, before VoltAlarm is range-checked. A stored
			// 600 therefore gives 60.0, which the check further down resets to 0, while VoltAlarm
			// itself is reset to 37.
			Valarm_Data = VoltAlarm; Valarm_Data = Valarm_Data / 10;

			// This reads the same key as the gate above, so Version_Data ends with the value
			// already found there.
			Version_Data = sp.getInt("Version", 0);		//ソフトバージョン記録取得

		}

		//範囲外の値は初期値に戻す
		if ((CH1_REVData > 1 )|| (CH1_REVData < 0)){
			CH1_REVData = 0;
		}
		if ((CH2_REVData > 1 )|| (CH2_REVData < 0)){
			CH2_REVData = 0;
		}
		// CH3 alone falls back to reverse 1, matching its initializer.
		if ((CH3_REVData > 1 )|| (CH3_REVData < 0)){
			CH3_REVData = 1;
		}
		if ((CH4_REVData > 1 )|| (CH4_REVData < 0)){
			CH4_REVData = 0;
		}
		if ((CH5_REVData > 1 )|| (CH5_REVData < 0)){
			CH5_REVData = 0;
		}
		if ((CH6_REVData > 1 )|| (CH6_REVData < 0)){
			CH6_REVData = 0;
		}
		if ((CH7_REVData > 1 )|| (CH7_REVData < 0)){
			CH7_REVData = 0;
		}
		if ((CH8_REVData > 1 )|| (CH8_REVData < 0)){
			CH8_REVData = 0;
		}
		// Sub-trims are accepted in -100..100 and reset to the centre 0.
		if ((SUBTRIM_Value01 > 100 )|| (SUBTRIM_Value01 < -100)){
			SUBTRIM_Value01 = 0;
		}
		if ((SUBTRIM_Value02 > 100 )|| (SUBTRIM_Value02 < -100)){
			SUBTRIM_Value02 = 0;
		}
		if ((SUBTRIM_Value03 > 100 )|| (SUBTRIM_Value03 < -100)){
			SUBTRIM_Value03 = 0;
		}
		if ((SUBTRIM_Value04 > 100 )|| (SUBTRIM_Value04 < -100)){
			SUBTRIM_Value04 = 0;
		}
		if ((SUBTRIM_Value05 > 100 )|| (SUBTRIM_Value05 < -100)){
			SUBTRIM_Value05 = 0;
		}
		if ((SUBTRIM_Value06 > 100 )|| (SUBTRIM_Value06 < -100)){
			SUBTRIM_Value06 = 0;
		}
		if ((SUBTRIM_Value07 > 100 )|| (SUBTRIM_Value07 < -100)){
			SUBTRIM_Value07 = 0;
		}
		if ((SUBTRIM_Value08 > 100 )|| (SUBTRIM_Value08 < -100)){
			SUBTRIM_Value08 = 0;
		}
		// End points accept 0..120 and reset to 96. The same applies to EPAR below.
		if ((EPAL_Value01 > 120) || (EPAL_Value01 < 0)){
			EPAL_Value01 = 96;
		}
		if ((EPAL_Value02 > 120) || (EPAL_Value02 < 0)){
			EPAL_Value02 = 96;
		}
		if ((EPAL_Value03 > 120) || (EPAL_Value03 < 0)){
			EPAL_Value03 = 96;
		}
		if ((EPAL_Value04 > 120) || (EPAL_Value04 < 0)){
			EPAL_Value04 = 96;
		}
		if ((EPAL_Value05 > 120) || (EPAL_Value05 < 0)){
			EPAL_Value05 = 96;
		}
		if ((EPAL_Value06 > 120) || (EPAL_Value06 < 0)){
			EPAL_Value06 = 96;
		}
		if ((EPAL_Value07 > 120) || (EPAL_Value07 < 0)){
			EPAL_Value07 = 96;
		}
		if ((EPAL_Value08 > 120) || (EPAL_Value08 < 0)){
			EPAL_Value08 = 96;
		}
		if ((EPAR_Value01 > 120) || (EPAR_Value01 < 0)){
			EPAR_Value01 = 96;
		}
		if ((EPAR_Value02 > 120) || (EPAR_Value02 < 0)){
			EPAR_Value02 = 96;
		}
		if ((EPAR_Value03 > 120) || (EPAR_Value03 < 0)){
			EPAR_Value03 = 96;
		}
		if ((EPAR_Value04 > 120) || (EPAR_Value04 < 0)){
			EPAR_Value04 = 96;
		}
		if ((EPAR_Value05 > 120) || (EPAR_Value05 < 0)){
			EPAR_Value05 = 96;
		}
		if ((EPAR_Value06 > 120) || (EPAR_Value06 < 0)){
			EPAR_Value06 = 96;
		}
		if ((EPAR_Value07 > 120) || (EPAR_Value07 < 0)){
			EPAR_Value07 = 96;
		}
		if ((EPAR_Value08 > 120) || (EPAR_Value08 < 0)){
			EPAR_Value08 = 96;
		}
		if ((FS_Value01 > 100) || (FS_Value01 < 0)){
			FS_Value01 = 50;
		}
		if ((FS_Value02 > 100) || (FS_Value02 < 0)){
			FS_Value02 = 50;
		}
		if ((FS_Value03 > 100) || (FS_Value03 < 0)){
			// CH3 alone falls back to fail-safe 0 instead of 50, matching its initializer.
			FS_Value03 = 0;
		}
		if ((FS_Value04 > 100) || (FS_Value04 < 0)){
			FS_Value04 = 50;
		}
		if ((FS_Value05 > 100) || (FS_Value05 < 0)){
			FS_Value05 = 50;
		}
		if ((FS_Value06 > 100) || (FS_Value06 < 0)){
			FS_Value06 = 50;
		}
		if ((FS_Value07 > 100) || (FS_Value07 < 0)){
			FS_Value07 = 50;
		}
		if ((FS_Value08 > 100) || (FS_Value08 < 0)){
			FS_Value08 = 50;
		}
		if ((DELAY_Value01 > 100) || (DELAY_Value01 < 0)){
			DELAY_Value01 = 100;
		}
		if ((DELAY_Value02 > 100) || (DELAY_Value02 < 0)){
			DELAY_Value02 = 100;
		}
		if ((DELAY_Value03 > 100) || (DELAY_Value03 < 0)){
			DELAY_Value03 = 100;
		}
		if ((DELAY_Value04 > 100) || (DELAY_Value04 < 0)){
			DELAY_Value04 = 100;
		}
		if ((DELAY_Value05 > 100) || (DELAY_Value05 < 0)){
			DELAY_Value05 = 100;
		}
		if ((DELAY_Value06 > 100) || (DELAY_Value06 < 0)){
			DELAY_Value06 = 100;
		}
		if ((DELAY_Value07 > 100) || (DELAY_Value07 < 0)){
			DELAY_Value07 = 100;
		}
		if ((DELAY_Value08 > 100) || (DELAY_Value08 < 0)){
			DELAY_Value08 = 100;
		}
		if ((DRMIX_Data > 1) || (DRMIX_Data < 0)){
			DRMIX_Data = 0;
		}
		// DRCH accepts 0..4 and DRSW accepts 0..2; both reset to 0.
		if ((DRCH_Data > 4) || (DRCH_Data < 0)){
			DRCH_Data = 0;
		}
		if ((DRSW_Data > 2) || (DRSW_Data < 0)){
			DRSW_Data = 0;
		}
		if ((DRUP_Data > 100) || (DRUP_Data < 0)){
			DRUP_Data = 100;
		}
		if ((DRUP_Data1 > 100) || (DRUP_Data1 < 0)){
			DRUP_Data1 = 100;
		}
		if ((DRUP_Data2 > 100) || (DRUP_Data2 < 0)){
			DRUP_Data2 = 100;
		}
		if ((DRUP_Data3 > 100) || (DRUP_Data3 < 0)){
			DRUP_Data3 = 100;
		}
		if ((DRUP_Data4 > 100) || (DRUP_Data4 < 0)){
			DRUP_Data4 = 100;
		}
		if ((DRDOWN_Data > 100) || (DRDOWN_Data < 0)){
			DRDOWN_Data = 100;
		}
		if ((DRDOWN_Data1 > 100) || (DRDOWN_Data1 < 0)){
			DRDOWN_Data1 = 100;
		}
		if ((DRDOWN_Data2 > 100) || (DRDOWN_Data2 < 0)){
			DRDOWN_Data2 = 100;
		}
		if ((DRDOWN_Data3 > 100) || (DRDOWN_Data3 < 0)){
			DRDOWN_Data3 = 100;
		}
		if ((DRDOWN_Data4 > 100) || (DRDOWN_Data4 < 0)){
			DRDOWN_Data4 = 100;
		}
		if ((ATTICH_Data > 5) || (ATTICH_Data < 0)){
			// This fallback is 4, while the field initializer is 0. An out-of-range stored value
			// and a first run therefore end with different ATTI channels.
			ATTICH_Data = 4;
		}
		if ((ATTI_Data1 > 100) || (ATTI_Data1 < 0)){
			ATTI_Data1 = 14;
		}
		if ((ATTI_Data2 > 100) || (ATTI_Data2 < 0)){
			ATTI_Data2 = 29;
		}
		if ((ATTI_Data3 > 100) || (ATTI_Data3 < 0)){
			ATTI_Data3 = 44;
		}
		if ((ATTI_Data4 > 100) || (ATTI_Data4 < 0)){
			ATTI_Data4 = 56;
		}
		if ((ATTI_Data5 > 100) || (ATTI_Data5 < 0)){
			ATTI_Data5 = 69;
		}
		if ((ATTI_Data6 > 100) || (ATTI_Data6 < 0)){
			ATTI_Data6 = 88;
		}

		// The ELE and V mix switches are 0/1. Their data values accept -100..100, and each resets
		// to its own initializer, so ELE_Data4 resets to -100 and V_Data2 to -50.
		if ((ELEMIX_Data > 1) || (ELEMIX_Data < 0)){
			ELEMIX_Data = 0;
		}
		if ((ELE_Data1 > 100) || (ELE_Data1 < -100)){
			ELE_Data1 = 100;
		}
		if ((ELE_Data2 > 100) || (ELE_Data2 < -100)){
			ELE_Data2 = 100;
		}
		if ((ELE_Data3 > 100) || (ELE_Data3 < -100)){
			ELE_Data3 = 100;
		}
		if ((ELE_Data4 > 100) || (ELE_Data4 < -100)){
			ELE_Data4 = -100;
		}
		if ((ELE_Data5 > 100) || (ELE_Data5 < -100)){
			ELE_Data5 = 100;
		}
		if ((ELE_Data6 > 100) || (ELE_Data6 < -100)){
			ELE_Data6 = 100;
		}
		if ((VMIX_Data > 1) || (VMIX_Data < 0)){
			VMIX_Data = 0;
		}
		if ((V_Data1 > 100) || (V_Data1 < -100)){
			V_Data1 = 50;
		}
		if ((V_Data2 > 100) || (V_Data2 < -100)){
			V_Data2 = -50;
		}
		if ((V_Data3 > 100) || (V_Data3 < -100)){
			V_Data3 = 50;
		}
		if ((V_Data4 > 100) || (V_Data4 < -100)){
			V_Data4 = 50;
		}
		// AUX channel assignments accept 0..5. Each resets to a different initializer (1, 3, 0,
		// 2).
		if ((AUXCH5_Data > 5) || (AUXCH5_Data < 0)){
			AUXCH5_Data = 1;
		}
		if ((AUXCH6_Data > 5) || (AUXCH6_Data < 0)){
			AUXCH6_Data = 3;
		}
		if ((AUXCH7_Data > 5) || (AUXCH7_Data < 0)){
			AUXCH7_Data = 0;
		}
		if ((AUXCH8_Data > 5) || (AUXCH8_Data < 0)){
			AUXCH8_Data = 2;
		}
		// Valarm_Data falls back to 0 here, not to 3.7 (37 / 10), so it can disagree with
		// VoltAlarm after a reset.
		if ((Valarm_Data > 50) || (Valarm_Data < 0)){
			Valarm_Data = 0;		//電圧アラーム閾値記録用
		}
		// The 0..500 bound here matches the 0..50 bound on Valarm_Data through the /10 above. The
		// two fields are still reset independently.
		if ((VoltAlarm > 500) || (VoltAlarm < 0)){
			VoltAlarm = 37; 			//電圧アラーム記録用
		}

		// Stick mode accepts 0..4 and resets to 1.
		if ((STKMODE_Data > 4) || (STKMODE_Data < 0)){
			STKMODE_Data = 1;
		}
		// Pro mixer switches accept 0..2, master and slave channels 0..10, and rates -100..100.
		// Each resets to its initializer.
		if ((PRMMIX01_Data > 2) || (PRMMIX01_Data < 0)){
			PRMMIX01_Data = 0;
		}
		// With plain comparisons on both sides, the non-short-circuit | gives the same result as
		// ||.
		if ((PRMMAS01_Data > 10) | (PRMMAS01_Data < 0)){
			PRMMAS01_Data = 0;
		}
		if ((PRMSLA01_Data > 10) | (PRMSLA01_Data < 0)){
			PRMSLA01_Data = 3;
		}
		if ((PRM01_Data1 > 100) | (PRM01_Data1 < -100)){
			PRM01_Data1 = 0;
		}
		if ((PRM01_Data2 > 100) | (PRM01_Data2 < -100)){
			PRM01_Data2 = 0;
		}
		if ((PRM01_Data3 > 100) | (PRM01_Data3 < -100)){
			PRM01_Data3 = 0;
		}

		if ((PRMMIX02_Data > 2) || (PRMMIX02_Data < 0)){
			PRMMIX02_Data = 0;
		}
		if ((PRMMAS02_Data > 10) | (PRMMAS02_Data < 0)){
			PRMMAS02_Data = 1;
		}
		if ((PRMSLA02_Data > 10) | (PRMSLA02_Data < 0)){
			PRMSLA02_Data = 5;
		}
		if ((PRM02_Data1 > 100) | (PRM02_Data1 < -100)){
			PRM02_Data1 = 0;
		}
		if ((PRM02_Data2 > 100) | (PRM02_Data2 < -100)){
			PRM02_Data2 = 0;
		}
		if ((PRM02_Data3 > 100) | (PRM02_Data3 < -100)){
			PRM02_Data3 = 0;
		}
	}
}
