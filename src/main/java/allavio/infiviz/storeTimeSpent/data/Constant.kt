/*
 * Holds the timer intent action, extra keys and integer flags; TIMER_START and TIMER_STOP travel
 * as the timer_behaviour extra built by TimerBroadCast.
 */
package allavio.infiviz.storeTimeSpent.data

class Constant {
    companion object {

        const val TIMER_START = 1
        const val TIMER_STOP = 0

        const val STORE_ID = "store_id"
        const val TIMER_BEHAVIOUR = "timer_behaviour"
        const val TIMER_BROADCAST = "timer_broadcast"
        const val NOT_UPLOADED = 0
        const val UPLOADED = 1
        const val RETRY= 1
        const val DONT_RETRY = 0
        const val TIME_SPENT_IN_SEC = "time_spent_in_sec"
    }
}
