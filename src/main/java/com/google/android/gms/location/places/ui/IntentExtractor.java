/*
 * Reads the picked place and the status back from a result intent by deserializing the parcelable
 * stored under each extra key.
 */
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.internal.PlaceEntity;

public class IntentExtractor {
	public static Place getPlace(Context context, Intent intent) {
		// Both arguments are checked for null first, so a null fails immediately instead of deep
		// inside deserialization. The context is checked but not otherwise used.
		Preconditions.checkNotNull(intent, "intent must not be null");
		Preconditions.checkNotNull(context, "context must not be null");
		// Deserializes the "selected_place" extra as a PlaceEntity.
		return SafeParcelableSerializer.deserializeFromIntentExtra(intent, "selected_place", PlaceEntity.CREATOR);
	}

	public static Status getStatus(Context context, Intent intent) {
		Preconditions.checkNotNull(intent, "intent must not be null");
		Preconditions.checkNotNull(context, "context must not be null");
		return SafeParcelableSerializer.deserializeFromIntentExtra(intent, "status", Status.CREATOR);
	}
}
