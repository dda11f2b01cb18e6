package util

/** Login password rule: 8 to 16 characters, letters and digits both present, no spaces. */
object PasswordUtils {
    fun isValid(password: String): Boolean =
        password.length in 8..16 && password.none { it.isWhitespace() } &&
            password.any { it.isLetter() } && password.any { it.isDigit() }
}
