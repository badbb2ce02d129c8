/*
 * Builds the place picker intent on top of BaseIntentBuilder. It sets the pick-place action and
 * records the client library's version code as an extra.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class PlacePickerIntent extends BaseIntentBuilder {

	public PlacePickerIntent() {
		super("com.google.android.gms.location.places.ui.PICK_PLACE");
		// Put at construction, so the extra is already present before buildIntent adds the theme
		// colours.
		intent.putExtra("gmscore_client_jar_version",
				GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
	}

	@Override
	public Intent buildIntent(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
		// Only widens access to public; the intent is built entirely by the base class.
		return super.buildIntent(activity);
	}
}
