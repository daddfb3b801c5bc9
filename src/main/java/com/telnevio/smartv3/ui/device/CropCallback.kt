/*
 * Supplies ImageCropper with a source Uri and an output Uri, and applies the crop result to
 * CustomLogoActivity. onCropped dismisses the avatar popup, then reads the output file from
 * CropFiles rather than the uri it is passed. If that file exists, it is rounded fully or at the
 * corners and shown in customBg, and the sync button is enabled.
 */
package com.telnevio.smartv3.ui.device

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.PopupWindow

import com.android.mltcode.paycertificationapi.CropFileProvider
import com.android.mltcode.paycertificationapi.CropFiles
import com.android.mltcode.paycertificationapi.ImageCropper
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils

class CropCallback(private val activity: CustomLogoActivity) : ImageCropper.Callback {

    /**
     * cropUri is built through CropFileProvider.toUri, while resultUri is a plain file Uri. Both
     * are fixed when the callback is constructed.
     */
    private val cropUri = CropFileProvider.toUri(CropFiles.sourceFile(CropFileProvider))
    private val resultUri = Uri.fromFile(CropFiles.outputFile(CropFileProvider))

    override fun cropUri(): Uri {
        return cropUri
    }

    override fun getResult(): Uri {
        return resultUri
    }

    override fun onCropped(uri: Uri) {
        LogUtils.d("onCropped => $uri")
        activity.mSelectAvatarPopup?.dismiss()
        if (CropFiles.outputFile(CropFileProvider).exists()) {
            val bitmap = ImageUtils.getBitmap(CropFiles.outputFile(CropFileProvider))
            val croppedBitmap = if (activity.isRound) {
                ImageUtils.toRound(bitmap)
            } else {
                ImageUtils.toRoundCorner(bitmap, activity.roundCornerRadius)
            }
            activity.customBg.setImageBitmap(croppedBitmap)
            activity.ivAdd.visibility = View.GONE
            activity.btnSync.isEnabled = true
        }
    }
}
