package skin

import java.io.File
import qk.c

/**
 * Each property carries an explicit serialized name, so stored JSON keeps matching if a property
 * is renamed.
 */
class Skin(

        @c("dir")
        val dir: File?,

        @c("mSlideshowScreen")
        private val slideshowScreen: File?,

        @c("mLoadingScreen")
        val loadingScreen: File?,

        @c("mMyCollectionLeft")
        val myCollectionLeft: File?,

        @c("mMyCollectionRight")
        val myCollectionRight: File?,

        @c("mSlideshowImages")
        private val slideshowImages: List<File>?
)
