/*
 * isPrimary compares PRODUCT with the primary product's name, so it stays true as long as PRODUCT
 * keeps its current value.
 */
package config

/** Which of the app's two products this build is: the primary one ("chuai"). */
object AppEnv {
    const val PRODUCT = "chuai"

    fun isPrimary(): Boolean = PRODUCT == "chuai"
}
