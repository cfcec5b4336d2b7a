/*
 * Banner heights offered to callers, each carrying its number in value.
 */
package com.evrito.mopub.advertisement

enum class BannerSize(val value: Int) {
    HEIGHT_50(50),
    HEIGHT_90(90),
    HEIGHT_250(250),
    HEIGHT_280(280),
}
