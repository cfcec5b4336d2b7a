/*
 * Gson model for a validated response carrying a "pictures" list of id, description and url
 * entries, exposing the url of the first one as the cover.
 */
package app.api.model2;

import com.rentania.mpuzzle.android.api.model.legacy.ValidationResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PictureCollection extends ValidationResponse
{
	public class Picture
	{
		@SerializedName("id")
		private String pictureId;
		@SerializedName("description")
		private String description;
		@SerializedName("url")
		private String url;

		public String getUrl() {
			return url;
		}
	}

	@SerializedName("pictures")
	private List<Picture> mPictures;

	public String getCoverUrl()
	{
		String url = null;
		// A null or empty list gives a null cover url.
		if(mPictures != null && mPictures.size() != 0)
		{
			url = mPictures.get(0).getUrl();
		}
		return url;
	}
}
