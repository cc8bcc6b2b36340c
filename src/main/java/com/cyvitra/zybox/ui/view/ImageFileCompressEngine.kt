package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlin.math.max

/**
 * Compresses picked pictures: pictures larger than 100 KB are scaled down to at most 1280 px on the
 * longer side and saved as JPEG in the cache; smaller ones, and any that cannot be read, stay as
 * they are (the picker then keeps the original).
 */
class ImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        source.forEachIndexed { index, uri ->
            // The picker knows a picture by its path, or by its content:// text.
            val key = if (uri.scheme == "file") uri.path else uri.toString()
            val size = if (uri.scheme == "content") -1L else File(uri.path.orEmpty()).length()
            val out = if (size in 0 until 100 * 1024) null else context.decodeScaled(uri, 1280)?.let { bitmap ->
                runCatching {
                    val file = File(context.cacheDir, "compress_${System.currentTimeMillis()}_$index.jpg")
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    file.absolutePath
                }.getOrNull()
            }
            call.onCallback(key, out)
        }
    }
}

internal fun Context.openImage(uri: Uri): InputStream? =
    if (uri.scheme == null) FileInputStream(uri.toString()) else contentResolver.openInputStream(uri)

/** The picture behind uri, read at a power-of-two scale that keeps its longer side at most maxSide. */
internal fun Context.decodeScaled(uri: Uri, maxSide: Int): Bitmap? = try {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    openImage(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    while (max(bounds.outWidth, bounds.outHeight) / sample > maxSide) sample *= 2
    openImage(uri)?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
} catch (e: Exception) {
    null
}
