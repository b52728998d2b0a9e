package com.example.transmission;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

public class SystemActivity extends Activity {

    public int PRMMIX01_Data = 0, PRMMAS01_Data = 0, PRMSLA01_Data = 3;
    public int PRMMIX02_Data = 0, PRMMAS02_Data = 1, PRMSLA02_Data = 5;
    public int PRMMIX03_Data = 0, PRMMAS03_Data = 0, PRMSLA03_Data = 3, PRM03_Data1 = 0, PRM03_Data2 = 0, PRM03_Data3 = 0;
    public int PRMMIX04_Data = 0, PRMMAS04_Data = 1, PRMSLA04_Data = 5, PRM04_Data1 = 0, PRM04_Data2 = 0, PRM04_Data3 = 0;

    public double rxValarm_Data = 4;
    public int rxValarm_IntRx = 40;
    public double extValarm_Data = 11;
    public int extValarm_IntTx = 110;
    public int rssiValarm_Data = -100;

    public int ThMix_Data = 0, ThPosi_Data = 0, ThPoint_Data1 = 0, ThPoint_Data2 = 16, ThPoint_Data3 = 33, ThPoint_Data4 = 50, ThPoint_Data5 = 67, ThPoint_Data6 = 84, ThPoint_Data7 = 100;

    public int DrCurePosi = 0, DRUP_ExpData1 = 0, DRUP_ExpData2 = 0, DRUP_ExpData3 = 0, DRUP_ExpData4 = 0;

    public int DrCure_Exp = 0, DRDOWN_ExpData1 = 0, DRDOWN_ExpData2 = 0, DRDOWN_ExpData3 = 0, DRDOWN_ExpData4 = 0;

    public void StartProcessTransData() {

    }

    // Restores the default values of the 03/04 settings, alarms, throttle and dual-rate data
    // and saves them to shared preferences.
    private void RestData2(){
        PRMMIX03_Data = 0; PRMMAS03_Data = 0;PRMSLA03_Data = 3;PRM03_Data1 = 0; PRM03_Data2 = 0; PRM03_Data3 = 0;
        PRMMIX04_Data = 0; PRMMAS04_Data = 1; PRMSLA04_Data = 5; PRM04_Data1 = 0; PRM04_Data2 = 0; PRM04_Data3= 0;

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

    public class PROMMIX03SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMMIX03_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMAS03SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMMAS03_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMSLA03SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMSLA03_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    public class PROMMIX04SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMMIX04_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public class PROMMAS04SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMMAS04_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public class PROMSLA04SelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            PRMSLA04_Data = pos;
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
