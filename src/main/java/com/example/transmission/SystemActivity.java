package com.example.transmission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.sinowealth.aesencryptlib.AesHandler;

/**
 * Activity holding the settings for this screen as public fields. Static members are shared by
 * every instance and keep their values when the activity is recreated. Instance members start
 * again from the defaults below.
 */
public class SystemActivity extends Activity
{


	/**
	 * Request codes 1, 2 and SELECT_FILE_REQ (3) must stay distinct so a returning result can be
	 * matched to its request.
	 */
	private static final int REQUEST_SELECT_DEVICE = 1;
	private static final int REQUEST_ENABLE_BT = 2;

	public static final String TAG = "SystemActivity";
	/**
	 * Public so other classes can compare against them, which means the two values must stay
	 * different.
	 */
	public static final int UART_PROFILE_CONNECTED = 20;
	public static final int UART_PROFILE_DISCONNECTED = 21;


	/**
	 * Must not equal REQUEST_SELECT_DEVICE (1) or REQUEST_ENABLE_BT (2).
	 */
	private static final int	SELECT_FILE_REQ						= 3;          // file select request

	private String selectedFileURL;             // selected file URL
	private long selectedFileSize;              // selected file size
	private boolean didSelectedFile;            // Is file selected

	private long lastTxBytesCount = 0;
	private long startTime;
	private long endTime;


	/**
	 * Static selection indices persist until the process ends and are shared across instances.
	 */
	public static int advCycleItemIndex;
	public static int comPortItemIndex;
	public static int connectIntervalItemIndex;
	public static int io6FirstDelayValue;
	public static int io6SecondDelayValue;
	public static int io7FirstDelayValue;
	public static int io7SecondDelayValue;
	public static int txPowerItemIndex;

	/**
	 * Fixed length of 9, so writers may use indices 0 to 8 only.
	 */
	public byte[] transKeyBuff = new byte[9];


	/**
	 * Both handlers are created once when the class loads and are shared by all instances, so
	 * their state outlives any single activity.
	 */
	public static AesHandler aesHandlerToDevice = new AesHandler();
	public static AesHandler aesHandlerToPhone = new AesHandler();
	/**
	 * Static flags, so a value set through one instance is seen by every other instance.
	 */
	public static boolean AesTransEnable=false;
	public static boolean AesTransFromDev =false;
	public static String origSendString="";
	public static boolean hasAesEnableChar = false;
	private byte []  inputBuffers;

	private int TIME = 100;

	double Volt_Data = 0.0;
	double Rssi_Data = 0.0;
	double Rx_Data   = 0.0;
	double Ext_Data   = 0.0;
	double Motor_Data = 0.0;
	double Temp_Data = 0.0;

	/* Servo Control Variable */
	public int CH1_Value = 1000;
	public int CH2_Value = 1000;
	public int CH3_Value = 1000;
	public int CH4_Value = 1000;
	public int CH5_Value = 1000;
	public int CH6_Value = 1000;
	public int CH7_Value = 1000;
	public int CH8_Value = 1000;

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
	public int FS_Value07= 50;
	public int FS_Value08 = 50;

	public int DELAY_Value01 = 100;
	public int DELAY_Value02 = 100;
	public int DELAY_Value03 = 100;
	public int DELAY_Value04 = 100;
	public int DELAY_Value05 = 100;
	public int DELAY_Value06 = 100;
	public int DELAY_Value07 = 100;
	public int DELAY_Value08 = 100;

	/* SYSTEM Control Variable */
	public int DRMIX_Data	= 0;
	public int DRCH_Data	= 0;
	public int DRSW_Data	= 0;
	public int DRUP_Data	= 100;	    // Rate_UP
	public int DRDOWN_Data	= 100;		// Rate_DN

	public int ATTICH_Data 	= 0;
	public int ATTI_Data1   = 14;
	public int ATTI_Data2   = 29;
	public int ATTI_Data3   = 44;
	public int ATTI_Data4   = 56;
	public int ATTI_Data5   = 69;
	public int ATTI_Data6   = 88;

