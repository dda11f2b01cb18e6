// Stand-in for BRV's BindingAdapter (com.drake.brv, not served by a registry); written from the app's
// setup blocks (addType, onBind, onPayload, onClick, getModel, getBinding, viewBinding, modelPosition).
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over [models]: each model's class names the layout its row inflates
 * (addType), onBind fills a row, onPayload handles a partial update, onClick listens on views of a
 * row by id.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class -> row layout. */
    val typePool = LinkedHashMap<Class<*>, Int>()

    private var bindBlock: (BindingViewHolder.() -> Unit)? = null
    private var payloadBlock: (BindingViewHolder.(List<Any>) -> Unit)? = null
    private val clickBlocks = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()

    /** The rows' data; setting it redraws the list. */
    var models: List<Any?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inline fun <reified M : Any> addType(@LayoutRes layout: Int) {
        typePool[M::class.javaObjectType] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bindBlock = block
    }

    fun onPayload(block: BindingViewHolder.(List<Any>) -> Unit) {
        payloadBlock = block
    }

    fun onClick(@IdRes vararg ids: Int, block: BindingViewHolder.(Int) -> Unit) {
        ids.forEach { clickBlocks[it] = block }
    }

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models?.get(position)
        val layout = typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
        return layout ?: throw IllegalStateException("No layout added for ${model?.javaClass?.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view).apply {
            clickBlocks.forEach { (id, block) ->
                val target = if (itemView.id == id) itemView else itemView.findViewById<View>(id)
                target?.setOnClickListener { block(this, id) }
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.item = models?.get(position)
        bindBlock?.invoke(holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloadBlock
        if (payloads.isNotEmpty() && payload != null) {
            holder.item = models?.get(position)
            payload(holder, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: Any? = null

        /** The row's binding once getBinding made it (or a caller set it). */
        var viewBinding: ViewBinding? = null

        /**
         * With no header rows in this stub, this is just layoutPosition. BRV subtracts its header
         * count from it.
         */
        val modelPosition: Int
            get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = item as M

        /** The row's binding, made once through the binding class's static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            val existing = viewBinding
            if (existing is B) return existing
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
