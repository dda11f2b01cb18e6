/*
 * Opens the common report route with the given user id, and does nothing when the id is empty.
 */
package app.user

import router.ArouterNavigator

/** Reports from a chat notice's report link ("tata://app/easyReport?id="): opens the report of that user. */
object ImTipsReporter {
    enum class Scene {
        ImTips
    }

    fun report(id: String, scene: Scene) {
        if (id.isNotEmpty()) {
            ArouterNavigator.navigate("/common/report", id)
        }
    }
}
