@file:JvmName("IntrinsicsKt")
@file:JvmMultifileClass

package coroutines

import kotlin.coroutines.Continuation

/**
 * Compare a suspend result to this by identity; any other value is the immediate result.
 */
@SinceKotlin("1.3")
public val coroutineSuspended: Any
  get() = CoroutineState.COROUTINE_SUSPENDED

/**
 * Intrinsic: the compiler supplies the real body, a direct call throws.
 */
@SinceKotlin("1.3")
public suspend inline fun <T> suspendUnintercepted(crossinline block: Continuation<T>.() -> Any?): T =
  throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
