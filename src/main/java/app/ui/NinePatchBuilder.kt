package app.ui

import android.content.Context
import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Builds a nine-patch chunk for a plain bubble image. [edge] is "x,y": the column and the row of
 * the image (in its pixels) that stretch; the rest keeps its size.
 */
class NinePatchBuilder(context: Context, private val bitmap: Bitmap, edge: String) {
    private val x: Int
    private val y: Int

    init {
        val parts = edge.split(",").map { it.trim().toInt() }
        x = parts[0].coerceIn(0, bitmap.width - 1)
        y = parts[1].coerceIn(0, bitmap.height - 1)
    }

    /** The chunk in the serialised form NinePatchDrawable takes (see NinePatchChunk.parse). */
    fun buildChunk(): ByteArray {
        val xDivs = intArrayOf(x, x + 1)
        val yDivs = intArrayOf(y, y + 1)
        val colors = IntArray(9) { NO_COLOR }
        val buffer = ByteBuffer.allocate(32 + (xDivs.size + yDivs.size + colors.size) * 4)
            .order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put(xDivs.size.toByte())
        buffer.put(yDivs.size.toByte())
        buffer.put(colors.size.toByte())
        buffer.putInt(0)
        buffer.putInt(0)
        // Padding: GlideUtils sets the content padding on the drawable itself.
        repeat(4) { buffer.putInt(0) }
        buffer.putInt(0)
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        colors.forEach { buffer.putInt(it) }
        return buffer.array()
    }

    fun buildBitmap(): Bitmap = bitmap

    private companion object {
        /** The region has no single colour: it is drawn from the bitmap. */
        const val NO_COLOR = 0x00000001
    }
}
