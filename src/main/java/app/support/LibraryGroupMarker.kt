package app.support

import androidx.annotation.RestrictTo

/**
 * Empty marker restricted to the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object LibraryGroupMarker {

    /**
     * Does nothing.
     */
    @JvmStatic
    fun touch() = Unit
}
