package com.example.transmission;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens so that exit can finish them all.
 */
public class SysApplication {

	private static SysApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	private SysApplication() {
	}

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	// Finishes every registered screen
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
