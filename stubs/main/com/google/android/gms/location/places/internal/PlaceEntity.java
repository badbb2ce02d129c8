/*
 * Stand-in for Play services' PlaceEntity (the places library, which is not served): the place
 * that the place picker answers with, a name and coordinates written as a SafeParcelable, as
 * IntentExtractor reads it.
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceEntity extends AbstractSafeParcelable implements Place {

	public static final Parcelable.Creator<PlaceEntity> CREATOR = new Parcelable.Creator<PlaceEntity>() {
		@Override
		public PlaceEntity createFromParcel(Parcel in) {
			int end = SafeParcelReader.validateObjectHeader(in);
			String name = null;
			LatLng latLng = null;
			while (in.dataPosition() < end) {
				int header = SafeParcelReader.readHeader(in);
				switch (SafeParcelReader.getFieldId(header)) {
					case 1:
						name = SafeParcelReader.createString(in, header);
						break;
					case 2:
						latLng = SafeParcelReader.createParcelable(in, header, LatLng.CREATOR);
						break;
					default:
						SafeParcelReader.skipUnknownField(in, header);
				}
			}
			SafeParcelReader.ensureAtEnd(in, end);
			return new PlaceEntity(name, latLng);
		}

		@Override
		public PlaceEntity[] newArray(int size) {
			return new PlaceEntity[size];
		}
	};

	/**
	 * This stub keeps only a name and coordinates, whereas Play services' PlaceEntity also carries
	 * an id, an address and other place details; this stub's reader skips any other parcel field.
	 */
	private final String name;
	private final LatLng latLng;

	public PlaceEntity(String name, LatLng latLng) {
		this.name = name;
		this.latLng = latLng;
	}

	@Override
	public LatLng getLatLng() {
		return latLng;
	}

	@Override
	public CharSequence getName() {
		return name;
	}

	@Override
	public Place freeze() {
		return this;
	}

	@Override
	public boolean isDataValid() {
		return true;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.writeString(out, 1, name, false);
		SafeParcelWriter.writeParcelable(out, 2, latLng, flags, false);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
