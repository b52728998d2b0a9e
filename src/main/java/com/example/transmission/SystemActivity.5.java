package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;

import com.sinowealth.aesencryptlib.AesHandler;
import java.io.UnsupportedEncodingException;

/**
 * Holds the transmitter settings and encodes them into fixed-width ASCII frames, each one overlaid
 * on a template and written over BLE, with optional AES.
 */
public class SystemActivity extends Activity {

	/**
	 * These are static, so the handler and the enable flag are shared by all instances of this
	 * class.
	 */
	public static AesHandler aesHandlerToDevice = new AesHandler();
	public static boolean AesTransEnable = false;
	private long lastTxBytesCount = 0L;
	
	public static String origSendString = "";
	public int CH1_REVData=0;
	public int CH2_REVData=0;
	public int CH3_REVData=1;
	public int CH4_REVData=0;
	public int CH5_REVData=0;
	public int CH6_REVData=0;
	public int CH7_REVData=0;
	public int CH8_REVData=0;
	public int SUBTRIM_Value01=0;
	public int SUBTRIM_Value02=0;
	public int SUBTRIM_Value03=0;
	public int SUBTRIM_Value04=0;
	public int SUBTRIM_Value05=0;
	public int SUBTRIM_Value06=0;
	public int SUBTRIM_Value07=0;
	public int SUBTRIM_Value08=0;	
	public int EPAL_Value01=96;
	public int EPAL_Value02=96;
	public int EPAL_Value03=96;
	public int EPAL_Value04=96;
	public int EPAL_Value05=96;
	public int EPAL_Value06=96;
	public int EPAL_Value07=96;
	public int EPAL_Value08=96;
	public int EPAR_Value01=96;
	public int EPAR_Value02=96;
	public int EPAR_Value03=96;
	public int EPAR_Value04=96;
	public int EPAR_Value05=96;
	public int EPAR_Value06=96;
	public int EPAR_Value07=96;
	public int EPAR_Value08=96;
	public int FS_Value01=50;
	public int FS_Value02=50;
	public int FS_Value03=0;
	public int FS_Value04=50;
	public int FS_Value05=50;
	public int FS_Value06=50;
	public int FS_Value07=50;
	public int FS_Value08=50;

	public int DELAY_Value01=100;
	public int DELAY_Value02=100;
	public int DELAY_Value03=100;
	public int DELAY_Value04=100;
	public int DELAY_Value05=100;
	public int DELAY_Value06=100;
	public int DELAY_Value07=100;
	public int DELAY_Value08=100;

	public int DRMIX_Data=0;
	public int DRCH_Data=0;
	public int DRSW_Data=0;
	public int DRUP_Data=100;
	public int DRDOWN_Data=100;

	public int ATTICH_Data=0;
	public int ATTI_Data1=14;
	public int ATTI_Data2=29;
	public int ATTI_Data3=44;
	public int ATTI_Data4=56;
	public int ATTI_Data5=69;
	public int ATTI_Data6=88;

	public int ELEMIX_Data=0;
	public int ELE_Data1=100;
	public int ELE_Data2=100;
	public int ELE_Data3=100;
	public int ELE_Data4=-100;
	public int ELE_Data5=100;
	public int ELE_Data6=100;

	public int VMIX_Data=0;
	public int V_Data1=50;
	public int V_Data2=-50;
	public int V_Data3=50;
	public int V_Data4=50;

	public int AUXCH5_Data=1;
	public int AUXCH6_Data=3;
	public int AUXCH7_Data=0;
	public int AUXCH8_Data=2;

	public int VoltAlarm=37;
	public int STKMODE_Data=1;

	public int PRMMIX01_Data=0;
	public int PRMMAS01_Data=0;
	public int PRMSLA01_Data=3;
	public int PRM01_Data1=0;
	public int PRM01_Data2=0;
	public int PRM01_Data3=0;


	public int PRMMIX02_Data=0;
	public int PRMMAS02_Data=1;
	public int PRMSLA02_Data=5;
	public int PRM02_Data1=0;
	public int PRM02_Data2=0;
	public int PRM02_Data3=0;


	public int DRUP_Data1=100;
	public int DRUP_Data2=100;
	public int DRUP_Data3=100;
	public int DRUP_Data4=100;
	public int DRDOWN_Data1=100;
	public int DRDOWN_Data2=100;
	public int DRDOWN_Data3=100;
	public int DRDOWN_Data4=100;

	public int rxValarm_IntRx=40;
	public int extValarm_IntTx=110;
	public int rssiValarm_Data=-100;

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


