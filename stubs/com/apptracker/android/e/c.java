// Stand-in for the AppTracker ad service, which is not rebuilt: it shows no ad and logs the request.
package com.apptracker.android.e;

import android.content.Context;
import android.util.Log;

public class c {

	public static void b(Context context, String placement) {
		Log.i("AppTracker", "ad offer '" + placement + "' requested by " + context.getPackageName());
	}
}
