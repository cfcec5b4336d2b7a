/*
 * Describes one named value attached to an analytics event, stored as a string plus at most one
 * typed value (integer, double or boolean), with a timestamp set later through setTimestamp. Gson
 * maps the fields to JSON keys, and the Parcelable methods copy the same six fields through an
 * Android Parcel so the object can move between components. writeToParcel and the Parcel
 * constructor must read and write the fields in exactly the same order.
 */
package com.rentania.mpuzzle.android.api.model.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * parameter item of a event
 */
public class EvritoAnalyticsEventParameter implements Parcelable {

	@SerializedName("name")
	private String name;

	@Expose
	private long timestamp;

	@SerializedName("string_value")
	private String stringValue;

	@SerializedName( "integer_value" )
	private Integer integerValue;

	@SerializedName( "double_value" )
	private Double doubleValue;

	@SerializedName( "bool_value" )
	private Boolean boolValue;

	public Boolean getBoolValue() {
		return boolValue;
	}

	public Double getDoubleValue() {
		return doubleValue;
	}

	public Integer getIntegerValue() {
		return integerValue;
	}

	public String getName() {
		return name;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here (timestamp, name, string, integer, double, boolean) must match the reads
		// in the Parcel constructor field for field, or values land in the wrong fields.
		dest.writeLong( timestamp );
		dest.writeString( name );
		dest.writeString( stringValue );
		dest.writeValue( integerValue );
		dest.writeValue( doubleValue );
		// The integer, double and boolean are written as nullable values.
		dest.writeValue( boolValue );
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	public EvritoAnalyticsEventParameter(String name, String stringValue) {
		this.name = name;
		this.stringValue = stringValue;
	}
	
	public EvritoAnalyticsEventParameter(String name, int value) {
		this.name = name;
		this.integerValue = value;
		// Keeps a string copy of every typed value, for example 3 gives integerValue 3 and
		// stringValue "3".
		this.stringValue = String.valueOf( value );
	}
	
	public EvritoAnalyticsEventParameter(String name, double value) {
		this.name = name;
		this.doubleValue = value;
		// For example 2.5 gives doubleValue 2.5 and stringValue "2.5".
		this.stringValue = String.valueOf( value );
	}
	
	public EvritoAnalyticsEventParameter(String name, boolean value) {
		this.name = name;
		this.boolValue = value;
		// For example true gives boolValue true and stringValue "true".
		this.stringValue = String.valueOf( value );
	}

	// long values are kept in the double field
	public EvritoAnalyticsEventParameter(String name, long value) {
		this.name = name;
		// For example 5L gives doubleValue 5.0, while stringValue stays "5" with no decimal part.
		this.doubleValue = (double)value;
		this.stringValue = String.valueOf( value );
	}

	public EvritoAnalyticsEventParameter(long timestamp, String name, String stringValue, Integer integerValue, Double doubleValue, Boolean boolValue) {
		this.timestamp = timestamp;
		this.name = name;
		this.stringValue = stringValue;
		this.integerValue = integerValue;
		this.doubleValue = doubleValue;
		this.boolValue = boolValue;
	}

	private EvritoAnalyticsEventParameter(Parcel in) {
		timestamp = in.readLong();
		name = in.readString();
		stringValue = in.readString();
		integerValue = (Integer) in.readValue( Integer.class.getClassLoader() );
		doubleValue = (Double) in.readValue( Double.class.getClassLoader() );
		// Values that were not set read back as null.
		boolValue = (Boolean) in.readValue( Boolean.class.getClassLoader() );
	}

	/**
	 * Android looks up this static CREATOR field to rebuild the object and arrays of it from a
	 * Parcel.
	 */
	public static final Creator<EvritoAnalyticsEventParameter> CREATOR = new Creator<EvritoAnalyticsEventParameter>() {
		@Override
		public EvritoAnalyticsEventParameter createFromParcel(Parcel in) {
			return new EvritoAnalyticsEventParameter( in );
		}

		@Override
		public EvritoAnalyticsEventParameter[] newArray(int size) {
			return new EvritoAnalyticsEventParameter[size];
		}
	};
}
