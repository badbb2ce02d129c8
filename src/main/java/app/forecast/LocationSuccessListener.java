package app.forecast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class LocationSuccessListener implements b.a.a.a.f.c_2<com.google.android.gms.location.h>  {
	final  HomeFragment activity;
	LocationSuccessListener(HomeFragment activity) {
		this.activity = activity;
	}
	/**
	 * The lint suppression relies on this being reached only after the location permission is
	 * granted.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void a(com.google.android.gms.location.h locationSettingsResponse) {
		// Looper.myLooper() makes location callbacks arrive on the current thread, so this thread
		// must have a looper.
		activity.settingsClient.a(activity.locationRequest, activity.locationCallback,
				Looper.myLooper());
		// to get the location
		new Handler().postDelayed(new StartLocationRunnable(this), 500);
		Log.d("checking", "startLocationUpdates -> onSuccess");
	}
}
