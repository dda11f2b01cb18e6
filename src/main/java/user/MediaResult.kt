package user

import com.luck.picture.lib.entity.LocalMedia

/** Media picked in the picker, in the order picked (also readable as list). */
class MediaResult(val medias: List<LocalMedia>) {
    val list: List<LocalMedia> get() = medias
}
