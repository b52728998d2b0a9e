package com.example.transmission;
import android.app.Activity;
import android.os.Environment;

public class SystemActivity extends Activity
{
    /**
     * Model_Str becomes the saved file's base name.
     */
    public String Model_Str;

    public String savefileStr ; 

    /**
     * Fields written with toString, like these reverse flags, take one character only for values
     * 0..9.
     */
    public int CH1_REVData = 0;
    public int CH2_REVData = 0;
    public int CH3_REVData = 1;
    public int CH4_REVData = 0;
    public int CH5_REVData = 0;
    public int CH6_REVData = 0;
    public int CH7_REVData = 0;
    public int CH8_REVData = 0;
    /**
     * Sub-trim is written as the hex of value + 120, so 0 gives "78". A hex field is two
     * characters only while the sum stays within 16..255. Below 16 it shrinks to one digit, and a
     * negative sum becomes eight, which shifts every later field.
     */
    public int SUBTRIM_Value01 = 0;
    public int SUBTRIM_Value02 = 0;
    public int SUBTRIM_Value03 = 0;
    public int SUBTRIM_Value04 = 0;
    public int SUBTRIM_Value05 = 0;
    public int SUBTRIM_Value06 = 0;
    public int SUBTRIM_Value07 = 0;
    public int SUBTRIM_Value08 = 0;
    /**
     * End points are written as the hex of value + 16: 96 gives 112, written "70".
     */
    public int EPAL_Value01 = 96;
    public int EPAL_Value02 = 96;
    public int EPAL_Value03 = 96;
    public int EPAL_Value04 = 96;
    public int EPAL_Value05 = 96;
    public int EPAL_Value06 = 96;
    public int EPAL_Value07 = 96;
    public int EPAL_Value08 = 96;
    public int EPAR_Value01 = 96;
    public int EPAR_Value02 = 96;
    public int EPAR_Value03 = 96;
    public int EPAR_Value04 = 96;
    public int EPAR_Value05 = 96;
    public int EPAR_Value06 = 96;
    public int EPAR_Value07 = 96;
    public int EPAR_Value08 = 96;
    /**
     * Fail-safe uses the same +16 offset: 50 gives "42" and 0 gives "10".
     */
    public int FS_Value01 = 50;
    public int FS_Value02 = 50;
    public int FS_Value03 = 0;
    public int FS_Value04 = 50;
    public int FS_Value05 = 50;
    public int FS_Value06 = 50;
    public int FS_Value07 = 50;
    public int FS_Value08 = 50;
    public int DELAY_Value01 = 100;
    public int DELAY_Value02 = 100;
    public int DELAY_Value03 = 100;
    public int DELAY_Value04 = 100;
    public int DELAY_Value05 = 100;
    public int DELAY_Value06 = 100;
    public int DELAY_Value07 = 100;
    public int DELAY_Value08 = 100;
    public int DRMIX_Data = 0;
    public int DRCH_Data = 0;
    public int DRSW_Data = 0;
    public int DRUP_Data = 100;
    public int DRDOWN_Data = 100;
    public int ATTICH_Data = 0;
    public int ATTI_Data1 = 14;
    public int ATTI_Data2 = 29;
    public int ATTI_Data3 = 44;
    public int ATTI_Data4 = 56;
    public int ATTI_Data5 = 69;
    public int ATTI_Data6 = 88;
    public int ELEMIX_Data = 0;
    public int ELE_Data1 = 100;
    public int ELE_Data2 = 100;
    public int ELE_Data3 = 100;
    /**
     * Elevator values are offset by 120, so -100 gives 20, written "14".
     */
    public int ELE_Data4 = -100;
    public int ELE_Data5 = 100;
    public int ELE_Data6 = 100;
    public int VMIX_Data = 0;
    public int V_Data1 = 50;
    /**
     * V-tail values are offset by 116: -50 gives 66, written "42".
     */
    public int V_Data2 = -50;
    public int V_Data3 = 50;
    public int V_Data4 = 50;
    public int AUXCH5_Data = 1;
    public int AUXCH6_Data = 3;
    public int AUXCH7_Data = 0;
    public int AUXCH8_Data = 2;
    /**
     * 37 + 16 = 53 is written "35".
     */
    public int VoltAlarm = 37;
    public int STKMODE_Data = 1;
    public int PRMMIX01_Data = 0;
    public int PRMMAS01_Data = 0;
    public int PRMSLA01_Data = 3;
    public int PRM01_Data1 = 0;
    public int PRM01_Data2 = 0;
    public int PRM01_Data3 = 0;
    public int PRMMIX02_Data = 0;
    public int PRMMAS02_Data = 1;
    public int PRMSLA02_Data = 5;
    public int PRM02_Data1 = 0;
    public int PRM02_Data2 = 0;
    public int PRM02_Data3 = 0;
    