	public void SendData1()
	{
		// The packet index is reset before each new frame.
		BleService.sendPacketsIndex = 0;

		String txStr = "";
		// Offset fields are written as lowercase hex with no padding, so each stays two characters
		// only while value plus offset is 16..255: SUBTRIM -104..135; EPAL, EPAR, FS and VoltAlarm
		// 0..239. Reverse flags, AUX fields and STKMODE+1 are single decimal digits and need 0..9.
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
		// Only the template's 81st character, the closing Y, survives, so the built string must be
		// exactly 80 characters. The defaults meet this: SUBTRIM 0+120=120 gives "78" and EPAL
		// 96+16=112 gives "70". A sum below 16 or above 255 changes a field's width and shifts
		// every later field.
		txStr = SeStr.replace(SeStr.substring(0, 80), txStr);

		// This holds the plain frame and is set before sendValue is handed to the encoder.
		origSendString= txStr;
		if(AesTransEnable)
		{
			sendAesKey();
		}
		try {
			// This pause runs whether or not a key was sent, and it blocks the calling thread for
			// one second before every frame.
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
			// The counter is sampled just before the write, so showSpeedMessage counts only bytes
			// sent after this frame.
			lastTxBytesCount = BleService.txBytesCount;
			MainActivity.mService.writeRXCharacteristic(BleService.sendValue);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void SendData2()
	{
		BleService.sendPacketsIndex=0;
		String txStr = "";
		// ELE sums use +120 and V sums use +116, e.g. ELE -100 → 20 → "14" and V -50 → 66 → "42".
		// The literal 6 is a fixed digit between the V block and the delays.
		txStr = "G"+Integer.toString(ATTICH_Data)+Integer.toHexString(ATTI_Data1+16)+Integer.toHexString(ATTI_Data2+16)+Integer.toHexString(ATTI_Data3+16)+Integer.toHexString(ATTI_Data4+16)+Integer.toHexString(ATTI_Data5+16)+Integer.toHexString(ATTI_Data6+16)
				+Integer.toString(ELEMIX_Data)+Integer.toHexString(ELE_Data1+120)+Integer.toHexString(ELE_Data5+120)+Integer.toHexString(ELE_Data2+120)+Integer.toHexString(ELE_Data6+120)+Integer.toHexString(ELE_Data3+120)+Integer.toHexString(ELE_Data4+120)
				+Integer.toString(VMIX_Data)+Integer.toHexString(V_Data1+116)+Integer.toHexString(V_Data2+116)+Integer.toHexString(V_Data3+116)+Integer.toHexString(V_Data4+116)+Integer.toString(6)
				+Integer.toHexString(DELAY_Value01+16)+Integer.toHexString(DELAY_Value02+16)+Integer.toHexString(DELAY_Value03+16)+Integer.toHexString(DELAY_Value04+16)+Integer.toHexString(DELAY_Value05+16)+Integer.toHexString(DELAY_Value06+16)
				+Integer.toHexString(DELAY_Value07+16)+Integer.toHexString(DELAY_Value08+16)
				+Integer.toString(DRMIX_Data)+Integer.toString(DRCH_Data)+Integer.toHexString(DRUP_Data+16)+Integer.toHexString(DRDOWN_Data+16)+Integer.toHexString(PRM01_Data2+116)+Integer.toHexString(PRM02_Data2+116)
				+Integer.toHexString(PRM01_Data3+116)+Integer.toHexString(PRM02_Data3+116)+Integer.toHexString(PRM01_Data1+116)+Integer.toHexString(PRM02_Data1+116)+
				Integer.toString(PRMMAS01_Data)+Integer.toString(PRMMAS02_Data)+Integer.toString(PRMSLA01_Data)+Integer.toString(PRMSLA02_Data)+Integer.toString(PRMMIX01_Data)+Integer.toString(PRMMIX02_Data);

		String SeStr = "G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z";
		// The built part must be exactly 77 characters so that the template's last four, "6D2Z",
		// remain. ELE values go out in the order 1,5,2,6,3,4, and the PRM pairs go out as Data2,
		// Data3, Data1, so wire order is not field order.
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

	public void SendData3()
	{
		BleService.sendPacketsIndex=0;
		String txStr = "";
		// extValarm_IntTx is sent as three decimal digits, so 110 → "1","1","0" and the value
		// needs 0..999. rssiValarm uses +120, so -100 → 20 → "14", which keeps two characters for
		// -104..135.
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
		// The built part must be exactly 76 characters so that the template's closing X remains.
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

	public void SendDataW()
	{
		String txStr = "";
		// This is a fixed command frame with no template and no settings fields. SendDataR follows
		// the same pattern with "RRRR".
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
		// Only the first 9 characters are replaced: "I" plus four two-character trim fields, each
		// needing TrimStatus+16 in 16..255.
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
		// Every item is reported as handled, because MenuChoice returns true for any id.
		return MenuChoice(item);
	}

	/**
	 * setShowAsAction requires API 11.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void CreateMenu(Menu menu)
	{
		// Item id 0 is the id that MenuChoice matches.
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
				// State 20 is treated as connected, here and in service_init. In any other state a
				// dialog asks for a connection first.
				if(MainActivity.mState==20)
				{
					// This starts the activity by action name, so some activity must declare this
					// action in an intent filter.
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
		// Milliseconds are divided as longs before the float conversion, so only whole seconds
		// count: 2500 ms gives 2.0.
		float timeInSec = (endTime - startTime)/1000L;
		long diff = BleService.txBytesCount - lastTxBytesCount;
		String speedStr;
		// Nothing is formatted when no bytes were sent since the last frame.
		if(diff > 0) {
			// For example, 5000 bytes over 2 s is 2500 B/s, which formats as "2.50KB/s" using 1000
			// bytes per KB.
			float bytesInSec = (float) diff / (float) timeInSec;
			float kBytesInSec = bytesInSec / 1000.0f;
			speedStr = String.format("%.2fKB/s", kBytesInSec);
		}
	}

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
		// Timing is only taken in stream-notify mode.
		if(BleService.withStreamNotifyFlag) {
			endTime = SystemClock.elapsedRealtime();
			showSpeedMessage();
		}
	}

	private void service_init() {
		Intent bindIntent = new Intent(this, BleService.class);
		bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

		// A LocalBroadcastManager receiver only gets broadcasts sent through the same manager
		// within this process.
		LocalBroadcastManager.getInstance(this).registerReceiver(UARTStatusChangeReceiver, makeGattUpdateIntentFilter());


	// The label follows the shared connection state. While not connected, the read, write, save,
	// load and reset buttons are disabled.
	if (MainActivity.mState == 20)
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

}
