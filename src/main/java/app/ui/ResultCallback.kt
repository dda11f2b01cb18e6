/*
 * Returns an outcome as a String result through onSuccess, or a message through error.
 */
package app.ui

interface ResultCallback {
    fun onSuccess(result: String)

    fun error(errorMessage: String)
}
