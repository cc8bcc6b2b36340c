/*
 * A fixed-layout function: both arguments are ignored and the stored layout is returned unchanged.
 */
package com.cyvitra.zybox.ui.fragment

import kotlin.jvm.internal.Lambda

/**
 * TabHomeFragment 游戏列表第12个 addType 的 lambda，返回固定布局
 */
class GameListAddType12(private val layout: Int) : Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int = layout
}
