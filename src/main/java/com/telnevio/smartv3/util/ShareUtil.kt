/*
 * Small sharing helpers: copying text to the clipboard with a toast, a delete confirmation, mm:ss
 * formatting, and exporting text to a file that is then offered through the system share chooser.
 * Export does its file work on the IO dispatcher inside the caller's scope and switches to the
 * main dispatcher only to start the chooser.
 */
package com.telnevio.smartv3.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.FileDirs
import com.brinomex.androidbase.io.Location
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import java.io.FileWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareUtil {
    fun copyToClipboard(str:String) {
        ClipboardUtils.copyText(str)
        ToastUtils.showLong(R.string.copied)
    }

    /**
     * actions runs only when the delete button is pressed; cancel does nothing else.
     */
    fun delete(mContext: Activity, actions: () -> Unit) {
        MessageDialog(mContext).run {
            setTitleRes(R.string.weather_del_file)
            setAction1(R.string.cancel) { true }
            setAction2(R.string.delete) {
                actions.invoke()
                true
            }
            showAtContent()
        }
    }

    /**
     * Hours are dropped: for 3725, 3725 % 3600 = 125 gives 2 minutes and 3725 % 60 = 5 seconds, so
     * the result is 02:05.
     */
    fun formatDuration(total: Int): String {
        if (total == 0) return "00:00"
        val minute = total % 3600 / 60

        val seconds = total % 60
        return String.format("%02d:%02d", minute, seconds)
    }

    fun export(textToExport:String,name:String = "record_detail.txt",context: Context,scope: CoroutineScope,) {
        scope.launch(Dispatchers.IO){
            val file =       DownloadDirType.DATA.getFile(Location.EXTERNAL, FileDirs.instance.getRootDir().getPath("share"), name)
            try {
                // Deleting first means an export with the same name replaces the previous file
                // instead of adding to it.
                if (file.exists()) {
                    file.delete()
                }
                FileUtils.createOrExistsFile(file)
                val writer = FileWriter(file)
                writer.use { it.write(textToExport) }
                val uri = DownloadDirType.DATA.getUri(file)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, "Share txt")
                    putExtra(Intent.EXTRA_STREAM, uri)
                    setType("*/*")
                }
                // The chooser is started on the main thread, while the file work stays on IO; it is
                // the chooser that needs a new task when context is not an Activity.
                withContext(Dispatchers.Main) {
                    context.startActivity(Intent.createChooser(shareIntent, "Share txt").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
