package com.example.transmission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;

/**
 * Settings screen for four parameter groups, each made of three spinners and three signed numeric
 * fields, with model file handling and Bluetooth connect, read, write and reset.
 */
public class SystemActivity extends Activity {
    Spinner PRMMIX01_Spinner, PRMMAS01_Spinner, PRMSLA01_Spinner;
    EditText PRM01_EditText01, PRM01_EditText02, PRM01_EditText03;
    public String Model_Str;
    public String OldModel_Str;
    Spinner PRMMIX02_Spinner, PRMMAS02_Spinner, PRMSLA02_Spinner;
    EditText PRM02_EditText01, PRM02_EditText02, PRM02_EditText03;
    Spinner PRMMIX03_Spinner, PRMMAS03_Spinner, PRMSLA03_Spinner;
    EditText PRM03_EditText01, PRM03_EditText02, PRM03_EditText03;
    /**
     * Records the selected position (0-based) of the third group's MIX spinner. onNothingSelected
     * leaves the last stored position unchanged, and the same holds for the other spinner
     * listeners.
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
    Spinner PRMMIX04_Spinner, PRMMAS04_Spinner, PRMSLA04_Spinner;
    EditText PRM04_EditText01, PRM04_EditText02, PRM04_EditText03;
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
     * Each field is overwritten by its text watcher before every edit, so it holds the field's
     * text as it stood before the latest keystroke. Until the first edit it stays "0", whatever
     * GetAllData or LoadFileData put into the field.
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
    EditText Volt_EdiText;
    EditText Ext_EdiText;
    EditText Rx_EdiText;
    EditText Rssi_EdiText;
    EditText Model_EdiText;
    private String fileName = "model01.txt";
    private Button btnConnectDisconnect, ReadButton, WriteButton, SaveButton, LoadButton;
    private Button ServoBT, BasicBT, AdvanceBT, SystemBT, System2BT, ThCureBT, DrCureBT, ResetBT, ExitBT;
    private long startTime;
    /**
     * Delay in milliseconds before the first run of runnable is posted in onCreate.
     */
    private int TIME = 100;
    /**
     * Overwritten with the model field's text before each edit. On an editor action it becomes the
     * new model and file name.
     */
    public CharSequence Model_Char = "Model-01";
    /**
     * Volatile, so a write from a click handler on the UI thread is visible to other threads
     * without locking.
     */
    private volatile int ButtonDown_Flag = 0;
    /**
     * Static, so the reset to 0 done by the click handlers is shared by every instance and by any
     * code that reads SystemActivity.ModelSelect_Cnt.
     */
    public static int ModelSelect_Cnt = 0;
    public int disFlag = 0;
    public int TrimFileFlag = 0;

