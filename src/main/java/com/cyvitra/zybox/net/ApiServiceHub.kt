package com.cyvitra.zybox.net

object ApiServiceHub {
    /** Answer of an image upload ([AFApiCore.commonUploadImage]). */
    fun interface IUploadImageResult {
        fun onResult(result: AFResponseFormat)
    }
}
