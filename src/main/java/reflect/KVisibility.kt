package reflect

/**
 * Enumeration of the possible visibilities of Kotlin declarations.
 */
enum class KVisibility {
    /**
     * A public declaration.
     */
    PUBLIC,

    /**
     * A protected declaration.
     */
    PROTECTED,

    /**
     * An internal declaration.
     */
    INTERNAL,

    /**
     * A private declaration.
     */
    PRIVATE
    /**
     * The semicolon ends the entry list, so members may follow it.
     */
    ;
}
