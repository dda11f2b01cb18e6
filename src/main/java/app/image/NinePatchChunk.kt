/*
 * Parses a serialized nine-patch chunk into stretch divisions, colors and content padding, reading
 * fields in a fixed order in native byte order.
 */
package app.image

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 用于表示9格图形元数据块
 */
class NinePatchChunk {

    /**
     * 用于指定可拉伸的区域
     */
    var xDivs = IntArray(0)
    var yDivs = IntArray(0)

    /**
     * 颜色
     */
    var colors = IntArray(0)

    /**
     * 指定内容显示区域
     */
    val padding = Rect()

    companion object ChunkParser {

        // Each count must be even and non-zero: 4 passes, while 0 or 3 throws.
        fun validateChunkSize(len: Int) {

            // Each div has an on and off pair, and there must be at least 1 pair
            if (len == 0 || len and 1 != 0) {
                throw RuntimeException("invalid nine-patch: $len")
            }
        }

        fun parse(data: ByteArray): NinePatchChunk {

            val chunk = NinePatchChunk()

            val byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())

            // A zero first byte returns an empty chunk: zero-length arrays and zero padding.
            val wasDeserialized = byteBuffer.get().toInt()
            if (wasDeserialized == 0) {
                return chunk
            }

            // Each count is a signed byte, so a count byte above 127 becomes negative and IntArray
            // throws.
            chunk.xDivs = IntArray(byteBuffer.get().toInt())
            chunk.yDivs = IntArray(byteBuffer.get().toInt())
            chunk.colors = IntArray(byteBuffer.get().toInt())

            validateChunkSize(chunk.xDivs.size)
            validateChunkSize(chunk.yDivs.size)

            byteBuffer.getInt() // skip
            byteBuffer.getInt() // skip

            // Padding is read in the order left, right, top, bottom.
            chunk.padding.left = byteBuffer.getInt()
            chunk.padding.right = byteBuffer.getInt()
            chunk.padding.top = byteBuffer.getInt()
            chunk.padding.bottom = byteBuffer.getInt()

            byteBuffer.getInt() // skip

            readInts(chunk.xDivs, byteBuffer)
            readInts(chunk.yDivs, byteBuffer)
            readInts(chunk.colors, byteBuffer)

            return chunk
        }

        fun readInts(ints: IntArray, buf: ByteBuffer) {
            for (i in ints.indices) {
                ints[i] = buf.getInt()
            }
        }

    }
}
