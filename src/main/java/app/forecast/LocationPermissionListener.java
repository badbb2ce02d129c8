/*
 * Dexter listener for a location permission request on behalf of HomeFragment. A grant sets
 * requestingLocation and then starts location updates.
 */
package app.forecast;

import android.util.Log;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class LocationPermissionListener implements PermissionListener {

	final  HomeFragment fragment;
	LocationPermissionListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPermissionGranted(PermissionGrantedResponse response) {
		fragment.requestingLocation = true;
		Log.d("checking", "requestForLocation-> onPermissionGranted is called");
		fragment.startLocationUpdates();
	}

	@Override
	public void onPermissionDenied(PermissionDeniedResponse response) {
		// Only a permanent denial opens the app settings, where the permission can still be
		// granted; a plain denial does nothing.
		if (response.isPermanentlyDenied())
		{
			Log.d("checking", "requestForLocation-> onPermissionDenied is called");
			fragment.openAppSettings();
		}
	}

	@Override
	public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
		// Continues the request, so the system prompt appears without a custom explanation first.
		token.continuePermissionRequest();
	}
}
