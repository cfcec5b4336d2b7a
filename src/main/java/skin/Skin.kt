/*
 * Skin asset files stored as JSON by PrefsSkinRepository; the SerializedName keys fix the stored
 * names, so renaming properties keeps saved data readable.
 */
package skin

import java.io.File
import com.google.gson.annotations.SerializedName

class Skin(

        @SerializedName("dir")
        val dir: File?,

        @SerializedName("mSlideshowScreen")
        private val slideshowScreen: File?,

        @SerializedName("mLoadingScreen")
        val loadingScreen: File?,

        @SerializedName("mMyCollectionLeft")
        val myCollectionLeft: File?,

        @SerializedName("mMyCollectionRight")
        val myCollectionRight: File?,

        @SerializedName("mSlideshowImages")
        private val slideshowImages: List<File>?
)
