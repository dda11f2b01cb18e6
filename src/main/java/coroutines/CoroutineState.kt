package coroutines

/**
 * Marker values used by the coroutine intrinsics.
 */
@SinceKotlin("1.3")
@PublishedApi
internal enum class CoroutineState {
  /**
   * Returned by a suspending call to signal it has not produced a value yet.
   */
  COROUTINE_SUSPENDED,
  UNDECIDED,
  RESUMED
}
