/*
 * Declaration order gives HIGH the lower ordinal, so ascending comparisons put HIGH first.
 */
package campaign

enum class CampaignPriority {
    HIGH,
    LOW
}
