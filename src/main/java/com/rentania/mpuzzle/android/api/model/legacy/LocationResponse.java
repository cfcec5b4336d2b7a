package com.rentania.mpuzzle.android.api.model.legacy;

import qk.c;

public class LocationResponse extends ApiResponse {

	@c( value = "data" )
	private LocationData data;

	public LocationData getData() {
		return data;
	}
	
	/**
	 * This is a non-static inner class. Only the country code is exposed, although the other
	 * location fields are also read.
	 */
	public class LocationData {
		
		@c( value = "country_code" )
		private String countryCode;

		@c( value = "country" )
		private String country;

		@c( value = "city" )
		private String city;

		@c( value = "latitude" )
		private Double latitude;

		@c( value = "longitude" )
		private Double longitude;

		public String getCountryCode() {
			return countryCode;
		}
		
	}
}
