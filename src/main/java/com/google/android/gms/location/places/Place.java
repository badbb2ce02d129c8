/*
 * Declares a freezable place that exposes its coordinates and name, plus an empty nested tag
 * interface.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.maps.model.LatLng;

public interface Place extends Freezable<Place> {

	public static interface PlaceTag {
	}

	public abstract LatLng getLatLng();

	public abstract CharSequence getName();
}
