/*
 * Answers each toggle's state by asking the matching system service or setting on every call. It
 * keeps nothing but the context, so a result is never stale.
 */
package com.nordenix;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Reads the device states that the action center's toggles show.
 */
public class DeviceStateChecker {

	private Context context;

	public DeviceStateChecker(Context context) {
		this.context = context;
	}

	public boolean isWifiOn() {
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}

	/**
	 * A device without a bluetooth adapter counts as off.
	 */
	public boolean isBluetoothOn() {
		BluetoothAdapter _adapter = BluetoothAdapter.getDefaultAdapter();
		return _adapter != null && _adapter.isEnabled();
	}

	public int getRingerMode() {
		// Returns the raw AudioManager ringer-mode constant, for example RINGER_MODE_SILENT, not a
		// boolean.
		return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
	}

	/**
	 * Reads the setting that the airplane toggle writes.
	 */
	public boolean isAirplaneModeOn() {
		// A missing setting reads as 0, which counts as off.
		return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}
}
