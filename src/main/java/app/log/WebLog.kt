/*
 * Both helpers forward to LogUtil.log. logJsResult uses the JsBridge tag and prints a null result
 * as "null".
 */
package app.log

import log.LogUtil

/** A debug line under tag (the H5 bridge's messages). */
fun logD(tag: String, msg: String) {
    LogUtil.log(tag, msg)
}

/** What a script the app ran in a page (action) gave back (result). */
fun logJsResult(action: String, result: String?) {
    LogUtil.log("JsBridge", "$action -> $result")
}
