/*
 * Builds an RxErrorConsumer around a FilteredErrorHandler, with constructors for a list of
 * filtered types, a single type, or only a delegate handler.
 */
package app.errors

open class FilteringErrorConsumer @JvmOverloads constructor(filterTypes: List<Class<out Throwable>>? = null,
                                  errorHandler: UnhandledErrorHandler? = null
): RxErrorConsumer(FilteredErrorHandler(filterTypes, errorHandler)) {

    @JvmOverloads
    constructor(filterType: Class<out Throwable>,
                errorHandler: UnhandledErrorHandler? = null
    ): this(listOf(filterType), errorHandler)

    constructor(errorHandler: UnhandledErrorHandler):
            this(null, errorHandler)

}
