// Stand-in for BRV (com.drake.brv, not served by any registry): only the members this project calls.
package com.drake.brv

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.listener.OnHoverAttachListener

/**
 * A list adapter built from models: each model class is registered with a layout ([addType]), the
 * layout id is the view type, and rows are bound in [onBind]. Headers and footers are rows before
 * and after the models.
 */
@Suppress("UNCHECKED_CAST")
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout for a model class, given the model and its adapter position. */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickPool = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var onChecked: ((Int, Boolean, Boolean) -> Unit)? = null
    private val checkedPositions = ArrayList<Int>()
    private val headers = ArrayList<Any?>()
    private val footers = ArrayList<Any?>()

    /** While true, checking a row unchecks every other row. */
    var singleMode = false

    /** The models; a list that is not an ArrayList is copied into one. */
    var models: List<Any?>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = if (value is ArrayList<*>) value as ArrayList<Any?> else value?.let { ArrayList(it) }
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    /** Same as assigning [models]. */
    @JvmName("assignModels")
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** The models as a list that can be changed in place (created empty when there is none). */
    val mutable: ArrayList<Any?>
        get() = (models ?: ArrayList<Any?>().also { models = it }) as ArrayList<Any?>

    val modelCount: Int get() = models?.size ?: 0

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    /** [block] picks the layout; its receiver is the model and its argument the position. */
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Clicks on the views with these ids in every row. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickPool[it] = block }
    }

    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickPool[this] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /** Only models implementing BRV's ItemHover ever hover, and none here do, so it never fires. */
    fun setOnHoverAttachListener(listener: OnHoverAttachListener) = Unit

    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val start = headers.size + modelCount
        mutable.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    fun addHeader(model: Any?) {
        headers.add(model)
        notifyItemInserted(headers.size - 1)
    }

    fun addFooter(model: Any?) {
        footers.add(model)
        notifyItemInserted(itemCount - 1)
    }

    /** The header, model or footer at an adapter position. */
    fun <M> getModel(position: Int): M = when {
        position < headers.size -> headers[position]
        position < headers.size + modelCount -> models!![position - headers.size]
        else -> footers[position - headers.size - modelCount]
    } as M

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPositions.contains(position) == checked) return
        if (checked && singleMode) ArrayList(checkedPositions).forEach { setChecked(it, false) }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, checkedPositions.size == modelCount)
    }

    fun <M> getCheckedModels(): List<M> = checkedPositions.map { getModel<M>(it) }

    override fun getItemCount() = headers.size + modelCount + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position)
        val type = model?.let { m -> typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value }
            ?: throw NoSuchElementException("no addType for ${model?.javaClass?.name}")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickPool.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.model = getModel(position)
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** The row's binding, made by the first [getBinding] call (callers may also set it). */
        var viewBinding: ViewBinding? = null
        internal var model: Any? = null

        /** Position among the models, not counting headers. */
        val modelPosition: Int get() = layoutPosition - headers.size

        fun <M> getModel(): M = model as M

        /** Binds the row with `VB.bind(View)` once and then returns the same binding. */
        inline fun <reified VB : ViewBinding> getBinding(): VB = viewBinding as? VB
            ?: (VB::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as VB).also { viewBinding = it }
    }
}
