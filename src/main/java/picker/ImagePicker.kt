/*
 * Keeps the chosen paths in one list. That list drives both the picture cells and the gallery
 * limit of the add cell. The activity must forward onActivityResult to the Selector from
 * mediaSelector, and selectedImages hands out a copy of the list.
 */
package picker

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.extension.loadImage
import res.R
import user.MediaPicker
import user.MediaResult

/**
 * The report's pictures: a grid of the picked pictures and an add cell (while fewer than
 * [maxCount]); the add cell opens the gallery through [mediaSelector], whose picks the screen adds
 * with [addItem]. A tap on a picture removes it.
 */
class ImagePicker(private val activity: Activity, private val maxCount: Int = 4) : RecyclerView.Adapter<ImagePicker.ImageHolder>() {
    /** The gallery for the pictures; the screen hands it its activity results. */
    class Selector(requestCode: Int) {
        private val picker = MediaPicker(requestCode)

        fun open(activity: Activity, maxNum: Int) = picker.open(activity, maxNum)

        fun selectResult(): LiveData<MediaResult> = picker.result

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = picker.handleActivityResult(requestCode, resultCode, data)
    }

    private val images = ArrayList<String>()
    /**
     * There is one Selector per adapter, and it always uses REQUEST_CODE.
     */
    private val selector = Selector(REQUEST_CODE)

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    fun mediaSelector(): Selector = selector

    fun addItem(path: String?) {
        // Null or empty paths are dropped, and so are paths arriving once maxCount is reached, so
        // the list never grows beyond maxCount.
        if (path.isNullOrEmpty() || images.size >= maxCount) return
        images.add(path)
        notifyDataSetChanged()
    }

    fun selectedImages(): List<String> = ArrayList(images)

    /**
     * Example with maxCount 4: two pictures give three cells, the last one being the add cell.
     * Four pictures give four cells and no add cell.
     */
    override fun getItemCount(): Int = if (images.size < maxCount) images.size + 1 else images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val size = DisplayUtils.dpToPx(76)
        val imageView = ImageView(parent.context)
        // Every cell is 76 dp tall and takes the full width it is given.
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Positions past the pictures belong to the add cell, which exists only while there is
        // room.
        if (position >= images.size) {
            holder.imageView.setImageResource(R.drawable.ic_report_add_image)
            // The limit is read when the cell is tapped. With two of four pictures chosen, the
            // gallery may return up to two more.
            holder.imageView.setOnClickListener { selector.open(activity, maxCount - images.size) }
        } else {
            holder.imageView.loadImage(images[position], DisplayUtils.dpToPx(4))
            holder.imageView.setOnClickListener {
                // The position is read at tap time rather than captured at bind, so it stays
                // correct after earlier removals. NO_POSITION (-1) fails the indices check, and
                // then nothing is removed.
                val index = holder.bindingAdapterPosition
                if (index in images.indices) {
                    images.removeAt(index)
                    // A full rebind is needed because removing a picture can bring the add cell
                    // back.
                    notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0x1CA
    }
}
