package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Mainland ID numbers: 18 characters, a real birth date and the ISO 7064 check character. */
object IdCardValidator {
    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val checks = "10X98765432"

    fun isValidIdCard(id: String): Boolean {
        val number = id.uppercase(Locale.ROOT)
        if (!number.matches(Regex("\\d{17}[\\dX]"))) return false
        val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }
        try {
            format.parse(number.substring(6, 14))
        } catch (e: ParseException) {
            return false
        }
        val sum = (0 until 17).sumOf { (number[it] - '0') * weights[it] }
        return checks[sum % 11] == number[17]
    }
}
