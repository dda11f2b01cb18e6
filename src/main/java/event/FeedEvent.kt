package event

/** Changes of a moment that open lists follow (LiveEventBus FEED_PRAISE, FEED_COMMENT). */
sealed class FeedEvent {
    /** The viewer's praise of moment id changed. */
    data class Praise(val id: Int, val praiseState: Int, val praiseCount: Int) : FeedEvent()

    /** Moment id has commentNum comments now. */
    data class Comment(val id: Int, val commentNum: Int) : FeedEvent()
}
