package com.example.transmission;

import android.app.Activity;

/**
 * Second system settings screen.
 */
public class System2Activity extends Activity {
}