	public int ELEMIX_Data = 0;
	public int ELE_Data1   = 100;
	public int ELE_Data2   = 100;
	public int ELE_Data3   = 100;
	public int ELE_Data4   = -100;
	public int ELE_Data5   = 100;
	public int ELE_Data6   = 100;

	public int VMIX_Data   = 0;
	public int V_Data1     = 50;
	public int V_Data2     = -50;
	public int V_Data3     = 50;
	public int V_Data4     = 50;

	public int AUXCH5_Data = 1;
	public int AUXCH6_Data = 3;
	public int AUXCH7_Data = 0;
	public int AUXCH8_Data = 2;
	public double Valarm_Data = 0.0;
	public int VoltAlarm = 37;


	public int STKMODE_Data = 1;
	public int Version_Data = 820;

	public int PRMMIX01_Data = 0;	// MIX Switch
	public int PRMMAS01_Data = 0;   // MIX Master
	public int PRMSLA01_Data = 3;   // MIX Slave

	public int PRM01_Data1 = 0;
	public int PRM01_Data2 = 0;
	public int PRM01_Data3 = 0;

	public int PRMMIX02_Data = 0;	// MIX Switch
	public int PRMMAS02_Data = 1;   // MIX Master
	public int PRMSLA02_Data = 5;   // MIX Slave

	public int PRM02_Data1 = 0;
	public int PRM02_Data2 = 0;
	public int PRM02_Data3 = 0;

	public CharSequence Valarm_Str = "11.0";
	public CharSequence PRM01_Str01 = "0";
	public CharSequence PRM01_Str02 = "0";
	public CharSequence PRM01_Str03 = "0";

	public CharSequence PRM02_Str01 = "0";
	public CharSequence PRM02_Str02 = "0";
	public CharSequence PRM02_Str03 = "0";

	public CharSequence PRM03_Str01 = "0";
	public CharSequence PRM03_Str02 = "0";
	public CharSequence PRM03_Str03 = "0";

	public CharSequence PRM04_Str01 = "0";
	public CharSequence PRM04_Str02 = "0";
	public CharSequence PRM04_Str03 = "0";

	/* SAVE File Setting */
	private String fileName = "model01.txt";
	public int FileFlag = 0;
	public int ReadTwo = 0;
	public int ReadCounter = 0;
	public int TIMER_Counter = 0;

	public int FileExitFlag = 0;
	public int ReadFlag		= 0;
	public int OldReadFlag	= 0;


	public int DRUP_Data1	= 100;
	public int DRUP_Data2	= 100;
	public int DRUP_Data3	= 100;
	public int DRUP_Data4	= 100;
	public int DRDOWN_Data1	= 100;
	public int DRDOWN_Data2	= 100;
	public int DRDOWN_Data3	= 100;
	public int DRDOWN_Data4	= 100;

	public double rxValarm_Data = 4.0;
	/**
	 * At these defaults each integer equals its double times ten: 4.0 gives 40, and 11.0 gives
	 * 110.
	 */
	public int rxValarm_IntRx = 40;
	public double extValarm_Data = 11.0;
	public int extValarm_IntTx = 110;
	public int rssiValarm_Data = -100;

	public int PRMMIX03_Data = 0;	// MIX Switch
	public int PRMMAS03_Data = 0;   // MIX Master
	public int PRMSLA03_Data = 3;   // MIX Slave

	public int PRM03_Data1	 = 0;
	public int PRM03_Data2   = 0;
	public int PRM03_Data3   = 0;

	public int PRMMIX04_Data = 0;	// MIX Switch
	public int PRMMAS04_Data = 1;   // MIX Master
	public int PRMSLA04_Data = 5;   // MIX Slave

	public int PRM04_Data1	 = 0;
	public int PRM04_Data2   = 0;
	public int PRM04_Data3   = 0;

	public int ThMix_Data    = 0;	// TH_MIX Switch
	public int ThPosi_Data = 0;	// TH_Position

	public int ThPoint_Data1   = 0;
	public int ThPoint_Data2   = 16;
	public int ThPoint_Data3   = 33;
	public int ThPoint_Data4   = 50;
	public int ThPoint_Data5   = 67;
	public int ThPoint_Data6   = 84;
	public int ThPoint_Data7   = 100;

