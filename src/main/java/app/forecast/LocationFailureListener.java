package app.forecast;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.evdarel.hawa.R;

class LocationFailureListener implements OnFailureListener {
	final  HomeFragment fragment;

	LocationFailureListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Exception e) {
		Log.d("checking", "startLocationUpdates -> onFailure");
		// The cast assumes this exact exception type. Any other exception throws
		// ClassCastException here.
		int statusCode = ((ApiException) e).getStatusCode();
		// No location follows whatever the status, so the dialog and spinner are cleared and the
		// user can refresh again.
		fragment.progressDialog.dismiss();
		fragment.swipeRefresh.setRefreshing(false);
		switch (statusCode) {
			case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
				Toast.makeText(fragment.getActivity(),
						fragment.getString(R.string.Please_trun_on_location_option),
						Toast.LENGTH_SHORT).show();
				break;
			// Status codes not listed here show no message.
			case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
				String errorMessage = "Location settings are inadequate, and cannot be " +
						"fixed here. Fix in Settings.";
				Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
				break;
		}
	}

}
