package com.example.transmission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Button;

import com.sinowealth.aesencryptlib.AesHandler;
import java.text.DateFormat;
import java.util.Date;

/**
 * Screen that listens for the BLE service broadcasts, decodes transmitter frames into the public
 * fields below and relays other device values to local receivers as strings or ints.
 */
public class SystemActivity extends Activity {

    /**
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
     * Live telemetry; all six are set back to 0 when the link drops.
     */
    double Volt_Data = 0;
    double Rssi_Data = 0 ;
    double Rx_Data = 0 ;
    double Ext_Data = 0 ;
    double Motor_Data = 0 ;
    double Temp_Data = 0 ;
    /**
     * Channel values before the first 0x18 frame arrives.
     */
    public int CH1_Value = 1000 ;
    public int CH2_Value = 1000 ;
    public int CH3_Value=1000 ;
    public int CH4_Value=1000 ;
    public int CH5_Value=1000 ;
    public int CH6_Value=1000 ;
    public int CH7_Value=1000 ;
    public int CH8_Value=1000 ;
    /**
     * Per-channel values from the 0x44 block; channel 3 starts at 1, the rest at 0.
     */
    public int CH1_REVData = 0 ;
    public int CH2_REVData = 0 ;
    public int CH3_REVData = 1 ;
    public int CH4_REVData = 0 ;
    public int CH5_REVData = 0 ;
    public int CH6_REVData = 0 ;
    public int CH7_REVData = 0 ;
    public int CH8_REVData = 0 ;
    /**
     * Signed subtrims decoded from bytes with an offset of 120.
     */
    public int SUBTRIM_Value01 = 0 ;
    public int SUBTRIM_Value02 = 0 ;
    public int SUBTRIM_Value03 = 0 ;
    public int SUBTRIM_Value04 = 0 ;
    public int SUBTRIM_Value05 = 0 ;
    public int SUBTRIM_Value06 = 0 ;
    public int SUBTRIM_Value07 = 0 ;
    public int SUBTRIM_Value08 = 0 ;
    public int EPAL_Value01 = 96 ;
    public int EPAL_Value02 = 96 ;
    public int EPAL_Value03 = 96 ;
    public int EPAL_Value04 = 96 ;
    public int EPAL_Value05 = 96 ;
    public int EPAL_Value06 = 96 ;
    public int EPAL_Value07 = 96 ;
    public int EPAL_Value08 = 96 ;
    public int EPAR_Value01 = 96 ;
    public int EPAR_Value02 = 96 ;
    public int EPAR_Value03 = 96 ;
    public int EPAR_Value04 = 96 ;
    public int EPAR_Value05 = 96 ;
    public int EPAR_Value06 = 96 ;
    public int EPAR_Value07 = 96 ;
    public int EPAR_Value08 = 96 ;
    /**
     * Defaults until the 0x88 block arrives; channel 3 starts at 0, the others at 50.
     */
    public int FS_Value01 = 50 ;
    public int FS_Value02 = 50 ;
    public int FS_Value03 = 0 ;
    public int FS_Value04 = 50 ;
    public int FS_Value05 = 50 ;
    public int FS_Value06 = 50 ;
    public int FS_Value07 = 50 ;
    public int FS_Value08 = 50 ;
    public int DELAY_Value01 = 100 ;
    public int DELAY_Value02 = 100 ;
    public int DELAY_Value03 = 100 ;
    public int DELAY_Value04 = 100 ;
    public int DELAY_Value05 = 100 ;
    public int DELAY_Value06 = 100 ;
    public int DELAY_Value07 = 100 ;
    public int DELAY_Value08 = 100 ;
    public int DRMIX_Data = 0 ;
    public int DRSW_Data = 0 ;
    public int ATTICH_Data = 0 ;
    public int ATTI_Data1 = 14 ;
    public int ATTI_Data2 = 29 ;
    public int ATTI_Data3 = 44 ;
    public int ATTI_Data4 = 56 ;
    public int ATTI_Data5 = 69 ;
    public int ATTI_Data6 = 88 ;
    public int ELEMIX_Data = 0 ;
    public int ELE_Data1 = 100 ;
    public int ELE_Data2 = 100 ;
    public int ELE_Data3 = 100 ;
    public int ELE_Data4 = -100 ;
    public int ELE_Data5 = 100 ;
    public int ELE_Data6 = 100 ;
    public int VMIX_Data = 0 ;
    public int V_Data1 = 50 ;
    public int V_Data2 = -50 ;
    public int V_Data3 = 50 ;
    public int V_Data4 = 50 ;
    public int AUXCH5_Data = 1 ;
    public int AUXCH6_Data = 3 ;
    public int AUXCH7_Data = 0 ;
    public int AUXCH8_Data = 2 ;
    /**
     * VoltAlarm divided by 10, set together with VoltAlarm from the 0x99 block.
     */
    public double Valarm_Data = 0 ;
    public int VoltAlarm = 37 ;
    public int STKMODE_Data = 1 ;
    public int Version_Data = 820 ;
    public int PRMMIX01_Data = 0 ;
    public int PRMMAS01_Data = 0 ;
    public int PRMSLA01_Data = 3 ;
    public int PRM01_Data1 = 0 ;
    public int PRM01_Data2 = 0 ;
    public int PRM01_Data3 = 0 ;
    public int PRMMIX02_Data = 0 ;
    public int PRMMAS02_Data = 1 ;
    public int PRMSLA02_Data = 5 ;
    public int PRM02_Data1 = 0 ;
    public int PRM02_Data2 = 0 ;
    public int PRM02_Data3 = 0 ;
    /**
     * 0 after a live frame, otherwise the number of the last settings block decoded.
     */
    public int ReadFlag = 0 ;
    public int DRUP_Data1 = 100 ;
    public int DRUP_Data2 = 100 ;
    public int DRUP_Data3 = 100 ;

