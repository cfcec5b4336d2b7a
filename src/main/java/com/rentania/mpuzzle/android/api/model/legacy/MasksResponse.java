/*
 * Response listing masks read from the JSON "masks" array, with success and error decided by
 * ApiResponse.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MasksResponse extends ApiResponse {

	@SerializedName( value = "masks" )
	private ArrayList<MaskData> masks;

	/**
	 * Returns null when the JSON had no "masks" array.
	 */
	public ArrayList<MaskData> getMasks() {
		return masks;
	}

	/**
	 * One mask entry with its id, grid size in rows and columns, a path and a complexity label,
	 * all read straight from JSON.
	 */
	public class MaskData {

		@SerializedName( value = "id" )
		private Integer id;

		@SerializedName( value = "rows" )
		private Integer rows;

		@SerializedName( value = "columns" )
		private Integer columns;

		@SerializedName( value = "path" )
		private String path;

		@SerializedName( value = "complexity" )
		private String complexity;

		/**
		 * Boxed types here and above stay null whenever the JSON omits the matching key, so
		 * callers must check before unboxing.
		 */
		@SerializedName( value = "updated_at" )
		private Long updatedAt;

		public Integer getColumns() {
			return columns;
		}

		public String getComplexity() {
			return complexity;
		}

		public Integer getId() {
			return id;
		}

		public String getPath() {
			return path;
		}

		public Integer getRows() {
			return rows;
		}

		public Long getUpdatedAt() {
			return updatedAt;
		}
	}
}
