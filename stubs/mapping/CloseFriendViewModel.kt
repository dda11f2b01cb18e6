// Stand-in for the rendering engine's instance controller that app/bridge's actions call through
// `instance` (a native library, not served by a registry; not the app's close-friend view model):
// it draws nothing; it keeps, for each handle, the last values each call was given (state).
package mapping

class CloseFriendViewModel {
    val state = HashMap<Int, HashMap<String, List<Any?>>>()

    private fun keep(handle: Int, name: String, vararg values: Any?) {
        state.getOrPut(handle) { HashMap() }[name] = values.toList()
    }

    fun setFlagA0(handle: Int, flag: Boolean) = keep(handle, "flagA0", flag)
    fun setFlagA1(handle: Int, flag: Int) = keep(handle, "flagA1", flag)
    fun setFlagB0(handle: Int, flag: Boolean) = keep(handle, "flagB0", flag)
    fun setFlagC0(handle: Int, flag: Boolean) = keep(handle, "flagC0", flag)
    fun setFlagD0(handle: Int, flag: Boolean) = keep(handle, "flagD0", flag)
    fun setFlagE0(handle: Int, flag: Boolean) = keep(handle, "flagE0", flag)
    fun setFlagF0(handle: Int, flag: Boolean) = keep(handle, "flagF0", flag)
    fun setFlagG0(handle: Int, flag: Boolean) = keep(handle, "flagG0", flag)
    fun setFlagH0(handle: Int, flag: Boolean) = keep(handle, "flagH0", flag)
    fun setFlagI0(handle: Int, flag: Boolean) = keep(handle, "flagI0", flag)
    fun setFlagJ0(handle: Int, flag: Boolean) = keep(handle, "flagJ0", flag)
    fun setFlagK0(handle: Int, flag: Boolean) = keep(handle, "flagK0", flag)
    fun setFlagO0(handle: Int, flag: Boolean) = keep(handle, "flagO0", flag)
    fun setTextFloatB2(handle: Int, text: String, amount: Float) = keep(handle, "textFloatB2", text, amount)
    fun setTextFloatC2(handle: Int, text: String, amount: Float) = keep(handle, "textFloatC2", text, amount)
    fun setTextFloatF2(handle: Int, text: String, amount: Float) = keep(handle, "textFloatF2", text, amount)
    fun setColorText(handle: Int, text: String, red: Int, green: Int, blue: Int) = keep(handle, "colorText", text, red, green, blue)
    fun setFloatArrayD2(handle: Int, values: FloatArray) = keep(handle, "floatArrayD2", values)
    fun setFloatArrayE2(handle: Int, values: FloatArray) = keep(handle, "floatArrayE2", values)
    fun setFloatH2(handle: Int, amount: Float) = keep(handle, "floatH2", amount)
    fun setFloatI2(handle: Int, amount: Float) = keep(handle, "floatI2", amount)
    fun setFloatK2(handle: Int, amount: Float) = keep(handle, "floatK2", amount)
    fun setFloatM2(handle: Int, amount: Float) = keep(handle, "floatM2", amount)
    fun setFloatN2(handle: Int, amount: Float) = keep(handle, "floatN2", amount)
    fun setFloatO2(handle: Int, amount: Float) = keep(handle, "floatO2", amount)
    fun setFloatP2(handle: Int, amount: Float) = keep(handle, "floatP2", amount)
    fun setIntJ2(handle: Int, value: Int) = keep(handle, "intJ2", value)
    fun setVector3L2(handle: Int, x: Float, y: Float, z: Float) = keep(handle, "vector3L2", x, y, z)
    fun setTextColor(handle: Int, amount: Float, secondAmount: Float) = keep(handle, "textColor", amount, secondAmount)

    fun removeChildren(handle: Int, items: IntArray) = keep(handle, "removeChildren", items)
    fun removeItems(handle: Int, items: IntArray) = keep(handle, "removeItems", items)
    fun releaseChildren(handle: Int, items: IntArray) = keep(handle, "releaseChildren", items)
    fun releaseItems(handle: Int, items: IntArray) = keep(handle, "releaseItems", items)

    companion object {
        val instance = CloseFriendViewModel()
    }
}
