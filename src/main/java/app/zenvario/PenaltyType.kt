package app.zenvario

/**
 * Declared in the same order as the rising thresholds in DefaultZenvaRioWarningsProvider.
 */
enum class PenaltyType { ONE_HOUR, TWO_HOUR, THREE_HOUR, HALF_PENALTY, FULL_PENALTY }
