/*
 * Location callback that stores the newest location into HomeFragment.lastLocation.
 */
package app.forecast;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class LocationUpdateCallback extends LocationCallback {

	final  HomeFragment fragment;
	LocationUpdateCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationResult(LocationResult locationResult) {
		// Only the last location of each batch is kept; an empty batch leaves lastLocation
		// unchanged.
		for (Location location : locationResult.getLocations()) {
			fragment.lastLocation = location;
		}
	}
}