    private long startTime;
    private long endTime;
    private long selectedFileSize;
    private Button btnConnectDisconnect;

    /**
     * Static flags shared by every screen. AesTransFromDev controls whether incoming frames go
     * through aesHandlerToPhone first.
     */
    public static boolean AesTransEnable = false;
    public static boolean AesTransFromDev = false;
    /**
     * One handler shared statically by all instances of this class.
     */
    public static AesHandler aesHandlerToPhone = new AesHandler();


    private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            if (action.equals("com.example.blebox.ACTION_GATT_CONNECTED")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
                        Log.d("SystemActivity", "UART_CONNECT_MSG");
                        if(disFlag == 1)
                        {
                            String DisText = getResources().getString(R.string.DISCONNECT);
                            btnConnectDisconnect.setText(DisText);
                        }
                        // A new connection restarts packet sending from the first packet and sets
                        // MainActivity.mState to 20. Disconnect sets 21.
                        BleService.sendPacketsIndex = 0;
                        MainActivity.mState = 20;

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
                        // Sending is stopped and the cache refreshed before close(). The
                        // disconnect broadcast goes out only after the service is closed.
                        BleService.isSendingFlag = false;
                        MainActivity.mState = 21;
                        MainActivity.mService.refreshDeviceCache();
                        MainActivity.mService.close();
                        LocalBroadcastManager.getInstance(SystemActivity.this).sendBroadcast(broadcast);
                        BleConnect_Flag = 0;
                        // Live readings are zeroed so a stale voltage or RSSI is not shown after
                        // the link drops. Settings values are kept.
                        Volt_Data = 0;
                        Rssi_Data = 0 ;
                        Rx_Data = 0 ;
                        Ext_Data = 0 ;
                        Motor_Data = 0 ;
                        Temp_Data = 0 ;


                    }
                });
            }


            if (action.equals("com.example.blebox.ACTION_GATT_SERVICES_DISCOVERED")) {
                // TX notifications are enabled only once services are discovered; until then no
                // ACTION_DATA_AVAILABLE frames arrive through them.
                MainActivity.mService.enableTXNotification();
            }
            if (action.equals("com.example.blebox.ACTION_DATA_AVAILABLE")) {

                final byte[] rxValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DATA");


                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            BleConnect_Flag = 1;


                            // Kept ahead of every header check so that, with AesTransFromDev set,
                            // whatever aesEncoder does with rxValue has happened before any frame
                            // is matched. The 0x5A argument is passed through as it stands.
                            if (AesTransFromDev == true) {
                                aesHandlerToPhone.aesEncoder(0x5A, rxValue);
                            }

                            // Live frame 0xFE 0x18 carries the eight channel values and Volt_Data,
                            // read two bytes apart from offset 2 to 18. A frame too short for a
                            // later read throws inside the try. Fields set before the throw keep
                            // their new values and later ones keep their old.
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
                            // Live frame 0xFE 0x19: RSSI and receiver bytes are unsigned single
                            // bytes; the other readings are read two bytes apart from offset 4.
                            // Like the 0x18 frame it resets ReadFlag to 0, so live frames never
                            // leave a settings block number behind.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x19) {
                                ReadFlag = 0 ;
                                Rssi_Data = rxValue[2] & 0xff;
                                Rx_Data = rxValue[3] & 0xff ;
                                Ext_Data = byteArrayToInt(rxValue,4);
                                Motor_Data = byteArrayToInt(rxValue,6);
                                Temp_Data = byteArrayToInt(rxValue,8);

                                // Trim bytes are only taken while TrimFileFlag is 0, so a nonzero
                                // flag keeps the current TrimStatus values against incoming
                                // frames.
                                if(TrimFileFlag == 0) {
                                    TrimStatus01 = rxValue[10] & 0xff;
                                    // Anything from 239 to 255 becomes 240, so 239 itself is
                                    // raised to 240 and the stored value never exceeds 240.
                                    if (TrimStatus01 >= 239) {
                                        TrimStatus01 = 240;
                                    }
                                    TrimStatus02 = rxValue[11] & 0xff;
                                    if (TrimStatus02 >= 239) {
                                        TrimStatus02 = 240;
                                    }
                                    TrimStatus03 = rxValue[12] & 0xff;
                                    if (TrimStatus03 >= 239) {
                                        TrimStatus03 = 240;
                                    }
                                    TrimStatus04 = rxValue[13] & 0xff;
                                    if (TrimStatus04 >= 239) {
                                        TrimStatus04 = 240;
                                    }
                                }

                            }
                            // Settings reply blocks share this shape: 0xFE, 0x0C, a block marker
                            // at index 2, payload at 3..10 and 0xFE again at index 11, so they
                            // need at least 12 bytes. Each block sets ReadFlag to its own number
                            // (1 to 19 in the order below), which tells the rest of the screen
                            // which block arrived last.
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
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0x55 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 2 ;
                                // Subtrim bytes are offset by 120: byte 120 gives 0, byte 0 gives
                                // -120, byte 240 gives +120.
                                SUBTRIM_Value01 = (rxValue[3] & 0xff) - 120;
                                SUBTRIM_Value02 = (rxValue[4] & 0xff) - 120;
                                SUBTRIM_Value03 = (rxValue[5] & 0xff) - 120;
                                SUBTRIM_Value04 = (rxValue[6] & 0xff) - 120;
                                SUBTRIM_Value05 = (rxValue[7] & 0xff) - 120;
                                SUBTRIM_Value06 = (rxValue[8] & 0xff) - 120;
                                SUBTRIM_Value07 = (rxValue[9] & 0xff) - 120;
                                SUBTRIM_Value08 = (rxValue[10] & 0xff) - 120;
                            }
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
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0x99 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 6 ;
                                // VoltAlarm keeps the raw two-byte value and Valarm_Data the same
                                // value divided by 10, e.g. 37 becomes 3.7.
                                VoltAlarm = byteArrayToInt(rxValue,3);
                                Valarm_Data = VoltAlarm ;
                                Valarm_Data = Valarm_Data / 10 ;
                                int STKValue = byteArrayToInt(rxValue,5);
                                // The wire value is one higher than STKMODE_Data. Wire 2 gives 1,
                                // wire 1 gives 0, and wire 0 would give -1, which is replaced by
                                // 1.
                                STKMODE_Data = STKValue - 1 ;
                                if (STKMODE_Data < 0) {
                                    STKMODE_Data = 1 ;
                                }
                                Version_Data = byteArrayToInt(rxValue,7);

                            }
                            // This 0xAA check looks for the closing 0xFE at index 7, not 11. A
                            // 12-byte frame with marker 0xAA that has 0xFE at both 7 and 11
                            // matches this block and the 0xAA block further down. Both then run in
                            // that order, and ReadFlag ends at 17.
                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xAA && rxValue[7] == (byte)0xFE) {
                                ReadFlag = 7 ;
                                AUXCH5_Data = rxValue[3] & 0xff;
                                AUXCH6_Data = rxValue[4] & 0xff;
                                AUXCH7_Data = rxValue[5] & 0xff;
                                AUXCH8_Data = rxValue[6] & 0xff;
                            }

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

                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA2 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 9 ;
                                ELEMIX_Data = rxValue[3] & 0xff;
                                // Payload bytes do not map to ELE fields in numeric order: bytes
                                // 4..9 go to Data1, Data5, Data2, Data6, Data3, Data4. Each uses
                                // the 120 offset, so byte 220 gives +100 and byte 20 gives -100.
                                ELE_Data1 = (rxValue[4] & 0xff) - 120;
                                ELE_Data5 = (rxValue[5] & 0xff) - 120;
                                ELE_Data2 = (rxValue[6] & 0xff) - 120;
                                ELE_Data6 = (rxValue[7] & 0xff) - 120;
                                ELE_Data3 = (rxValue[8] & 0xff) - 120;
                                ELE_Data4 = (rxValue[9] & 0xff) - 120;
                            }

                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA3 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 10 ;
                                VMIX_Data = rxValue[3] & 0xff;
                                // V mix bytes use an offset of 100, not 120: byte 150 gives +50,
                                // byte 50 gives -50.
                                V_Data1 = (rxValue[4] & 0xff) - 100;
                                V_Data2 = (rxValue[5] & 0xff) - 100;
                                V_Data3 = (rxValue[6] & 0xff) - 100;
                                V_Data4 = (rxValue[7] & 0xff) - 100;
                                DRMIX_Data = rxValue[8] & 0xff;
                            }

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

                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA6 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 13 ;
                                // Bytes 3..8 alternate between mix 01 and 02 and run Data2, Data3,
                                // Data1, each with an offset of 100. Changing this order on one
                                // side only breaks the mapping.
                                PRM01_Data2 = (rxValue[3] & 0xff) - 100;
                                PRM02_Data2 = (rxValue[4] & 0xff) - 100;
                                PRM01_Data3 = (rxValue[5] & 0xff) - 100;
                                PRM02_Data3 = (rxValue[6] & 0xff) - 100;
                                PRM01_Data1 = (rxValue[7] & 0xff) - 100;
                                PRM02_Data1 = (rxValue[8] & 0xff) - 100;
                                PRMMAS01_Data = rxValue[9] & 0xff;
                                PRMMAS02_Data = rxValue[10] & 0xff;
                            }

                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xA7 && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 14 ;
                                PRMSLA01_Data = rxValue[3] & 0xff;
                                PRMSLA02_Data = rxValue[4] & 0xff;
                                PRMMIX01_Data = rxValue[5] & 0xff;
                                PRMMIX02_Data = rxValue[6] & 0xff;
                            }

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

                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xAA && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 17 ;
                                ThPoint_Data3 = rxValue[3] & 0xff ;
                                ThPoint_Data4 = rxValue[4] & 0xff ;
                                ThPoint_Data5 = rxValue[5] & 0xff ;
                                ThPoint_Data6 = rxValue[6] & 0xff ;
                                ThPoint_Data7 = rxValue[7] & 0xff ;

                            }

                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xAB && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 18 ;
                                DRSW_Data = rxValue[3] & 0xff ;
                                DrCurePosi = rxValue[4] & 0xff ;
                                // Both alarm thresholds are kept as the raw integer and a
                                // divided-by-10 copy, e.g. raw 74 gives 7.4. The RSSI alarm byte
                                // uses an offset of 100, so byte 40 gives -60.
                                extValarm_IntTx = byteArrayToInt(rxValue,5);
                                extValarm_Data = extValarm_IntTx ;
                                extValarm_Data = extValarm_Data / 10 ;
                                rssiValarm_Data = (rxValue[7] & 0xff)- 100 ;
                                rxValarm_IntRx = rxValue[8] & 0xff ;
                                rxValarm_Data = rxValarm_IntRx ;
                                rxValarm_Data = rxValarm_Data / 10 ;

                            }

                            if (rxValue[0] == (byte)0xFE && rxValue[1] == (byte)0x0C && rxValue[2] == (byte)0xAC && rxValue[11] == (byte)0xFE) {
                                ReadFlag = 19 ;
                                // Expo bytes use an offset of 100: byte 100 gives 0, byte 0 gives
                                // -100, byte 200 gives +100.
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
                            Log.e("SystemActivity", e.toString());
                        }
                    }
                });
            }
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
            if (action.equals("com.example.blebox.ACTION_ID_CODE_AVAILABLE")){
                final byte[] idCodeValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_ID_CODE1");
                final Intent broadcast = new Intent("ACTION_ID_CODE_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = "";
                            for(int i = 0; i < idCodeValue.length; i++){
                                // Each byte becomes two uppercase hex digits plus a space;
                                // negative bytes print as their unsigned value. {0x0A, 0xFF} gives
                                // "0A FF ", with a trailing space and no separator logic.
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
            if (action.equals("com.example.blebox.ACTION_CURRENT_CONNECT_PARA_AVAILABLE")){
                final int ConntParaValue = intent.getIntExtra("com.example.blebox.EXTRA_CURRENT_CONNECT_PARA", 0);
                final Intent broadcast = new Intent("ACTION_CONNT_PARA_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // The extra counts 1.25 ms units, as BLE connection intervals do: 24
                            // gives 30.0.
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
            if (action.equals("com.example.blebox.ACTION_IO6_FIRST_SETTING_AVAILABLE")){
                // These static values are replaced on every matching intent. A missing extra
                // stores 0.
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
            if (action.equals("com.example.blebox.ACTION_KEY_NOTIFY_EVENT_AVAILABLE")){
                // A missing extra reads as 0xff rather than 0, so receivers can tell "no event
                // value" from event 0.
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
            if (action.equals("com.example.blebox.ACTION_DEVICE_NAME_AVAILABLE")){
                final byte[] devNameValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_DEVICE_NAME");
                final Intent broadcast = new Intent("ACTION_DEVICE_NAME_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Uses the platform default charset, unlike the firmware version,
                            // which is decoded as US-ASCII.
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
                // Inverted once here so the negative branch below can mask it without recomputing.
                final int takeBackValue = ~getValue;
                final Intent broadcast = new Intent("ACTION_RSSI_VALUE_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = "";
                            // Treats the low byte as signed: bit 7 picks the sign and the low
                            // seven bits give the size. 0x30 gives "48". 0xC4 gives "-" plus the
                            // low seven bits of ~0xC4, that is "-59". A value of 256 or more has
                            // signValue above 1 and sends an empty string.
                            int signValue = getValue >> 7;
                            int absValue = getValue & 0x7f;
                            if(signValue == 0)
                            {
                                text = String.valueOf(absValue);
                            }
                            else if(signValue == 1){
                                int realValue = takeBackValue & 0x7f;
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
            if (action.equals("com.example.blebox.ACTION_IO4_VOLTAGE_WIDTH_AVAILABLE")){
                // The int extra is widened to long, so only int-range values can reach the text.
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
            if (action.equals("com.example.blebox.ACTION_SYSTEM_ID_AVAILABLE")){
                final long SystemIDResult = intent.getIntExtra("com.example.blebox.EXTRA_SYSTEM_ID", 0);
                final Intent broadcast = new Intent("ACTION_SYSTEM_ID_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            String text = "0x";
                            // Bytes are appended low byte first with no zero padding, so each byte
                            // adds one or two hex digits. 0x0102 gives "0x21000000". The int extra
                            // is widened to long, so parts 4 to 7 are 0 for non-negative values
                            // and ff for negative ones.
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
            if (action.equals("com.example.blebox.ACTION_FIRMWARE_VERSION_AVAILABLE")){
                final byte[] versionValue = intent.getByteArrayExtra("com.example.blebox.EXTRA_FIRMWARE_VERSION");
                final Intent broadcast = new Intent("ACTION_FIRMWARE_VER_RESULT_RECEIVED");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Decoded strictly as US-ASCII. An encoding failure lands in the catch
                            // and no broadcast is sent.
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
            if (action.equals("com.example.blebox.DEVICE_DOES_NOT_SUPPORT_BLE")){
                showMessage("Device doesn't support UART. Disconnecting");
                MainActivity.mService.disconnect();
            }
            if (action.equals("com.example.blebox.ACTION_GATT_HAS_WRITTEN")){
                String writtenValue = intent.getExtras().getString("com.example.blebox.EXTRA_HAS_WRITTEN");
                putDataToTxBytesTextView(writtenValue);
                String writtenString = intent.getExtras().getString("com.example.blebox.EXTRA_WRITTEN_STRING");
                runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });

            }
            if (action.equals("com.example.blebox.ACTION_ENABLE_AES")){
                MainActivity.mService.enableAESService();

            }
            if (action.equals("com.example.blebox.ACTION_DATA_LENGTH_PACKETS_AVAILABLE")){
                String length_per_packet = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_LENGTH");
                String number_of_packets = intent.getExtras().getString("com.example.blebox.EXTRA_DATA_PACKETS");

            }
            if (action.equals("com.example.blebox.ACTION_GATT_TRANS_FILE_FINISHED")){
                endTime = SystemClock.elapsedRealtime();
                // The long difference is divided as an integer before the float conversion, so
                // partial seconds are dropped: 2500 ms reports 2 seconds.
                float recordTime = (endTime - startTime) / 1000;
                final String MessageStr = String.format("Success! %d bytes transfered in %d seconds!",
                        selectedFileSize, (int)recordTime);
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            BleService.isSendingFlag = false;
                            BleService.SendFileFlag =false;
                            // Encrypted transfer is switched off only after the whole file has
                            // finished, and before the result is shown.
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

}
