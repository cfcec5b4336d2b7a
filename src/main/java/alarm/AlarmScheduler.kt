package alarm

/**
 * The rule strategy of the reminders' rescheduling: which alarms are set again (see
 * AlarmSchedulerImpl).
 */
interface AlarmScheduler
