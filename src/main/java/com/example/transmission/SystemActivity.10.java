package com.example.transmission;
import android.app.Activity;
import android.os.Environment;
import android.util.Log;

/**
 * Activity that holds one model's settings as public fields. The declared values are the defaults,
 * and the range checks in LoadFileData reset bad values back to them.
 */
public class SystemActivity extends Activity {

	public int CH1_REVData = 0;
	public int CH2_REVData = 0;
	public int CH3_REVData = 1;
	public int CH4_REVData = 0;
	public int CH5_REVData = 0;
	public int CH6_REVData = 0;
	public int CH7_REVData = 0;
	public int CH8_REVData = 0;
	public int SUBTRIM_Value01 = 0;
	public int SUBTRIM_Value02 = 0;
	public int SUBTRIM_Value03 = 0;
	public int SUBTRIM_Value04 = 0;
	public int SUBTRIM_Value05 = 0;
	public int SUBTRIM_Value06 = 0;
	public int SUBTRIM_Value07 = 0;
	public int SUBTRIM_Value08 = 0;
	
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
	public int ELE_Data4 = -100;
	public int ELE_Data5 = 100;
	public int ELE_Data6 = 100;
	public int VMIX_Data = 0;
	public int V_Data1 = 50;
	public int V_Data2 = -50;
	
	public int V_Data3 = 50;
	public int V_Data4 = 50;
	
	public int AUXCH5_Data = 1;
	public int AUXCH6_Data = 3;
	public int AUXCH7_Data = 0;
	public int AUXCH8_Data = 2;
	public double Valarm_Data = 0;
	public int VoltAlarm = 37;
	public int STKMODE_Data = 1;
	public int Version_Data = 820;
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
	public String getfileStr;
	public String Model_Str;
	
