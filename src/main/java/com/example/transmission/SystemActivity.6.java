package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sinowealth.aesencryptlib.AesHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;

public class SystemActivity extends Activity {

    public static AesHandler aesHandlerToDevice = new AesHandler();

    Spinner PRMMIX01_Spinner, PRMMAS01_Spinner, PRMSLA01_Spinner;
    Spinner PRMMIX02_Spinner, PRMMAS02_Spinner, PRMSLA02_Spinner;
    Spinner PRMMIX03_Spinner, PRMMAS03_Spinner, PRMSLA03_Spinner;
    Spinner PRMMIX04_Spinner, PRMMAS04_Spinner, PRMSLA04_Spinner;
    EditText PRM01_EditText01, PRM01_EditText02, PRM01_EditText03;
    EditText PRM02_EditText01, PRM02_EditText02, PRM02_EditText03;
    EditText PRM03_EditText01, PRM03_EditText02, PRM03_EditText03;
    EditText PRM04_EditText01, PRM04_EditText02, PRM04_EditText03;

    private Button btnConnectDisconnect, BasicBT, AdvanceBT, ServoBT, ExitBT;
    private Button ReadButton, WriteButton, SaveButton, LoadButton, ResetBT;

    private boolean didSelectedFile;
    private byte[] inputBuffers;
    private long selectedFileSize;
    private String selectedFileURL;

    public byte[] transKeyBuff = new byte[9];

    private int TIME = 100;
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
    public int FileExitFlag = 0;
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


    private volatile int BleConnect_Flag = 0;
    private volatile int ButtonDown_Flag = 0;
    private volatile int ButtonDown_Cnt = 0;

    Handler handler = new Handler();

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

    @Override
    @TargetApi(5)
    public void onResume() {
        super.onResume();
        Log.d("SystemActivity", "onResume");

        //make sure that BT is turned on when return to this activity
        if (!MainActivity.mBtAdapter.isEnabled()) {
            Log.i("SystemActivity", "onResume - BT not enabled yet");
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 2);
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
            case 1:
                // Device selected, with the selected device address
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String deviceAddress = data.getStringExtra("android.bluetooth.device.extra.DEVICE");

                    MainActivity.mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);

                    Log.d("SystemActivity", "... onActivityResultdevice.address==" + MainActivity.mDevice + "mserviceValue" + MainActivity.mService);
                    MainActivity.mService.connect(deviceAddress);
                }
                break;
            case 2:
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
            case 3:
                // File selected
                if (null != data) {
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
                    }

                    try {
                        selectedFileSize = fin.available();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    inputBuffers = new byte[(int) selectedFileSize];

                    try {
                        fin.read(inputBuffers);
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

    @Override
    public void onBackPressed() {
        // 20: connected
        if (MainActivity.mState == 20) {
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

    private void sendAesKey() {

        try {
            byte b;
            int sum = 0;

            for (int i = 0; i < 8; i++) {
                //create the transKeyBuff
                int localint = Integer.valueOf(SystemActivity.getRandomValue(2), 16).intValue();
                b = (byte) localint;
                transKeyBuff[i] = b;
                sum += transKeyBuff[i];
            }
            // last byte is the checksum of the key bytes
            transKeyBuff[8] = (byte) sum;
            MainActivity.mService.writeTransKeyForAes(transKeyBuff);
            aesHandlerToDevice.userKeyBuffer = transKeyBuff;
            aesHandlerToDevice.counter = 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendAesOff(){//关闭AES加密
        byte[] offSendBuff = new byte[3];
        offSendBuff[0] = 'O';
        offSendBuff[1] = 'F';
        offSendBuff[2] = 'F';
        MainActivity.mService.writeTransKeyForAes(offSendBuff);
    }

    public static String getRandomValue(int cout) {
        SecureRandom random = new SecureRandom();
        String value = "";
        for (int i = 0; i < cout; i++) {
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

    public void SystemUI_Init() {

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

    public static int byteArrayToInt(byte[] bytes, int offset) {
        int n0 = 0;
        n0 = (0x000000FF & (int) bytes[0 + offset]);
        n0 <<= 8;
        int n1 = (0x000000FF & (int) bytes[1 + offset]);
        n1 |= n0;

        return n1;
    }

    public int ValueFromInitialData(int data) {
        data = data - 1000;
        if (data > 3 || data < -3)
            data = (data * 125 / 1000);
        else
            data = 0;
        return data;
    }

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
    public String readPhoneNumber(String filePath, String fileName) {
        String str = "no01";
        String content = "no02";
        byte[] b = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        FileInputStream in = null;

        File file = new File(filePath + fileName);
        if (!file.exists()) {
            FileExitFlag = 0;
            return str;
        } else FileExitFlag = 1;
        try {
            in = new FileInputStream(file);
            int len = in.read(b);
            bos.write(b, 0, len);
            content = new String(bos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }

    private void Button_Disply() {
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
}
