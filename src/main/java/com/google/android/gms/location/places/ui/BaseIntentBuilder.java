/*
 * Builds an explicit intent aimed at the Play services package. buildIntent fills in the caller's
 * theme colours and checks that Play services is available before returning the intent.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class BaseIntentBuilder {
	protected final Intent intent;

	public BaseIntentBuilder(String action) {
		this.intent = new Intent(action);
		// Sets the package so that only the Play services package can receive the intent.
		this.intent.setPackage("com.google.android.gms");
	}

	protected Intent buildIntent(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
		Resources.Theme theme = activity.getTheme();
		TypedValue primaryValue = new TypedValue();
		TypedValue primaryDarkValue = new TypedValue();
		// Theme colours are added only when the attribute resolves and no value was put earlier,
		// so a colour set beforehand is kept.
		if (theme.resolveAttribute(android.R.attr.colorPrimary, primaryValue, true) && !this.intent.hasExtra("primary_color")) {
			this.intent.putExtra("primary_color", primaryValue.data);
		}
		if (theme.resolveAttribute(android.R.attr.colorPrimaryDark, primaryDarkValue, true) && !this.intent.hasExtra("primary_color_dark")) {
			this.intent.putExtra("primary_color_dark", primaryDarkValue.data);
		}
		// Can throw either of the declared exceptions when Play services is missing or needs
		// repair, and then no intent is returned.
		GoogleApiAvailability.getInstance().verifyGooglePlayServicesIsAvailable(activity,
				12451000);
		return this.intent;
	}
}