    private String fileName = "model01.txt"; 

    public int FileExitFlag = 0;
    public int DRUP_Data1 = 100;
    public int DRUP_Data2 = 100;
    public int DRUP_Data3 = 100;
    public int DRUP_Data4 = 100;
    public int DRDOWN_Data1 = 100;
    public int DRDOWN_Data2 = 100;
    public int DRDOWN_Data3 = 100;
    public int DRDOWN_Data4 = 100;
    /**
     * 40 + 16 = 56 is written "38".
     */
    public int rxValarm_IntRx = 40;
    /**
     * This is written as three decimal digits, hundreds first, so 110 gives "110" and any
     * thousands digit is dropped.
     */
    public int extValarm_IntTx = 110;
    /**
     * The RSSI alarm is offset by 120: -100 gives 20, written "14".
     */
    public int rssiValarm_Data = -100;
    public int PRMMIX03_Data = 0;
    public int PRMMAS03_Data = 0;
    public int PRMSLA03_Data = 3;
    public int PRM03_Data1 = 0;
    public int PRM03_Data2 = 0;
    public int PRM03_Data3 = 0;
    public int PRMMIX04_Data = 0;
    public int PRMMAS04_Data = 1;
    public int PRMSLA04_Data = 5;
    public int PRM04_Data1 = 0;
    public int PRM04_Data2 = 0;
    public int PRM04_Data3 = 0;
    public int ThMix_Data = 0;
    public int ThPosi_Data = 0;
    
