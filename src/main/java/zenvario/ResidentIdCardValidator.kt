/*
 * Validates an 18-character identity number in four stages: length, allowed characters, a real
 * birth date and a weighted check digit.
 */
package zenvario

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Check ID number validity
 */
class ResidentIdCardValidator : IdCardValidator {

    override fun isValid(id: String): Boolean {
        // The && chain runs each check only after the earlier ones pass, so the length check makes
        // the fixed substrings safe and the character check leaves only digits for the date and
        // checksum.
        return checkLength(id) && checkCharacters(id) && checkBirthDate(id) && checkChecksum(id)
    }

    private fun checkLength(id: String): Boolean {
        return id.length == 18
    }

    private fun checkCharacters(id: String): Boolean {
        val first17Digits = id.substring(0, 17)
        val numbersTest = first17Digits.all { it.isDigit() }
        val last = id.last()
        return numbersTest && (last.isDigit() || last == 'X')
    }

    private fun checkBirthDate(id: String): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling them
        // over.
        format.isLenient = false
        return try {
            val date = id.substring(6, 14)
            format.parse(date)
            true
        } catch (e: ParseException) {
            false
        }
    }

    private fun checkChecksum(id: String): Boolean {
        val numbers = id.substring(0, 17)
        val checksum = numbers.withIndex().fold(0) {
            value, (index, digit) ->
            value + Character.getNumericValue(digit) * WEIGHTS[index]
        }
        // The weighted digit sum modulo 11 maps to the control value. Remainder 0 gives 12 % 11 =
        // 1, remainder 2 gives 10, and remainder 5 gives 7.
        val control = (12 - checksum % 11) % 11
        val last = id.last()
        // A trailing X stands for control value 10, which a single digit cannot express.
        val value = if (last == 'X') 10 else Character.getNumericValue(last)
        return control == value
    }

    companion object {

        private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    }

}
