package com.cyvitra.zybox.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import kotlin.math.min

/**
 * Crops a picked picture to the largest centred square (avatars are square) and hands the result
 * back to the picker as a finished crop; a picture that cannot be read ends the crop as cancelled.
 */
class ImageFileCropEngine : CropFileEngine {

    @Suppress("DEPRECATION")
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        val context = fragment.requireContext()
        val source = context.decodeScaled(srcUri, 1080)
        if (source == null) {
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null)
            return
        }
        val side = min(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        val saved = runCatching {
            context.contentResolver.openOutputStream(destinationUri)!!.use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.isSuccess
        val result = Intent()
            .putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side)
            .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f)
        fragment.onActivityResult(requestCode, if (saved) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
    }
}
