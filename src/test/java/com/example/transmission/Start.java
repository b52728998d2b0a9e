package com.example.transmission;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, with Robolectric as the host: resolves the manifest's launcher
 * intent, binds BleService (the host's part that Robolectric leaves out), starts that activity and
 * prints what opened. Not a test: the normal test run leaves it out (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		Intent service = new Intent(app, BleService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
				Robolectric.setupService(BleService.class).onBind(service));
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launcher.setComponent(component)).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("Opened: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		printButtons(activity.getWindow().getDecorView());
	}

	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("  button: " + ((Button) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printButtons(group.getChildAt(i));
			}
		}
	}
}
