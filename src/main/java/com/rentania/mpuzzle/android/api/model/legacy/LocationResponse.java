/*
 * Response carrying a location block under "data", next to the error handling inherited from
 * ApiResponse.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class LocationResponse extends ApiResponse {

	@SerializedName( value = "data" )
	private LocationData data;

	/**
	 * Returns null when the response had no "data" object.
	 */
	public LocationData getData() {
		return data;
	}
	
	/**
	 * Holds the country code, country, city and coordinates; only the country code has a getter.
	 */
	public class LocationData {
		
		@SerializedName( value = "country_code" )
		private String countryCode;

		@SerializedName( value = "country" )
		private String country;

		@SerializedName( value = "city" )
		private String city;

		@SerializedName( value = "latitude" )
		private Double latitude;

		@SerializedName( value = "longitude" )
		private Double longitude;

		public String getCountryCode() {
			return countryCode;
		}
		
	}
}
