package com.example.transmission;

import android.app.Activity;

/**
 * Basic settings screen.
 */
public class BasicActivity extends Activity {
}
