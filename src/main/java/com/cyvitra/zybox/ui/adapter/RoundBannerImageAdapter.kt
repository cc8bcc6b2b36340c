/*
 * Builds the holder for each banner page: a rounded, light-grey frame holding a 40dp loading GIF
 * centred under a full-size image view. The class is abstract, so subclasses supply the binding
 * that puts each item's picture into the holder's image view, which then covers the GIF.
 */
package com.cyvitra.zybox.ui.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.ktx.toPx
import com.youth.banner.adapter.BannerAdapter
import net.csdn.roundview.RoundFrameLayout
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

abstract class RoundBannerImageAdapter<T>(private val radiusDp: Float, data: List<T>): BannerAdapter<T, RoundBannerImageAdapter.RoundBannerImageHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RoundBannerImageHolder {
        val layout = RoundFrameLayout(parent.context)
        layout.run {
            radius = radiusDp
            setBackgroundColor(Color.parseColor("#EFF0F4"))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Added before the image view so the image view is drawn over it, leaving the GIF visible
        // only while the image has no content.
        val bg = GifImageView(parent.context)
        bg.layoutParams = FrameLayout.LayoutParams(40.toPx(), 40.toPx()).apply {
            gravity = Gravity.CENTER
        }
        layout.addView(bg)
        //加载loading gif
        bg.setImageDrawable(GifDrawable(BoxApp.appContext.assets, "banner_loading.gif"))


        // MATCH_PARENT with CENTER_CROP fills the rounded frame and crops any overflow, so a
        // loaded picture covers the centred GIF.
        val imageView = ImageView(parent.context)
        layout.addView(imageView)
        imageView.run {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return RoundBannerImageHolder(layout, bg, imageView)
    }

    /**
     * Holds both child views so binding code can reach the image and the loading GIF.
     */
    class RoundBannerImageHolder(view: View, val bg: ImageView, val imageView: ImageView) : RecyclerView.ViewHolder(view)
}