	public int FileExitFlag = 0;
	public int DRUP_Data1 = 100;
	public int DRUP_Data2 = 100;
	public int DRUP_Data3 = 100;
	public int DRUP_Data4 = 100;
	public int DRDOWN_Data1 = 100;
	public int DRDOWN_Data2 = 100;
	public int DRDOWN_Data3 = 100;
	public int DRDOWN_Data4 = 100;	
	public double rxValarm_Data = 4.0;
	public int rxValarm_IntRx = 40;
	public double extValarm_Data = 11.0;
	public int extValarm_IntTx = 110;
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

	
	/**
	 * Reads "<Model_Str>.txt" from the "model" folder on external storage. Fixed positions in that
	 * text fill the fields, then every field is range-checked. The text is split into 81-character
	 * blocks, each framed by a marker character at its first and last index. A block whose markers
	 * don't match is skipped, and its fields keep their current values. A non-digit or non-hex
	 * character in a parsed slot makes parseInt/valueOf throw NumberFormatException, which is not
	 * caught here.
	 */
	private void LoadFileData()
	{
		// Java string concatenation turns a null Model_Str into "null.txt".
		fileName = Model_Str+".txt";
		getfileStr = readPhoneNumber(Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/",fileName);
		// Parsing runs only when FileExitFlag is 1. Otherwise the current values go straight to
		// the range checks below.
		if(FileExitFlag == 1)
		{
			int Blength;
			Blength = getfileStr.length();
			Log.i("Blength", String.valueOf(Blength));
			// 162 characters cover the S block (indices 0..80) and the G block (81..161). A
			// shorter string skips both, but the later length checks still run.
			if(Blength >= 162)
			{
				// Each block is framed by a start and an end marker character
				String Start_Byte,End_Byte;
				Start_Byte = getfileStr.substring(0,1);
				// The S block ends at index 80, so the G block's start marker sits at 81.
				End_Byte = getfileStr.substring(80,81);
				if(Start_Byte.charAt(0) == 'S' && End_Byte.charAt(0) == 'Y')
				{
					// Single decimal digits. Valid values are 0 or 1, enforced after parsing.
					CH1_REVData = Integer.parseInt(getfileStr.substring(1,2));
					CH2_REVData = Integer.parseInt(getfileStr.substring(2,3));
					CH3_REVData = Integer.parseInt(getfileStr.substring(3,4));
					CH4_REVData = Integer.parseInt(getfileStr.substring(4,5));
					CH5_REVData = Integer.parseInt(getfileStr.substring(5,6));
					CH6_REVData = Integer.parseInt(getfileStr.substring(6,7));
					CH7_REVData = Integer.parseInt(getfileStr.substring(7,8));
					CH8_REVData = Integer.parseInt(getfileStr.substring(8,9));
					
					// Two hex digits offset by 120, so negative values fit. "78" = 120 gives 0,
					// "14" = 20 gives -100, and "DC" = 220 gives +100.
					SUBTRIM_Value01 = Integer.valueOf(getfileStr.substring(9,11), 16) - 120;
					SUBTRIM_Value02 = Integer.valueOf(getfileStr.substring(11,13), 16) - 120;
					SUBTRIM_Value03 = Integer.valueOf(getfileStr.substring(13,15), 16) - 120;
					SUBTRIM_Value04 = Integer.valueOf(getfileStr.substring(15,17), 16) - 120;
					SUBTRIM_Value05 = Integer.valueOf(getfileStr.substring(17,19), 16) - 120;
					SUBTRIM_Value06 = Integer.valueOf(getfileStr.substring(19,21), 16) - 120;
					SUBTRIM_Value07 = Integer.valueOf(getfileStr.substring(21,23), 16) - 120;
					SUBTRIM_Value08 = Integer.valueOf(getfileStr.substring(23,25), 16) - 120;
					
					// Two hex digits offset by 16. "70" = 112 gives the default 96. Parsed range
					// is -16..239, narrowed later to 0..120.
					EPAL_Value01 = Integer.valueOf(getfileStr.substring(25,27), 16) - 16;
					EPAL_Value02 = Integer.valueOf(getfileStr.substring(27,29), 16) - 16;
					EPAL_Value03 = Integer.valueOf(getfileStr.substring(29,31), 16) - 16;
					EPAL_Value04 = Integer.valueOf(getfileStr.substring(31,33), 16) - 16;
					EPAL_Value05 = Integer.valueOf(getfileStr.substring(33,35), 16) - 16;
					EPAL_Value06 = Integer.valueOf(getfileStr.substring(35,37), 16) - 16;
					EPAL_Value07 = Integer.valueOf(getfileStr.substring(37,39), 16) - 16;
					EPAL_Value08 = Integer.valueOf(getfileStr.substring(39,41), 16) - 16;
					
					EPAR_Value01 = Integer.valueOf(getfileStr.substring(41,43), 16) - 16;
					EPAR_Value02 = Integer.valueOf(getfileStr.substring(43,45), 16) - 16;
					EPAR_Value03 = Integer.valueOf(getfileStr.substring(45,47), 16) - 16;
					EPAR_Value04 = Integer.valueOf(getfileStr.substring(47,49), 16) - 16;
					EPAR_Value05 = Integer.valueOf(getfileStr.substring(49,51), 16) - 16;
					EPAR_Value06 = Integer.valueOf(getfileStr.substring(51,53), 16) - 16;
					EPAR_Value07 = Integer.valueOf(getfileStr.substring(53,55), 16) - 16;
					EPAR_Value08 = Integer.valueOf(getfileStr.substring(55,57), 16) - 16;
					
					FS_Value01 = Integer.valueOf(getfileStr.substring(57,59), 16) - 16;
					FS_Value02 = Integer.valueOf(getfileStr.substring(59,61), 16) - 16;
					FS_Value03 = Integer.valueOf(getfileStr.substring(61,63), 16) - 16;
					FS_Value04 = Integer.valueOf(getfileStr.substring(63,65), 16) - 16;
					FS_Value05 = Integer.valueOf(getfileStr.substring(65,67), 16) - 16;
					FS_Value06 = Integer.valueOf(getfileStr.substring(67,69), 16) - 16;
					FS_Value07 = Integer.valueOf(getfileStr.substring(69,71), 16) - 16;
					FS_Value08 = Integer.valueOf(getfileStr.substring(71,73), 16) - 16;
					
					
					AUXCH5_Data = Integer.parseInt(getfileStr.substring(73,74));
					AUXCH6_Data = Integer.parseInt(getfileStr.substring(74,75));
					AUXCH7_Data = Integer.parseInt(getfileStr.substring(75,76));
					AUXCH8_Data = Integer.parseInt(getfileStr.substring(76,77));
					// Stored in tenths. "35" = 53 gives 37 here and 3.7 in Valarm_Data.
					VoltAlarm = Integer.valueOf(getfileStr.substring(77,79), 16) - 16;
					Valarm_Data = VoltAlarm;
					Valarm_Data = Valarm_Data / 10.0;
				
					// The file holds the mode one-based. '2' gives 1. '0' gives -1, which is
					// replaced by 1.
					STKMODE_Data = Integer.parseInt(getfileStr.substring(79,80)) - 1;
					if(STKMODE_Data<0)
						STKMODE_Data = 1;	
				}	
				// The G block is read whenever the length allows, even if the S block markers did
				// not match.
				Start_Byte = getfileStr.substring(81,82);
				End_Byte = getfileStr.substring(161,162);	
				if(Start_Byte.charAt(0) == 'G' && End_Byte.charAt(0) == 'Z')
				{
					
					ATTICH_Data = Integer.parseInt(getfileStr.substring(82,83));
					
					ATTI_Data1 = Integer.valueOf(getfileStr.substring(83,85), 16) - 16;
					ATTI_Data2 = Integer.valueOf(getfileStr.substring(85,87), 16) - 16;
					ATTI_Data3 = Integer.valueOf(getfileStr.substring(87,89), 16) - 16;
					ATTI_Data4 = Integer.valueOf(getfileStr.substring(89,91), 16) - 16;
					ATTI_Data5 = Integer.valueOf(getfileStr.substring(91,93), 16) - 16;
					ATTI_Data6 = Integer.valueOf(getfileStr.substring(93,95), 16) - 16;
					
					ELEMIX_Data = Integer.parseInt(getfileStr.substring(95,96));
					
					// In the file these six values sit in the order 1, 5, 2, 6, 3, 4, not in index
					// order.
					ELE_Data1 = Integer.valueOf(getfileStr.substring(96,98), 16) - 120;
					ELE_Data5 = Integer.valueOf(getfileStr.substring(98,100), 16) - 120;
					ELE_Data2 = Integer.valueOf(getfileStr.substring(100,102), 16) - 120;
					ELE_Data6 = Integer.valueOf(getfileStr.substring(102,104), 16) - 120;
					ELE_Data3 = Integer.valueOf(getfileStr.substring(104,106), 16) - 120;
					ELE_Data4 = Integer.valueOf(getfileStr.substring(106,108), 16) - 120;
					
					VMIX_Data = Integer.parseInt(getfileStr.substring(108,109));
					
					// Two hex digits offset by 116. "74" = 116 gives 0, and "A6" = 166 gives the
					// default 50.
					V_Data1 = Integer.valueOf(getfileStr.substring(109,111), 16) - 116;
					V_Data2 = Integer.valueOf(getfileStr.substring(111,113), 16) - 116;
					V_Data3 = Integer.valueOf(getfileStr.substring(113,115), 16) - 116;
					// Index 117, between V_Data4 and the first delay value, is not read.
					V_Data4 = Integer.valueOf(getfileStr.substring(115,117), 16) - 116;
					/*DELAY*/
					DELAY_Value01 = Integer.valueOf(getfileStr.substring(118,120), 16) - 16;
					DELAY_Value02 = Integer.valueOf(getfileStr.substring(120,122), 16) - 16;
					DELAY_Value03 = Integer.valueOf(getfileStr.substring(122,124), 16) - 16;
					DELAY_Value04 = Integer.valueOf(getfileStr.substring(124,126), 16) - 16;					
					DELAY_Value05 = Integer.valueOf(getfileStr.substring(126,128), 16) - 16;
					DELAY_Value06 = Integer.valueOf(getfileStr.substring(128,130), 16) - 16;
					DELAY_Value07 = Integer.valueOf(getfileStr.substring(130,132), 16) - 16;
					DELAY_Value08 = Integer.valueOf(getfileStr.substring(132,134), 16) - 16;	
										
					DRMIX_Data = Integer.parseInt(getfileStr.substring(134,135));
					DRCH_Data = Integer.parseInt(getfileStr.substring(135,136));
					
					DRUP_Data = Integer.valueOf(getfileStr.substring(136,138), 16) - 16;
					DRDOWN_Data = Integer.valueOf(getfileStr.substring(138,140), 16) - 16;

					// File order is 01/02 Data2, then 01/02 Data3, then 01/02 Data1.
					PRM01_Data2 = Integer.valueOf(getfileStr.substring(140,142), 16) - 116;
					PRM02_Data2 = Integer.valueOf(getfileStr.substring(142,144), 16) - 116;
					PRM01_Data3 = Integer.valueOf(getfileStr.substring(144,146), 16) - 116;					
					PRM02_Data3 = Integer.valueOf(getfileStr.substring(146,148), 16) - 116;
					
					PRM01_Data1 = Integer.valueOf(getfileStr.substring(148,150), 16) - 116;
					PRM02_Data1 = Integer.valueOf(getfileStr.substring(150,152), 16) - 116;
					
					PRMMAS01_Data = Integer.parseInt(getfileStr.substring(152,153));
					PRMMAS02_Data = Integer.parseInt(getfileStr.substring(153,154));
					
					PRMSLA01_Data = Integer.parseInt(getfileStr.substring(154,155));
					PRMSLA02_Data = Integer.parseInt(getfileStr.substring(155,156));
					PRMMIX01_Data = Integer.parseInt(getfileStr.substring(156,157));
					// Indices 158..160 of the G block are not read.
					PRMMIX02_Data = Integer.parseInt(getfileStr.substring(157,158));
					
				}	
			}
			// The H block spans 162..242. This check is independent of the 162 check, so a long
			// string is read block by block.
			if(getfileStr.length() >= 243)
			{
				String Start_Byte,End_Byte;
				Start_Byte = getfileStr.substring(162,163);
				End_Byte = getfileStr.substring(242,243);
				if(Start_Byte.charAt(0) == 'H' && End_Byte.charAt(0) == 'X')
				{
					DRUP_Data1 = Integer.valueOf(getfileStr.substring(163,165), 16) - 16;
					DRUP_Data2 = Integer.valueOf(getfileStr.substring(165,167), 16) - 16;
					DRUP_Data3 = Integer.valueOf(getfileStr.substring(167,169), 16) - 16;
					DRUP_Data4 = Integer.valueOf(getfileStr.substring(169,171), 16) - 16;					
					DRDOWN_Data1 = Integer.valueOf(getfileStr.substring(171,173), 16) - 16;
					DRDOWN_Data2 = Integer.valueOf(getfileStr.substring(173,175), 16) - 16;
					DRDOWN_Data3 = Integer.valueOf(getfileStr.substring(175,177), 16) - 16;
					DRDOWN_Data4 = Integer.valueOf(getfileStr.substring(177,179), 16) - 16;
					PRMMIX03_Data = Integer.parseInt(getfileStr.substring(179,180));
					PRMMAS03_Data = Integer.parseInt(getfileStr.substring(180,181));
					PRMSLA03_Data = Integer.parseInt(getfileStr.substring(181,182));
					PRM03_Data1 = Integer.valueOf(getfileStr.substring(182,184), 16) - 116;
					PRM03_Data2 = Integer.valueOf(getfileStr.substring(184,186), 16) - 116;					
					PRM03_Data3 = Integer.valueOf(getfileStr.substring(186,188), 16) - 116;
					
					PRMMIX04_Data = Integer.parseInt(getfileStr.substring(188,189));
					PRMMAS04_Data = Integer.parseInt(getfileStr.substring(189,190));
					PRMSLA04_Data = Integer.parseInt(getfileStr.substring(190,191));
					PRM04_Data1 = Integer.valueOf(getfileStr.substring(191,193), 16) - 116;
					PRM04_Data2 = Integer.valueOf(getfileStr.substring(193,195), 16) - 116;					
					PRM04_Data3 = Integer.valueOf(getfileStr.substring(195,197), 16) - 116;
					
					ThMix_Data = Integer.parseInt(getfileStr.substring(197,198));
					ThPosi_Data = Integer.parseInt(getfileStr.substring(198,199));
					ThPoint_Data1 = Integer.valueOf(getfileStr.substring(199,201), 16) - 16;
					ThPoint_Data2 = Integer.valueOf(getfileStr.substring(201,203), 16) - 16;	
					ThPoint_Data3 = Integer.valueOf(getfileStr.substring(203,205), 16) - 16;
					ThPoint_Data4 = Integer.valueOf(getfileStr.substring(205,207), 16) - 16;
					ThPoint_Data5 = Integer.valueOf(getfileStr.substring(207,209), 16) - 16;
					ThPoint_Data6 = Integer.valueOf(getfileStr.substring(209,211), 16) - 16;	
					ThPoint_Data7 = Integer.valueOf(getfileStr.substring(211,213), 16) - 16;	
					
					DrCurePosi = Integer.parseInt(getfileStr.substring(213,214));
					DRUP_ExpData1 = Integer.valueOf(getfileStr.substring(214,216), 16) - 116;
					DRUP_ExpData2 = Integer.valueOf(getfileStr.substring(216,218), 16) - 116;
					DRUP_ExpData3 = Integer.valueOf(getfileStr.substring(218,220), 16) - 116;					
					DRUP_ExpData4 = Integer.valueOf(getfileStr.substring(220,222), 16) - 116;
					
					DRDOWN_ExpData1 = Integer.valueOf(getfileStr.substring(222,224), 16) - 116;
					DRDOWN_ExpData2 = Integer.valueOf(getfileStr.substring(224,226), 16) - 116;
					DRDOWN_ExpData3 = Integer.valueOf(getfileStr.substring(226,228), 16) - 116;					
					DRDOWN_ExpData4 = Integer.valueOf(getfileStr.substring(228,230), 16) - 116;
					
					// Three decimal digits form the value in tenths. "110" gives 110, then 11.0.
					// DrCurePosi holds each digit in turn.
					DrCurePosi = Integer.parseInt(getfileStr.substring(230,231));
					extValarm_IntTx = DrCurePosi * 100;
					DrCurePosi = Integer.parseInt(getfileStr.substring(231,232));
					extValarm_IntTx += (DrCurePosi * 10);
					DrCurePosi = Integer.parseInt(getfileStr.substring(232,233));
					extValarm_IntTx += DrCurePosi;
					
					extValarm_Data = extValarm_IntTx;
					extValarm_Data = extValarm_Data/10.0;
					// Offset 120, so "14" = 20 gives -100, which is the lower end of the 0..-100
					// range checked later.
					rssiValarm_Data = Integer.valueOf(getfileStr.substring(233,235), 16) - 120;
					DRSW_Data = Integer.parseInt(getfileStr.substring(235,236));
					
					// Offset 120, then tenths. "A0" = 160 gives 40, then 4.0.
					rxValarm_IntRx = Integer.valueOf(getfileStr.substring(236,238), 16) - 120;
					rxValarm_Data = rxValarm_IntRx;
					rxValarm_Data = rxValarm_Data/10.0;
					
				}	
			}
			if(getfileStr.length() >= 324)			
			{
				String Start_Byte,End_Byte;
				Start_Byte = getfileStr.substring(243,244);
				End_Byte = getfileStr.substring(323,324);
				if(Start_Byte.charAt(0) == 'I' && End_Byte.charAt(0) == 'V')
				{
					// Only the first eight characters after the 'I' marker are read. The rest of
					// the block up to 'V' at 323 is skipped.
					TrimStatus01 = Integer.valueOf(getfileStr.substring(244,246), 16) - 16;
					TrimStatus02 = Integer.valueOf(getfileStr.substring(246,248), 16) - 16;
					TrimStatus03 = Integer.valueOf(getfileStr.substring(248,250), 16) - 16;					
					TrimStatus04 = Integer.valueOf(getfileStr.substring(250,252), 16) - 16;
				}
			}
		}
		// From here on every check runs whether or not the file was read. An out-of-range value is
		// replaced by a fixed value, usually the field's declared default, and never pulled to the
		// nearest bound.
		if(CH1_REVData>1 || CH1_REVData<0)
			CH1_REVData = 0;
		
		if(CH2_REVData>1 || CH2_REVData<0)
			CH2_REVData = 0;
		
		if(CH3_REVData>1 || CH3_REVData<0)
			CH3_REVData = 1;
		
		if(CH4_REVData>1 || CH4_REVData<0)
			CH4_REVData = 0;
		
		if(CH5_REVData>1 || CH5_REVData<0)
			CH5_REVData = 0;
		
		if(CH6_REVData>1 || CH6_REVData<0)
			CH6_REVData = 0;
		
		if(CH7_REVData>1 || CH7_REVData<0)
			CH7_REVData = 0;
		
		if(CH8_REVData>1 || CH8_REVData<0)
			CH8_REVData = 0;
	
	
		if(SUBTRIM_Value01>100 || SUBTRIM_Value01<-100)
			SUBTRIM_Value01 = 0;
		
		if(SUBTRIM_Value02>100 || SUBTRIM_Value02<-100)
			SUBTRIM_Value02 = 0;
		
		if(SUBTRIM_Value03>100 || SUBTRIM_Value03<-100)
			SUBTRIM_Value03 = 0;
		
		if(SUBTRIM_Value04>100 || SUBTRIM_Value04<-100)
			SUBTRIM_Value04 = 0;
		
		if(SUBTRIM_Value05>100 || SUBTRIM_Value05<-100)
			SUBTRIM_Value05 = 0;
		
		if(SUBTRIM_Value06>100 || SUBTRIM_Value06<-100)
			SUBTRIM_Value06 = 0;
		
		if(SUBTRIM_Value07>100 || SUBTRIM_Value07<-100)
			SUBTRIM_Value07 = 0;
		
		if(SUBTRIM_Value08>100 || SUBTRIM_Value08<-100)
			SUBTRIM_Value08 = 0;

		

	
		// Offset-16 decoding can yield -16..239. Anything outside 0..120 becomes 96.
		if(EPAL_Value01>120 || EPAL_Value01<0)
			EPAL_Value01 = 96;
		
		if(EPAL_Value02>120 || EPAL_Value02<0)
			EPAL_Value02 = 96;
		
		if(EPAL_Value03>120 || EPAL_Value03<0)
			EPAL_Value03 = 96;
		
		if(EPAL_Value04>120 || EPAL_Value04<0)
			EPAL_Value04 = 96;
		
		if(EPAL_Value05>120 || EPAL_Value05<0)
			EPAL_Value05 = 96;
		
		if(EPAL_Value06>120 || EPAL_Value06<0)
			EPAL_Value06 = 96;
		
		if(EPAL_Value07>120 || EPAL_Value07<0)
			EPAL_Value07 = 96;
		
		if(EPAL_Value08>120 || EPAL_Value08<0)
			EPAL_Value08 = 96;

	
	
		if(EPAR_Value01>120 || EPAR_Value01<0)
			EPAR_Value01 = 96;
		
		if(EPAR_Value02>120 || EPAR_Value02<0)
			EPAR_Value02 = 96;
		
		if(EPAR_Value03>120 || EPAR_Value03<0)
			EPAR_Value03 = 96;
		
		if(EPAR_Value04>120 || EPAR_Value04<0)
			EPAR_Value04 = 96;
		
		if(EPAR_Value05>120 || EPAR_Value05<0)
			EPAR_Value05 = 96;
		
		if(EPAR_Value06>120 || EPAR_Value06<0)
			EPAR_Value06 = 96;
		
		if(EPAR_Value07>120 || EPAR_Value07<0)
			EPAR_Value07 = 96;
		
		if(EPAR_Value08>120 || EPAR_Value08<0)
			EPAR_Value08 = 96;

	
	
		if(FS_Value01>100 || FS_Value01<0)
			FS_Value01 = 50;
		
		if(FS_Value02>100 || FS_Value02<0)
			FS_Value02 = 50;
		
		if(FS_Value03>100 || FS_Value03<0)
			FS_Value03 = 0;
		
		if(FS_Value04>100 || FS_Value04<0)
			FS_Value04 = 50;
		
		if(FS_Value05>100 || FS_Value05<0)
			FS_Value05 = 50;
		
		if(FS_Value06>100 || FS_Value06<0)
			FS_Value06 = 50;
		
		if(FS_Value07>100 || FS_Value07<0)
			FS_Value07 = 50;
		
		if(FS_Value08>100 || FS_Value08<0)
			FS_Value08 = 50;	
		
		/*DELAY*/
		if(DELAY_Value01>100 || DELAY_Value01<0)
			DELAY_Value01 = 100;
		
		if(DELAY_Value02>100 || DELAY_Value02<0)
			DELAY_Value02 = 100;
		
		if(DELAY_Value03>100 || DELAY_Value03<0)
			DELAY_Value03 = 100;
		
		if(DELAY_Value04>100 || DELAY_Value04<0)
			DELAY_Value04 = 100;
		
		if(DELAY_Value05>100 || DELAY_Value05<0)
			DELAY_Value05 = 100;
		
		if(DELAY_Value06>100 || DELAY_Value06<0)
			DELAY_Value06 = 100;
		
		if(DELAY_Value07>100 || DELAY_Value07<0)
			DELAY_Value07 = 100;
		
		if(DELAY_Value08>100 || DELAY_Value08<0)
			DELAY_Value08 = 100;
		
		if(DRMIX_Data>1 || DRMIX_Data<0)
			DRMIX_Data = 0;
		
		if(DRCH_Data>4 || DRCH_Data<0)
			DRCH_Data = 0;
		
		if(DRSW_Data>2 || DRSW_Data<0)
			DRSW_Data = 0;
		
		
		if(DRUP_Data>100 || DRUP_Data<0)
			DRUP_Data = 100;
		
		if(DRUP_Data1>100 || DRUP_Data1<0)
			DRUP_Data1 = 100;
		
		if(DRUP_Data2>100 || DRUP_Data2<0)
			DRUP_Data2 = 100;
		
		if(DRUP_Data3>100 || DRUP_Data3<0)
			DRUP_Data3 = 100;
		
		if(DRUP_Data4>100 || DRUP_Data4<0)
			DRUP_Data4 = 100;
		

			
		
		if(DRDOWN_Data>100 || DRDOWN_Data<0)
			DRDOWN_Data = 100;
		
		if(DRDOWN_Data1>100 || DRDOWN_Data1<0)
			DRDOWN_Data1 = 100;
		
		if(DRDOWN_Data2>100 || DRDOWN_Data2<0)
			DRDOWN_Data2 = 100;
		
		if(DRDOWN_Data3>100 || DRDOWN_Data3<0)
			DRDOWN_Data3 = 100;
		
		if(DRDOWN_Data4>100 || DRDOWN_Data4<0)
			DRDOWN_Data4 = 100;
		
		// An out-of-range value resets to 4, not to the field's declared 0.
		if(ATTICH_Data>5 || ATTICH_Data<0)
			ATTICH_Data=4;

		if(ATTI_Data1>100 || ATTI_Data1<0)
			ATTI_Data1=14;
		if(ATTI_Data2>100 || ATTI_Data2<0)
			ATTI_Data2=29;
		if(ATTI_Data3>100 || ATTI_Data3<0)
			ATTI_Data3=44;
		if(ATTI_Data4>100 || ATTI_Data4<0)
			ATTI_Data4=56;
		if(ATTI_Data5>100 || ATTI_Data5<0)
			ATTI_Data5=69;
		if(ATTI_Data6>100 || ATTI_Data6<0)
			ATTI_Data6=88;

		if(ELEMIX_Data>1 || ELEMIX_Data<0)
			ELEMIX_Data=0;
		
		if(ELE_Data1>100 || ELE_Data1<-100)
			ELE_Data1=100;

		if(ELE_Data2>100 || ELE_Data2<-100)
			ELE_Data2=100;

		if(ELE_Data3>100 || ELE_Data3<-100)
			ELE_Data3=100;

		if(ELE_Data4>100 || ELE_Data4<-100)
			ELE_Data4=-100;

		if(ELE_Data5>100 || ELE_Data5<-100)
			ELE_Data5=100;

		if(ELE_Data6>100 || ELE_Data6<-100)
			ELE_Data6=100;
		
		if(VMIX_Data>1 || VMIX_Data<0)
			VMIX_Data=0;
		
		if(V_Data1>100 || V_Data1<-100)
			V_Data1=50;
		
		if(V_Data2>100 || V_Data2<-100)
			V_Data2=-50;
		
		if(V_Data3>100 || V_Data3<-100)
			V_Data3=50;
		
		if(V_Data4>100 || V_Data4<-100)
			V_Data4=50;

		
		if(AUXCH5_Data>5 || AUXCH5_Data<0)
			AUXCH5_Data=1;
		if(AUXCH6_Data>5 || AUXCH6_Data<0)
			AUXCH6_Data=3;
		if(AUXCH7_Data>5 || AUXCH7_Data<0)
			AUXCH7_Data=0;
		if(AUXCH8_Data>5 || AUXCH8_Data<0)
			AUXCH8_Data=2;
		
		// VoltAlarm is decoded from two hex digits, so it can reach at most 239, which is 23.9 in
		// Valarm_Data. Only the negative side can trigger here, for example "00" gives -1.6.
		if(Valarm_Data>50 || Valarm_Data < 0)
			Valarm_Data = 0;
		
		if(VoltAlarm>500 || VoltAlarm < 0)
			VoltAlarm = 37;
		// This range is checked after the one-based conversion, so the file digit may be 1..5.
		if(STKMODE_Data>4 || STKMODE_Data < 0){
			STKMODE_Data = 1;
		}
		if(DRUP_ExpData1>100 || DRUP_ExpData1<-100)
			DRUP_ExpData1=00;
		
		if(DRUP_ExpData2>100 || DRUP_ExpData2<-100)
			DRUP_ExpData2=0;
		
		if(DRUP_ExpData3>100 || DRUP_ExpData3<-100)
			DRUP_ExpData3=0;
		
		if(DRUP_ExpData4>100 || DRUP_ExpData4<-100)
			DRUP_ExpData4=0;
		
		if(DrCure_Exp>100 || DrCure_Exp<-100)
			DrCure_Exp=0;
		
		
			
		
		if(DRDOWN_ExpData1>100 || DRDOWN_ExpData1<-100)
			DRDOWN_ExpData1=0;
		
		if(DRDOWN_ExpData2>100 || DRDOWN_ExpData2<-100)
			DRDOWN_ExpData2=0;
		
		if(DRDOWN_ExpData3>100 || DRDOWN_ExpData3<-100)
			DRDOWN_ExpData3=0;
		
		if(DRDOWN_ExpData4>100 || DRDOWN_ExpData4<-100)
			DRDOWN_ExpData4=0;
		
		/*
		Mix Master Slave Note
		*/
		if(PRMMIX01_Data>2 || PRMMIX01_Data<0)
			PRMMIX01_Data=0;
		// catchdata counts failed bounds. Any nonzero count resets the field, which amounts to a
		// 0..10 range check.
		int catchdata;
		catchdata = 0;
		if(PRMMAS01_Data>10)
			catchdata++;

		if(PRMMAS01_Data<0)
			catchdata++;
		
		if(catchdata != 0)
			PRMMAS01_Data=0;
		
		catchdata = 0;
		
		if(PRMSLA01_Data>10)
			catchdata++;

		if(PRMSLA01_Data<0)
			catchdata++;
		if(catchdata != 0)
			PRMSLA01_Data=3;
		
		if(PRM01_Data1>100 || PRM01_Data1<-100)
			PRM01_Data1=0;
		
		if(PRM01_Data2>100 || PRM01_Data2<-100)
			PRM01_Data2=0;
		
		if(PRM01_Data3>100 || PRM01_Data3<-100)
			PRM01_Data3=0;

		if(PRMMIX02_Data>2 || PRMMIX02_Data<0)
			PRMMIX02_Data=0;
		
		catchdata = 0;
		
		if(PRMMAS02_Data>10)
			catchdata++;

		if(PRMMAS02_Data<0)
			catchdata++;
		
		if(catchdata != 0)
			PRMMAS02_Data=1;
		
		catchdata = 0;
		
		if(PRMSLA02_Data>10)
			catchdata++;

		if(PRMSLA02_Data<0)
			catchdata++;
		
		if(catchdata != 0)
			PRMSLA02_Data=5;
		
		if(PRM02_Data1>100 || PRM02_Data1<-100)
			PRM02_Data1=0;
		
		if(PRM02_Data2>100 || PRM02_Data2<-100)
			PRM02_Data2=0;
		
		if(PRM02_Data3>100 || PRM02_Data3<-100)
			PRM02_Data3=0;
		
		// Version_Data is not read from the file. Only a zero value is replaced.
		if(Version_Data==0)
			Version_Data=820;
		if(rxValarm_Data>100.0 || rxValarm_Data<0)
			rxValarm_Data = 4.0;
		if(rxValarm_IntRx>1000 || rxValarm_IntRx<0)
			rxValarm_IntRx = 40;
		if(extValarm_Data>100.0 || extValarm_Data<0)
			extValarm_Data = 11.0;
		if(extValarm_IntTx>1000 || extValarm_IntTx<0)
			extValarm_IntTx = 110;		
		// Accepts -100..0. A positive value also falls back to -100.
		if(rssiValarm_Data>0 || rssiValarm_Data<-100)
			 rssiValarm_Data = -100;
		 	
		if(ThMix_Data>5 || ThMix_Data<0)
			ThMix_Data = 0;
		if(ThPosi_Data>4 || ThPosi_Data<0)
			ThPosi_Data = 0;
		// The defaults 0, 16, 33, 50, 67, 84, 100 are 0..6 sixths of 100, rounded.
		if(ThPoint_Data1>100 || ThPoint_Data1<0)
			ThPoint_Data1 = 0;
		if(ThPoint_Data2>100 || ThPoint_Data2<0)
			ThPoint_Data2 = 16;
		if(ThPoint_Data3>100 || ThPoint_Data3<0)
			ThPoint_Data3 = 33;
		if(ThPoint_Data4>100 || ThPoint_Data4<0)
			ThPoint_Data4 = 50;		
		if(ThPoint_Data5>100 || ThPoint_Data5<0)
			ThPoint_Data5 = 67;
		if(ThPoint_Data6>100 || ThPoint_Data6<0)
			ThPoint_Data6 = 84;
		if(ThPoint_Data7>100 || ThPoint_Data7<0)
			ThPoint_Data7 = 100;
		if(DrCurePosi>2 || DrCurePosi<0)
			DrCurePosi = 0;
		
		if(PRMMIX03_Data>2 || PRMMIX03_Data<0)
			PRMMIX03_Data = 0;
		catchdata = 0;
		
		if(PRMMAS03_Data>10)
			catchdata++;

		if(PRMMAS03_Data<0)
			catchdata++;
		
		if(catchdata != 0)
			PRMMAS03_Data=0;
		
		catchdata = 0;
		
		if(PRMSLA03_Data>10)
			catchdata++;

		if(PRMSLA03_Data<0)
			catchdata++;
		if(catchdata != 0)
			PRMSLA03_Data=3;
		
		if(PRM03_Data1>100 || PRM03_Data1<-100)
			PRM03_Data1=0;
		
		if(PRM03_Data2>100 || PRM03_Data2<-100)
			PRM03_Data2=0;
		
		if(PRM03_Data3>100 || PRM03_Data3<-100)
			PRM03_Data3=0;
		
		if(PRMMIX04_Data>2 || PRMMIX04_Data<0)
			PRMMIX04_Data = 0;
		catchdata = 0;
		
		if(PRMMAS04_Data>10)
			catchdata++;

		if(PRMMAS04_Data<0)
			catchdata++;
		
		if(catchdata != 0)
			PRMMAS04_Data=1;
		
		catchdata = 0;
		
		if(PRMSLA04_Data>10)
			catchdata++;

		if(PRMSLA04_Data<0)
			catchdata++;
		if(catchdata != 0)
			PRMSLA04_Data=5;
		
		if(PRM04_Data1>100 || PRM04_Data1<-100)
			PRM04_Data1=0;
		
		if(PRM04_Data2>100 || PRM04_Data2<-100)
			PRM04_Data2=0;
		
		if(PRM04_Data3>100 || PRM04_Data3<-100)
			PRM04_Data3=0;
	}

}
