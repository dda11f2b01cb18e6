package user

import com.luck.picture.lib.entity.LocalMedia

/** What the user picked in the file chooser (ChooserViewModel): the pictures or videos, in order. */
data class PictureSelectionEvent(
    val selectedMedia: List<LocalMedia>
)
