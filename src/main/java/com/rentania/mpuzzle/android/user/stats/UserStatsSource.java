/*
 * Shapes one product's assembled pictures for Gson as product_id plus a list of images, each with
 * an image_id and a difficulty list. The constructors build it from a list, a map keyed by picture
 * id, or an array of picture stats, and each leaves a non-null images list.
 */
package com.rentania.mpuzzle.android.user.stats;

import com.rentania.mpuzzle.android.statistic.ProductStatistics;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class UserStatsSource
{
	@SerializedName("product_id")
	private String productId;

	@SerializedName("images")
	private ArrayList<UserPictureStats> images;

	public UserStatsSource(String productId, ArrayList<UserPictureStats> images)
	{
		this.productId = productId;
		// A fresh list holding the given entries, so later changes to the caller's list do not
		// reach it; null gives an empty list.
		this.images = new ArrayList<>();
		if (images != null)
		{
			this.images.addAll(images);
		}
	}

	public UserStatsSource(String productId, HashMap<String, ProductStatistics.PictureStatistics> images)
	{
		this.productId = productId;
		this.images = new ArrayList<>();
		if (images != null)
		{
			// The map key, not the picture's own id, becomes the image id.
			for (String puzzleId : images.keySet())
			{
				ProductStatistics.PictureStatistics pictureStats = images.get(puzzleId);
				Integer[] difficulties = pictureStats.getDifficulties();
				this.images.add(new UserPictureStats(puzzleId, Arrays.asList(difficulties)));
			}
		}
	}

	public UserStatsSource(String productId, ProductStatistics.PictureStatistics[] images)
	{
		this.productId = productId;
		this.images = new ArrayList<>();
		// Like a copy
		if (images != null)
		{
			for (ProductStatistics.PictureStatistics image : images)
			{
				this.images.add(new UserPictureStats(image));
			}
		}
	}

	public ArrayList<UserPictureStats> getImages()
	{
		return images;
	}

	public String getProductId()
	{
		return productId;
	}

	public static class UserPictureStats
	{
		@SerializedName("image_id")
		private String imageId;

		@SerializedName("difficulty")
		private List<Integer> difficulties;

		public UserPictureStats(String imageId, List<Integer> difficulties)
		{
			this.imageId = imageId;
			// The list is kept as given; from the other constructor it is a fixed-size
			// Arrays.asList view.
			this.difficulties = difficulties;
		}

		public UserPictureStats(ProductStatistics.PictureStatistics stats)
		{
			this.imageId = stats.getPictureId();
			this.difficulties = Arrays.asList(stats.getDifficulties());
		}

		public List<Integer> getDifficulties()
		{
			return difficulties;
		}

		public String getImageId()
		{
			return imageId;
		}
	}
}
