package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.ArrayList;

import qk.c;

public class MasksResponse extends ApiResponse {

	@c( value = "masks" )
	private ArrayList<MaskData> masks;

	public ArrayList<MaskData> getMasks() {
		return masks;
	}

	/**
	 * The fields are boxed, so keys missing from the response stay null. Check them before
	 * unboxing, for example before computing rows times columns, which gives 4 times 6 = 24
	 * pieces.
	 */
	public class MaskData {

		@c( value = "id" )
		private Integer id;

		@c( value = "rows" )
		private Integer rows;

		@c( value = "columns" )
		private Integer columns;

		@c( value = "path" )
		private String path;

		@c( value = "complexity" )
		private String complexity;

		@c( value = "updated_at" )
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
