/*
 * Chainable RecyclerView setup helpers. Each layout helper installs a new layout manager built
 * from the view's own context, marks the view as fixed-size and returns the same view, so calls
 * such as vertical().addItemDecor() can be strung together.
 */
package com.cyvitra.zybox.ktx

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.vertical(): RecyclerView {
    this.layoutManager = LinearLayoutManager(this.context)
    this.setHasFixedSize(true)
    return this
}

fun RecyclerView.horizontal(): RecyclerView {
    this.layoutManager = LinearLayoutManager(this.context).apply {
        orientation = LinearLayoutManager.HORIZONTAL
    }
    this.setHasFixedSize(true)
    return this
}

fun RecyclerView.grid(count: Int): RecyclerView {
    // count is the span count, so grid(3) lays items out three to a row.
    this.layoutManager = GridLayoutManager(this.context, count)
    this.setHasFixedSize(true)
    return this
}

/**
 * With no argument, a vertical divider built from this view's context is used. Each call adds one
 * more decoration, so calling it twice draws two dividers.
 */
fun RecyclerView.addItemDecor(itemDecoration: RecyclerView.ItemDecoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)): RecyclerView {
    this.addItemDecoration(itemDecoration)
    return this
}

/**
 * Turns off change animations, so items updated through change notifications are redrawn in place.
 */
fun RecyclerView.closeAnimator() {
    (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}
