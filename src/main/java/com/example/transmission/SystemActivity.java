/*
 * Configures a Bluetooth LE device from one settings screen. The screen holds a large set of
 * per-model mixing, trim, end-point, FS and alarm values in fields, shows four programmable mixes
 * and live telemetry, and moves those values between the device, shared preferences and a text
 * file per model. Incoming notifications reach the local broadcast receiver, which parses
 * 0xFE-framed arrays into fields and sets ReadFlag. A 100 ms handler loop refreshes the display,
 * locks the buttons after a press and sends the closing W command once blocks stop arriving.
 * Outgoing values are encoded as hex-and-digit text records, and every load and save path clamps
 * each field into a fixed range with its own default.
 */
package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.sinowealth.aesencryptlib.AesHandler;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.Date;

/**
 * All model values are instance fields, so they last only as long as this activity instance.
 * onCreate refills them from preferences and the model file, and the handler loop it starts keeps
 * ticking until onStop removes its callbacks. Connection state and the bound service live in
 * static fields of MainActivity and BleService, so other screens see the same link.
 */
public class SystemActivity extends Activity
{


	/**
	 * Request codes REQUEST_SELECT_DEVICE, REQUEST_ENABLE_BT and SELECT_FILE_REQ must stay distinct
	 * so a returning result can be matched to its request.
	 */
	private static final int REQUEST_SELECT_DEVICE = 1;
	private static final int REQUEST_ENABLE_BT = 2;

	public static final String TAG = "SystemActivity";
	/**
	 * These two values are written to MainActivity.mState. MenuChoice, service_init and
	 * onBackPressed compare it only against the connected value, so any other value counts as not
	 * connected.
	 */
	public static final int UART_PROFILE_CONNECTED = 20;
	public static final int UART_PROFILE_DISCONNECTED = 21;


	private static final int	SELECT_FILE_REQ						= 3;          // file select request

	private String selectedFileURL;             // selected file URL
	/**
	 * Filled from FileInputStream.available() in onActivityResult, then reported in the
	 * transfer-finished message.
	 */
	private long selectedFileSize;              // selected file size
	private boolean didSelectedFile;            // Is file selected

	/**
	 * Snapshot of BleService.txBytesCount, taken just before each write so that showSpeedMessage
	 * can subtract it from the later count.
	 */
	private long lastTxBytesCount = 0;
	/**
	 * Set from SystemClock.elapsedRealtime when Read, Write or Reset is pressed, and paired with
	 * endTime to time a transfer in whole seconds.
	 */
	private long startTime;
	private long endTime;


	/**
	 * Static selection indices persist until the process ends and are shared across instances.
	 *
	 * Static, so the last value received outlives this activity instance and is shared with any
	 * other instance.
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
	 * Nine bytes for each key exchange. sendAesKey fills indexes 0 to 7 with random values and
	 * index 8 with their 8-bit sum, then installs this same array as aesHandlerToDevice's key.
	 */
	public byte[] transKeyBuff = new byte[9];


	/**
	 * Both handlers are created once when the class loads and are shared by all instances, so
	 * their state outlives any single activity.
	 *
	 * These are static, so the handler and the enable flag are shared by all instances of this
	 * class.
	 */
	public static AesHandler aesHandlerToDevice = new AesHandler();
	public static AesHandler aesHandlerToPhone = new AesHandler();
	/**
	 * Static flags, so a value set through one instance is seen by every other instance.
	 *
	 * Static flags shared by every screen. AesTransFromDev controls whether incoming frames go
	 * through aesHandlerToPhone first.
	 */
	public static boolean AesTransEnable=false;
	public static boolean AesTransFromDev =false;
	/**
	 * Plain text of the most recent command. Each Send method sets it before any encryption.
	 */
	public static String origSendString="";
	public static boolean hasAesEnableChar = false;
	/**
	 * Whole contents of a file picked through SELECT_FILE_REQ. Its size comes from available().
	 */
	private byte []  inputBuffers;

	/**
	 * Tick period in milliseconds for the handler loop. The 10-tick model-change delay and the
	 * 30-tick button lock are counted in these ticks, so at 100 ms they last about one and three
	 * seconds.
	 */
	private int TIME = 100;

	/**
	 * Latest telemetry, written by the 0x18 and 0x19 frames and cleared to 0 on disconnect. The
	 * handler loop formats them only while ReadFlag is 0. They are doubles but are filled from
	 * integers, so they hold whole numbers.
	 */
	double Volt_Data = 0.0;
	double Rssi_Data = 0.0;
	double Rx_Data   = 0.0;
	double Ext_Data   = 0.0;
	double Motor_Data = 0.0;
	double Temp_Data = 0.0;

	/* Servo Control Variable */
	public int CH1_Value = 1000;
	/**
	 * CH1_Value to CH8_Value are decoded big-endian from the 0x18 frame, two bytes each, starting
	 * at index 2 and ending at index 17.
	 */
	public int CH2_Value = 1000;
	public int CH3_Value = 1000;
	public int CH4_Value = 1000;
	public int CH5_Value = 1000;
	public int CH6_Value = 1000;
	public int CH7_Value = 1000;
	public int CH8_Value = 1000;

	/**
	 * Per-channel values from the 0x44 block; channel 3 starts at 1, the rest at 0.
	 *
	 * RestData repeats these defaults. Changing a default here also means changing its assignment
	 * there, or a reset will restore a different value.
	 *
	 * Fields written with toString, like these reverse flags, take one character only for values
	 * 0..9.
	 */
	/*----------------------------------------------	SP保存用変数の宣言　　------------------------------------------------*/
	// =表面反轉=
	//CH1リバース記録用
	public int CH1_REVData = 0;
	//CH2リバース記録用
	public int CH2_REVData = 0;
	//CH3リバース記録用
	public int CH3_REVData = 1;
	//CH4リバース記録用
	public int CH4_REVData = 0;
	//CH5リバース記録用
	public int CH5_REVData = 0;
	public int CH6_REVData = 0;
	public int CH7_REVData = 0;
	public int CH8_REVData = 0;

	/**
	 * Signed subtrims decoded from bytes with an offset of 120.
	 *
	 * Sub-trim is written as the hex of value + 120, so 0 gives "78". A hex field is two
	 * characters only while the sum stays within 16..255. Below 16 it shrinks to one digit, and a
	 * negative sum becomes eight, which shifts every later field.
	 */
	// =中位調變=
	//CH1サブ記録用
	public int SUBTRIM_Value01 = 0;
	//CH2サブ記録用
	public int SUBTRIM_Value02 = 0;
	//CH3サブ記録用
	public int SUBTRIM_Value03 = 0;
	//CH4サブ記録用
	public int SUBTRIM_Value04 = 0;
	public int SUBTRIM_Value05 = 0;
	public int SUBTRIM_Value06 = 0;
	public int SUBTRIM_Value07 = 0;
	public int SUBTRIM_Value08 = 0;

	/**
	 * End points are written as the hex of value + 16: 96 gives 112, written "70".
	 */
	// =端點調變=
	//CH1 EPAL記録用
	public int EPAL_Value01 = 96;
	//CH2 EPAL記録用
	public int EPAL_Value02 = 96;
	//CH3 EPAL記録用
	public int EPAL_Value03 = 96;
	//CH4 EPAL記録用
	public int EPAL_Value04 = 96;
	public int EPAL_Value05 = 96;
	public int EPAL_Value06 = 96;
	public int EPAL_Value07 = 96;
	public int EPAL_Value08 = 96;

	//CH1 EPAR記録用
	public int EPAR_Value01 = 96;
	//CH2 EPAR記録用
	public int EPAR_Value02 = 96;
	//CH3 EPAR記録用
	public int EPAR_Value03 = 96;
	//CH4 EPAR記録用
	public int EPAR_Value04 = 96;
	public int EPAR_Value05 = 96;
	public int EPAR_Value06 = 96;
	public int EPAR_Value07 = 96;
	public int EPAR_Value08 = 96;

	/**
	 * Defaults until the 0x88 block arrives; channel 3 starts at 0, the others at 50.
	 *
	 * Fail-safe uses the same +16 offset: 50 gives "42" and 0 gives "10".
	 */
	// =失控保護=
	//CH1 FailSave記録用
	public int FS_Value01 = 50;
	//CH2 FailSave記録用
	public int FS_Value02 = 50;
	//CH3 FailSave記録用
	public int FS_Value03 = 0;
	//CH4 FailSave記録用
	public int FS_Value04 = 50;
	//CH5 FailSave記録用
	public int FS_Value05 = 50;
	//CH6 FailSave記録用
	public int FS_Value06 = 50;
	//CH7 FailSave記録用
	public int FS_Value07= 50;
	//CH8 FailSave記録用
	public int FS_Value08 = 50;

	// 速度調變
	//CH1 Delay記録用
	public int DELAY_Value01 = 100;
	//CH2 Delay記録用
	public int DELAY_Value02 = 100;
	//CH3 Delay記録用
	public int DELAY_Value03 = 100;
	//CH4 Delay記録用
	public int DELAY_Value04 = 100;
	public int DELAY_Value05 = 100;
	public int DELAY_Value06 = 100;
	public int DELAY_Value07 = 100;
	public int DELAY_Value08 = 100;

	/* SYSTEM Control Variable */
	// 主翼差動
	//DRミックス記録用
	public int DRMIX_Data	= 0;
	//DRcomch記録用
	public int DRCH_Data	= 0;
	//DRスイッチ記録用
	public int DRSW_Data	= 0;
	//DRアップ記録用
	public int DRUP_Data	= 100;	    // Rate_UP
	//DRダウン記録用
	public int DRDOWN_Data	= 100;		// Rate_DN

	// 襟翼動力比例混和
	//ATTI Channel記録用
	public int ATTICH_Data 	= 0;
	//ATTI記録用	１段目
	public int ATTI_Data1   = 14;
	//ATTI記録用	２段目
	public int ATTI_Data2   = 29;
	//ATTI記録用	３段目
	public int ATTI_Data3   = 44;
	//ATTI記録用	４段目
	public int ATTI_Data4   = 56;
	//ATTI記録用	５段目
	public int ATTI_Data5   = 69;
	//ATTI記録用	６段目
	public int ATTI_Data6   = 88;

	// ELEVATOR
	//ELEミックス記録用
	public int ELEMIX_Data = 0;
	//ELE記録用　 UP Rate
	public int ELE_Data1   = 100;
	//ELE記録用	 DOWN Rate
	public int ELE_Data2   = 100;
	//ELE記録用	 Brake
	public int ELE_Data3   = 100;
	/**
	 * Elevator values are offset by 120, so -100 gives 20, written "14".
	 */
	//ELE記録用	 0 POSITION 倒れ角
	public int ELE_Data4   = -100;
	//ELE記録用	 0 POSITION 変化角
	public int ELE_Data5   = 100;
	//ELE記録用	 0 POSITION Dead Band
	public int ELE_Data6   = 100;

	// V尾翼
	//Vミックス記録用
	public int VMIX_Data   = 0;
	//V字ミックス記録用　 左 Rate
	public int V_Data1     = 50;
	/**
	 * V-tail values are offset by 116: -50 gives 66, written "42".
	 */
	//V字ミックス記録用	 左 0 POSITION 倒れ角
	public int V_Data2     = -50;
	//V字ミックス記録用	 右 Rate
	public int V_Data3     = 50;
	//V字ミックス記録用	 右 0 POSITION 倒れ角
	public int V_Data4     = 50;

	// AUX
	//AUXCH5記録用
	public int AUXCH5_Data = 1;
	//AUXCH6記録用
	public int AUXCH6_Data = 3;
	//AUXCH7記録用
	public int AUXCH7_Data = 0;
	//AUXCH8記録用
	public int AUXCH8_Data = 2;
	/**
	 * VoltAlarm divided by 10, set together with VoltAlarm from the 0x99 block.
	 *
	 * Holds VoltAlarm divided by 10, kept in 0..50.
	 */
	// Valarm_Data
	//電圧アラーム閾値記録用
	public double Valarm_Data = 0.0;
	/**
	 * Stored in tenths and kept in 0..500, so 37 stands for 3.7.
	 *
	 * 37 + 16 = 53 is written "35".
	 */
	//電圧アラーム記録用
	public int VoltAlarm = 37;


	// Sticky
	//スティックモード記録用
	public int STKMODE_Data = 1;
	/**
	 * This initializer survives only until GetAllData runs; the stored "Version" (or 0) replaces
	 * it.
	 *
	 * This field is overwritten on every load by the stored "Version", which reads as 0 when the
	 * key is absent.
	 */
	//Version
	//ソフトバージョン記録用
	public int Version_Data = 820;

	// =PRM MIX=
	//PROMIXERスイッチ01記録用
	public int PRMMIX01_Data = 0;	// MIX Switch
	//PROMIXERマスター（CH）01記録用
	// PRM_MASTER
	public int PRMMAS01_Data = 0;   // MIX Master
	//PROMIXERスレーブ（CH）01記録用
	public int PRMSLA01_Data = 3;   // MIX Slave

	//PROMIXER01配率1記録用
	public int PRM01_Data1 = 0;
	//PROMIXER01配率2記録用
	public int PRM01_Data2 = 0;
	//PROMIXER01配率3記録用
	// PRM_SLAVE
	public int PRM01_Data3 = 0;

	// =PRM MIX=
	//PROMIXERスイッチ02記録用
	public int PRMMIX02_Data = 0;	// MIX Switch
	//PROMIXERマスター（CH）02記録用
	// PRM_MASTER
	public int PRMMAS02_Data = 1;   // MIX Master
	//PROMIXERスレーブ（CH）02記録用
	public int PRMSLA02_Data = 5;   // MIX Slave

	//PROMIXER02配率1記録用
	public int PRM02_Data1 = 0;
	//PROMIXER02配率2記録用
	public int PRM02_Data2 = 0;
	//PROMIXER02配率3記録用
	// PRM_SLAVE
	public int PRM02_Data3 = 0;

	public CharSequence Valarm_Str = "11.0";
	/**
	 * Each PRM text field's watcher stores here the CharSequence handed to beforeTextChanged. The
	 * field's editor action then checks it for empty or out-of-range text.
	 */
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

	/**
	 * Set to 1 when the last readTxtFromFile call found the model file, and to 0 when it did not.
	 * LoadFileData parses only when it is 1, and SaveFileData writes only when it is 1.
	 */
	public int FileExistFlag = 0;
	/**
	 * Number of the last configuration block the receiver parsed, from 1 to 19. It goes back to 0
	 * after a telemetry frame, or once the handler loop sees no new block for a full tick.
	 */
	public int ReadFlag		= 0;
	/**
	 * ReadFlag as it stood at the previous tick. The same nonzero value on two ticks in a row ends
	 * a read.
	 */
	public int OldReadFlag	= 0;


	//DRアップ記録用 END POINT AILE
	public int DRUP_Data1	= 100;
	//DRアップ記録用 END POINT ELEV
	public int DRUP_Data2	= 100;
	//DRアップ記録用 END POINT RUDD
	public int DRUP_Data3	= 100;
	//DRアップ記録用 END POINT THRO
	public int DRUP_Data4	= 100;
	//DRダウン記録用
	public int DRDOWN_Data1	= 100;
	public int DRDOWN_Data2	= 100;
	public int DRDOWN_Data3	= 100;
	public int DRDOWN_Data4	= 100;

	/**
	 * Receiver voltage alarm in volts. It is kept beside rxValarm_IntRx, which holds the same
	 * alarm in tenths. The 0xAB block, preferences, the model file and RestData2 all set both
	 * fields together.
	 */
	public double rxValarm_Data = 4.0;
	/**
	 * At these defaults each integer equals its double times ten: 4.0 gives 40, and 11.0 gives
	 * 110.
	 *
	 * 40 + 16 = 56 is written "38".
	 */
	public int rxValarm_IntRx = 40;
	public double extValarm_Data = 11.0;
	public int extValarm_IntTx = 110;
	/**
	 * Signed alarm kept in -100..0. The 0xAB block decodes it as byte - 100, while the H record
	 * and the model file use an offset of 120, so the default -100 is written as "14".
	 */
	public int rssiValarm_Data = -100;

	/**
	 * Third and fourth mix. They are set by their spinners, by the 0xA8 and 0xA9 blocks and by the
	 * H record. ShareData2 saves them under keys named after the fields.
	 */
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

