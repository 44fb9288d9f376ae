// Stand-in for the StartApp ad service, which is not rebuilt: it shows no ad and logs the request.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class d_2 {

	public static void b(Context context) {
		Log.i("StartApp", "ad offer requested by " + context.getPackageName());
	}
}