	public int DrCurePosi   = 0;	// Select Curve Position

	public int DrCure_Rate = 100;
	public int DrCure_Exp  = 0;

	public int DRUP_ExpData1   = 0;
	public int DRUP_ExpData2   = 0;
	public int DRUP_ExpData3   = 0;
	public int DRUP_ExpData4   = 0;

	public int DRDOWN_ExpData1 = 0;
	public int DRDOWN_ExpData2 = 0;
	public int DRDOWN_ExpData3 = 0;
	public int DRDOWN_ExpData4 = 0;

	public CharSequence Model_Char = "Model-01";

	/**
	 * Volatile makes each write visible to other threads at once. It does not make a
	 * read-modify-write, such as incrementing ButtonDown_Cnt, atomic.
	 */
	private volatile int BleConnect_Flag = 0;
	private volatile int ButtonDown_Flag = 0;
	private volatile int ButtonDown_Cnt = 0;
	public int disFlag = 0;


	/* Trim Status File Setting */
	public int TrimStatus01 = 120;
	public int TrimStatus02 = 120;
	public int TrimStatus03 = 120;
	public int TrimStatus04 = 120;
	public int TrimFileFlag = 0;

	/**
	 * Static counters and flags are shared by every instance and are not reset when the activity
	 * is recreated.
	 */
	public  static int ModelSelect_Flag = 0;
	public  static int ModelSelect_Cnt = 0;
	public  String Model_Str;
	public  String OldModel_Str;
	public  static int ModelSelect_Change= 0;

	public  String savefileStr;
	public  String getfileStr;

	EditText Volt_EdiText;
	EditText Rssi_EdiText;
	EditText Rx_EdiText;
	EditText Ext_EdiText;

	Spinner PRMMIX01_Spinner;
	Spinner PRMMAS01_Spinner;
	Spinner PRMSLA01_Spinner;
	EditText PRM01_EditText01;
	EditText PRM01_EditText02;
	EditText PRM01_EditText03;

	Spinner PRMMIX02_Spinner;
	Spinner PRMMAS02_Spinner;
	Spinner PRMSLA02_Spinner;
	EditText PRM02_EditText01;
	EditText PRM02_EditText02;
	EditText PRM02_EditText03;

	Spinner PRMMIX03_Spinner;
	Spinner PRMMAS03_Spinner;
	Spinner PRMSLA03_Spinner;
	EditText PRM03_EditText01;
	EditText PRM03_EditText02;
	EditText PRM03_EditText03;

	Spinner PRMMIX04_Spinner;
	Spinner PRMMAS04_Spinner;
	Spinner PRMSLA04_Spinner;
	EditText PRM04_EditText01;
	EditText PRM04_EditText02;
	EditText PRM04_EditText03;

	EditText Model_EdiText;

	/* UI Control Variable */

	private Button SystemBT;
	private Button System2BT;
	private Button BasicBT;
	private Button AdvanceBT;
	private Button ExitBT;

	private Button WriteButton;
	private Button SaveButton;
	private Button ResetBT;
	private Button ServoBT;
	private Button DrCureBT;
	private Button ThCureBT;

	private Button btnConnectDisconnect;
	private Button LoadButton;
	private Button ReadButton;


	// BLE Service Connection
	private ServiceConnection mServiceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName className, IBinder rawBinder)
		{
			// The service handle is a static field of MainActivity, so setting it here also
			// changes the service seen by MainActivity and any other screen that reads that field.
			MainActivity.mService = ((BleService.LocalBinder) rawBinder).getService();
			Log.d(TAG, "onServiceConnected mService= " + MainActivity.mService);

			// If initialize() fails the activity closes itself, but the shared field still points
			// at the service that failed to initialize.
			if (!MainActivity.mService.initialize())
			{
				Log.e(TAG, "Unable to initialize Bluetooth");
				finish();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName classname)
		{
			// The service is disconnected first, because once the shared handle is cleared on the
			// next line no screen can reach it to disconnect.
			MainActivity.mService.disconnect();
			// After this, every reader of MainActivity.mService must expect null until a new bind
			// completes.
			MainActivity.mService = null;
		}
	};

}
