package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class BaseIntentBuilder {
	protected final Intent intent;

	public BaseIntentBuilder(String action) {
		Intent newIntent = new Intent(action);
		this.intent = newIntent;
		// Limits the intent to the Play services package, so no other app can handle this action.
		this.intent.setPackage("com.google.android.gms");
	}

	protected Intent buildIntent(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
		Resources.Theme theme = activity.getTheme();
		TypedValue primaryValue = new TypedValue();
		TypedValue primaryDarkValue = new TypedValue();
		// 16843827 is android.R.attr.colorPrimary
		if ((theme.resolveAttribute(16843827, primaryValue, true)) && (!this.intent.hasExtra("primary_color"))) {
			int i = primaryValue.data;
			this.intent.putExtra("primary_color", i);
		}
		// 16843828 is android.R.attr.colorPrimaryDark
		if ((theme.resolveAttribute(16843828, primaryDarkValue,
				true)) && (!this.intent.hasExtra("primary_color_dark"))) {
			int j = primaryDarkValue.data;
			this.intent.putExtra("primary_color_dark", j);
		}
		Context context = activity;
		// Throws if Play services is missing or older than this minimum version, before any intent
		// is returned.
		GoogleApiAvailability.getInstance().verifyGooglePlayServicesIsAvailable(context,
				12451000);
		return this.intent;
	}
}
