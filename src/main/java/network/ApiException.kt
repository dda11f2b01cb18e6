package network

import java.io.IOException

/** The server answered with a code other than success; [code] and [msg] are the server's. */
class ApiException(val code: Int, val msg: String?) : IOException("$code $msg")
