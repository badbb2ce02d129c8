/*
 * After the location settings check passes, location updates are requested for HomeFragment and
 * the weather fetch for the location is posted 500 ms later.
 */
package app.forecast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
	final  HomeFragment fragment;
	LocationSuccessListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	@SuppressLint("MissingPermission")
	@Override
	public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
		// Updates are delivered to fragment.locationCallback on the calling thread's Looper.
		fragment.locationClient.requestLocationUpdates(fragment.locationRequest, fragment.locationCallback,
				Looper.myLooper());
		// to get the location
		new Handler().postDelayed(new StartLocationRunnable(this), 500);
		Log.d("checking", "startLocationUpdates -> onSuccess");
	}
}
