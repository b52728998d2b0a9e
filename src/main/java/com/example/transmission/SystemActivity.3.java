package com.example.transmission;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;

public class SystemActivity extends Activity {

	/* 읽어 온 데이터 변수들을 Edittext에 적용시킨다 */
	EditText Volt_EdiText;
	EditText Ext_EdiText;
	EditText Rssi_EdiText;
	EditText Rx_EdiText;
	EditText PRM01_EditText01;
	EditText PRM01_EditText02;
	EditText PRM01_EditText03;
	EditText PRM02_EditText01;
	EditText PRM02_EditText02;
	EditText PRM02_EditText03;
	EditText PRM03_EditText01;
	EditText PRM03_EditText02;
	EditText PRM03_EditText03;
	EditText PRM04_EditText01;
	EditText PRM04_EditText02;
	EditText PRM04_EditText03;
	
	Spinner PRMMIX01_Spinner;
	Spinner PRMMAS01_Spinner;
	Spinner PRMSLA01_Spinner;
	Spinner PRMMIX02_Spinner;
	Spinner PRMMAS02_Spinner;
	Spinner PRMSLA02_Spinner;
	Spinner PRMMIX03_Spinner;
	Spinner PRMMAS03_Spinner;
	Spinner PRMSLA03_Spinner;
	Spinner PRMMIX04_Spinner;
	Spinner PRMMAS04_Spinner;
	Spinner PRMSLA04_Spinner;
	
	EditText Model_EdiText;
	
	
	public String Model_Str;
	
	private int TIME = 100;

	double Volt_Data = 0.0;
	double Rssi_Data = 0.0;
	double Rx_Data = 0.0;
	double Ext_Data = 0.0;
	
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
	
	public int ReadFlag = 0;
	public int OldReadFlag = 0;
	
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
	
	/**
	 * These flags are static, so every instance of this activity shares them.
	 */
	public static int ModelSelect_Flag = 0;
	
	public static int ModelSelect_Cnt = 0;
	
	public static int ModelSelect_Change = 0;
	
	
	Handler handler = new Handler();
	// Periodic task: polls the device, applies a pending model change and refreshes the display
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Rescheduling happens before any other work, so the 100 ms loop keeps running
				// even when a later step throws and is caught below.
				handler.postDelayed(this, TIME);
				Button_Disply();
				
				SharedPreferences sp2;
				sp2 = getSharedPreferences("sp_demo", 0);
				ModelSelect_Flag = sp2.getInt("Model_Flag", 0);

				if(ModelSelect_Flag == 1)
				{
					ModelSelect_Change = 1;
				}
				
				if (ModelSelect_Change == 1) 
				{	
					// A model change is applied only after 10 ticks, about one second at TIME =
					// 100. The counter is reset whenever ReadFlag is non-zero, so an active read
					// postpones it.
					ModelSelect_Cnt++;
					if(ModelSelect_Cnt >= 10)
					{
						ModelSelect_Cnt = 0;
						ModelSelect_Change = 0;
						SharedPreferences sp3 = getSharedPreferences("sp_demo", 0);
						SharedPreferences.Editor editor3;
						editor3  = sp3.edit();
						// Writing 2 keeps the change from re-arming, because only a stored
						// Model_Flag of 1 sets ModelSelect_Change.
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
				
				
				
				if (ReadFlag == 0) {
					int Volt_Integer = 0;
					int Ext_Integer = 0;
					int Rx_Integer = 0;
					int Rssi_Integer = 0;

					
					// The cast applies before the division, so a Volt_Data of 1234.0 becomes 123
					// and prints as "12.3 V"; 56 prints as " 5.6 V".
					Volt_Integer = (int) Volt_Data/10;
					if (Volt_Integer >= 100) 
					{
						String Volt_String = null;
						Volt_String = (Integer.toString(Volt_Integer / 100 % 10) + Integer.toString(Volt_Integer / 10 % 10) + "." + Integer.toString(Volt_Integer % 10) + " V");
						Volt_EdiText.setText(Volt_String);
					} 
					else 
					{
						String Volt_String = null;
						Volt_String = (" " + Integer.toString(Volt_Integer / 10 % 10) + "." + Integer.toString(Volt_Integer % 10) + " V");
						Volt_EdiText.setText(Volt_String);
					}
		        
					// Ext_Data is taken in tenths of a volt: 125 prints "12.5 V", and 7 prints "
					// 0.7 V".
					Ext_Integer = (int) Ext_Data;
					if (Ext_Integer >= 100) 
					{
						String Ext_String = null;
						Ext_String = (Integer.toString(Ext_Integer / 100 % 10) + Integer.toString(Ext_Integer / 10 % 10) + "." + Integer.toString(Ext_Integer % 10) + " V");
						Ext_EdiText.setText(Ext_String);
					} 
					else 
					{
						String Ext_String = null;
						Ext_String = (" " + Integer.toString(Ext_Integer / 10 % 10) + "." + Integer.toString(Ext_Integer % 10) + " V");
						Ext_EdiText.setText(Ext_String);
					}
		        
					// Rssi_Data is shown as a negative dBm value counted down from 100: 37 becomes
					// 63 and prints "-63dBm". A reading of 0 or less gives 100 or more and prints
					// the text "null".
					Rssi_Integer = 100 - (int) Rssi_Data;
					if (Rssi_Integer >= 100) 
					{
						String Rssi_String = null;
						Rssi_String = "null";
						Rssi_EdiText.setText(Rssi_String);
					} 
					else 
					{
						String Rssi_String = null;
						Rssi_String = ("-" + Integer.toString(Rssi_Integer / 10 % 10) + Integer.toString(Rssi_Integer % 10) + "dBm");
						Rssi_EdiText.setText(Rssi_String);
					}
		        
					Rx_Integer = (int) Rx_Data;
					if (Rx_Integer >= 100) 
					{
						String Rx_String = null;
						Rx_String = (Integer.toString(Rx_Integer / 100 % 10) + Integer.toString(Rx_Integer / 10 % 10) + "." + Integer.toString(Rx_Integer % 10) + " V");
						Rx_EdiText.setText(Rx_String);
					} 
					else 
					{
						String Rx_String = null;
						Rx_String = (" " + Integer.toString(Rx_Integer / 10 % 10) + "." + Integer.toString(Rx_Integer % 10) + " V");
						Rx_EdiText.setText(Rx_String);
					}
					
		        } 
				else
				{
					// Keeps a pending model change from completing while read-back parameters are
					// being shown.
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
					 
					// A ReadFlag that has not changed since the previous tick ends the read. The
					// display then returns to live values and SendDataW is sent. Because
					// OldReadFlag is updated afterwards, this takes two ticks with the same value.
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
                // Only the "finish" action closes the activity; other broadcasts are ignored.
                if ("finish".equals(intent.getAction())) {
                        Log.d("Debug_finish4", "I am " + getLocalClassName() + ",now finishing myself...");
                        finish();
                }

        }
    };
	
	
}
