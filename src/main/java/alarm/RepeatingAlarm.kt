/*
 * Alarm that also holds an interval in milliseconds; the internal constructor limits creation to
 * this module.
 */
package alarm

data class RepeatingAlarm internal constructor(

        override val alarmType: Int,

        override val scheduleTime: Long,

        val intervalMillis: Long
) : Alarm() {

    /**
     * Replaces the data class default so output is tagged REPEATING.
     */
    override fun toString(): String =
            "REPEATING(alarmType=$alarmType, scheduleTime=$scheduleTime, intervalMillis=$intervalMillis)"
}
