/*
 * Builds each banner page in code as a row of five equal slots, each an icon above a one-line
 * name. onCreateHolder keeps the icons and names in slot order, and onBindView fills them from the
 * page's menus by index. Slots without a menu are hidden but keep their width, so a short last
 * page stays aligned with full pages. A tap reports the statistics event first, then opens the
 * link.
 */
package com.cyvitra.zybox.ui.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BBSQuickMenu
import com.youth.banner.adapter.BannerAdapter

/**
 * The forum's quick entries, one banner page per list of (up to five) menus in a row of five equal
 * slots. A tap opens the menu's link and is counted with the board's categoryId.
 */
class BBSGameFuncsBannerAdapter(pages: List<List<BBSQuickMenu>>, private val categoryId: Int?) :
    BannerAdapter<List<BBSQuickMenu>, BBSGameFuncsBannerAdapter.PageHolder>(pages) {

    /**
     * icons[i] and names[i] belong to the same slot, and the parent of each icon is that slot's
     * column.
     */
    class PageHolder(view: View, val icons: List<ImageView>, val names: List<TextView>) : RecyclerView.ViewHolder(view)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
        }
        val icons = mutableListOf<ImageView>()
        val names = mutableListOf<TextView>()
        /**
         * Every column is added with width 0 and weight 1, so each of the five takes a fifth of
         * the row.
         */
        repeat(SLOTS) {
            val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val name = TextView(context).apply {
                textSize = 12f
                setTextColor(Color.parseColor("#333333"))
                gravity = Gravity.CENTER
                maxLines = 1
            }
            row.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(icon, LinearLayout.LayoutParams(40.toPx(), 40.toPx()))
                addView(name, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 4.toPx()
                })
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            icons.add(icon)
            names.add(name)
        }
        return PageHolder(row, icons, names)
    }

    override fun onBindView(holder: PageHolder, data: List<BBSQuickMenu>, position: Int, size: Int) {
        for (i in 0 until SLOTS) {
            // Reaches the slot's column through the icon's parent, because the holder keeps no
            // list of columns.
            val slot = holder.icons[i].parent as View
            // getOrNull lets a page of three menus leave slots 3 and 4 empty; menus after the
            // fifth are never shown.
            val menu = data.getOrNull(i)
            if (menu == null) {
                // INVISIBLE rather than GONE keeps the empty slot's share of the row.
                slot.visibility = View.INVISIBLE
                // Clearing the listener stops a reused slot from opening the link of a menu it
                // showed before.
                slot.setOnClickListener(null)
                continue
            }
            slot.visibility = View.VISIBLE
            holder.icons[i].load(menu.icon)
            holder.names[i].text = menu.name
            slot.clickListener {
                StatisticManager.pageEventStatisticWithTip("bbs_funcs_click", mapOf("category_id" to categoryId), menu.name.orEmpty())
                // A null or blank url only counts the tap.
                menu.url?.takeIf { it.isNotBlank() }?.let { SchemeManager.open(it) }
            }
        }
    }

    private companion object {
        const val SLOTS = 5
    }
}