	/**
	 * Throttle mix settings. The H record carries these together with the seven points, while the
	 * 0xA9 and 0xAA blocks split the points between them.
	 */
	public int ThMix_Data    = 0;	// TH_MIX Switch
	public int ThPosi_Data = 0;	// TH_Position

	/**
	 * Seven curve points kept in 0..100. The defaults rise from 0 to 100 in near-even steps.
	 */
	public int ThPoint_Data1   = 0;
	public int ThPoint_Data2   = 16;
	public int ThPoint_Data3   = 33;
	public int ThPoint_Data4   = 50;
	public int ThPoint_Data5   = 67;
	public int ThPoint_Data6   = 84;
	public int ThPoint_Data7   = 100;

	/**
	 * Kept in 0..2 by every range check.
	 */
	public int DrCurePosi   = 0;	// Select Curve Position

	public int DrCure_Rate = 100;
	public int DrCure_Exp  = 0;

	/**
	 * Signed values in -100..100. The H record carries them with an offset of 116, so 0 is written
	 * "74", and the 0xAC block carries them as byte - 100.
	 */
	public int DRUP_ExpData1   = 0;
	public int DRUP_ExpData2   = 0;
	public int DRUP_ExpData3   = 0;
	public int DRUP_ExpData4   = 0;

	public int DRDOWN_ExpData1 = 0;
	public int DRDOWN_ExpData2 = 0;
	public int DRDOWN_ExpData3 = 0;
	public int DRDOWN_ExpData4 = 0;

	/**
	 * Text captured by the model-name watcher. The editor action turns it into the new Model_Str.
	 */
	public CharSequence Model_Char = "Model-01";

	/**
	 * Set to 1 by the connected and data-available broadcasts and cleared on disconnect.
	 * Button_Display enables Read, Write and Reset only while it is 1. It is volatile, so a write
	 * made on one thread is seen by the others.
	 */
	private volatile int BleConnect_Flag = 0;
	/**
	 * Most button presses set this to 1. Button_Display then keeps the main buttons disabled for
	 * 30 ticks, counted in ButtonDown_Cnt, and clears it when the count is reached.
	 */
	private volatile int ButtonDown_Flag = 0;
	private volatile int ButtonDown_Cnt = 0;
	/**
	 * Set to 1 when a connect press starts DeviceListActivity and to 0 on a disconnect press. The
	 * connected broadcast relabels the button only when it is 1.
	 */
	public int disFlag = 0;


	/* Trim Status File Setting */
	public int TrimStatus01 = 120;
	public int TrimStatus02 = 120;
	public int TrimStatus03 = 120;
	public int TrimStatus04 = 120;
	/**
	 * While this is 1, the 0x19 frame leaves the TrimStatus fields alone. Reset sets it before
	 * restoring the trims, and its thread sets it back to 0 after the last send, so the reset
	 * values are the ones that go out.
	 */
	public int TrimFileFlag = 0;

	/**
	 * Static counters and flags are shared by every instance and are not reset when the activity
	 * is recreated.
	 *
	 * These flags are static, so every instance of this activity shares them.
	 */
	public  static int ModelSelect_Flag = 0;
	/**
	 * Counts the ticks since a model change was seen; reaching 10 applies the change. Button
	 * presses and incoming configuration blocks set it back to 0, which delays the change.
	 */
	public  static int ModelSelect_Cnt = 0;
	/**
	 * Model_Str becomes the saved file's base name.
	 */
	// 型號
	public  String Model_Str;
	/**
	 * Previous file name, ending in .txt, used as the source of the rename in the name field's
	 * editor action.
	 */
	public  String OldModel_Str;
	/**
	 * Latched to 1 when preferences show Model_Flag 1, and cleared once the change is applied.
	 * Because it is latched, the 10-tick count keeps running even if the flag changes meanwhile.
	 */
	public  static int ModelSelect_Change= 0;

	/**
	 * The last four-record text built by SaveFileData.
	 */
	public  String savefileStr;
	/**
	 * Raw file text from the last LoadFileData call. It is "no01" when the file was missing.
	 */
	public  String getfileStr;

	/* 읽어 온 데이터 변수들을 Edittext에 적용시킨다 */
	EditText Volt_EdiText;
	EditText Rssi_EdiText;
	EditText Rx_EdiText;
	EditText Ext_EdiText;

	/**
	 * One spinner trio and one text-field trio per mix. The selection listeners, ShareData and
	 * ShareData2 copy their positions and text into the matching fields, and SystemUI_Init and the
	 * handler loop copy the fields back.
	 */
	Spinner PRMMIX01_Spinner;
	Spinner PRMMAS01_Spinner;
	Spinner PRMSLA01_Spinner;
	// PRMMIX01_D
	EditText PRM01_EditText01;
	EditText PRM01_EditText02;
	EditText PRM01_EditText03;

	Spinner PRMMIX02_Spinner;
	Spinner PRMMAS02_Spinner;
	Spinner PRMSLA02_Spinner;
	// PRMMIX02_D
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

	/**
	 * Its label, compared with the CONNECT string, decides whether a press connects or
	 * disconnects.
	 */
	private Button btnConnectDisconnect;
	private Button LoadButton;
	private Button ReadButton;


