/*
 * Adds product request GET parameters through addGet, and each setter returns this so calls can be
 * chained.
 */
package params

import app.request.params.BaseRequestParams

class ProductEventBuilder : BaseRequestParams() {

    fun setPlatform(platform: String): ProductEventBuilder {
        addGet("platform", platform)
        return this
    }

    fun setProductCode(productCode: String): ProductEventBuilder {
        addGet("product_code", productCode)
        return this
    }

    /**
     * Sends brief as the fixed value 1; there is no setter that clears it.
     */
    fun setBrief(): ProductEventBuilder {
        addGet("brief", 1)
        return this
    }

    companion object
}