    Handler handler = new Handler();
    /**
     * Lets another component close this screen by broadcasting the "finish" action. Other actions
     * are ignored.
     */
    private BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("finish".equals(action)) {
                Log.d("Debug_finish4", "I am " + SystemActivity.this.getLocalClassName()
                        + ",now finishing myself...");
                SystemActivity.this.finish();
            }
        }
    };

    /**
     * Registers with SysApplication and the "finish" receiver, then builds the UI and wires the
     * listeners. It returns early on devices without Bluetooth.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this activity to the application-wide list so SysApplication.exit can close it
        // together with the others.
        SysApplication.getInstance().addActivity(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        // Registered before the Bluetooth check, so registration also happens when the activity
        // finishes right away.
        registerReceiver(mFinishReceiver, filter);

        // Set initial UI state
        setContentView(R.layout.activity_system);
        Log.d("SystemActivity", "onCreate");

        // Get local Bluetooth adapter
        MainActivity.mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        if (MainActivity.mBtAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            // The return skips the rest of setup, so no views, listeners or timers are set up for
            // an activity that is already finishing.
            finish();
            return;
        }

        // Posted only after the Bluetooth check, so runnable is never scheduled for an activity
        // that finished in the check.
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
        // These three buttons are disabled from the start, and nothing in this method enables them
        // again. The Reset handler below only fires once something re-enables the button.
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
        // A signed number keypad allows a leading minus, which the -100..100 range needs.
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

        // GetAllData, GetAllData2 and SystemUI_Init run before any text watcher is attached.
        // Values they put into the fields therefore do not reach the PRMxx_Str fields.
        GetAllData();
        GetAllData2();
        SystemUI_Init();
        service_init();
        SharedPreferences share = this.getSharedPreferences("sp_demo",
                Activity.MODE_PRIVATE);
        // The default is null when no model name has been stored under "model_name".
        Model_Str = share.getString("model_name", null);
        Model_EdiText.setText(Model_Str);
        LoadFileData();
        // Attached after the stored name is set and the file is loaded, so the initial text does
        // not change Model_Char.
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
        // On an editor action, renames the stored model file from the old name to the text in
        // Model_Char. Nothing is renamed if no file with the old name exists in the model folder.
        Model_EdiText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
            	OldModel_Str = Model_Str;
            	OldModel_Str += ".txt";
            	// Model_Char holds the text passed to beforeTextChanged, which is the text before
            	// the most recent edit.
            	Model_Str = Model_Char.toString();

            	// Rename the stored model file to the new model name
            	String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/model/";
    			File file;
    			file = new File(savePath,OldModel_Str);
    			if(file.exists()) {
    				file.renameTo(new File (savePath,Model_Str + ".txt"));
    			}
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for the action still runs.
                return false;
            }
        });

        btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
			
		  @TargetApi(Build.VERSION_CODES.ECLAIR)
		  @Override
		  public void onClick(View v) {
				// Every action button sets ButtonDown_Flag to 1 and resets ModelSelect_Cnt to 0
				// before doing its own work.
				ButtonDown_Flag = 1;
				ModelSelect_Cnt = 0;
				if (!MainActivity.mBtAdapter.isEnabled()) {
				   Log.i("SystemActivity", "onClick - BT not enabled yet");
				   Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				   // Request code 2 is for the enable-Bluetooth prompt. The device list below uses
				   // 1, so the two results can be told apart.
				   startActivityForResult(enableIntent, 2);
				} else {
	             String buttonText = getResources().getString(R.string.CONNECT);
				 // While the button reads CONNECT there is no connection, and a press opens the
				 // device list. Any other label means connected, and a press disconnects.
				 if (btnConnectDisconnect.getText().equals(buttonText)) {
					 disFlag = 1;
				   //connect button pressed, open DeviceListActivity class, with popup windows that scan for devices
                   Intent newIntent = new Intent(SystemActivity.this, DeviceListActivity.class);
				   startActivityForResult(newIntent, 1);
				 } else {
				   //disconnect button pressed
					 disFlag = 0;
				   MainActivity.mService.disconnect();
				   String disconnectText = getResources().getString(R.string.CONNECT);
				   // Set back to CONNECT at once, so the next press opens the device list again.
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
                // The flag and startTime are written before Thread.start, and Java guarantees that
                // writes made before start are visible to the new thread.
                BleService.sendOnceFlag = true;
                startTime = SystemClock.elapsedRealtime();
                // The send runs off the UI thread so the screen stays responsive while data goes
                // out.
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
                // Shares and saves the current values on the UI thread first. Only then does the
                // worker send them.
                ShareData();
                ShareData2();
                SaveFileData();
                ButtonDown_Flag = 1;
                ModelSelect_Cnt = 0;
                BleService.sendOnceFlag = true;
                startTime = SystemClock.elapsedRealtime();
                new Thread(new Runnable() {
                    public void run() {
                        // The sends run in order on one thread: groups 1 to 4, then SendDataW.
                        // Splitting them across threads would lose this order.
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
                // Each navigation path runs ShareData, ShareData2 and SaveFileData before opening
                // the next screen, so edits made here are stored first.
                ShareData();
                ShareData2();
                SaveFileData();
                Intent BasicActivity = new Intent(SystemActivity.this, BasicActivity.class);
                startActivity(BasicActivity);
            }
        });

        AdvanceBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent AdvanceActivity = new Intent(SystemActivity.this, AdvanceActivity.class);
                startActivity(AdvanceActivity);
            }
        });

        ServoBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent MainActivity = new Intent(SystemActivity.this, MainActivity.class);
                startActivity(MainActivity);
            }
        });

        ExitBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                // Disconnects before SysApplication.exit closes the registered activities.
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
                Intent System2Activity = new Intent(SystemActivity.this, System2Activity.class);
                startActivity(System2Activity);
            }
        });

        ThCureBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent ThCureActivity = new Intent(SystemActivity.this, ThCureActivity.class);
                startActivity(ThCureActivity);
            }
        });

        DrCureBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShareData();
                ShareData2();
                SaveFileData();
                Intent DrCureActivity = new Intent(SystemActivity.this, DrCureActivity.class);
                startActivity(DrCureActivity);
            }
        });

        ResetBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Stays 1 from before RestData until the worker thread has sent SendDataW, so it
                // covers both the reset and every send.
                TrimFileFlag = 1;
                RestData();
                RestData2();
                ButtonDown_Flag = 1;
                ModelSelect_Cnt = 0;
                // Runs SystemUI_Init again after RestData and RestData2, before the values are
                // sent.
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
                Intent ModelListActivity = new Intent(SystemActivity.this, ModelListActivity.class);
                startActivity(ModelListActivity);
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
                // Confirms the save by showing fileName, which is "model01.txt" unless changed
                // elsewhere.
                Toast toast = Toast.makeText(SystemActivity.this, "/mode/" +fileName, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    	// Each parameter field resets to "0" when left empty or outside -100..100
    	PRM01_EditText01.addTextChangedListener(new TextWatcher() {
    	    // Stores the text before the edit, not after it. The editor-action check below reads
    	    // this stored value.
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
    	        // An empty stored value becomes "0". A value above 100 or below -100 also becomes
    	        // "0", so 150 turns into 0 while -100 and 100 are kept. All twelve fields follow
    	        // this same pattern.
    	        if (PRM01_Str01.length() ==0){
    	        	PRM01_EditText01.setText("0");
    	        } else {
    	        	int cnt;
    	        	cnt = Integer.parseInt(PRM01_Str01.toString());
    	        	if ((cnt > 100) || (cnt < -100))
    	    	        PRM01_EditText01.setText("0");
    	        }
    	        // Returns false so the keyboard's default handling for the action still runs.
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
    	        	cnt = Integer.parseInt(PRM01_Str02.toString());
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
    	        	cnt = Integer.parseInt(PRM01_Str03.toString());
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
    	        	cnt = Integer.parseInt(PRM02_Str01.toString());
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
    	        	cnt = Integer.parseInt(PRM02_Str02.toString());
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
    	        	cnt = Integer.parseInt(PRM02_Str03.toString());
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
    	        	cnt = Integer.parseInt(PRM03_Str01.toString());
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
    	        	cnt = Integer.parseInt(PRM03_Str02.toString());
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
    	        	cnt = Integer.parseInt(PRM03_Str03.toString());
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
 	        	cnt = Integer.parseInt(PRM04_Str01.toString());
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
 	        	cnt = Integer.parseInt(PRM04_Str02.toString());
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
 	        	cnt = Integer.parseInt(PRM04_Str03.toString());
 	        	if ((cnt > 100) || (cnt < -100))
 	    	        PRM04_EditText03.setText("0");
 	        }
 	        return false;
 	    }
 	});
    // Keeps the display on while this screen is in the foreground.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // 关闭软键盘
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

}
