package app.camera

import cc.CameraFacing

/**
 * 此类包含图像` buffer `本身，`cameraFacing`，`cameraOrientation`，和图像` width `和` height `。
 */
data class FUCameraPreviewData(
    val buffer: ByteArray,
    val cameraFacing: CameraFacing,
    val cameraOrientation: Int,
    val width: Int,
    val height: Int
)
