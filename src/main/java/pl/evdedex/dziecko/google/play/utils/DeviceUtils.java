/*
 * A singleton that reads device and package facts from the injected Context and from Build. Every
 * getter reads afresh on each call.
 */
package pl.evdedex.dziecko.google.play.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the app knows of the device and of itself.
 */
@Singleton
public class DeviceUtils {

	private final Context _context;

	@Inject
	public DeviceUtils(Context context) {
		_context = context;
	}

	public String getDeviceId() {
		return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * For example "Google Pixel 8".
	 */
	public String getDeviceName() {
		// The two Build fields are joined with one space, without trimming.
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String getApplicationId() {
		return _context.getPackageName();
	}

	/**
	 * The manifest's versionName; null if the package cannot be read.
	 */
	public String getMarketingVersion() {
		try {
			// Flag 0 asks for no extra package details; only versionName is read from the result.
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
