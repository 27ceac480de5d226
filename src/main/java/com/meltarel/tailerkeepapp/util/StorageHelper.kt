package com.meltarel.tailerkeepapp.util

import android.os.Environment
import java.io.File

object StorageHelper {

    /**
     * The app's backup folder in the public Download directory (the folder ExportBackUpDialog
     * writes to), created if missing; null when there is no external storage directory.
     */
    @JvmStatic
    val externalStoragePublicDir: File?
        get() {
            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ?: return null
            val dir = File(downloads, "Tailor Keeper/BackUps")
            if (!dir.exists()) dir.mkdirs()
            return dir
        }
}
