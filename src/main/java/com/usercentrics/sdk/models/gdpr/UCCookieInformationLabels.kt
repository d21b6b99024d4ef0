/*
 * Holds localized text labels for cookie information and uses them to turn a duration in seconds
 * into readable text. formatDuration is the public entry point: zero or negative values give the
 * session label, values of a day or more go through the year, month and day breakdown, and shorter
 * ones go through the hour, minute and second breakdown. Both breakdowns choose each unit's label
 * through pluralize.
 */
package com.usercentrics.sdk.models.gdpr

import com.usercentrics.sdk.utils.nonEmptyListOf
import kotlin.math.floor
import kotlinx.serialization.Serializable

@Serializable
public data class UCCookieInformationLabels(
    val anyDomain: String,
    val day: String,
    val days: String,
    val domain: String,
    val duration: String,
    val error: String,
    val hour: String,
    val hours: String,
    val identifier: String,
    val loading: String,
    val maximumAge: String,
    val minute: String,
    val minutes: String,
    val month: String,
    val months: String,
    val multipleDomains: String,
    val name: String,
    val no: String,
    val nonCookieStorage: String,
    val second: String,
    val seconds: String,
    val session: String,
    val title: String,
    val titleDetailed: String,
    val tryAgain: String,
    val type: String,
    val year: String,
    val years: String,
    val yes: String,
    val storageInformationDescription: String,
    val usesCookies: String,
    val cookieRefresh: String,
) {
    /**
     * Splits the value into whole hours, minutes and seconds and drops any fraction, so 3725 gives
     * 1 hour, 2 minutes and 5 seconds.
     */
    private fun formatHoursMinutesSeconds(value: Double): String {
        val hoursValue = floor(value / 3600).toInt()
        var doubleSeconds = value % 3600
        val minutesValue = floor(doubleSeconds / 60).toInt()
        doubleSeconds %= 60
        val secondsValue = doubleSeconds.toInt()

        // A unit whose count is zero becomes an empty string before the parts go to
        // nonEmptyListOf.
        val hour = "$hoursValue ${pluralize(hoursValue, hours, hour)}".takeIf { hoursValue > 0 }.orEmpty()
        val minute = "$minutesValue ${pluralize(minutesValue, minutes, minute)}".takeIf { minutesValue > 0 }.orEmpty()
        val second = "$secondsValue ${pluralize(secondsValue, seconds, second)}".takeIf { secondsValue > 0 }.orEmpty()

        return nonEmptyListOf(hour, minute, second).joinToString()
    }

    /**
     * A month counts as one twelfth of a 365-day year (2,628,000 s), and leftover hours are
     * dropped, so 40,000,000 s gives 1 year, 3 months and 6 days.
     */
    private fun formatYearsMonthsDays(value: Double): String {
        var numericValue = value
        val yearsValue = floor(numericValue / (365 * 24 * 60 * 60)).toInt()
        numericValue %= (365 * 24 * 60 * 60)
        val monthsValue = floor(numericValue / 2_628_000.0).toInt()
        numericValue %= 2_628_000.0
        val daysValue = floor(numericValue / (24 * 60 * 60)).toInt()

        val year = "$yearsValue ${pluralize(yearsValue, years, year)}".takeIf { yearsValue > 0 }.orEmpty()
        val month = "$monthsValue ${pluralize(monthsValue, months, month)}".takeIf { monthsValue > 0 }.orEmpty()
        val day = "$daysValue ${pluralize(daysValue, days, day)}".takeIf { daysValue > 0 }.orEmpty()

        return nonEmptyListOf(year, month, day).joinToString()
    }

    private fun pluralize(
        value: Int,
        pluralForm: String,
        singularForm: String,
    ): String {
        // Only counts above one take the plural label, so a count of 1 takes the singular.
        return if (value > 1) pluralForm else singularForm
    }

    public fun formatDuration(durationSeconds: Double): String {
        val daySeconds = 24 * 60 * 60

        // Exactly 86400 seconds already takes the day path and gives 1 day.
        if (durationSeconds <= 0) return session
        return if (durationSeconds >= daySeconds) formatYearsMonthsDays(durationSeconds) else {
            formatHoursMinutesSeconds(durationSeconds)
        }
    }
}
