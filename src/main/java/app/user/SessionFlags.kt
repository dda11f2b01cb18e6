/*
 * Three in-memory flags that screens set and read so the guide, the cover and the notice show
 * once. Nothing persists them, so a new process starts with all three false.
 */
package app.user

/**
 * Whether this session already showed its one-time screens (the guide, the cover, the notice).
 * Kept in memory only; logout sets all three back to false so the next account sees them again.
 */
object SessionFlags {
    private var guideShown = false
    private var coverShown = false
    private var noticeShown = false

    fun setGuideShown(shown: Boolean) {
        guideShown = shown
    }

    fun isGuideShown(): Boolean = guideShown

    fun setCoverShown(shown: Boolean) {
        coverShown = shown
    }

    fun isCoverShown(): Boolean = coverShown

    fun setNoticeShown(shown: Boolean) {
        noticeShown = shown
    }

    fun isNoticeShown(): Boolean = noticeShown
}
