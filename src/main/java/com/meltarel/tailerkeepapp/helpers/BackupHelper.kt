/*
 * Copies the app's database file into a timestamped backup file and starts the background service
 * that runs a data export. startBackupService sends DataBackupIntentService an intent with action
 * "action_data_export" and the folder name under the "backup_name" extra. exportDatabase closes
 * the database, creates the backup folder if needed, then copies the database file in 1024-byte
 * chunks to backupDir/timestamp.db.
 */
package com.meltarel.tailerkeepapp.helpers

import android.content.Context
import android.content.Intent
import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.async.DataBackupIntentService
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.util.Utility
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date

class BackupHelper {
    companion object{

        private val TAG = BackupHelper::class.java.simpleName

        fun startBackupService(backupFolderName: String?) {
            var iService = Intent(App.appContext, DataBackupIntentService::class.java)
            iService.action = "action_data_export"
            iService.putExtra("backup_name", backupFolderName)
            // Starting the service needs the application context; when it is null, the intent is
            // dropped without any error.
            App.appContext?.let {
                it.startService(iService)
            }

            Utility.d(TAG,">>> check")
        }

        fun exportDatabase(backupDir: File, context: Context): Boolean {
            // Create backup of Database
            AppDatabase.getInstance(context).close()
            // The timestamp string becomes the backup file name, so two exports that produce the
            // same string write to the same file, and the second overwrites the first.
            val dateStr = Utility.convertDateToTimeStampStr(Date())!!
            val iPath = context.getDatabasePath(AppDatabase.DB_NAME)!!.path
            val iFile = File(iPath)
            var oFile: File
            var oStream: FileOutputStream? = null
            var iStream: FileInputStream? = null

            try {
                if (iFile.exists()) {

                    // Create backup folder if it doesn't exist
                    if (!backupDir.exists()) {
                        backupDir.mkdirs()
                    }
                    // Output stream goes to backup file
                    oFile = File(backupDir.absolutePath + "/" + dateStr + ".db")
                    oFile.createNewFile()
                    oStream = FileOutputStream(oFile)

                    val buffer = ByteArray(1024)
                    iStream = FileInputStream(iPath)

                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // writes only the len bytes just read, so a 2500-byte file is copied as 1024,
                    // 1024 and then 452 bytes.
                    var len = iStream.read(buffer)
                    while (len > 0) {
                        oStream.write(buffer, 0, len)
                        len = iStream.read(buffer)
                    }
                    oStream.flush()
                }
            } catch (e: Exception) {
                // Any failure is logged and reported as false, while the finally block still
                // closes whichever streams were opened.
                e.printStackTrace()
                return false
            } finally {
                oStream?.close()
                iStream?.close()
            }

            return true
        }
    }
    }
