package reflect

/**
 * A type, such as the return type of a [KCallable].
 */
interface KType : KAnnotated
