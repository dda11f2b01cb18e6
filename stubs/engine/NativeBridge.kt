// Stand-in for the native bridge of the rendering engine that app/bridge's sinks drive (a native
// library, not served by a registry): it draws nothing; it keeps, for each handle, the last value it
// was told for each property (state), and the commands it was told in order (commands).
package engine

object NativeBridge {
    val state = HashMap<Int, HashMap<String, Any?>>()
    val commands = ArrayList<Pair<Int, String>>()

    private fun keep(handle: Int, name: String, value: Any?) {
        state.getOrPut(handle) { HashMap() }[name] = value
    }

    private fun command(handle: Int, name: String) {
        commands.add(handle to name)
    }

    fun setActivated(handle: Int, flag: Boolean) = keep(handle, "activated", flag)
    fun setAlpha(handle: Int, value: Float) = keep(handle, "alpha", value)
    fun setMode(handle: Int, mode: Int) = keep(handle, "mode", mode)
    fun setChecked(handle: Int, flag: Boolean) = keep(handle, "checked", flag)
    fun setClickable(handle: Int, flag: Boolean) = keep(handle, "clickable", flag)
    fun setColors(handle: Int, values: IntArray) = keep(handle, "colors", values)
    fun setEnabled(handle: Int, flag: Boolean) = keep(handle, "enabled", flag)
    fun setValues(handle: Int, values: FloatArray) = keep(handle, "values", values)
    fun setFocusable(handle: Int, flag: Boolean) = keep(handle, "focusable", flag)
    fun setItems(handle: Int, items: IntArray) = keep(handle, "items", items)
    fun setBounds(handle: Int, left: Int, top: Int, right: Int, bottom: Int) =
        keep(handle, "bounds", intArrayOf(left, top, right, bottom))
    fun setRotation(handle: Int, value: Float) = keep(handle, "rotation", value)
    fun setScale(handle: Int, value: Float) = keep(handle, "scale", value)
    fun setSelected(handle: Int, flag: Boolean) = keep(handle, "selected", flag)
    fun setState(handle: Int, values: IntArray) = keep(handle, "state", values)
    fun setVisible(handle: Int, flag: Boolean) = keep(handle, "visible", flag)

    fun bringToFront(handle: Int) = command(handle, "bringToFront")
    fun sendToBack(handle: Int) = command(handle, "sendToBack")
    fun clear(handle: Int) = command(handle, "clear")
    fun reset(handle: Int) = command(handle, "reset")
    fun pause(handle: Int) = command(handle, "pause")
    fun resume(handle: Int) = command(handle, "resume")
    fun start(handle: Int) = command(handle, "start")
    fun stop(handle: Int) = command(handle, "stop")
}
