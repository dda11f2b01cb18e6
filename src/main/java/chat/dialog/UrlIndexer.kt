package chat.dialog

/** A chat list that finds the row of a picture by its URL (for the picture viewer). */
interface UrlIndexer {
    /** The row of the picture message whose original picture is [url]; 0 when there is none. */
    fun indexOfUrl(url: Any): Int
}