	// BLE Service Connection
	private ServiceConnection mServiceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName className, IBinder rawBinder)
		{
			// The binder is cast to BleService.LocalBinder, so the bound service must return that
			// type. The service is stored in MainActivity's static field, which every screen
			// reads.
			MainActivity.mService = ((BleService.LocalBinder) rawBinder).getService();
			Log.d(TAG, "onServiceConnected mService= " + MainActivity.mService);

			// If initialize returns false, the activity finishes; MainActivity.mService stays set
			// to the service already stored.
			if (!MainActivity.mService.initialize())
			{
				Log.e(TAG, "Unable to initialize Bluetooth");
				finish();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName classname)
		{
			// Disconnect is called before the reference is dropped. Code that reads
			// MainActivity.mService afterward sees null.
			MainActivity.mService.disconnect();
			MainActivity.mService = null;
		}
	};



    /**
     * Handles every action that makeGattUpdateIntentFilter lists by comparing the action string
     * against each name in turn. The branches are independent ifs, so an action runs only its own
     * branch. Field updates and re-broadcasts are posted with runOnUiThread, so they run on the
     * same thread as the handler loop that reads those fields.
     */
    private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
                        Log.d("SystemActivity", "UART_CONNECT_MSG");
                        // A connection made without a connect press on this screen leaves disFlag
                        // at 0, and the button label unchanged.
                        if(disFlag == 1)
                        {
                            String DisText = getResources().getString(R.string.DISCONNECT);
                            btnConnectDisconnect.setText(DisText);
                        }
                        // A new connection restarts packet sending from the first packet and sets
                        // MainActivity.mState to UART_PROFILE_CONNECTED. Disconnect sets
                        // UART_PROFILE_DISCONNECTED.
                        BleService.sendPacketsIndex = 0;
                        MainActivity.mState = UART_PROFILE_CONNECTED;

                        // Button_Display enables Read, Write and Reset on the next tick once this
                        // is 1.
                        BleConnect_Flag = 1;
                    }
                });
            }

            if (action.equals("com.example.blebox.ACTION_GATT_DISCONNECTED")) {

                final Intent broadcast = new Intent("ACTION_UART_DISCONNECT_MSG_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
                        Log.d("SystemActivity", "UART_DISCONNECT_MSG");
                        // Sending stops and the shared state is marked disconnected before the
                        // service cache is refreshed and the service closed. The re-broadcast then
                        // reaches other listeners in this process.
                        BleService.isSendingFlag = false;
                        MainActivity.mState = UART_PROFILE_DISCONNECTED;
                        MainActivity.mService.refreshDeviceCache();
                        MainActivity.mService.close();
                        LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        BleConnect_Flag = 0;
                        // With telemetry at 0, the next tick shows " 0.0 V" for each voltage and
                        // "null" for RSSI, because 100 - 0 reaches the 100 cutoff.
                        Volt_Data = 0;
                        Rssi_Data = 0 ;
                        Rx_Data = 0 ;
                        Ext_Data = 0 ;
                        Motor_Data = 0 ;
                        Temp_Data = 0 ;


                    }
                });
            }


            // Notifications are enabled only after services are discovered, so data-available
            // broadcasts cannot start before this step.
            if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
                MainActivity.mService.enableTXNotification();
            }
            if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {

                // The extra holds the bytes of one notification. All parsing below runs later, on
                // the UI thread.
                final byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");


                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Any incoming frame marks the link as live, even one that matches
                            // none of the patterns below.
                            BleConnect_Flag = 1;


                            // When enabled, the array is passed to aesHandlerToPhone before any
                            // byte is checked. Every check below reads rxValue after that call.
                            if (AesTransFromDev == true) {
                                aesHandlerToPhone.aesEncoder(0x5A, rxValue);
                            }

                            // Frame 0x18 holds eight channel values and the pack voltage, each two
                            // bytes big-endian starting at index 2. Like 0x19, it sets ReadFlag to
                            // 0, so the handler loop shows telemetry instead of mix values.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x18){
                                ReadFlag = 0 ;
                                CH1_Value = byteArrayToInt(rxValue,2);
                                CH2_Value = byteArrayToInt(rxValue,4);
                                CH3_Value = byteArrayToInt(rxValue,6);
                                CH4_Value = byteArrayToInt(rxValue,8);
                                CH5_Value = byteArrayToInt(rxValue,10);
                                CH6_Value = byteArrayToInt(rxValue,12);
                                CH7_Value = byteArrayToInt(rxValue,14);
                                CH8_Value = byteArrayToInt(rxValue,16);
                                Volt_Data = byteArrayToInt(rxValue,18);

                            }
                            // RSSI and receiver voltage are single unsigned bytes. Ext, Motor and
                            // Temp are two-byte values from index 4: bytes 0x00 0x6E give Ext_Data
                            // 110, which is shown as 11.0 V.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x19) {
                                ReadFlag = 0 ;
                                Rssi_Data = rxValue[2] & 0xff;
                                Rx_Data = rxValue[3] & 0xff ;
                                Ext_Data = byteArrayToInt(rxValue,4);
                                Motor_Data = byteArrayToInt(rxValue,6);
                                Temp_Data = byteArrayToInt(rxValue,8);

                                // Trims from the device are skipped while a Reset is being sent,
                                // so they cannot replace the 120 values on their way out.
                                if(TrimFileFlag == 0) {
                                    TrimStatus01 = rxValue[10] & 0xff;
                                    // Anything from 239 to 255 becomes 239, the most that the
                                    // two hex digits of TrimStatus + 16 hold.
                                    if (TrimStatus01 >= 239) {
                                        TrimStatus01 = 239;
                                    }
                                    TrimStatus02 = rxValue[11] & 0xff;
                                    if (TrimStatus02 >= 239) {
                                        TrimStatus02 = 239;
                                    }
                                    TrimStatus03 = rxValue[12] & 0xff;
                                    if (TrimStatus03 >= 239) {
                                        TrimStatus03 = 239;
                                    }
                                    TrimStatus04 = rxValue[13] & 0xff;
                                    if (TrimStatus04 >= 239) {
                                        TrimStatus04 = 239;
                                    }
                                }

                            }
                            // Configuration blocks all start with 0xFE 0x0C, carry a block id at
                            // index 2, hold data bytes from index 3 to 10, and end with 0xFE at
                            // index 11. Block 0x44 carries the eight reverse flags as raw bytes.
                            // Each block sets ReadFlag to its own number, which tells the handler
                            // loop that blocks are still arriving.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0x44 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 1 ;
                                CH1_REVData = rxValue[3] & 0xff;
                                CH2_REVData = rxValue[4] & 0xff;
                                CH3_REVData = rxValue[5] & 0xff;
                                CH4_REVData = rxValue[6] & 0xff;
                                CH5_REVData = rxValue[7] & 0xff;
                                CH6_REVData = rxValue[8] & 0xff;
                                CH7_REVData = rxValue[9] & 0xff;
                                CH8_REVData = rxValue[10] & 0xff;
                            }
                            // Sub-trims arrive with an offset of 120: byte 0x78 (120) gives 0, and
                            // 0x82 (130) gives 10.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0x55 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 2 ;
                                SUBTRIM_Value01 = (rxValue[3] & 0xff) - 120;
                                SUBTRIM_Value02 = (rxValue[4] & 0xff) - 120;
                                SUBTRIM_Value03 = (rxValue[5] & 0xff) - 120;
                                SUBTRIM_Value04 = (rxValue[6] & 0xff) - 120;
                                SUBTRIM_Value05 = (rxValue[7] & 0xff) - 120;
                                SUBTRIM_Value06 = (rxValue[8] & 0xff) - 120;
                                SUBTRIM_Value07 = (rxValue[9] & 0xff) - 120;
                                SUBTRIM_Value08 = (rxValue[10] & 0xff) - 120;
                            }
                            // Blocks 0x66 and 0x77 carry the left and right end points as raw
                            // bytes with no offset, while the file and the S record add 16.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0x66 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 3 ;
                                EPAL_Value01 = rxValue[3] & 0xff;
                                EPAL_Value02 = rxValue[4] & 0xff;
                                EPAL_Value03 = rxValue[5] & 0xff;
                                EPAL_Value04 = rxValue[6] & 0xff;
                                EPAL_Value05 = rxValue[7] & 0xff;
                                EPAL_Value06 = rxValue[8] & 0xff;
                                EPAL_Value07 = rxValue[9] & 0xff;
                                EPAL_Value08 = rxValue[10] & 0xff;
                            }
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0x77 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 4 ;
                                EPAR_Value01 = rxValue[3] & 0xff;
                                EPAR_Value02 = rxValue[4] & 0xff;
                                EPAR_Value03 = rxValue[5] & 0xff;
                                EPAR_Value04 = rxValue[6] & 0xff;
                                EPAR_Value05 = rxValue[7] & 0xff;
                                EPAR_Value06 = rxValue[8] & 0xff;
                                EPAR_Value07 = rxValue[9] & 0xff;
                                EPAR_Value08 = rxValue[10] & 0xff;
                            }
                            // FS values arrive as raw bytes. The file and S record add 16 to them.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0x88 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 5 ;
                                FS_Value01 = rxValue[3] & 0xff;
                                FS_Value02 = rxValue[4] & 0xff;
                                FS_Value03 = rxValue[5] & 0xff;
                                FS_Value04 = rxValue[6] & 0xff;
                                FS_Value05 = rxValue[7] & 0xff;
                                FS_Value06 = rxValue[8] & 0xff;
                                FS_Value07 = rxValue[9] & 0xff;
                                FS_Value08 = rxValue[10] & 0xff;
                            }
                            // VoltAlarm is two bytes big-endian from index 3, in tenths: 0x00 0x25
                            // gives 37, then 3.7. Stick mode arrives one higher than stored, so 2
                            // becomes 1, and 0 would give -1, which falls back to 1. Version is
                            // the two bytes at index 7.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0x99 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 6 ;
                                VoltAlarm = byteArrayToInt(rxValue,3);
                                Valarm_Data = VoltAlarm ;
                                Valarm_Data = Valarm_Data / 10 ;
                                int STKValue = byteArrayToInt(rxValue,5);
                                STKMODE_Data = STKValue - 1 ;
                                if (STKMODE_Data < 0) {
                                    STKMODE_Data = 1 ;
                                }
                                Version_Data = byteArrayToInt(rxValue,7);

                            }
                            // This 0xAA check looks for the end marker at index 7 and reads four
                            // AUX bytes. The second 0xAA check below looks for it at index 11. A
                            // frame with 0xFE at both indexes runs both, and ReadFlag ends at 17.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xAA && rxValue[7] == (byte)0xFE) {
                                ReadFlag = 7 ;
                                AUXCH5_Data = rxValue[3] & 0xff;
                                AUXCH6_Data = rxValue[4] & 0xff;
                                AUXCH7_Data = rxValue[5] & 0xff;
                                AUXCH8_Data = rxValue[6] & 0xff;
                            }

                            // Attitude channel and six points, all as raw bytes.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA1 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 8 ;
                                ATTICH_Data = rxValue[3] & 0xff;
                                ATTI_Data1 = rxValue[4] & 0xff;
                                ATTI_Data2 = rxValue[5] & 0xff;
                                ATTI_Data3 = rxValue[6] & 0xff;
                                ATTI_Data4 = rxValue[7] & 0xff;
                                ATTI_Data5 = rxValue[8] & 0xff;
                                ATTI_Data6 = rxValue[9] & 0xff;
                            }

                            // Signed values with an offset of 120, in the same 1, 5, 2, 6, 3, 4
                            // order that SendData2 and the G record use. A byte of 20 gives -100.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA2 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 9 ;
                                ELEMIX_Data = rxValue[3] & 0xff;
                                ELE_Data1 = (rxValue[4] & 0xff) - 120;
                                ELE_Data5 = (rxValue[5] & 0xff) - 120;
                                ELE_Data2 = (rxValue[6] & 0xff) - 120;
                                ELE_Data6 = (rxValue[7] & 0xff) - 120;
                                ELE_Data3 = (rxValue[8] & 0xff) - 120;
                                ELE_Data4 = (rxValue[9] & 0xff) - 120;
                            }

                            // Block 0xA3 removes an offset of 100, so a byte of 150 gives 50. Byte
                            // 8 of this block carries the DR mix switch.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA3 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 10 ;
                                VMIX_Data = rxValue[3] & 0xff;
                                V_Data1 = (rxValue[4] & 0xff) - 100;
                                V_Data2 = (rxValue[5] & 0xff) - 100;
                                V_Data3 = (rxValue[6] & 0xff) - 100;
                                V_Data4 = (rxValue[7] & 0xff) - 100;
                                DRMIX_Data = rxValue[8] & 0xff;
                            }

                            // Eight delay values as raw bytes.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA4 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 11 ;
                                DELAY_Value01 = rxValue[3] & 0xff;
                                DELAY_Value02 = rxValue[4] & 0xff;
                                DELAY_Value03 = rxValue[5] & 0xff;
                                DELAY_Value04 = rxValue[6] & 0xff;
                                DELAY_Value05 = rxValue[7] & 0xff;
                                DELAY_Value06 = rxValue[8] & 0xff;
                                DELAY_Value07 = rxValue[9] & 0xff;
                                DELAY_Value08 = rxValue[10] & 0xff;
                            }

                            // Four DR up rates, then four DR down rates, as raw bytes.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA5 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 12 ;
                                DRUP_Data1 = rxValue[3] & 0xff;
                                DRUP_Data2 = rxValue[4] & 0xff;
                                DRUP_Data3 = rxValue[5] & 0xff;
                                DRUP_Data4 = rxValue[6] & 0xff;
                                DRDOWN_Data1 = rxValue[7] & 0xff;
                                DRDOWN_Data2 = rxValue[8] & 0xff;
                                DRDOWN_Data3 = rxValue[9] & 0xff;
                                DRDOWN_Data4 = rxValue[10] & 0xff;
                            }

                            // Mix rates with an offset of 100, in the order data2, data2, data3,
                            // data3, data1, data1 for mixes 1 and 2, the same order the G record
                            // uses. Bytes 9 and 10 carry the two master channels.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA6 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 13 ;
                                PRM01_Data2 = (rxValue[3] & 0xff) - 100;
                                PRM02_Data2 = (rxValue[4] & 0xff) - 100;
                                PRM01_Data3 = (rxValue[5] & 0xff) - 100;
                                PRM02_Data3 = (rxValue[6] & 0xff) - 100;
                                PRM01_Data1 = (rxValue[7] & 0xff) - 100;
                                PRM02_Data1 = (rxValue[8] & 0xff) - 100;
                                PRMMAS01_Data = rxValue[9] & 0xff;
                                PRMMAS02_Data = rxValue[10] & 0xff;
                            }

                            // Slave channels and mix switches of mixes 1 and 2, as raw bytes.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA7 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 14 ;
                                PRMSLA01_Data = rxValue[3] & 0xff;
                                PRMSLA02_Data = rxValue[4] & 0xff;
                                PRMMIX01_Data = rxValue[5] & 0xff;
                                PRMMIX02_Data = rxValue[6] & 0xff;
                            }

                            // Mix 3 in full and the first two settings of mix 4. Rates lose an
                            // offset of 100.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA8 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 15 ;
                                PRMMIX03_Data = rxValue[3] & 0xff;
                                PRMMAS03_Data = rxValue[4] & 0xff;
                                PRMSLA03_Data = rxValue[5] & 0xff;
                                PRM03_Data1 = (rxValue[6] & 0xff) - 100;
                                PRM03_Data2 = (rxValue[7] & 0xff) - 100;
                                PRM03_Data3 = (rxValue[8] & 0xff) - 100;
                                PRMMIX04_Data = rxValue[9] & 0xff;
                                PRMMAS04_Data = rxValue[10] & 0xff;

                            }

                           // The rest of mix 4, the throttle mix and position, and the first two
                           // throttle points.
                           if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA9 && rxValue[11] == (byte)0xFE) {
                               ReadFlag = 16 ;
                               PRMSLA04_Data = rxValue[3] & 0xff;
                               PRM04_Data1 = (rxValue[4] & 0xff) - 100;
                               PRM04_Data2 = (rxValue[5] & 0xff) - 100;
                               PRM04_Data3 = (rxValue[6] & 0xff) - 100;
                               ThMix_Data = rxValue[7] & 0xff ;
                               ThPosi_Data = rxValue[8] & 0xff ;
                               ThPoint_Data1 = rxValue[9] & 0xff ;
                               ThPoint_Data2 = rxValue[10] & 0xff ;

                            }

                            // The second 0xAA layout carries throttle points 3 to 7.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xAA && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 17 ;
                                ThPoint_Data3 = rxValue[3] & 0xff ;
                                ThPoint_Data4 = rxValue[4] & 0xff ;
                                ThPoint_Data5 = rxValue[5] & 0xff ;
                                ThPoint_Data6 = rxValue[6] & 0xff ;
                                ThPoint_Data7 = rxValue[7] & 0xff ;

                            }

                            // External alarm is two bytes in tenths: 0x00 0x6E gives 110, then
                            // 11.0. The RSSI alarm is byte - 100, so 0 gives -100. The receiver
                            // alarm is one byte in tenths, so 40 gives 4.0.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xAB && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 18 ;
                                DRSW_Data = rxValue[3] & 0xff ;
                                DrCurePosi = rxValue[4] & 0xff ;
                                extValarm_IntTx = byteArrayToInt(rxValue,5);
                                extValarm_Data = extValarm_IntTx ;
                                extValarm_Data = extValarm_Data / 10 ;
                                rssiValarm_Data = (rxValue[7] & 0xff)- 100 ;
                                rxValarm_IntRx = rxValue[8] & 0xff ;
                                rxValarm_Data = rxValarm_IntRx ;
                                rxValarm_Data = rxValarm_Data / 10 ;

                            }

                            // DR exp values with an offset of 100: a byte of 100 gives 0.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xAC && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 19 ;
                                DRUP_ExpData1 = (rxValue[3] & 0xff) - 100 ;
                                DRUP_ExpData2 = (rxValue[4] & 0xff) - 100 ;
                                DRUP_ExpData3 = (rxValue[5] & 0xff) - 100 ;
                                DRUP_ExpData4 = (rxValue[6] & 0xff) - 100 ;
                                DRDOWN_ExpData1 = (rxValue[7] & 0xff) - 100 ;
                                DRDOWN_ExpData2 = (rxValue[8] & 0xff) - 100 ;
                                DRDOWN_ExpData3 = (rxValue[9]& 0xff) - 100 ;
                                DRDOWN_ExpData4 = (rxValue[10] & 0xff) - 100 ;

                            }




                        } catch (Exception e) {
                            // An array shorter than an index read here throws
                            // ArrayIndexOutOfBoundsException, which is logged here. Fields
                            // assigned earlier in the same run keep their new values.
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // Battery level is forwarded as a decimal string under a new action, for other local
            // listeners.
            if (action.equals("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE")){
                final int BatteryValue = intent.getIntExtra("com.example.blebox.EXTRA_BATTERY_LEVEL", 0);
                final Intent broadcast = new Intent("ACTION_BATTERY_LEVEL_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            final String text = String.valueOf(BatteryValue);
                            broadcast.putExtra("EXTRA_BATTERY_LEVEL_VALUE", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // Each byte becomes two uppercase hex digits and a space, so bytes 0x0A 0xFF give "0A
            // FF ".
            if (action.equals("com.example.blebox.ACTION_ID_CODE_AVAILABLE")){
                final byte[] idCodeValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ID_CODE1");
                final Intent broadcast = new Intent("ACTION_ID_CODE_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = "";
                            for(int i = 0; i < idCodeValue.length; i++){
                                text += String.format("%02X ", idCodeValue[i]);
                            }
                            broadcast.putExtra("EXTRA_ID_CODE_VALUE", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // The extra counts 1.25 ms units, so 24 becomes "30.0".
            if (action.equals("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE")){
                final int ConntParaValue = intent.getIntExtra("com.example.blebox.EXTRA_CURRENT_CONNECT_PARA", 0);
                final Intent broadcast = new Intent("ACTION_CONNT_PARA_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            double convertUintTo1p25ms = ConntParaValue * 1.25;
                            final String text = String.valueOf(convertUintTo1p25ms);
                            broadcast.putExtra("EXTRA_CONNT_PARA_VALUE", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // The IO settings here and the item indexes further down are only stored in static
            // fields; no broadcast is sent for them.
            if (action.equals("com.example.blebox.ACTION_IO6_FIRST_SETTING_AVAILABLE")){
                io6FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_FIRST_DELAY_VALUE", 0);
            }
            if (action.equals("com.example.blebox.ACTION_IO6_SECOND_SETTING_AVAILABLE")){
                io6SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO6_SECOND_DELAY_VALUE", 0);
            }
            if (action.equals("com.example.blebox.ACTION_IO7_FIRST_SETTING_AVAILABLE")){
                io7FirstDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_FIRST_DELAY_VALUE", 0);
            }
            if (action.equals("com.example.blebox.ACTION_IO7_SECOND_SETTING_AVAILABLE")){
                io7SecondDelayValue = intent.getIntExtra("com.example.blebox.EXTRA_IO7_SECOND_DELAY_VALUE", 0);
            }
            // 0xff is the value forwarded when the extra is missing.
            if (action.equals("com.example.blebox.ACTION_KEY_NOTIFY_EVENT_AVAILABLE")){
                final int keyNotifyEventCheck = intent.getIntExtra("com.example.blebox.EXTRA_KEY_NOTIFY_EVENT", 0xff);
                final Intent broadcast = new Intent("ACTION_KEY_EVENT_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {

                            broadcast.putExtra("EXTRA_KEY_EVENT_VALUE", keyNotifyEventCheck);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });

            }
            // Device name and advertising content are decoded with the platform's default charset.
            if (action.equals("com.example.blebox.ACTION_DEVICE_NAME_AVAILABLE")){
                final byte[] devNameValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DEVICE_NAME");
                final Intent broadcast = new Intent("ACTION_DEVICE_NAME_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = new String(devNameValue);
                            broadcast.putExtra("EXTRA_DEVICE_NAME_VALUE", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            if (action.equals("com.example.blebox.ACTION_ADV_CONTENT_AVAILABLE")){
                final byte[] advContentValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ADV_CONTENT");
                final Intent broadcast = new Intent("ACTION_ADV_CONTENT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = new String(advContentValue);
                            broadcast.putExtra("EXTRA_ADV_CONTENT_VALUE", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            if (action.equals("com.example.blebox.ACTION_RSSI_VALUE_AVAILABLE")){
                final int getValue = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_VALUE", 0);
                // The complement is taken up front. Only its low seven bits are used, and only in
                // the negative case below.
                final int takeBackValue = ~getValue;
                final Intent broadcast = new Intent("ACTION_RSSI_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = "";
                            // Treats the low byte as signed: bit 7 picks the sign and the low
                            // seven bits give the size. 0x30 gives "48". 0xC4 gives "-" plus the
                            // low seven bits of ~0xC4 plus one, that is "-60". A value of 256 or
                            // more has signValue above 1 and sends an empty string.
                            int signValue = getValue >> 7;
                            int absValue = getValue & 0x7f;
                            if(signValue == 0)
                            {
                                text = String.valueOf(absValue);
                            }
                            else if(signValue == 1){
                                int realValue = (takeBackValue & 0x7f) + 1;
                                text = "-" + String.valueOf(realValue);
                            }
                            broadcast.putExtra("EXTRA_GET_RSSI_VALUE", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // RSSI cycle is forwarded as a decimal string.
            if (action.equals("com.example.blebox.ACTION_RSSI_CYCLE_AVAILABLE")){
                final int RssiCycle = intent.getIntExtra("com.example.blebox.EXTRA_RSSI_CYCLE", 0);
                final Intent broadcast = new Intent("ACTION_RSSI_CYCLE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            final String text = String.valueOf(RssiCycle);
                            broadcast.putExtra("EXTRA_GET_RSSI_CYCLE", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // Interval, port, advertising cycle and power arrive as item indexes and are stored in
            // static fields shared with other screens.
            if (action.equals("com.example.blebox.ACTION_CONNECT_INTERVAL_AVAILABLE")){
                connectIntervalItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_CONNECT_INTERVAL",0);
            }
            if (action.equals("com.example.blebox.ACTION_COM_PORT_AVAILABLE")){
                comPortItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_COM_PORT", 0);
            }
            if (action.equals("com.example.blebox.ACTION_ADV_CYCLE_AVAILABLE")){
                advCycleItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_ADV_CYCLE", 0);
            }
            if (action.equals("com.example.blebox.ACTION_TX_POWER_AVAILABLE")){
                txPowerItemIndex = intent.getIntExtra("com.example.blebox.EXTRA_TX_POWER", 0);
            }
            if (action.equals("com.example.blebox.ACTION_ADC_CYCLE_AVAILABLE")){
                final int AdcCycle = intent.getIntExtra("com.example.blebox.EXTRA_ADC_CYCLE", 0);
                final Intent broadcast = new Intent("ACTION_ADC_CYCLE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            final String text = String.valueOf(AdcCycle);
                            broadcast.putExtra("EXTRA_GET_ADC_CYCLE", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // ADC readings go out as "0x" plus unpadded lowercase hex, so 300 gives "0x12c".
            if (action.equals("com.example.blebox.ACTION_ADC0_RESULT_AVAILABLE")){
                final int Adc0Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC0_RESULT", 0);
                final Intent broadcast = new Intent("ACTION_ADC0_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String loc0hd = "0x";
                            loc0hd += Integer.toHexString(Adc0Result);
                            broadcast.putExtra("EXTRA_GET_ADC0_RESULT", loc0hd);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            if (action.equals("com.example.blebox.ACTION_ADC1_RESULT_AVAILABLE")){
                final int Adc1Result = intent.getIntExtra("com.example.blebox.EXTRA_ADC1_RESULT", 0);
                final Intent broadcast = new Intent("ACTION_ADC1_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String loc0hd = "0x";
                            loc0hd += Integer.toHexString(Adc1Result);
                            broadcast.putExtra("EXTRA_GET_ADC1_RESULT", loc0hd);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // The pulse width is forwarded as an int, not as text.
            if (action.equals("com.example.blebox.ACTION_PWM_OUTPUT_AVAILABLE")){
                final int PwmOutputResult = intent.getIntExtra("com.example.blebox.EXTRA_PWM_OUTPUT_PULSE_WIDTH", 0);
                final Intent broadcast = new Intent("ACTION_PWM_OUTPUT_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            broadcast.putExtra("EXTRA_GET_PWM_OUTPUT_RESULT", PwmOutputResult);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // getIntExtra returns an int, which widens to long here and then goes out as a decimal
            // string.
            if (action.equals("com.example.blebox.ACTION_IO4_VOLTAGE_WIDTH_AVAILABLE")){
                final long IO4VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO4_VOLTAGE_WIDTH", 0);
                final Intent broadcast = new Intent("ACTION_IO4_VOL_WIDTH_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = String.valueOf(IO4VoltageWidthResult);
                            broadcast.putExtra("EXTRA_GET_IO4_VOL_RESULT", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            if (action.equals("com.example.blebox.ACTION_IO5_VOLTAGE_WIDTH_AVAILABLE")){
                final long IO5VoltageWidthResult = intent.getIntExtra("com.example.blebox.EXTRA_IO5_VOLTAGE_WIDTH", 0);
                final Intent broadcast = new Intent("ACTION_IO5_VOL_WIDTH_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = String.valueOf(IO5VoltageWidthResult);
                            broadcast.putExtra("EXTRA_GET_IO5_VOL_RESULT", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // The int extra widens to long with sign extension. Bytes are printed low byte first,
            // each in unpadded hex, so 0x0102 gives "0x21000000", and a negative value fills parts
            // 4 to 7 with "ff".
            if (action.equals("com.example.blebox.ACTION_SYSTEM_ID_AVAILABLE")){
                final long SystemIDResult = intent.getIntExtra("com.example.blebox.EXTRA_SYSTEM_ID", 0);
                final Intent broadcast = new Intent("ACTION_SYSTEM_ID_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = "0x";
                            long part0 = SystemIDResult & 0x0ff;
                            text += Integer.toHexString((int)part0);
                            long part1 = (SystemIDResult >> 8) & 0x0ff;
                            text += Integer.toHexString((int)part1);
                            long part2 = (SystemIDResult >> 16) & 0x0ff;
                            text += Integer.toHexString((int)part2);
                            long part3 = (SystemIDResult >> 24) & 0x0ff;
                            text += Integer.toHexString((int)part3);
                            long part4 = (SystemIDResult >> 32) & 0x0ff;
                            text += Integer.toHexString((int)part4);
                            long part5 = (SystemIDResult >> 40) & 0x0ff;
                            text += Integer.toHexString((int)part5);
                            long part6 = (SystemIDResult >> 48) & 0x0ff;
                            text += Integer.toHexString((int)part6);
                            long part7 = (SystemIDResult >> 56) & 0x0ff;
                            text += Integer.toHexString((int)part7);
                            broadcast.putExtra("EXTRA_GET_SYSTEM_ID_RESULT", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // The version bytes are decoded as US-ASCII.
            if (action.equals("com.example.blebox.ACTION_FIRMWARE_VERSION_AVAILABLE")){
                final byte[] versionValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_FIRMWARE_VERSION");
                final Intent broadcast = new Intent("ACTION_FIRMWARE_VER_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = new String(versionValue, "US-ASCII");
                            broadcast.putExtra("EXTRA_GET_FIRMWARE_VER_RESULT", text);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            if (action.equals("com.example.blebox.ACTION_IO_INPUT_STATUS_AVAILABLE")){
                final int statusValue = intent.getIntExtra("com.example.blebox.EXTRA_IO_INPUT_STATUS", 0);
                final Intent broadcast = new Intent("ACTION_IO_STATUS_RESULT_RECEIVED");

                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            broadcast.putExtra("EXTRA_IO_STATUS_RESULT", statusValue);
                            LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
            // Shows a toast and asks the shared service to disconnect, without waiting for the
            // result.
            if (action.equals("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE")){
                showMessage("Device doesn't support UART. Disconnecting");
                MainActivity.mService.disconnect();
            }
            // The written value goes to putDataToTxBytesTextView, which stamps endTime only when
            // BleService.withStreamNotifyFlag is set.
            if (action.equals("com.example.blebox.ACTION_GATT_HAS_WRITTEN")){
                String writtenValue = intent.getExtras().getString("com.example.blebox.EXTRA_HAS_WRITTEN");
                putDataToTxBytesTextView(writtenValue);
                String writtenString = intent.getExtras().getString("com.example.blebox.EXTRA_WRITTEN_STRING");
                runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });

            }
            // AES is enabled on the shared service as soon as this action arrives.
            if (action.equals("com.example.blebox.ACTION_ENABLE_AES")){
                MainActivity.mService.enableAESService();

            }
            if (action.equals("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE")){
                String length_per_packet = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_LENGTH");
                String number_of_packets = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_PACKETS");

            }
            // Whole seconds come from long division before the float conversion, so 2,500 ms gives
            // 2. The flags are cleared, and AES is turned off if it was on, before the result
            // dialog shows.
            if (action.equals("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED")){
                endTime = SystemClock.elapsedRealtime();
                float recordTime = (endTime - startTime) / 1000;
                final String MessageStr = String.format("Success! %d bytes transfered in %d seconds!",
                        selectedFileSize, (int)recordTime);
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Clears both sending flags so that BleService can start a new
                            // transfer.
                            BleService.isSendingFlag = false;
                            BleService.SendFileFlag =false;
                            if(AesTransEnable == true)
                            {
                                sendAesOff();
                            }
                            showResultMessage(MessageStr);
                        } catch (Exception e) {
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });

            }

        }
    };

	
	
	/**
	 * Created with the activity on the main thread, so the posted runnable runs on the same thread
	 * as the UI. onStop removes all its callbacks and onRestart posts the runnable again.
	 */
	Handler handler = new Handler();

	// Periodic task: polls the device, applies a pending model change and refreshes the display
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Reposts itself first, so an exception later in the tick, which is only printed, does
			// not stop the loop. Each tick updates the button states, checks preferences for a
			// model change, and then either shows telemetry or copies the mix values into the
			// widgets.
			try {
				handler.postDelayed(this, TIME);
				Button_Display();
				
				SharedPreferences sp2;
				// Model_Flag is read from preferences on every tick. A value of 1 starts a model
				// change; once the change is applied this loop writes 2, so the same change is not
				// applied twice.
				sp2 = getSharedPreferences("sp_demo", 0);
				ModelSelect_Flag = sp2.getInt("Model_Flag", 0);

				if(ModelSelect_Flag == 1)
				{
					ModelSelect_Change = 1;
				}
				
				if (ModelSelect_Change == 1) 
				{	
					ModelSelect_Cnt++;
					// After 10 ticks, about one second, the new model name is read from
					// "model_name", its file is loaded, the widgets are rebuilt, and the trims and
					// the W command are sent.
					if(ModelSelect_Cnt >= 10)
					{
						ModelSelect_Cnt = 0;
						ModelSelect_Change = 0;
						SharedPreferences sp3 = getSharedPreferences("sp_demo", 0);
						SharedPreferences.Editor editor3;
						editor3  = sp3.edit();
						editor3.putInt("Model_Flag", 2);
						editor3.commit();
		        	
						SharedPreferences sp1 = getSharedPreferences("sp_demo", 0);
						Model_Str = sp1.getString("model_name", null);
						Model_EdiText.setText(Model_Str);
						
						LoadFileData();
						
						SystemUI_Init();
		        		SendData4();
		        		SendDataW();
		        		
					}
		        }
				
				
				
				// ReadFlag 0 means no configuration read is in progress, so the fields hold
				// telemetry to show.
				if (ReadFlag == 0) {
					int Volt_Integer = 0;
					int Ext_Integer = 0;
					int Rx_Integer = 0;
					int Rssi_Integer = 0;

					
					// The cast binds before the division, so Volt_Data 1234 gives 123, shown as
					// "12.3 V". Below 100, 85 becomes " 8.5 V" with a leading space. Volt_Data is
					// divided by 10 first, while Ext and Rx below are used as they are.
					Volt_Integer = (int) Volt_Data/10;
					if (Volt_Integer >= 100) 
					{
						String Volt_String = (Integer.toString(Volt_Integer / 100 % 10) + Integer.toString(Volt_Integer / 10 % 10) + "." + Integer.toString(Volt_Integer % 10) + " V");
						Volt_EdiText.setText(Volt_String);
					} 
					else 
					{
						String Volt_String = (" " + Integer.toString(Volt_Integer / 10 % 10) + "." + Integer.toString(Volt_Integer % 10) + " V");
						Volt_EdiText.setText(Volt_String);
					}
		        
					// Ext_Data 110 shows "11.0 V". Only the last three digits are used, so 1234
					// would show "23.4 V".
					Ext_Integer = (int) Ext_Data;
					if (Ext_Integer >= 100) 
					{
						String Ext_String = (Integer.toString(Ext_Integer / 100 % 10) + Integer.toString(Ext_Integer / 10 % 10) + "." + Integer.toString(Ext_Integer % 10) + " V");
						Ext_EdiText.setText(Ext_String);
					} 
					else 
					{
						String Ext_String = (" " + Integer.toString(Ext_Integer / 10 % 10) + "." + Integer.toString(Ext_Integer % 10) + " V");
						Ext_EdiText.setText(Ext_String);
					}
		        
					// Rssi_Data is counted up from -100, so 60 shows "-40dBm". Two digits are
					// always shown, so 95 gives "-05dBm".
					Rssi_Integer = 100 - (int) Rssi_Data;
					if (Rssi_Integer >= 100) 
					{
						String Rssi_String = "null";
						Rssi_EdiText.setText(Rssi_String);
					} 
					else 
					{
						String Rssi_String = ("-" + Integer.toString(Rssi_Integer / 10 % 10) + Integer.toString(Rssi_Integer % 10) + "dBm");
						Rssi_EdiText.setText(Rssi_String);
					}
		        
					// Same layout as Ext: Rx_Data 42 shows " 4.2 V".
					Rx_Integer = (int) Rx_Data;
					if (Rx_Integer >= 100) 
					{
						String Rx_String = (Integer.toString(Rx_Integer / 100 % 10) + Integer.toString(Rx_Integer / 10 % 10) + "." + Integer.toString(Rx_Integer % 10) + " V");
						Rx_EdiText.setText(Rx_String);
					} 
					else 
					{
						String Rx_String = (" " + Integer.toString(Rx_Integer / 10 % 10) + "." + Integer.toString(Rx_Integer % 10) + " V");
						Rx_EdiText.setText(Rx_String);
					}
					
		        } 
				else
				{
					// A read is in progress, so the widgets for all four mixes are refreshed from
					// the fields on each tick. ModelSelect_Cnt is held at 0, so a pending model
					// change waits.
					ModelSelect_Cnt = 0;
					PRMMIX01_Spinner.setSelection(PRMMIX01_Data);
					PRMMAS01_Spinner.setSelection(PRMMAS01_Data);
					PRMSLA01_Spinner.setSelection(PRMSLA01_Data);					
					PRM01_EditText01.setText(String.valueOf(PRM01_Data1));
					PRM01_EditText02.setText(String.valueOf(PRM01_Data2));
					PRM01_EditText03.setText(String.valueOf(PRM01_Data3));
					PRMMIX02_Spinner.setSelection(PRMMIX02_Data);
					PRMMAS02_Spinner.setSelection(PRMMAS02_Data);
					PRMSLA02_Spinner.setSelection(PRMSLA02_Data);					
					PRM02_EditText01.setText(String.valueOf(PRM02_Data1));
					PRM02_EditText02.setText(String.valueOf(PRM02_Data2));
					PRM02_EditText03.setText(String.valueOf(PRM02_Data3));
					PRMMIX03_Spinner.setSelection(PRMMIX03_Data);
					PRMMAS03_Spinner.setSelection(PRMMAS03_Data);
					PRMSLA03_Spinner.setSelection(PRMSLA03_Data);					
					PRM03_EditText01.setText(String.valueOf(PRM03_Data1));
					PRM03_EditText02.setText(String.valueOf(PRM03_Data2));
					PRM03_EditText03.setText(String.valueOf(PRM03_Data3));
					PRMMIX04_Spinner.setSelection(PRMMIX04_Data);
					PRMMAS04_Spinner.setSelection(PRMMAS04_Data);
					PRMSLA04_Spinner.setSelection(PRMSLA04_Data);					
					PRM04_EditText01.setText(String.valueOf(PRM04_Data1));
					PRM04_EditText02.setText(String.valueOf(PRM04_Data2));
					PRM04_EditText03.setText(String.valueOf(PRM04_Data3));
					 
					// No new block arrived during the last tick, so the read counts as finished:
					// ReadFlag returns to 0 and W is sent. For example, ReadFlag 19 seen on two
					// ticks in a row triggers this once.
					if(ReadFlag == OldReadFlag)
					{

						ReadFlag = 0;
						SendDataW();
					}
					OldReadFlag = ReadFlag;	
					ModelSelect_Cnt = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

    private BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                // Any broadcast with the "finish" action closes this screen. The receiver is
                // registered globally in onCreate, not through LocalBroadcastManager.
                if ("finish".equals(intent.getAction())) {
                        Log.d("Debug_finish4", "I am " + getLocalClassName() + ",now finishing myself...");
                        finish();
                }

        }
    };

    /**
     * The spinner listeners store the selected position directly as the field value, so the order
     * of the spinner arrays defines the numbers that are saved and sent.
     */
    public class PROMMIX03SelectedListener implements OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            PRMMIX03_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMAS03SelectedListener implements OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            PRMMAS03_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMSLA03SelectedListener implements OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            PRMSLA03_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMIX04SelectedListener implements OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            PRMMIX04_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMAS04SelectedListener implements OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            PRMMAS04_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMSLA04SelectedListener implements OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            PRMSLA04_Data = pos;
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    /**
     * Views are bound before GetAllData and SystemUI_Init use them. Preferences load before the
     * model file, so file values win where a file exists. SystemUI_Init runs again after
     * LoadFileData, so the widgets show the file's values. The handler is posted before the views
     * are bound, but its first run comes only after onCreate returns on the same thread.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this screen with SysApplication, whose exit method the Exit button calls.
        SysApplication.getInstance().addActivity(this);

        // The finish receiver is registered before the Bluetooth check, so it is registered even
        // when that check ends the activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        registerReceiver(mFinishReceiver, filter);

        // Set initial UI state
        setContentView(R.layout.activity_system);
        Log.d("SystemActivity", "onCreate");

        // Get local Bluetooth adapter
        MainActivity.mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        if (MainActivity.mBtAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The first tick runs 100 ms after this post.
        handler.postDelayed(runnable, TIME);
        // Handler Disconnect & Connect button
        btnConnectDisconnect=(Button) findViewById(R.id.btn_select);


        ServoBT = (Button)findViewById(R.id.ServoMenuBotton);
        BasicBT = (Button)findViewById(R.id.BasicMenuBotten);
        AdvanceBT = (Button)findViewById(R.id.AdvanceMenuBotton);
        SystemBT = (Button)findViewById(R.id.SystemMenuBotton);

        ReadButton = (Button)findViewById(R.id.ReadDataBotton);
        WriteButton = (Button)findViewById(R.id.WriteDataBotton);
        SaveButton = (Button)findViewById(R.id.SaveDataBotton);
        LoadButton = (Button)findViewById(R.id.LoadDataBotton);

        ExitBT = (Button)findViewById(R.id.ExitBotton);
        System2BT = (Button)findViewById(R.id.system2_Button);

        ThCureBT = (Button)findViewById(R.id.th_cure_Button);
        DrCureBT = (Button)findViewById(R.id.dr_cure_Button);

        ResetBT = (Button) findViewById(R.id.ResetButton);
        // SystemBT stays disabled, since Button_Display never enables it. Reset and connect stay
        // disabled until the first tick enables them.
        SystemBT.setEnabled(false);
        ResetBT.setEnabled(false);
        btnConnectDisconnect.setEnabled(false);

        Volt_EdiText= (EditText)findViewById(R.id.editText);
        Ext_EdiText= (EditText)findViewById(R.id.editText_ext);
        Rx_EdiText= (EditText)findViewById(R.id.editText_RX);
        Rssi_EdiText= (EditText)findViewById(R.id.editText_rssi);
        Model_EdiText= (EditText)findViewById(R.id.editTextModel);

        PRMMIX01_Spinner= (Spinner)findViewById(R.id.PROMSpinner1);
        PRMMAS01_Spinner= (Spinner)findViewById(R.id.PROMSpinner2);
        PRMSLA01_Spinner= (Spinner)findViewById(R.id.PROMSpinner3);
        PRM01_EditText01= (EditText)findViewById(R.id.PROMtextView1);
        PRM01_EditText02= (EditText)findViewById(R.id.PROMtextView2);
        PRM01_EditText03= (EditText)findViewById(R.id.PROMtextView3);
        // Signed number input, because mix values run from -100 to 100.
        PRM01_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        PRM01_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        PRM01_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        PRMMIX02_Spinner= (Spinner)findViewById(R.id.PROMSpinner5);
        PRMMAS02_Spinner= (Spinner)findViewById(R.id.PROMSpinner6);
        PRMSLA02_Spinner= (Spinner)findViewById(R.id.PROMSpinner7);
        PRM02_EditText01= (EditText)findViewById(R.id.PROMtextView9);
        PRM02_EditText02= (EditText)findViewById(R.id.PROMtextView10);
        PRM02_EditText03= (EditText)findViewById(R.id.PROMtextView11);
        PRM02_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        PRM02_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        PRM02_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        PRMMIX03_Spinner= (Spinner)findViewById(R.id.prm3_mix_Spinner);
        PRMMAS03_Spinner= (Spinner)findViewById(R.id.prm3_mas_Spinner);
        PRMSLA03_Spinner= (Spinner)findViewById(R.id.prm3_sla_Spinner);
        PRM03_EditText01= (EditText)findViewById(R.id.prm3_offset_EditText);
        PRM03_EditText02= (EditText)findViewById(R.id.prm3_up_EditText);
        PRM03_EditText03= (EditText)findViewById(R.id.prm3_down_EditText);
        PRM03_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        PRM03_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        PRM03_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        PRMMIX04_Spinner= (Spinner)findViewById(R.id.prm4_mix_Spinner);
        PRMMAS04_Spinner= (Spinner)findViewById(R.id.prm4_mas_Spinner);
        PRMSLA04_Spinner= (Spinner)findViewById(R.id.prm4_sla_Spinner);
        PRM04_EditText01= (EditText)findViewById(R.id.prm4_offset_EditText);
        PRM04_EditText02= (EditText)findViewById(R.id.prm4_up_EditText);
        PRM04_EditText03= (EditText)findViewById(R.id.prm4_down_EditText);
        PRM04_EditText01.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        PRM04_EditText02.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        PRM04_EditText03.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        // The listeners are attached before SystemUI_Init sets the adapters, so selections made
        // there also reach the fields.
        PRMMIX01_Spinner.setOnItemSelectedListener(new PROMMIX01SelectedListener());
        PRMMAS01_Spinner.setOnItemSelectedListener(new PROMMAS01SelectedListener());
        PRMSLA01_Spinner.setOnItemSelectedListener(new PROMSLA01SelectedListener());

        PRMMIX02_Spinner.setOnItemSelectedListener(new PROMMIX02SelectedListener());
        PRMMAS02_Spinner.setOnItemSelectedListener(new PROMMAS02SelectedListener());
        PRMSLA02_Spinner.setOnItemSelectedListener(new PROMSLA02SelectedListener());

        PRMMIX03_Spinner.setOnItemSelectedListener(new PROMMIX03SelectedListener());
        PRMMAS03_Spinner.setOnItemSelectedListener(new PROMMAS03SelectedListener());
        PRMSLA03_Spinner.setOnItemSelectedListener(new PROMSLA03SelectedListener());

        PRMMIX04_Spinner.setOnItemSelectedListener(new PROMMIX04SelectedListener());
        PRMMAS04_Spinner.setOnItemSelectedListener(new PROMMAS04SelectedListener());
        PRMSLA04_Spinner.setOnItemSelectedListener(new PROMSLA04SelectedListener());

        GetAllData();
        GetAllData2();
        SystemUI_Init();
        service_init();
        // Model_Str is null when "model_name" was never saved. String concatenation then makes
        // LoadFileData look for "null.txt".
        SharedPreferences share = this.getSharedPreferences("sp_demo",
                Activity.MODE_PRIVATE);
        Model_Str = share.getString("model_name", null);
        Model_EdiText.setText(Model_Str);
        LoadFileData();
        SystemUI_Init();
        Model_EdiText.addTextChangedListener(new TextWatcher() {  
            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            	Model_Char = s;
            }  
            @Override  
            public void afterTextChanged(Editable s) {  
            }  
            @Override  
            public void onTextChanged(CharSequence s, int start, int before, int count) { 
            }  
        });
        // Any editor action renames the current file from the old name to the text in Model_Char.
        // When no file exists under the old name nothing is renamed, but Model_Str changes anyway.
        // Returning false leaves the event unconsumed.
        Model_EdiText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
            	// With Model_Str null, this becomes "null.txt".
            	OldModel_Str = Model_Str;
            	OldModel_Str += ".txt";
            	Model_Str = Model_Char.toString();

            	// Rename the stored model file to the new model name
            	String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/model/";
    			File file;
    			file = new File(savePath,OldModel_Str);
    			if(file.exists()) {
    				file.renameTo(new File (savePath,Model_Str + ".txt"));
    			}
                return false;
            }
        });

        btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
			
		  @TargetApi(Build.VERSION_CODES.ECLAIR)
		  @Override
		  public void onClick(View v) {
				// Setting ButtonDown_Flag disables every main button for about three seconds,
				// through Button_Display.
				ButtonDown_Flag = 1;
				ModelSelect_Cnt = 0;
				if (!MainActivity.mBtAdapter.isEnabled()) {
				   Log.i("SystemActivity", "onClick - BT not enabled yet");
				   Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				   // The enable-Bluetooth prompt and the device list below use different request
				   // codes, so the two results can be told apart.
				   startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
				} else {
	             String buttonText = getResources().getString(R.string.CONNECT);
				 // The button label, not the connection state, decides which way the press goes.
				 if (btnConnectDisconnect.getText().equals(buttonText)) {
					 disFlag = 1;
				   //connect button pressed, open DeviceListActivity class, with popup windows that scan for devices
                   Intent newIntent = new Intent(SystemActivity.this, DeviceListActivity.class);
				   startActivityForResult(newIntent, REQUEST_SELECT_DEVICE);
				 } else {
				   //disconnect button pressed
					 disFlag = 0;
				   // The label returns to CONNECT at once, without waiting for the disconnected
				   // broadcast.
				   MainActivity.mService.disconnect();
				   String disconnectText = getResources().getString(R.string.CONNECT);
				   btnConnectDisconnect.setText(disconnectText);
				 }
				 }
			}
		});

        ReadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ButtonDown_Flag = 1;
                ModelSelect_Cnt = 0;
                BleService.sendOnceFlag = true;
                startTime = SystemClock.elapsedRealtime();
                // Sending runs on a new thread because SendDataR sleeps for one second before
                // writing.
                new Thread(new Runnable() {
                    public void run() {
                        SendDataR();
                    }
                }).start();
            }
        });

        WriteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Widget values are saved to preferences and to the model file before sending, so
                // the stored values match the sent ones.
                ShareData();
                ShareData2();
                SaveFileData();
                ButtonDown_Flag = 1;
                ModelSelect_Cnt = 0;
                BleService.sendOnceFlag = true;
                startTime = SystemClock.elapsedRealtime();
                // The five commands go out in this order, each after its own one-second pause, so
                // a write takes about five seconds, with W last.
                new Thread(new Runnable() {
                    public void run() {
                        SendData1();
                        SendData2();
                        SendData3();
                        SendData4();
                        SendDataW();
                    }
                }).start();
            }
        });

        BasicBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each navigation button saves the current values before the next screen starts.
                ShareData();
                ShareData2();
                SaveFileData();
                Intent intent = new Intent(SystemActivity.this, BasicActivity.class);
                startActivity(intent);
            }
        });

        AdvanceBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent intent = new Intent(SystemActivity.this, AdvanceActivity.class);
                startActivity(intent);
            }
        });

        ServoBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent intent = new Intent(SystemActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        ExitBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                // Disconnects through the shared service before SysApplication.exit is called.
                MainActivity.mService.disconnect();
                SysApplication.getInstance().exit();
            }
        });

        System2BT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent intent = new Intent(SystemActivity.this, System2Activity.class);
                startActivity(intent);
            }
        });

        ThCureBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent intent = new Intent(SystemActivity.this, ThCureActivity.class);
                startActivity(intent);
            }
        });

        DrCureBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent intent = new Intent(SystemActivity.this, DrCureActivity.class);
                startActivity(intent);
            }
        });

        ResetBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // RestData and RestData2 restore and save the defaults, SystemUI_Init shows them,
                // and the thread then sends them.
                TrimFileFlag = 1;
                RestData();
                RestData2();
                ButtonDown_Flag = 1;
                ModelSelect_Cnt = 0;
                SystemUI_Init();
                BleService.sendOnceFlag = true;
                startTime = SystemClock.elapsedRealtime();
                new Thread(new Runnable() {
                    public void run() {
                        SendData1();
                        SendData2();
                        SendData3();
                        SendData4();
                        SendDataW();
                        // Cleared only after the last send returns.
                        TrimFileFlag = 0;
                    }
                }).start();
            }
        });

        LoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ButtonDown_Flag = 1;
                ModelSelect_Cnt = 0;
                // ModelListActivity is started without a request code, so nothing comes back from
                // it to onActivityResult.
                Intent intent = new Intent(SystemActivity.this, ModelListActivity.class);
                startActivity(intent);
            }
        });

        SaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ButtonDown_Flag = 1;
                ModelSelect_Cnt = 0;
                ShareData();
                ShareData2();
                SaveFileData();
                // The toast shows the fileName held in the field, which only LoadFileData and a
                // writing SaveFileData update.
                Toast toast = Toast.makeText(SystemActivity.this, "/model/" +fileName, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    	// Each parameter field resets to "0" when left empty or outside -100..100
    	PRM01_EditText01.addTextChangedListener(new TextWatcher() {
    	    @Override
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM01_Str01 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }
    	});
    	PRM01_EditText01.setOnEditorActionListener(new TextView.OnEditorActionListener()
    	{
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM01_Str01.length() ==0){
    	        	PRM01_EditText01.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM01_Str01);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM01_EditText01.setText("0");
    	        }
    	        return false;
    	    }
    	});
    	PRM01_EditText02.addTextChangedListener(new TextWatcher() {  
    	    @Override  
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM01_Str02 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }  
    	});
     	PRM01_EditText02.setOnEditorActionListener(new TextView.OnEditorActionListener()
    	{ 
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM01_Str02.length() ==0){
    	        	PRM01_EditText02.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM01_Str02);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM01_EditText02.setText("0");
    	        }
    	        return false;
    	    }
    	});
    	PRM01_EditText03.addTextChangedListener(new TextWatcher() {  
    	    @Override  
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM01_Str03 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }  
    	});
     	PRM01_EditText03.setOnEditorActionListener(new TextView.OnEditorActionListener()
    	{
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM01_Str03.length() ==0){
    	        	PRM01_EditText03.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM01_Str03);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM01_EditText03.setText("0");
    	        }
    	        return false;
    	    }
    	});
    	PRM02_EditText01.addTextChangedListener(new TextWatcher() {  
    	    @Override  
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM02_Str01 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }  
    	});
     	PRM02_EditText01.setOnEditorActionListener(new TextView.OnEditorActionListener() 
    	{
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM02_Str01.length() ==0){
    	        	PRM02_EditText01.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM02_Str01);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM02_EditText01.setText("0");
    	        }
    	        return false;
    	    }
    	});
    	PRM02_EditText02.addTextChangedListener(new TextWatcher() {  
    	    @Override  
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM02_Str02 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }  
    	});
     	PRM02_EditText02.setOnEditorActionListener(new TextView.OnEditorActionListener()
    	{ 
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM02_Str02.length() ==0){
    	        	PRM02_EditText02.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM02_Str02);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM02_EditText02.setText("0");
    	        }
    	        return false;
    	    }
    	});
    	PRM02_EditText03.addTextChangedListener(new TextWatcher() {  
    	    @Override  
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM02_Str03 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }  
    	});
     	PRM02_EditText03.setOnEditorActionListener(new TextView.OnEditorActionListener()
    	{ 
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM02_Str03.length() ==0){
    	        	PRM02_EditText03.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM02_Str03);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM02_EditText03.setText("0");
    	        }
    	        return false;
    	    }
    	});
    	PRM03_EditText01.addTextChangedListener(new TextWatcher() {  
    	    @Override  
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM03_Str01 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }  
    	});
      	PRM03_EditText01.setOnEditorActionListener(new TextView.OnEditorActionListener() 
    	{
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM03_Str01.length() ==0){
    	        	PRM03_EditText01.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM03_Str01);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM03_EditText01.setText("0");
    	        }
    	        return false;
    	    }
    	});
    	PRM03_EditText02.addTextChangedListener(new TextWatcher() {  
    	    @Override  
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM03_Str02 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }  
    	});
      	PRM03_EditText02.setOnEditorActionListener(new TextView.OnEditorActionListener()
    	{ 
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM03_Str02.length() ==0){
    	        	PRM03_EditText02.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM03_Str02);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM03_EditText02.setText("0");
    	        }
    	        return false;
    	    }
    	});
    	PRM03_EditText03.addTextChangedListener(new TextWatcher() {  
    	    @Override  
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	    	PRM03_Str03 = s;
    	    }  
    	    @Override  
    	    public void afterTextChanged(Editable s) {  
    	    }  
    	    @Override  
    	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
    	   }  
    	});
      	PRM03_EditText03.setOnEditorActionListener(new TextView.OnEditorActionListener()
    	{ 
    	    @Override
    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    	    {
    	        if (PRM03_Str03.length() ==0){
    	        	PRM03_EditText03.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = PRM_Value(PRM03_Str03);
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM03_EditText03.setText("0");
    	        }
    	        return false;
    	    }
    	});   
 	PRM04_EditText01.addTextChangedListener(new TextWatcher() {  
 	    @Override  
 	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
 	    	PRM04_Str01 = s;
 	    }  
 	    @Override  
 	    public void afterTextChanged(Editable s) {  
 	    }  
 	    @Override  
 	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
 	   }  
 	});
   	PRM04_EditText01.setOnEditorActionListener(new TextView.OnEditorActionListener()
 	{
 	    @Override
 	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
 	    {
 	        if (PRM04_Str01.length() ==0){
 	        	PRM04_EditText01.setText("0");
 	        } else {
 	        	int cnt;
 	        	cnt = PRM_Value(PRM04_Str01);
 	        	if ((cnt > 100) || (cnt < -100))
 	    	        PRM04_EditText01.setText("0");
 	        }
 	        return false;
 	    }
 	});
 	PRM04_EditText02.addTextChangedListener(new TextWatcher() {  
 	    @Override  
 	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
 	    	PRM04_Str02 = s;
 	    }  
 	    @Override  
 	    public void afterTextChanged(Editable s) {  
 	    }  
 	    @Override  
 	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
 	   }  
 	});
   	PRM04_EditText02.setOnEditorActionListener(new TextView.OnEditorActionListener()
 	{ 
 	    @Override
 	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
 	    {
 	        if (PRM04_Str02.length() ==0){
 	        	PRM04_EditText02.setText("0");
 	        } else {
 	        	int cnt;
 	        	cnt = PRM_Value(PRM04_Str02);
 	        	if ((cnt > 100) || (cnt < -100))
 	    	        PRM04_EditText02.setText("0");
 	        }
 	        return false;
 	    }
 	});
 	PRM04_EditText03.addTextChangedListener(new TextWatcher() {  
 	    @Override  
 	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
 	    	PRM04_Str03 = s;
 	    }  
 	    @Override  
 	    public void afterTextChanged(Editable s) {  
 	    }  
 	    @Override  
 	    public void onTextChanged(CharSequence s, int start, int before, int count) { 
 	   }  
 	});
   	PRM04_EditText03.setOnEditorActionListener(new TextView.OnEditorActionListener()
 	{ 
 	    @Override
 	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
 	    {
 	        if (PRM04_Str03.length() ==0){
 	        	PRM04_EditText03.setText("0");
 	        } else {
 	        	int cnt;
 	        	cnt = PRM_Value(PRM04_Str03);
 	        	if ((cnt > 100) || (cnt < -100))
 	    	        PRM04_EditText03.setText("0");
 	        }
 	        return false;
 	    }
 	});
    // Keeps the screen on while this window is showing.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // 关闭软键盘
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }



	/**
	 * Builds the S record and writes it to the device. At default values the built text is 80
	 * characters: S, eight reverse digits, 32 two-digit hex values for sub-trim, end points and
	 * FS, four AUX digits, "35" for the alarm and "2" for stick mode. Write and Reset call it on a
	 * background thread, because it sleeps for one second.
	 */
	public void SendData1()
	{
		// Resets BleService's packet index before a new command.
		BleService.sendPacketsIndex = 0;

		String txStr = "";
		txStr = "S"+Integer.toString(CH1_REVData)+Integer.toString(CH2_REVData)+Integer.toString(CH3_REVData)+Integer.toString(CH4_REVData)+Integer.toString(CH5_REVData)+Integer.toString(CH6_REVData)+Integer.toString(CH7_REVData)+Integer.toString(CH8_REVData)
				+Integer.toHexString(SUBTRIM_Value01+120)+Integer.toHexString(SUBTRIM_Value02+120)+Integer.toHexString(SUBTRIM_Value03+120)+Integer.toHexString(SUBTRIM_Value04+120)+Integer.toHexString(SUBTRIM_Value05+120)+Integer.toHexString(SUBTRIM_Value06+120)
				+Integer.toHexString(SUBTRIM_Value07+120)+Integer.toHexString(SUBTRIM_Value08+120)
				+Integer.toHexString(EPAL_Value01+16)+Integer.toHexString(EPAL_Value02+16)+Integer.toHexString(EPAL_Value03+16)+Integer.toHexString(EPAL_Value04+16)+Integer.toHexString(EPAL_Value05+16)+Integer.toHexString(EPAL_Value06+16)
				+Integer.toHexString(EPAL_Value07+16)+Integer.toHexString(EPAL_Value08+16)
				+Integer.toHexString(EPAR_Value01+16)+Integer.toHexString(EPAR_Value02+16)+Integer.toHexString(EPAR_Value03+16)+Integer.toHexString(EPAR_Value04+16)+Integer.toHexString(EPAR_Value05+16)+Integer.toHexString(EPAR_Value06+16)
				+Integer.toHexString(EPAR_Value07+16)+Integer.toHexString(EPAR_Value08+16)
				+Integer.toHexString(FS_Value01+16)+Integer.toHexString(FS_Value02+16)+Integer.toHexString(FS_Value03+16)+Integer.toHexString(FS_Value04+16)+Integer.toHexString(FS_Value05+16)+Integer.toHexString(FS_Value06+16)
				+Integer.toHexString(FS_Value07+16)+Integer.toHexString(FS_Value08+16)
				+Integer.toString(AUXCH5_Data)+Integer.toString(AUXCH6_Data)+Integer.toString(AUXCH7_Data)+Integer.toString(AUXCH8_Data)+Integer.toHexString(VoltAlarm+16)+Integer.toString(STKMODE_Data+1);

		// the built data takes the place of the template's leading part
		String SeStr = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
		// String.replace swaps each occurrence of the template's first 80 characters, here the one
		// at the start, so the result is the built text plus the template's last character. When
		// the built text is not 80 characters long, that last character shifts by the difference.
		txStr = SeStr.replace(SeStr.substring(0, 80), txStr);

		// Kept as plain text, before any encryption.
		origSendString= txStr;
		if(AesTransEnable)
		{
			// The key exchange happens before the pause; the record is encrypted after it.
			sendAesKey();
		}
		try {
			// Each Send method waits one second here, after any key exchange and before its own
			// write, so calls made back to back are spaced about a second apart.
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			// An interrupt is printed, and the write still goes ahead.
			e.printStackTrace();
		}

		try {
			// Every character of the record is ASCII, so UTF-8 gives one byte per character.
			BleService.sendValue  = txStr.getBytes("UTF-8");
			if(AesTransEnable)
			{
				// aesEncoder receives 165 (0xA5) and the send buffer, and that same buffer
				// reference is then written. With AES off, the plain bytes go out.
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
			// Snapshot taken just before the write, for the speed calculation.
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Builds the G record. It holds the attitude channel and six points with +16; the elevator mix
	 * and six values with +120 in the order 1, 5, 2, 6, 3, 4; the V-tail mix and four values with
	 * +116; a fixed "6"; and eight delays with +16. After those come the DR mix, channel, up and
	 * down, then the mix-1 and mix-2 rates with +116 and their master, slave and switch digits. At
	 * default values this is 77 characters, the length replaced at the template's start.
	 */
	public void SendData2()
	{
		BleService.sendPacketsIndex=0;
		String txStr = "";
		txStr = "G"+Integer.toString(ATTICH_Data)+Integer.toHexString(ATTI_Data1+16)+Integer.toHexString(ATTI_Data2+16)+Integer.toHexString(ATTI_Data3+16)+Integer.toHexString(ATTI_Data4+16)+Integer.toHexString(ATTI_Data5+16)+Integer.toHexString(ATTI_Data6+16)
				+Integer.toString(ELEMIX_Data)+Integer.toHexString(ELE_Data1+120)+Integer.toHexString(ELE_Data5+120)+Integer.toHexString(ELE_Data2+120)+Integer.toHexString(ELE_Data6+120)+Integer.toHexString(ELE_Data3+120)+Integer.toHexString(ELE_Data4+120)
				+Integer.toString(VMIX_Data)+Integer.toHexString(V_Data1+116)+Integer.toHexString(V_Data2+116)+Integer.toHexString(V_Data3+116)+Integer.toHexString(V_Data4+116)+"6"
				+Integer.toHexString(DELAY_Value01+16)+Integer.toHexString(DELAY_Value02+16)+Integer.toHexString(DELAY_Value03+16)+Integer.toHexString(DELAY_Value04+16)+Integer.toHexString(DELAY_Value05+16)+Integer.toHexString(DELAY_Value06+16)
				+Integer.toHexString(DELAY_Value07+16)+Integer.toHexString(DELAY_Value08+16)
				+Integer.toString(DRMIX_Data)+Integer.toString(DRCH_Data)+Integer.toHexString(DRUP_Data+16)+Integer.toHexString(DRDOWN_Data+16)+Integer.toHexString(PRM01_Data2+116)+Integer.toHexString(PRM02_Data2+116)
				+Integer.toHexString(PRM01_Data3+116)+Integer.toHexString(PRM02_Data3+116)+Integer.toHexString(PRM01_Data1+116)+Integer.toHexString(PRM02_Data1+116)+
				Integer.toString(PRMMAS01_Data)+Integer.toString(PRMMAS02_Data)+Integer.toString(PRMSLA01_Data)+Integer.toString(PRMSLA02_Data)+Integer.toString(PRMMIX01_Data)+Integer.toString(PRMMIX02_Data);

		String SeStr = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
		// Keeps the template's characters from index 77 onward, so the record is 81 characters
		// when the built text is 77.
		txStr = SeStr.replace(SeStr.substring(0, 77), txStr);

		origSendString= txStr;
		if(AesTransEnable)
		{
			sendAesKey();
		}
		try {
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			BleService.sendValue  = txStr.getBytes("UTF-8");
			if(AesTransEnable)
			{
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Builds the H record. It holds eight DR rates with +16; mixes 3 and 4 as switch, master and
	 * slave digits plus three rates each with +116; the throttle mix, position and seven points
	 * with +16; the DR curve position; and eight exp values with +116. It ends with the external
	 * alarm as three decimal digits, the RSSI alarm with +120, the DR switch, and the receiver
	 * alarm with +16. At default values that is 76 characters, with "110", "14" and "38" for the
	 * three alarms.
	 */
	public void SendData3()
	{
		BleService.sendPacketsIndex=0;
		String txStr = "";
		txStr = "H"+Integer.toHexString(DRUP_Data1+16)+Integer.toHexString(DRUP_Data2+16)+Integer.toHexString(DRUP_Data3+16)+Integer.toHexString(DRUP_Data4+16)+Integer.toHexString(DRDOWN_Data1+16)+Integer.toHexString(DRDOWN_Data2+16)
				+Integer.toHexString(DRDOWN_Data3+16)+Integer.toHexString(DRDOWN_Data4+16)
				+Integer.toString(PRMMIX03_Data)+Integer.toString(PRMMAS03_Data)+Integer.toString(PRMSLA03_Data)+Integer.toHexString(PRM03_Data1+116)+Integer.toHexString(PRM03_Data2+116)+Integer.toHexString(PRM03_Data3+116)
				+Integer.toString(PRMMIX04_Data)+Integer.toString(PRMMAS04_Data)+Integer.toString(PRMSLA04_Data)+Integer.toHexString(PRM04_Data1+116)+Integer.toHexString(PRM04_Data2+116)+Integer.toHexString(PRM04_Data3+116)+
				Integer.toString(ThMix_Data)+Integer.toString(ThPosi_Data)+Integer.toHexString(ThPoint_Data1+16)+Integer.toHexString(ThPoint_Data2+16)+Integer.toHexString(ThPoint_Data3+16)
				+Integer.toHexString(ThPoint_Data4+16)+Integer.toHexString(ThPoint_Data5+16)+Integer.toHexString(ThPoint_Data6+16)+Integer.toHexString(ThPoint_Data7+16)+Integer.toString(DrCurePosi)
				+Integer.toHexString(DRUP_ExpData1+116)+Integer.toHexString(DRUP_ExpData2+116)+Integer.toHexString(DRUP_ExpData3+116)+Integer.toHexString(DRUP_ExpData4+116)
				+Integer.toHexString(DRDOWN_ExpData1+116)+Integer.toHexString(DRDOWN_ExpData2+116)+Integer.toHexString(DRDOWN_ExpData3+116)+Integer.toHexString(DRDOWN_ExpData4+116)
				+Integer.toString((extValarm_IntTx/100)%10)+Integer.toString((extValarm_IntTx/10)%10)+Integer.toString((extValarm_IntTx)%10)+Integer.toHexString(rssiValarm_Data+120)+Integer.toString(DRSW_Data)+Integer.toHexString(rxValarm_IntRx+16);

		String SeStr = "H0000000000000000000000000000000000000000000000000000000000000000000000000000000X";
		// The first 76 characters of the template give way to the built text, and only the final
		// marker character remains.
		txStr = SeStr.replace(SeStr.substring(0, 76), txStr);

		origSendString= txStr;
		if(AesTransEnable)
		{
			sendAesKey();
		}
		try {
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			BleService.sendValue  = txStr.getBytes("UTF-8");
			if(AesTransEnable)
			{
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends the fixed W command. Write, Reset, a model change and the end of a read each send it
	 * last.
	 */
	public void SendDataW()
	{
		String txStr = "";
		txStr = "WWWWWWW";
		BleService.sendPacketsIndex=0;
		origSendString = txStr;

		if(AesTransEnable)
		{
			sendAesKey();
		}
		try {
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			BleService.sendValue  = txStr.getBytes("UTF-8");
			if(AesTransEnable)
			{
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends the fixed RRRR command from the Read button's thread. The 0x0C blocks that arrive
	 * afterward are parsed by the receiver.
	 */
	public void SendDataR()      
	{
		String txStr = "";
		txStr = "RRRR";
		BleService.sendPacketsIndex=0;
		origSendString = txStr;
		if(AesTransEnable)
		{
			sendAesKey();
		}
		try {
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			BleService.sendValue  = txStr.getBytes("UTF-8");
			if(AesTransEnable)
			{
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}


	}


	public void SendData4()
	{
		BleService.sendPacketsIndex=0;
		String txStr = "";
		txStr = "I"+Integer.toHexString(TrimStatus01+16)+Integer.toHexString(TrimStatus02+16)+Integer.toHexString(TrimStatus03+16)+Integer.toHexString(TrimStatus04+16);

		String SeStr = "I0000000000000000000000000000000000000000000000000000000000000000000000000000000V";
		// Only the first nine template characters are replaced; the zero padding and the final
		// marker remain.
		txStr = SeStr.replace(SeStr.substring(0, 9), txStr);

		origSendString= txStr;
		if(AesTransEnable)
		{
			sendAesKey();
		}
		try {
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			BleService.sendValue  = txStr.getBytes("UTF-8");
			if(AesTransEnable)
			{
				aesHandlerToDevice.aesEncoder(165, BleService.sendValue);
			}
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		CreateMenu(menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return MenuChoice(item);
	}


	/**
	 * Adds one item with id 0, the id that MenuChoice matches.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void CreateMenu(Menu menu)
	{
		MenuItem mnu1 = menu.add(0, 0, 0,"System Setting");
		{
			mnu1.setIcon(R.drawable.ic_launcher);
			mnu1.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		}

	}


	private boolean MenuChoice(MenuItem item){
		switch (item.getItemId())
		{
			case 0:
				// Only a connected state opens the settings, here and in service_init. In any
				// other state a dialog asks for a connection first.
				if(MainActivity.mState==UART_PROFILE_CONNECTED)
				{
					// Started by an action string, so it reaches whichever activity declares a
					// matching intent filter.
					Intent intent1 = new Intent("com.example.transmission.SettingActivity");
					startActivity(intent1);
				}
				else
				{
					showDialog();
				}
				return true;
		}
		return true;
	}




	/**
	 * The title and message are fixed Chinese strings asking the user to connect a Bluetooth
	 * device first. The OK button only closes the dialog.
	 */
	protected void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage("请先连接蓝牙设备!");
		builder.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}


	protected void showSpeedMessage() {
		float timeInSec = (endTime - startTime)/1000L;
		long diff = BleService.txBytesCount - lastTxBytesCount;
		String speedStr;
		if(diff > 0) {
			float bytesInSec = (float) diff / timeInSec;
			float kBytesInSec = bytesInSec / 1000.0f;
			speedStr = String.format("%.2fKB/s", kBytesInSec);
		}
	}


	/**
	 * Shows strMsg under a fixed title, with one OK button that only closes the dialog.
	 */
	protected void showResultMessage(String strMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Speed of Transmission").setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage(strMsg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}


	public void putDataToTxBytesTextView(String text) {
		if(BleService.withStreamNotifyFlag) {
			endTime = SystemClock.elapsedRealtime();
			showSpeedMessage();
		}
	}


	/**
	 * Binds BleService with auto-create, registers the local receiver, and labels the connect
	 * button from the shared state. When not connected, Read, Write, Save, Load and Reset start
	 * disabled; Button_Display re-enables Save and Load on its first tick.
	 */
	private void service_init() {
		Intent bindIntent = new Intent(this, BleService.class);
		bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

		LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());


	// Connected here means MainActivity.mState equals the value set by the connected broadcast,
	// possibly on another screen.
	if (MainActivity.mState == UART_PROFILE_CONNECTED)
	{
		String message = this.getResources().getString(R.string.DISCONNECT);
		btnConnectDisconnect.setText(message);
	}
	else
	{
			String message = this.getResources().getString(R.string.CONNECT);
			btnConnectDisconnect.setText(message);
			ReadButton.setEnabled(false);
			WriteButton.setEnabled(false);
			SaveButton.setEnabled(false);
			LoadButton.setEnabled(false);
		    ResetBT.setEnabled(false);
	 }
	}


    /**
     * Lists the actions the receiver handles. LocalBroadcastManager delivers only broadcasts sent
     * within this process.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.blebox.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.blebox.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.blebox.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE");
        intentFilter.addAction("com.example.blebox.ACTION_BATTERY_LEVEL_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_IO6_FIRST_SETTING_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_IO6_SECOND_SETTING_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_IO7_FIRST_SETTING_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_IO7_SECOND_SETTING_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_KEY_NOTIFY_EVENT_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_DEVICE_NAME_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_RSSI_VALUE_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_RSSI_CYCLE_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_CONNECT_INTERVAL_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_COM_PORT_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_ADV_CYCLE_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_TX_POWER_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_ID_CODE_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_ADC0_RESULT_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_ADC1_RESULT_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_ADC_CYCLE_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_PWM_OUTPUT_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_IO4_VOLTAGE_WIDTH_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_IO5_VOLTAGE_WIDTH_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_SYSTEM_ID_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_FIRMWARE_VERSION_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_IO_INPUT_STATUS_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_GATT_HAS_WRITTEN");
        intentFilter.addAction("com.example.blebox.ACTION_GATT_STREAM_CONTROL_DATA_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_ADV_CONTENT_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED");
        intentFilter.addAction("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE");
        intentFilter.addAction("com.example.blebox.ACTION_ENABLE_AES");
        return intentFilter;
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("SystemActivity", "onStart");
    }


    /**
     * Unregisters the local receiver, logging any failure, then unbinds and stops the shared
     * service and clears MainActivity.mService, so other screens see no service afterward. Pending
     * handler ticks are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("SystemActivity", "onDestroy()");
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(UARTStatusChangeReceiver);
        } catch (Exception ignore) {
            Log.e("SystemActivity", ignore.toString());
        }
        unbindService(mServiceConnection);
        MainActivity.mService.stopSelf();
        MainActivity.mService = null;

        handler.removeCallbacksAndMessages(null);
        finish();
    }


    /**
     * Removing all callbacks halts the handler loop while the screen is hidden; onRestart posts
     * the runnable again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("SystemActivity", "onStop");
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d("SystemActivity", "onPause");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("SystemActivity", "onRestart");
        handler.postDelayed(runnable, TIME);
    }


    /**
     * Asks to enable Bluetooth each time the screen returns with the adapter off. A refusal ends
     * the activity in onActivityResult.
     */
    @Override
    @TargetApi(5)
    public void onResume() {
        super.onResume();
        Log.d("SystemActivity", "onResume");

        //make sure that BT is turned on when return to this activity
        if (!MainActivity.mBtAdapter.isEnabled()) {
            Log.i("SystemActivity", "onResume - BT not enabled yet");
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    @TargetApi(5)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SELECT_DEVICE:
                // Device selected, with the selected device address
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The extra holds a device address string. It is looked up on the default
                    // adapter and passed to the shared service's connect.
                    String deviceAddress = data.getStringExtra("android.bluetooth.device.extra.DEVICE");

                    MainActivity.mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);

                    Log.d("SystemActivity", "... onActivityResultdevice.address==" + MainActivity.mDevice + "mserviceValue" + MainActivity.mService);
                    MainActivity.mService.connect(deviceAddress);
                }
                break;
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.d("SystemActivity", "BT not enabled");
                    Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // The picked file's path comes from the "path" extra. available() sets the size, and
            // readFully fills a buffer of that size. If opening the file fails, the case ends
            // early with the size at 0.
            case SELECT_FILE_REQ:
                // File selected
                if (null != data) {
                    // This local variable shadows the fileName field, which stays unchanged.
                    String fileName = data.getExtras().getString("fileName");
                    Log.d("SystemActivity", "File selected: " + fileName);
                    Toast.makeText(SystemActivity.this, "File selected: " + fileName, Toast.LENGTH_SHORT).show();
                    didSelectedFile = true;
                    selectedFileURL = data.getExtras().getString("path");

                    FileInputStream fin = null;
                    selectedFileSize = 0;
                    try {
                        fin = new FileInputStream(selectedFileURL);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }

                    try {
                        // An IOException here leaves the size at 0, so the buffer below is empty.
                        selectedFileSize = fin.available();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    inputBuffers = new byte[(int) selectedFileSize];

                    try {
                        new DataInputStream(fin).readFully(inputBuffers);
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                Log.e("SystemActivity", "wrong request code");
                break;
        }
    }


    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * While connected, Back sends the user to the home screen and keeps the activity alive.
     * Otherwise a confirm dialog finishes the activity on yes.
     */
    @Override
    public void onBackPressed() {
        if (MainActivity.mState == UART_PROFILE_CONNECTED) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            showMessage("Transmission's running in background.\n             Disconnect to exit");
        } else {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.popup_title)
                    .setMessage(R.string.popup_message)
                    .setPositiveButton(R.string.popup_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.popup_no, null)
                    .show();
        }
    }


    /**
     * Builds a nine-byte key message, sends it through the shared service, then installs the same
     * array as the device-side handler's key and resets its counter to 0. Bytes are signed when
     * summed: 0x10 and 0xF0 add as 16 and -16, so the checksum byte for that pair is 0. If any
     * step throws, for example with no service, the exception is printed and the key is not
     * installed.
     */
    private void sendAesKey() {

        try {
            int sum = 0;

            for (int i = 0; i < 8; i++) {
                //create the transKeyBuff
                transKeyBuff[i] = (byte) Integer.parseInt(getRandomValue(2), 16);
                sum += transKeyBuff[i];
            }
            // last byte is the checksum of the key bytes
            transKeyBuff[8] = (byte) sum;
            // The key goes to the device before the handler is updated. A failed write therefore
            // leaves the old key in place.
            MainActivity.mService.writeTransKeyForAes(transKeyBuff);
            aesHandlerToDevice.userKeyBuffer = transKeyBuff;
            aesHandlerToDevice.counter = 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the three ASCII bytes O, F and F through the same key channel. Being static, it relies
     * on MainActivity.mService being set.
     */
    public static void sendAesOff(){//关闭AES加密
        byte[] offSendBuff = new byte[3];
        offSendBuff[0] = 'O';
        offSendBuff[1] = 'F';
        offSendBuff[2] = 'F';
        MainActivity.mService.writeTransKeyForAes(offSendBuff);
    }


    /**
     * Builds count characters, each a digit or a letter from a to f. It first picks one of the two
     * groups with even odds, so each letter has chance 1/12 and each digit 1/20. A count of 2
     * gives strings such as "3e".
     */
    public static String getRandomValue(int count) {
        SecureRandom random = new SecureRandom();
        String value = "";
        for (int i = 0; i < count; i++) {
            // Adding 48, the code of '0', gives '0' to '9'. Adding 97, the code of 'a', gives 'a'
            // to 'f'.
            int type = random.nextInt(2);
            char code = 0;
            switch (type) {
                case 0:
                    // 数字
                    code = (char) (random.nextInt(10) + 48);
                    break;
                case 1:
                    // 小写字母 a-f
                    code = (char) (random.nextInt(6) + 97);
                    break;
            }
            value += code;
        }
        return value;
    }


    /**
     * Rebuilds all twelve spinner adapters, selects the stored positions, then writes the twelve
     * mix-rate fields. It must run after the views are bound, and again after any change to the
     * mix fields that should show. The mix-switch spinners use R.array.PROMIX; the master and
     * slave spinners use R.array.Chan.
     */
    public void SystemUI_Init() {

        // A new adapter per spinner, so no two spinners share one adapter.
        ArrayAdapter<CharSequence> MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.PROMIX, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMMIX01_Spinner.setAdapter(MIX_Adapter);
        PRMMIX01_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMIX01_Spinner.setSelection(PRMMIX01_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.PROMIX, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMMIX02_Spinner.setAdapter(MIX_Adapter);
        PRMMIX02_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMIX02_Spinner.setSelection(PRMMIX02_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMMAS01_Spinner.setAdapter(MIX_Adapter);
        PRMMAS01_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMAS01_Spinner.setSelection(PRMMAS01_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMMAS02_Spinner.setAdapter(MIX_Adapter);
        PRMMAS02_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMAS02_Spinner.setSelection(PRMMAS02_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMSLA01_Spinner.setAdapter(MIX_Adapter);
        PRMSLA01_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMSLA01_Spinner.setSelection(PRMSLA01_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMSLA02_Spinner.setAdapter(MIX_Adapter);
        PRMSLA02_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMSLA02_Spinner.setSelection(PRMSLA02_Data);


        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.PROMIX, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMMIX03_Spinner.setAdapter(MIX_Adapter);
        PRMMIX03_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMIX03_Spinner.setSelection(PRMMIX03_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.PROMIX, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMMIX04_Spinner.setAdapter(MIX_Adapter);
        PRMMIX04_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMIX04_Spinner.setSelection(PRMMIX04_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMMAS03_Spinner.setAdapter(MIX_Adapter);
        PRMMAS03_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMAS03_Spinner.setSelection(PRMMAS03_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMMAS04_Spinner.setAdapter(MIX_Adapter);
        PRMMAS04_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMMAS04_Spinner.setSelection(PRMMAS04_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMSLA03_Spinner.setAdapter(MIX_Adapter);
        PRMSLA03_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMSLA03_Spinner.setSelection(PRMSLA03_Data);

        MIX_Adapter = ArrayAdapter.createFromResource(this, R.array.Chan, R.layout.my_spinner_textview);
        MIX_Adapter.setDropDownViewResource(R.layout.my_spinner_textview);
        PRMSLA04_Spinner.setAdapter(MIX_Adapter);
        PRMSLA04_Spinner.setGravity(Gravity.CENTER_VERTICAL);
        PRMSLA04_Spinner.setSelection(PRMSLA04_Data);


        PRM01_EditText01.setText(String.valueOf(PRM01_Data1));
        PRM01_EditText02.setText(String.valueOf(PRM01_Data2));
        PRM01_EditText03.setText(String.valueOf(PRM01_Data3));

        PRM02_EditText01.setText(String.valueOf(PRM02_Data1));
        PRM02_EditText02.setText(String.valueOf(PRM02_Data2));
        PRM02_EditText03.setText(String.valueOf(PRM02_Data3));

        PRM03_EditText01.setText(String.valueOf(PRM03_Data1));
        PRM03_EditText02.setText(String.valueOf(PRM03_Data2));
        PRM03_EditText03.setText(String.valueOf(PRM03_Data3));

        PRM04_EditText01.setText(String.valueOf(PRM04_Data1));
        PRM04_EditText02.setText(String.valueOf(PRM04_Data2));
        PRM04_EditText03.setText(String.valueOf(PRM04_Data3));

    }


    /**
     * Reads two bytes big-endian as an unsigned 16-bit value from 0 to 65535: bytes 0x01 0x2C give
     * 300. Both offset and offset + 1 must lie inside the array, or it throws.
     */
    public static int byteArrayToInt(byte[] bytes, int offset) {
        int n0 = 0x000000FF & bytes[offset];
        n0 <<= 8;
        int n1 = 0x000000FF & bytes[1 + offset];
        n1 |= n0;

        return n1;
    }


    /**
     * Maps a raw value centred on 1000 to a signed step count. It subtracts 1000, treats values
     * within ±3 as 0, and scales the rest by 125/1000 with integer division: 1500 gives 62, 500
     * gives -62, and 1002 gives 0.
     */
    public int ValueFromInitialData(int data) {
        data = data - 1000;
        if (data > 3 || data < -3)
            data = (data * 125 / 1000);
        else
            data = 0;
        return data;
    }


    /**
     * Makes sure the folder and file exist, then deletes and recreates the file so that no older,
     * longer content is left. It writes the text plus CRLF from offset 0. Errors are only logged.
     */
    private void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);

        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }else {
                file.delete();
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // "rwd" mode writes the content and file metadata through to storage on each write.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(0L);
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }


    // 生成文件
    public File makeFilePath(String filePath, String fileName) {
        // Creates the folder, then the file if it is missing. It returns the File, or null if the
        // constructor threw. A failure to create the file is only printed.
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    // 生成文件夹
    public static void makeRootDirectory(String filePath) {
        // mkdir makes only the last folder in the path, so the parent of filePath must already
        // exist.
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }


    // 读取指定文件的内容
    public String readTxtFromFile(String filePath, String fileName) {
        // Returns "no01" and sets FileExistFlag to 0 when the file is missing. Otherwise it sets
        // the flag to 1 and returns what one read of up to 1024 bytes gives, decoded with the
        // default charset. An IOException returns "no02" with the flag already set to 1. Four
        // records plus CRLF come to 326 bytes, well inside the buffer.
        String str = "no01";
        String content = "no02";
        byte[] b = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        FileInputStream in = null;

        File file = new File(filePath + fileName);
        if (!file.exists()) {
            FileExistFlag = 0;
            return str;
        } else FileExistFlag = 1;
        try {
            in = new FileInputStream(file);
            // read returns -1 on an empty file; Math.max turns that into 0 bytes, giving "".
            int len = in.read(b);
            in.close();
            bos.write(b, 0, Math.max(len, 0));
            content = new String(bos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }


    /**
     * Runs on every tick. For 30 ticks after a press it disables all the main buttons. After that
     * it enables navigation, Save and Load, and enables Read, Write and Reset only while
     * BleConnect_Flag is 1. SystemBT, System2BT and the two curve buttons are not touched here.
     */
    private void Button_Display() {
        if (ButtonDown_Flag == 1) {
            btnConnectDisconnect.setEnabled(false);
            BasicBT.setEnabled(false);
            AdvanceBT.setEnabled(false);
            ServoBT.setEnabled(false);
            ExitBT.setEnabled(false);
            ReadButton.setEnabled(false);
            WriteButton.setEnabled(false);
            SaveButton.setEnabled(false);
            LoadButton.setEnabled(false);
            ResetBT.setEnabled(false);

            ButtonDown_Cnt++;
            if (ButtonDown_Cnt >= 30) {
                ButtonDown_Cnt = 0;
                ButtonDown_Flag = 0;
            }
        } else {
            if (BleConnect_Flag == 1) {
                ReadButton.setEnabled(true);
                WriteButton.setEnabled(true);
                ResetBT.setEnabled(true);
            } else {
                ReadButton.setEnabled(false);
                WriteButton.setEnabled(false);
                ResetBT.setEnabled(false);
            }

            btnConnectDisconnect.setEnabled(true);
            BasicBT.setEnabled(true);
            AdvanceBT.setEnabled(true);
            ServoBT.setEnabled(true);
            ExitBT.setEnabled(true);

            SaveButton.setEnabled(true);
            LoadButton.setEnabled(true);
        }
    }


/*----------------------------------------------	保存データを取得　	 ------------------------------------------------*/
	private void GetAllData(){

		//SP保存用共有プリファレンス読み込み
		SharedPreferences sp = getSharedPreferences("sp_demo", MODE_PRIVATE);		//共有プリファレンス初期化
		// Loads the first group of saved values only when a positive "Version" is stored; on a
		// fresh install the field initializers stay. Every field is then forced into its range
		// whether or not it was loaded, falling back to that field's default. Missing keys read as
		// 0, so a missing CH1_EPAL becomes 0, which is in range and is kept.
		Version_Data = sp.getInt("Version", 0);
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
			// VoltAlarm is stored in tenths, so 37 gives Valarm_Data 3.7.
			Valarm_Data = VoltAlarm; Valarm_Data = Valarm_Data / 10;

			Version_Data = sp.getInt("Version", 0);		//ソフトバージョン記録取得

		}

		//範囲外の値は初期値に戻す
		if ((CH1_REVData > 1 )|| (CH1_REVData < 0)){
			CH1_REVData = 0;
		}
		if ((CH2_REVData > 1 )|| (CH2_REVData < 0)){
			CH2_REVData = 0;
		}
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
		// An out-of-range attitude channel falls back to 4, the value RestData uses, while the
		// field itself starts at 0.
		if ((ATTICH_Data > 5) || (ATTICH_Data < 0)){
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
		// Valarm_Data and VoltAlarm are checked separately, so either can fall back without the
		// other.
		if ((Valarm_Data > 50) || (Valarm_Data < 0)){
			Valarm_Data = 0;		//電圧アラーム閾値記録用
		}
		if ((VoltAlarm > 500) || (VoltAlarm < 0)){
			VoltAlarm = 37; 			//電圧アラーム記録用
		}

		if ((STKMODE_Data > 4) || (STKMODE_Data < 0)){
			STKMODE_Data = 1;
		}
		if ((PRMMIX01_Data > 2) || (PRMMIX01_Data < 0)){
			PRMMIX01_Data = 0;
		}
		// The | operator on two booleans gives the same result as ||; only the short-circuit is
		// missing.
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


	// An empty or non-integer PRM field counts as 0, as the field's Done check takes an empty one.
	private static int PRM_Value(CharSequence text) {
		try {
			return Integer.parseInt(text.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}


	/**
	 * Reads the mix 1 and 2 text fields through PRM_Value, clamps the first group of fields into
	 * the same ranges and defaults as GetAllData, and commits the group to "sp_demo" along with
	 * the model name. ShareData2 saves the second group, and every caller runs both.
	 */
	private void ShareData() {

		// Text read from the widgets replaces the fields here, so edits that were never confirmed
		// with the editor action are saved too, then clamped below.
		PRM01_Data1 = PRM_Value(PRM01_EditText01.getText());
		PRM01_Data2 = PRM_Value(PRM01_EditText02.getText());
		PRM01_Data3 = PRM_Value(PRM01_EditText03.getText());

		PRM02_Data1 = PRM_Value(PRM02_EditText01.getText());
		PRM02_Data2 = PRM_Value(PRM02_EditText02.getText());
		PRM02_Data3 = PRM_Value(PRM02_EditText03.getText());

		// =表面反轉=
		if ((CH1_REVData > 1) || (CH1_REVData < 0)) {
			CH1_REVData = 0;
		}
		if ((CH2_REVData > 1) || (CH2_REVData < 0)) {
			CH2_REVData = 0;
		}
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
		if ((PRMMAS01_Data > 10) | (PRMMAS01_Data < 0)) {
			PRMMAS01_Data = 0;
		}
		if ((PRMSLA01_Data > 10) | (PRMSLA01_Data < 0)) {
			PRMSLA01_Data = 3;
		}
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
		
		// GetAllData checks this on the next start. LoadFileData turns 0 into 820 before any save,
		// so after the first save the stored group is loaded.
		editor.putInt("Version", Version_Data);

		editor.putString("model_name", Model_Str);
		// Store values synchronously
		editor.commit();
	}


	
/**
 * Sets the trims to 120 and the first group back to its defaults, then saves them to preferences.
 * The model file is not touched, and only the keys GetAllData reads, plus age and Version, are
 * written.
 */
private void RestData()
{
		TrimStatus01 = 120;
		TrimStatus02 = 120;
		TrimStatus03 = 120;
		TrimStatus04 = 120;
	 	//Reverse
		CH1_REVData 	= 0;
		CH2_REVData 	= 0;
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
		
	Valarm_Data = 0;
	VoltAlarm = 37;
	STKMODE_Data = 1;

	// Derived from VoltAlarm so that the two agree: 37 gives 3.7.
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

	SharedPreferences sharedPreferences = getSharedPreferences("sp_demo",
			MODE_PRIVATE);
	SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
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
	editor.putInt("VoltAlarm", VoltAlarm);
	editor.putInt("Version", Version_Data);

	editor.commit();
}


	
	private void LoadFileData()
	{
		fileName = Model_Str+".txt";
		// The folder is /model/ under the root of external storage.
		getfileStr = readTxtFromFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/",fileName);
		// Parsing runs only when FileExistFlag is 1. Otherwise the current values go straight to
		// the range checks below.
		if(FileExistFlag == 1)
		{
			int Blength;
			Blength = getfileStr.length();
			Log.i("Blength", String.valueOf(Blength));
			// 162 characters cover the S and G records, and the G record is checked only inside
			// this branch.
			if(Blength >= 162)
			{
				// Each block is framed by a start and an end marker character
				String Start_Byte,End_Byte;
				Start_Byte = getfileStr.substring(0,1);
				End_Byte = getfileStr.substring(80,81);
				if(Start_Byte.charAt(0) == 'S' && End_Byte.charAt(0) == 'Y')
				{
					CH1_REVData = Integer.parseInt(getfileStr.substring(1,2));
					CH2_REVData = Integer.parseInt(getfileStr.substring(2,3));
					CH3_REVData = Integer.parseInt(getfileStr.substring(3,4));
					CH4_REVData = Integer.parseInt(getfileStr.substring(4,5));
					CH5_REVData = Integer.parseInt(getfileStr.substring(5,6));
					CH6_REVData = Integer.parseInt(getfileStr.substring(6,7));
					CH7_REVData = Integer.parseInt(getfileStr.substring(7,8));
					CH8_REVData = Integer.parseInt(getfileStr.substring(8,9));
					
					// Hex parsing accepts the lowercase digits that toHexString writes: "78" gives
					// 120 and then 0, and "8c" gives 140 and then 20.
					SUBTRIM_Value01 = Integer.valueOf(getfileStr.substring(9,11), 16) - 120;
					SUBTRIM_Value02 = Integer.valueOf(getfileStr.substring(11,13), 16) - 120;
					SUBTRIM_Value03 = Integer.valueOf(getfileStr.substring(13,15), 16) - 120;
					SUBTRIM_Value04 = Integer.valueOf(getfileStr.substring(15,17), 16) - 120;
					SUBTRIM_Value05 = Integer.valueOf(getfileStr.substring(17,19), 16) - 120;
					SUBTRIM_Value06 = Integer.valueOf(getfileStr.substring(19,21), 16) - 120;
					SUBTRIM_Value07 = Integer.valueOf(getfileStr.substring(21,23), 16) - 120;
					SUBTRIM_Value08 = Integer.valueOf(getfileStr.substring(23,25), 16) - 120;
					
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
					// Offset 16, then tenths: "35" is 53, giving 37 and then 3.7.
					VoltAlarm = Integer.valueOf(getfileStr.substring(77,79), 16) - 16;
					Valarm_Data = VoltAlarm;
					Valarm_Data = Valarm_Data / 10.0;
				
					// Stored one higher than the value: "2" gives 1.
					STKMODE_Data = Integer.parseInt(getfileStr.substring(79,80)) - 1;
					if(STKMODE_Data<0)
						STKMODE_Data = 1;	
				}	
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
					
					ELE_Data1 = Integer.valueOf(getfileStr.substring(96,98), 16) - 120;
					ELE_Data5 = Integer.valueOf(getfileStr.substring(98,100), 16) - 120;
					ELE_Data2 = Integer.valueOf(getfileStr.substring(100,102), 16) - 120;
					ELE_Data6 = Integer.valueOf(getfileStr.substring(102,104), 16) - 120;
					ELE_Data3 = Integer.valueOf(getfileStr.substring(104,106), 16) - 120;
					ELE_Data4 = Integer.valueOf(getfileStr.substring(106,108), 16) - 120;
					
					VMIX_Data = Integer.parseInt(getfileStr.substring(108,109));
					
					// Character 117 is skipped; it is the fixed "6" that the G record places after
					// the V-tail values.
					V_Data1 = Integer.valueOf(getfileStr.substring(109,111), 16) - 116;
					V_Data2 = Integer.valueOf(getfileStr.substring(111,113), 16) - 116;
					V_Data3 = Integer.valueOf(getfileStr.substring(113,115), 16) - 116;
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
					PRMMIX02_Data = Integer.parseInt(getfileStr.substring(157,158));
					
				}	
			}
			// The H record is checked on its own, so a file of 243 or more characters reaches this
			// check even when S or G failed their markers.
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
					int digit = Integer.parseInt(getfileStr.substring(230,231));
					extValarm_IntTx = digit * 100;
					digit = Integer.parseInt(getfileStr.substring(231,232));
					extValarm_IntTx += (digit * 10);
					digit = Integer.parseInt(getfileStr.substring(232,233));
					extValarm_IntTx += digit;
					
					extValarm_Data = extValarm_IntTx;
					extValarm_Data = extValarm_Data/10.0;
					rssiValarm_Data = Integer.valueOf(getfileStr.substring(233,235), 16) - 120;
					DRSW_Data = Integer.parseInt(getfileStr.substring(235,236));
					
					// Offset 16, then tenths. "38" = 56 gives 40, then 4.0.
					rxValarm_IntRx = Integer.valueOf(getfileStr.substring(236,238), 16) - 16;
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
					TrimStatus01 = Integer.valueOf(getfileStr.substring(244,246), 16) - 16;
					TrimStatus02 = Integer.valueOf(getfileStr.substring(246,248), 16) - 16;
					TrimStatus03 = Integer.valueOf(getfileStr.substring(248,250), 16) - 16;					
					TrimStatus04 = Integer.valueOf(getfileStr.substring(250,252), 16) - 16;
				}
			}
		}
		// These checks run whether or not a file was parsed, so they also cover values left by
		// GetAllData and GetAllData2.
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
		
		if(Valarm_Data>50 || Valarm_Data < 0)
			Valarm_Data = 0;
		
		if(VoltAlarm>500 || VoltAlarm < 0)
			VoltAlarm = 37;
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
		// catchdata counts failed bounds, and any count above 0 resets the field. The effect is
		// the same as a single out-of-range test.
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
		
		// Version_Data 0 means no version was stored. 820 becomes the value that ShareData saves
		// next.
		if(Version_Data==0)
			Version_Data=820;
		// The double and int forms of each alarm are checked separately, so one can fall back
		// while the other keeps its value.
		if(rxValarm_Data>100.0 || rxValarm_Data<0)
			rxValarm_Data = 4.0;
		if(rxValarm_IntRx>1000 || rxValarm_IntRx<0)
			rxValarm_IntRx = 40;
		if(extValarm_Data>100.0 || extValarm_Data<0)
			extValarm_Data = 11.0;
		if(extValarm_IntTx>1000 || extValarm_IntTx<0)
			extValarm_IntTx = 110;		
		if(rssiValarm_Data>0 || rssiValarm_Data<-100)
			 rssiValarm_Data = -100;
		 	
		if(ThMix_Data>5 || ThMix_Data<0)
			ThMix_Data = 0;
		if(ThPosi_Data>4 || ThPosi_Data<0)
			ThPosi_Data = 0;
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

    
    // Builds the S, G, H and I records of the current model and writes them to <Model_Str>.txt
    void SaveFileData()
    {
    	// Nothing is built or written unless FileExistFlag is 1.
    	if(FileExistFlag == 1)
    	{
    		// The file goes in the model folder at the root of external storage, named after the
    		// current Model_Str.
    		String savefilePath= Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/";
    		
	    	// Stick mode is written one higher, so 1 goes out as "2", the same as in the S record
	    	// sent to the device.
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
	    	String  S_Record = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y";
	    	// As in SendData1, the template's first 80 characters give way to the built text, and
	    	// only its final marker character remains.
	    	S_Record = S_Record.replace(S_Record.substring(0,80),cbinSubData);
	    	

	    	// G record: attitude, elevator mix, V-tail, delays, DR and PRM01/PRM02 mixes
	    	String cbinGData = "G" + 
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
	    			"6" + 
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
	    	
	    	String  G_Record = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
	    	// 77 characters are replaced, the length of the G text at default values.
	    	G_Record = G_Record.replace(G_Record.substring(0,77),cbinGData);
	    	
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
	    	
	    	String  H_Record = "H0000000000000000000000000000000000000000000000000000000000000000000000000000000X";
	    	// 76 characters are replaced, the length of the H text at default values.
	    	H_Record = H_Record.replace(H_Record.substring(0,76),cbinHData);
	    	
	    	// I record: trim status
	    	String cbinIData = "I"
	    			+ Integer.toHexString(TrimStatus01 + 16) +
	    			Integer.toHexString(TrimStatus02 + 16) +
	    			Integer.toHexString(TrimStatus03 + 16) +
	    			Integer.toHexString(TrimStatus04 + 16);

	    			String  I_Record = "I0000000000000000000000000000000000000000000000000000000000000000000000000000000V";
	    	I_Record = I_Record.replace(I_Record.substring(0,9),cbinIData);
	    	

	    
	    	// fileName is updated here, so after a rename through the name field the next save
	    	// uses the new name.
	    	fileName = Model_Str+".txt";
	    	// The four records are joined with no separator. LoadFileData finds them by the fixed
	    	// offsets 0, 81, 162 and 243, so each must stay 81 characters long.
	    	savefileStr =  S_Record + G_Record + H_Record + I_Record;
	    	writeTxtToFile(savefileStr, savefilePath, fileName);
    	}
    }


	/**
	 * Loads the second group under keys named after the fields, again only when "Version" is
	 * positive. The group covers mixes 3 and 4, the alarms, the throttle curve and the DR curve
	 * data. The alarms are stored in tenths and divided by 10 here, so 110 gives 11.0. All these
	 * fields are then clamped.
	 */
	private void GetAllData2() {
		int tempData1;
		SharedPreferences tempSettings = getSharedPreferences("sp_demo",
				Context.MODE_PRIVATE);
		// 先读取版本号
		Version_Data = tempSettings.getInt("Version", 0); // 读出Version
		if (Version_Data > 0) 
		{			// 这个版本有了这个参数

			// A store that has Version but no alarm keys loads 0 and 0.0 for both alarms, and both
			// pass the range checks.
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
		// Relational operators bind before |, so this reads as (rssi > 0) | (rssi < -100).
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

	
	/**
	 * Reads the mix 3 and 4 text fields, clamps the second group, and commits it under the same
	 * keys that GetAllData2 reads.
	 */
	private void ShareData2() {
		
		// The edit fields must be bound before this call.
		PRM03_Data1 		= PRM_Value(PRM03_EditText01.getText());  
		PRM03_Data2 		= PRM_Value(PRM03_EditText02.getText());  
		PRM03_Data3 		= PRM_Value(PRM03_EditText03.getText());  
		PRM04_Data1 		= PRM_Value(PRM04_EditText01.getText());  
		PRM04_Data2 		= PRM_Value(PRM04_EditText02.getText());  
		PRM04_Data3 		= PRM_Value(PRM04_EditText03.getText());  
		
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
		
		// Only the second group is written here; ShareData writes the first group in its own
		// commit.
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
		
		tempEditor.commit();

	}


    public void StartProcessTransData() {

    }


    // Restores the default values of the 03/04 settings, alarms, throttle and dual-rate data
    // and saves them to shared preferences.
    private void RestData2(){
        PRMMIX03_Data = 0; PRMMAS03_Data = 0;PRMSLA03_Data = 3;PRM03_Data1 = 0; PRM03_Data2 = 0; PRM03_Data3 = 0;
        PRMMIX04_Data = 0; PRMMAS04_Data = 1; PRMSLA04_Data = 5; PRM04_Data1 = 0; PRM04_Data2 = 0; PRM04_Data3= 0;

        // The alarms are set in tenths and the volt values derived from them: 40 gives 4.0, and
        // 110 gives 11.0.
        rxValarm_IntRx = 40;
        rxValarm_Data = rxValarm_IntRx;
        rxValarm_Data = rxValarm_Data/10;

        extValarm_IntTx = 110;
        extValarm_Data = extValarm_IntTx;
        extValarm_Data = extValarm_Data/10;

        rssiValarm_Data = -100;

        ThMix_Data = 0; ThPosi_Data = 0; ThPoint_Data1 = 0; ThPoint_Data2 = 16; ThPoint_Data3 = 33; ThPoint_Data4 = 50; ThPoint_Data5 = 67; ThPoint_Data6 = 84; ThPoint_Data7 = 100;

        DrCurePosi = 0; DRUP_ExpData1 = 0; DRUP_ExpData2 = 0; DRUP_ExpData3 = 0; DRUP_ExpData4 = 0;
        DrCure_Exp = 0; DRDOWN_ExpData1 = 0; DRDOWN_ExpData2 = 0; DRDOWN_ExpData3 = 0; DRDOWN_ExpData4 = 0;

        SharedPreferences.Editor editor =
                getSharedPreferences("sp_demo", MODE_PRIVATE).edit();
        editor.putInt("age", 11);

        editor.putInt("PRMMIX03_Data", PRMMIX03_Data);  editor.putInt("PRMMAS03_Data", PRMMAS03_Data);  editor.putInt("PRMSLA03_Data", PRMSLA03_Data);
        editor.putInt("PRM03_Data1", PRM03_Data1);  editor.putInt("PRM03_Data2", PRM03_Data2);  editor.putInt("PRM03_Data3", PRM03_Data3);
        editor.putInt("PRMMIX04_Data", PRMMIX04_Data);  editor.putInt("PRMMAS04_Data", PRMMAS04_Data);  editor.putInt("PRMSLA04_Data", PRMSLA04_Data);
        editor.putInt("PRM04_Data1", PRM04_Data1);  editor.putInt("PRM04_Data2", PRM04_Data2);  editor.putInt("PRM04_Data3", PRM04_Data3);
        editor.putInt("rxValarm_IntRx", rxValarm_IntRx);
        editor.putInt("extValarm_IntTx", extValarm_IntTx);
        editor.putInt("rssiValarm_Data", rssiValarm_Data);
        editor.putInt("ThMix_Data", ThMix_Data);  editor.putInt("ThPosi_Data", ThPosi_Data);  editor.putInt("ThPoint_Data1", ThPoint_Data1);
        editor.putInt("ThPoint_Data2", ThPoint_Data2);  editor.putInt("ThPoint_Data3", ThPoint_Data3);  editor.putInt("ThPoint_Data4", ThPoint_Data4);
        editor.putInt("ThPoint_Data5", ThPoint_Data5);  editor.putInt("ThPoint_Data6", ThPoint_Data6);  editor.putInt("ThPoint_Data7", ThPoint_Data7);
        editor.putInt("DrCurePosi", DrCurePosi);  editor.putInt("DRUP_ExpData1", DRUP_ExpData1);  editor.putInt("DRUP_ExpData2", DRUP_ExpData2);
        editor.putInt("DRUP_ExpData3", DRUP_ExpData3);  editor.putInt("DRUP_ExpData4", DRUP_ExpData4);
        editor.putInt("DRDOWN_ExpData1", DRDOWN_ExpData1);  editor.putInt("DRDOWN_ExpData2", DRDOWN_ExpData2);
        editor.putInt("DRDOWN_ExpData3", DRDOWN_ExpData3);  editor.putInt("DRDOWN_ExpData4", DRDOWN_ExpData4);

        editor.commit();
    }


    /**
     * Listeners for mixes 1 and 2 work like those for mixes 3 and 4: the spinner position becomes
     * the field value, which Write sends and ShareData saves.
     */
    public class PROMMIX01SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMMIX01_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    public class PROMMAS01SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMMAS01_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    public class PROMSLA01SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMSLA01_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    public class PROMMIX02SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMMIX02_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    public class PROMMAS02SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMMAS02_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }


    public class PROMSLA02SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMSLA02_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }
}
