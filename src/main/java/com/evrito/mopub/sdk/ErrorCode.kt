package com.evrito.mopub.sdk

/**
 * Codes passed to SdkAdListener failure and error callbacks.
 */
enum class ErrorCode{
    NO_ERROR, // no error
    UNITSET_JSON_SYNTAX_ERROR, // parsing of unitset failed
    NO_FOUND_INITIALIZATION_ADUNIT_ID, // no found initialization unit id
    SDK_NOT_INITIALIZED, // sdk not initialized
    ADAPTER_LIST_EMPTY // can't instantiate advertisement adapters
}
