package com.cyvitra.zybox.ui.adapter

/** A BannerImageAdapter2 whose corner radius is given as a whole number. */
abstract class CustomBannerAdapter<T>(list: MutableList<T>, radius: Int) : BannerImageAdapter2<T>(radius.toFloat(), list)
