/*
 * Keeps the chosen picture paths in an internal list and draws one extra add cell after them while
 * fewer than maxCount are held. Paths enter only through addPhoto, because the add cell merely
 * calls photoPicker.open. Callers read the paths back as a copy through getPhotoPaths. Every add
 * or delete redraws the whole grid.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImage
import com.yunzhimemg.chuai.R
import user.MediaPicker

/**
 * Up to [maxCount] pictures in a grid, then an add cell that opens the gallery ([photoPicker]);
 * a picture's delete mark takes it out.
 */
class PhotoAdapter(private val activity: Activity, private val maxCount: Int) :
    RecyclerView.Adapter<PhotoAdapter.Holder>() {

    val photoPicker = MediaPicker(REQUEST_PHOTO)
    private val paths = mutableListOf<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_photo)
        val delete: View = view.findViewById(R.id.iv_photo_delete)
    }

    fun addPhoto(path: String?) {
        // Null or empty paths, and any path past maxCount, are dropped without notice, so the list
        // never grows beyond maxCount. Duplicate paths are kept.
        if (path.isNullOrEmpty() || paths.size >= maxCount) return
        paths.add(path)
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so callers cannot change the adapter's own list.
     */
    fun getPhotoPaths(): List<String> = paths.toList()

    /**
     * With maxCount 3: 0 paths give 1 cell and 2 paths give 3 cells, the add cell last in each
     * case. 3 paths give 3 cells and no add cell.
     */
    override fun getItemCount(): Int = if (paths.size < maxCount) paths.size + 1 else paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_photo, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position < paths.size) {
            holder.image.loadImage(paths[position])
            holder.delete.visibility = View.VISIBLE
            holder.delete.setOnClickListener {
                // The position is read at tap time, not captured at bind, because earlier deletes
                // shift the rows. The range check ignores a tap on a row that is already being
                // removed, whose position is NO_POSITION.
                val index = holder.bindingAdapterPosition
                if (index in paths.indices) {
                    paths.removeAt(index)
                    notifyDataSetChanged()
                }
            }
            // Cleared because a recycled holder may have been the add cell and may still carry its
            // open-picker listener.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.image.setImageResource(R.drawable.ic_add_photo)
            holder.delete.visibility = View.GONE
            // Asks the picker for at most the free slots left. For example, maxCount 3 with 1 path
            // allows 2 more.
            holder.itemView.setOnClickListener { photoPicker.open(activity, maxCount - paths.size) }
        }
    }

    companion object {
        const val REQUEST_PHOTO = 3103
    }
}
