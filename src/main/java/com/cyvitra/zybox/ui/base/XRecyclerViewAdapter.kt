package com.cyvitra.zybox.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvitra.zybox.ui.adapter.OnItemChildClickListener

/**
 * Multi-type list adapter: a row's view type is the hash code of its model's class, and
 * subclasses build one holder per type in createHolder.
 */
abstract class XRecyclerViewAdapter : RecyclerView.Adapter<XRecyclerViewAdapter.XHolder<*, *>>() {

    /** Replacing the list redraws every row. */
    var data: MutableList<Any> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val childClickViewIds = linkedSetOf<Int>()
    private var onItemChildClickListener: OnItemChildClickListener? = null

    abstract fun createHolder(parent: ViewGroup, viewType: Int): XHolder<*, *>

    /** Views with these ids inside a row report their taps to the child-click listener. */
    fun addChildClickViewIds(vararg ids: Int) {
        childClickViewIds.addAll(ids.toList())
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        onItemChildClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XHolder<*, *> {
        val holder = createHolder(parent, viewType)
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener?.onItemChildClick(this, view, position)
                }
            }
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: XHolder<*, *>, position: Int) {
        (holder as XHolder<Any, *>).update(data[position], position)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position]::class.java.hashCode()

    abstract class XHolder<T, VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
        abstract fun update(t: T, position: Int)
    }
}
