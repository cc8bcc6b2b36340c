package com.cyvitra.zybox.ui.adapter

import android.view.View
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

/** Tap on a view registered with XRecyclerViewAdapter.addChildClickViewIds. */
interface OnItemChildClickListener {
    fun onItemChildClick(adapter: XRecyclerViewAdapter, view: View, position: Int)
}
