package com.rentania.mpuzzle.android

class ANRException(val throwable: Throwable) : Exception() {
    private val stackTraceElements: Array<StackTraceElement>

    init {
        val traceElements = mutableListOf<StackTraceElement>()
        traceElements.add(
            StackTraceElement(
                "ANRException",
                "ANRException",
                "ANRException",
                1
            )
        )
        // Only the trace of the innermost cause is reported
        var rootCause = throwable
        // The second check stops the walk at an exception that names itself as its own cause.
        while (rootCause.cause != null && rootCause.cause != rootCause) {
            rootCause = rootCause.cause!!
        }
        traceElements.addAll(rootCause.stackTrace)
        stackTraceElements = traceElements.toTypedArray()
    }

    override fun getStackTrace(): Array<StackTraceElement> {
        return stackTraceElements
    }
}
