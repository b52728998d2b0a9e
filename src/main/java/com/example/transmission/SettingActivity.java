package com.example.transmission;

import android.app.Activity;

/**
 * Settings screen, started by action name from SystemActivity's menu.
 */
public class SettingActivity extends Activity {
}
