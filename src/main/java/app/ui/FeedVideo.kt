package app.ui

/** A video page of the moment viewers: the video and its first frame. */
data class FeedVideo(
    val video: String,
    val first: String?
)
