package com.cyvitra.zybox.ui.adapter

/** A RoundBannerImageAdapter whose corner radius is given as a whole number. */
abstract class CustomBannerAdapter<T>(list: MutableList<T>, radius: Int) : RoundBannerImageAdapter<T>(radius.toFloat(), list)
