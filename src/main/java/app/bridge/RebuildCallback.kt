/*
 * Keeps two item lists and the optional flag, then hands them with the incoming handle to
 * BridgeHost.applyItems.
 */
package app.bridge

class RebuildCallback(
    private val host: BridgeHost,
    private val flag: Boolean?,
    private val first: MutableList<Any>,
    private val second: MutableList<Any>,
) : Function1<Int, Unit> {
    /**
     * The int passed in becomes applyItems' value argument; the lists are passed as the same
     * references.
     */
    override fun invoke(p1: Int) {
        BridgeHost.applyItems(
            host = host,
            value = p1,
            first = first,
            second = second,
            flag = flag,
        )
    }
}
