/*
 * Common base for alarms: each carries an integer type and a scheduled time in milliseconds or
 * other long units.
 */
package alarm

sealed class Alarm {

    abstract val alarmType: Int

    abstract val scheduleTime: Long
}
