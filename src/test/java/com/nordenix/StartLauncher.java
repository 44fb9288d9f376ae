/*
 * Runs as a JUnit test only to borrow Robolectric's runner and the start helper. It asserts
 * nothing and prints one line per page, with each item's label in brackets.
 */
package com.nordenix;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. It starts the activity that the manifest's HOME intent
 * resolves to, with three made-up apps installed, and prints what its pages show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

	@Test
	public void start() throws Exception {
		LauncherActivity launcher = LauncherActivityTest.start(
				"com.example.zeta", "Zeta", "com.example.notes", "notes", "com.example.maps", "Maps");
		int pages = LauncherActivity.pager.getAdapter().getCount();
		System.out.println(launcher.getClass().getName() + " started from HOME, " + pages + " pages");
		for (int p = 0; p < pages; p++) {
			GridView grid = launcher.pageGrids.get(p);
			StringBuilder line = new StringBuilder(p == 0 ? "home:" : "apps " + p + ":");
			for (int i = 0; i < grid.getCount(); i++) {
				Object item = grid.getItemAtPosition(i);
				// Home items are label strings while app pages hold AppInfo, so each is printed by
				// its label either way.
				line.append(" [").append(item instanceof AppInfo ? ((AppInfo) item).getLabel() : item).append("]");
			}
			System.out.println(line);
		}
	}
}
