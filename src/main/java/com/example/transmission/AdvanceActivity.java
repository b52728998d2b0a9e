package com.example.transmission;

import android.app.Activity;

/**
 * Advanced settings screen.
 */
public class AdvanceActivity extends Activity {
}
