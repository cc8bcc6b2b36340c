package com.cyvitra.zybox.ktx

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import com.cyvitra.zybox.R
import android.graphics.drawable.Drawable
import java.security.MessageDigest

/** Loads [url]; a [thumb] or [previewImage] shows first; [width] > 0 loads at that width (px). */
fun ImageView.load(url: String?, width: Int = 0, thumb: String? = null, previewImage: String? = null) =
    Glide.with(this).load(url).thumbOf(this, thumb ?: previewImage).width(width).into(this)

/** Loads with rounded corners ([radius] dp); a thumbnail URL stands in while it loads. */
fun ImageView.loadCorner(
    url: String?,
    radius: Int = 10,
    width: Int = 0,
    placeholderResId: Int = 0,
    placeholderDrawable: String? = null,
    icon_thumb: String? = null,
    placeHolder: String? = null,
    animate: DrawableTransitionOptions? = null,
    transition: DrawableTransitionOptions? = null
) {
    var request = Glide.with(this).load(url).transform(CenterCrop(), RoundedCorners(radius.toPx(context).coerceAtLeast(1)))
        .thumbOf(this, placeholderDrawable ?: icon_thumb ?: placeHolder).width(width)
    if (placeholderResId != 0) request = request.placeholder(placeholderResId)
    (animate ?: transition)?.let { request = request.transition(it) }
    request.into(this)
}

/** A round avatar, or with [rounded] > 0 rounded corners (dp); [placeholder] while loading and on failure. */
fun ImageView.loadAvatar(
    url: String?,
    rounded: Int = 0,
    width: Int = 0,
    height: Int = 0,
    placeholder: Int = R.mipmap.ic_default_avatar,
    defaultResId: Int = placeholder
) {
    var request = Glide.with(this).load(url).placeholder(defaultResId).error(defaultResId)
    request = if (rounded > 0) request.transform(CenterCrop(), RoundedCorners(rounded.toPx(context))) else request.transform(CircleCrop())
    if (width > 0 && height > 0) request = request.override(width, height)
    request.into(this)
}

/** Loads with half the memory per pixel. */
fun ImageView.loadWithCompress(url: String?) = Glide.with(this).load(url).format(DecodeFormat.PREFER_RGB_565).into(this)

/** Loads the picture blurred (as a background). */
fun ImageView.fastBlur(url: String?) = Glide.with(this).load(url).transform(FastBlur).into(this)

private fun RequestBuilder<Drawable>.thumbOf(view: ImageView, thumb: String?) =
    if (thumb.isNullOrBlank()) this else thumbnail(Glide.with(view).load(thumb))

private fun RequestBuilder<Drawable>.width(width: Int) = if (width > 0) override(width, Target.SIZE_ORIGINAL) else this

/** Blurs by shrinking to 1/16 and scaling back up with filtering. */
private object FastBlur : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val small = Bitmap.createScaledBitmap(
            toTransform, (toTransform.width / 16).coerceAtLeast(1), (toTransform.height / 16).coerceAtLeast(1), true
        )
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update("fastBlur".toByteArray())
}