    // Builds the S, G, H and I records of the current model and writes them to <Model_Str>.txt
    void SaveFileData()
    {
    	// Nothing is built or written unless FileExitFlag is 1.
    	if(FileExitFlag == 1)
    	{
    		// Files go in a "model" folder on external storage.
    		String savefilePath= Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/";
    		
	    	// Stick mode is written one higher than stored, so the default 1 becomes "2".
	    	int Stk_Sub1 = STKMODE_Data;
	    	Stk_Sub1 = Stk_Sub1 + 1;
	    	
	    	// S record: reverse, sub-trim, end points, fail-safe, AUX channels, voltage alarm, stick mode
	    	String cbinSubData = "S" + 
	    			Integer.toString(CH1_REVData) + 
	    			Integer.toString(CH2_REVData) + 
	    			Integer.toString(CH3_REVData) + 
	    			Integer.toString(CH4_REVData) + 
	    			Integer.toString(CH5_REVData) + 
	    			Integer.toString(CH6_REVData) + 
	    			Integer.toString(CH7_REVData) + 
	    			Integer.toString(CH8_REVData) + 
	    			Integer.toHexString(SUBTRIM_Value01 + 120) +
	    			Integer.toHexString(SUBTRIM_Value02 + 120) + 
	    			Integer.toHexString(SUBTRIM_Value03 + 120) +
	    			Integer.toHexString(SUBTRIM_Value04 + 120) + 
	    			Integer.toHexString(SUBTRIM_Value05 + 120) + 
	    			Integer.toHexString(SUBTRIM_Value06 + 120) + 
	    			Integer.toHexString(SUBTRIM_Value07 + 120) + 
	    			Integer.toHexString(SUBTRIM_Value08 + 120) + 
	    			Integer.toHexString(EPAL_Value01 + 16) +
	    			Integer.toHexString(EPAL_Value02 + 16) + 
	    			Integer.toHexString(EPAL_Value03 + 16) +
	    			Integer.toHexString(EPAL_Value04 + 16) + 
	    			Integer.toHexString(EPAL_Value05 + 16) + 
	    			Integer.toHexString(EPAL_Value06 + 16) + 
	    			Integer.toHexString(EPAL_Value07 + 16) + 
	    			Integer.toHexString(EPAL_Value08 + 16) + 
	    			Integer.toHexString(EPAR_Value01 + 16) +
	    			Integer.toHexString(EPAR_Value02 + 16) + 
	    			Integer.toHexString(EPAR_Value03 + 16) +
	    			Integer.toHexString(EPAR_Value04 + 16) + 
	    			Integer.toHexString(EPAR_Value05 + 16) + 
	    			Integer.toHexString(EPAR_Value06 + 16) + 
	    			Integer.toHexString(EPAR_Value07 + 16) + 
	    			Integer.toHexString(EPAR_Value08 + 16) + 
	    			Integer.toHexString(FS_Value01 + 16) +
	    			Integer.toHexString(FS_Value02 + 16) + 
	    			Integer.toHexString(FS_Value03 + 16) +
	    			Integer.toHexString(FS_Value04 + 16) + 
	    			Integer.toHexString(FS_Value05 + 16) + 
	    			Integer.toHexString(FS_Value06 + 16) + 
	    			Integer.toHexString(FS_Value07 + 16) + 
	    			Integer.toHexString(FS_Value08 + 16) + 
	    			Integer.toString(AUXCH5_Data) +
	    			Integer.toString(AUXCH6_Data) + 
	    			Integer.toString(AUXCH7_Data) +
	    			Integer.toString(AUXCH8_Data) + 
	    			Integer.toHexString(VoltAlarm + 16) + 
	    			Integer.toString(Stk_Sub1);
	    	 
	    	// The built data replaces the leading part of the default record
	    	String  S_test = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
	    	// The default record is 81 characters, and its first 80 are swapped for the built
	    	// data, so only the final "Y" survives. replace() substitutes every match, but it acts
	    	// as a prefix swap here because that 80-character run occurs only once. With all
	    	// defaults the built data is exactly 80 characters; any other length changes the
	    	// record length.
	    	S_test = S_test.replace(S_test.substring(0,80),cbinSubData);
	    	

	    	// G record: attitude, elevator mix, V-tail, delays, DR and PRM01/PRM02 mixes
	    	String cbinWData = "G" + 
	    			Integer.toString(ATTICH_Data) + 
	    			Integer.toHexString(ATTI_Data1 + 16) + 
	    			Integer.toHexString(ATTI_Data2 + 16) + 
	    			Integer.toHexString(ATTI_Data3 + 16) + 
	    			Integer.toHexString(ATTI_Data4 + 16) + 
	    			Integer.toHexString(ATTI_Data5 + 16) + 
	    			Integer.toHexString(ATTI_Data6 + 16) + 
	    			Integer.toString(ELEMIX_Data) +  
	    			Integer.toHexString(ELE_Data1 + 120) + 
	    			Integer.toHexString(ELE_Data5 + 120) + 
	    			Integer.toHexString(ELE_Data2 + 120) +
	    			Integer.toHexString(ELE_Data6 + 120) + 
	    			Integer.toHexString(ELE_Data3 + 120) + 
	    			Integer.toHexString(ELE_Data4 + 120) +
	    			Integer.toString(VMIX_Data) + 
	    			Integer.toHexString(V_Data1 + 116) + 
	    			Integer.toHexString(V_Data2 + 116) + 
	    			Integer.toHexString(V_Data3 + 116) + 
	    			Integer.toHexString(V_Data4 + 116) + 
	    			Integer.toString(6) + 
	    			Integer.toHexString( DELAY_Value01 + 16) +
	    			Integer.toHexString( DELAY_Value02 + 16) + 
	    			Integer.toHexString( DELAY_Value03 + 16) +
	    			Integer.toHexString( DELAY_Value04 + 16) + 
	    			Integer.toHexString( DELAY_Value05 + 16) +
	    			Integer.toHexString( DELAY_Value06 + 16) + 
	    			Integer.toHexString( DELAY_Value07 + 16) + 
	    			Integer.toHexString( DELAY_Value08 + 16) + 
	    			Integer.toString(DRMIX_Data) + 
	    			Integer.toString(DRCH_Data) + 
	    			Integer.toHexString(DRUP_Data + 16) + 
	    			Integer.toHexString(DRDOWN_Data + 16) +
	    			Integer.toHexString(PRM01_Data2 + 116) + 
	    			Integer.toHexString(PRM02_Data2 + 116) + 
	    			Integer.toHexString(PRM01_Data3 + 116) + 
	    			Integer.toHexString(PRM02_Data3 + 116) + 
	    			Integer.toHexString(PRM01_Data1 + 116) + 
	    			Integer.toHexString(PRM02_Data1 + 116) + 
	    			Integer.toString(PRMMAS01_Data) +    //PRM01 MASTER
	    			Integer.toString(PRMMAS02_Data) +    //PRM02 MASTER
	    			Integer.toString(PRMSLA01_Data) +    //PRM01_SLAVE
	    			Integer.toString(PRMSLA02_Data) +    //PRM02_SLAVE
	    			Integer.toString(PRMMIX01_Data) +     //PRM01 MIX
	    			Integer.toString(PRMMIX02_Data);    //PRM02 MIX
	    	
	    	// The built G data is 77 characters with defaults. Its field order is the record
	    	// layout: ELE values are interleaved 1,5,2,6,3,4, PRM values go Data2, Data3, Data1,
	    	// and a fixed "6" comes before the delays.
	    	String  G_test = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
	    	// After the 77 built characters, the template's last four characters are kept.
	    	G_test = G_test.replace(G_test.substring(0,77),cbinWData);
	    	
	    	// H record: DR rates, PRM03/PRM04 mixes, throttle curve, DR curves, alarms and DR switch
	    	String cbinHData = "H" + 
	    			Integer.toHexString(DRUP_Data1 + 16) + 
	    			Integer.toHexString(DRUP_Data2 + 16) + 
	    			Integer.toHexString(DRUP_Data3 + 16) + 
	    			Integer.toHexString(DRUP_Data4 + 16) + 
	    			Integer.toHexString(DRDOWN_Data1 + 16) + 
	    			Integer.toHexString(DRDOWN_Data2 + 16) + 
	    			Integer.toHexString(DRDOWN_Data3 + 16) + 
	    			Integer.toHexString(DRDOWN_Data4 + 16) +
	    			Integer.toString(PRMMIX03_Data) + 
	    			Integer.toString(PRMMAS03_Data) + 
	    			Integer.toString(PRMSLA03_Data) + 
	    			Integer.toHexString(PRM03_Data1 + 116) + 
	    			Integer.toHexString(PRM03_Data2 + 116) + 
	    			Integer.toHexString(PRM03_Data3 + 116) +
	    			Integer.toString(PRMMIX04_Data) + 
	    			Integer.toString(PRMMAS04_Data) + 
	    			Integer.toString(PRMSLA04_Data) + 
	    			Integer.toHexString(PRM04_Data1 + 116) + 
	    			Integer.toHexString(PRM04_Data2 + 116) + 
	    			Integer.toHexString(PRM04_Data3 + 116) + 
	    			Integer.toString(ThMix_Data) +
	    			Integer.toString(ThPosi_Data) +
	    			Integer.toHexString(ThPoint_Data1 + 16) + 
	    			Integer.toHexString(ThPoint_Data2 + 16) + 
	    			Integer.toHexString(ThPoint_Data3 + 16) + 
	    			Integer.toHexString(ThPoint_Data4 + 16) + 
	    			Integer.toHexString(ThPoint_Data5 + 16) + 
	    			Integer.toHexString(ThPoint_Data6 + 16) + 
	    			Integer.toHexString(ThPoint_Data7 + 16) +
	    			Integer.toString(DrCurePosi) +     //DrCurePosi
	    			Integer.toHexString(DRUP_ExpData1 + 116) + 
	    			Integer.toHexString(DRUP_ExpData2 + 116) + 
	    			Integer.toHexString(DRUP_ExpData3 + 116) + 
	    			Integer.toHexString(DRUP_ExpData4 + 116) + 
	    			Integer.toHexString(DRDOWN_ExpData1 + 116) + 
	    			Integer.toHexString(DRDOWN_ExpData2 + 116) + 
	    			Integer.toHexString(DRDOWN_ExpData3 + 116) + 
	    			Integer.toHexString(DRDOWN_ExpData4 + 116)+
	    	
	    			// external voltage alarm as three decimal digits
	    			Integer.toString((extValarm_IntTx/100)%10) +
	    			Integer.toString((extValarm_IntTx/10)%10) +
	    			Integer.toString(extValarm_IntTx%10) +
	    			Integer.toHexString(rssiValarm_Data + 120) +
	    			Integer.toString(DRSW_Data) +
	    			Integer.toHexString(rxValarm_IntRx + 16);
	    	
	    	String  H_test = "H0000000000000000000000000000000000000000000000000000000000000000000000000000000X";
	    	// The built H data fills the first 76 characters; the rest of the zero template and
	    	// its final "X" remain.
	    	H_test = H_test.replace(H_test.substring(0,76),cbinHData);
	    	
	    	// I record: trim status
	    	String cbinIData = "I"
	    			+ Integer.toHexString(TrimStatus01 + 16) +
	    			Integer.toHexString(TrimStatus02 + 16) +
	    			Integer.toHexString(TrimStatus03 + 16) +
	    			Integer.toHexString(TrimStatus04 + 16);

	    			String  I_test = "I0000000000000000000000000000000000000000000000000000000000000000000000000000000V";
	    	// Only the leading "I" and eight zeros are replaced by the four trim fields; the
	    	// remaining zeros and the final "V" stay.
	    	I_test = I_test.replace(I_test.substring(0,9),cbinIData);
	    	

	    
	    	// fileName is overwritten here, so this method never uses the initial "model01.txt".
	    	// If Model_Str is null, the name becomes "null.txt".
	    	fileName = Model_Str+".txt";
	    	// The records are joined with no separator; each starts with its letter and ends with
	    	// its template's last character.
	    	savefileStr =  S_test + G_test + H_test + I_test;
	    	writeTxtToFile(savefileStr, savefilePath, fileName);
    	}
    }




}
