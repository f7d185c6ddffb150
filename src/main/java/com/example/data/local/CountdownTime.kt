/*
 * Splits the time left until a target instant into whole days, hours, minutes and seconds, or
 * marks it as past. fromTarget does all the arithmetic, and the data class only carries its
 * result.
 */
package com.example.data.local

data class CountdownTime(
    val totalMillis: Long,
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long,
    val isPast: Boolean
) {
    companion object {
        /**
         * Calculates CountdownTime by comparing [targetMillis] with [currentMillis].
         * Default [currentMillis] is System.currentTimeMillis().
         */
        fun fromTarget(
            targetMillis: Long,
            currentMillis: Long = System.currentTimeMillis()
        ): CountdownTime {
            val diffMillis = targetMillis - currentMillis
            
            // A target at or before the current time yields an all-zero result flagged as past, so
            // no part is ever negative.
            if (diffMillis <= 0) {
                return CountdownTime(
                    totalMillis = 0,
                    days = 0,
                    hours = 0,
                    minutes = 0,
                    seconds = 0,
                    isPast = true
                )
            }

            // Integer division drops leftover milliseconds. For example, 90061500 ms gives 90061
            // s, which splits into 1 day, 1 hour, 1 minute and 1 second.
            val totalSeconds = diffMillis / 1000
            val seconds = totalSeconds % 60
            val minutes = (totalSeconds / 60) % 60
            val hours = (totalSeconds / 3600) % 24
            val days = totalSeconds / (24 * 3600)

            return CountdownTime(
                totalMillis = diffMillis,
                days = days,
                hours = hours,
                minutes = minutes,
                seconds = seconds,
                isPast = false
            )
        }
    }
}
