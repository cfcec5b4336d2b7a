/*
 * Serializable value object describing a partner game: name, optional icon, bonus text, package
 * name, app id, installed flag and deep link. Each property is set once from the constructor and
 * has a private setter, so outside code can only read it. SerializedName annotations fix each Gson
 * JSON key to the property's own name, so renaming a property leaves its JSON key unchanged.
 * equals, hashCode and toString all cover the same seven properties.
 */
package renralor

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RenraLorPartnerGame(
    name: String,
    icon: String?,
    bonusText: String,
    packageName: String,
    appId: String,
    isInstalled: Boolean,
    deepLink: String
) : Serializable {
    @SerializedName("name")
    var name: String = name
        private set

    @SerializedName("icon")
    var icon: String? = icon
        private set

    @SerializedName("bonusText")
    var bonusText: String = bonusText
        private set

    @SerializedName("packageName")
    var packageName: String = packageName
        private set

    @SerializedName("appId")
    var appId: String = appId
        private set

    @SerializedName("isInstalled")
    var isInstalled: Boolean = isInstalled
        private set

    @SerializedName("deepLink")
    var deepLink: String = deepLink
        private set


    /**
     * Every property takes part, so two entries for the same game that differ only in isInstalled
     * or deepLink count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenraLorPartnerGame) return false

        if (name != other.name) return false
        if (icon != other.icon) return false
        if (bonusText != other.bonusText) return false
        if (packageName != other.packageName) return false
        if (appId != other.appId) return false
        if (isInstalled != other.isInstalled) return false
        if (deepLink != other.deepLink) return false

        return true
    }

    /**
     * This mixes the same seven properties that equals compares, so equal objects hash alike. A
     * null icon adds 0, and the Boolean adds 1 or 0 before each multiply by 31.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + bonusText.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + (if (isInstalled) 1 else 0)
        result = 31 * result + deepLink.hashCode()
        return result
    }

    override fun toString(): String {
        // All seven values are printed as they are, including the deep link and a null icon.
        return "RenraLorPartnerGame(name=$name, icon=$icon, bonusText=$bonusText, packageName=$packageName, appId=$appId, isInstalled=$isInstalled, deepLink=$deepLink)"
    }
}
