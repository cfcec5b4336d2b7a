/*
 * Gson-mapped statistics for one product: its id and, for each picture, the difficulty values
 * recorded for it.
 */
package com.rentania.mpuzzle.android.statistic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductStatistics implements Serializable {

	@SerializedName("product_id")
	protected String mProductId;

	@SerializedName("images")
	protected PictureStatistics[] mImages;

	/**
	 * A non-static inner class, so each instance needs an enclosing ProductStatistics, as when a
	 * subclass constructor creates it.
	 */
	public class PictureStatistics  implements Serializable{
		@SerializedName("id")
		protected String mPictureId;
		@SerializedName("difficulties")
		protected Integer[] mDifficulties;

		public PictureStatistics(){

		}
		public PictureStatistics(String pictureId, List<Integer> difficulties){
			mPictureId = pictureId;
			// Copies the list into a new array of exactly its size, so later changes to the list
			// do not affect the stored difficulties.
			mDifficulties = new Integer[difficulties.size()];
			difficulties.toArray(mDifficulties);
		}

		public Integer[] getDifficulties() {
			return mDifficulties;
		}

		public String getPictureId() {
			return mPictureId;
		}

		@Override
		public String toString() {
			return " Picture id"+ mPictureId+" difficulties " + mDifficulties;
		}
	}

    public PictureStatistics[] getImages() {
        return mImages;
    }

    public String getProductId() {
        return mProductId;
    }
}
