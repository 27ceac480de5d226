package com.meltarel.tailerkeepapp.async

import android.app.IntentService
import android.content.Intent
import com.meltarel.tailerkeepapp.helpers.BackupHelper
import com.meltarel.tailerkeepapp.util.StorageHelper
import com.meltarel.tailerkeepapp.util.Utility
import java.io.File

/**
 * Runs the database export that BackupHelper.startBackupService asks for, off the main thread.
 * The backup goes into the folder named by the "backup_name" extra, inside the app's public folder.
 */
class DataBackupIntentService : IntentService("DataBackupIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent?.action == "action_data_export") {
            val backupName = intent.getStringExtra("backup_name") ?: ""
            val backupDir = File(StorageHelper.externalStoragePublicDir, backupName)
            val isExported = BackupHelper.exportDatabase(backupDir, this)
            Utility.d(TAG, ">>>>>> exportDatabase($backupDir) -> $isExported")
        }
    }

    companion object {
        private val TAG = DataBackupIntentService::class.java.simpleName
    }
}
