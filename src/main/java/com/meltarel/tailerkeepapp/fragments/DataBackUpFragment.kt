/*
 * Shows a preference screen for backing up and restoring the app database. When the view is
 * created, the "make_backup" and "restore_backups" preferences are wired to the host
 * BaseActivity's export and import dialogs. performExportBackUp closes the shared database, then
 * copies its file byte for byte into the public backup folder under the given name. exportBackUp
 * fills a supplied dialog view with today's date and a name field, falling back to the field's
 * hint when it is empty.
 */
package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.util.ConstantsBase
import com.meltarel.tailerkeepapp.util.StorageHelper
import com.meltarel.tailerkeepapp.util.Utility
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

class DataBackUpFragment : PreferenceFragmentCompat() {
    companion object{
        val TAG = DataBackUpFragment::class.java.simpleName
    }
    lateinit var customerMeasurementArrangementPreference: Preference

    var baseActivity : BaseActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        baseActivity = activity as BaseActivity
    }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.data_backup_fragment, rootKey)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreatePreferences has inflated the screen, so findPreference can find the
        // keys.
        initViews()
        initDataMembers()
        setClickListeners()
        testOperations()
    }

    fun initViews() {
        val exportBackUpPreference = findPreference<Preference>("make_backup")
        val restoreBackUpPreference = findPreference<Preference>("restore_backups")

        exportBackUpPreference?.onPreferenceClickListener =
            object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    baseActivity?.showExportBackUpDialog(Bundle(),
                                                         baseActivity!!,
                                                         null)
                    // Returning false leaves the click unmarked as handled, so the preference's
                    // default handling can still run.
                    return false
                }
            }
        restoreBackUpPreference?.onPreferenceClickListener =
            object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    baseActivity?.showImportBackUpDialog(Bundle(),
                                                         baseActivity!!,
                                                         null)
                    return false
                }
            }
    }

    private fun exportBackUp(v : View) {
        val appDir = StorageHelper.externalStoragePublicDir
        // If the folder is null or can't be listed, the !! throws NullPointerException.
        val allFiles: List<String> = appDir?.list()!!.toList()

        // Formats with the device's default locale.
        val dateFormat = SimpleDateFormat(ConstantsBase.DATE_FORMAT_EXPORT)
        val currentDate = dateFormat.format(Calendar.getInstance().time)

        val fileNameEditText = v.findViewById<EditText>(R.id.backup_file_name)
        val currentDataTV = v.findViewById<TextView>(R.id.tv_date_str)
        val backUpExistedMsgView = v.findViewById<TextView>(R.id.backup_existing)
        currentDataTV.text = currentDate

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.data_export_message)
            .setView(v)
            .setPositiveButton(R.string.label_confirm) { _, _ ->
                val backUpFileName =
                    if (TextUtils.isEmpty(fileNameEditText.text.toString())) fileNameEditText.hint
                    else fileNameEditText.text

                backUpFileName.toString()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }
    fun performExportBackUp(backUpFileName: String) {
        val appDatabase = AppDatabase.getInstance(requireContext())
        // The database is closed first so that its file on disk is not being written while it is
        // copied.
        appDatabase.close()

        val actualDB = context?.getDatabasePath(AppDatabase.DB_NAME)
        // Throws if the fragment has no context, that is, if it is detached.
        val actualDBPath = actualDB!!.path
        val dbFile = File(actualDBPath)
        // If the database file does not exist, nothing is copied and no message is shown.
        if (dbFile.exists()) {
            var outputStream: OutputStream? = null
            var inputStream: InputStream? = null
            try {

                // The app's backup folder, where ExportBackUpDialog writes its backups too.
                val backUpDir = StorageHelper.externalStoragePublicDir!!

                if (!backUpDir.exists()) {
                    backUpDir.mkdirs()
                }

                // For example, the name "shop" gives BackUps/shop.db; if that file already exists,
                // the output stream overwrites it.
                val fileName = backUpDir.absolutePath + "/" + backUpFileName + ".db"
                val backUpFile = File(fileName)
                // The return value is ignored, so an existing file is simply reused.
                backUpFile.createNewFile()
                outputStream = FileOutputStream(backUpFile)
                inputStream = FileInputStream(actualDBPath)
                val buffer = ByteArray(1024)
                // The loop stops when read returns -1 at end of file; a 2500-byte database is
                // copied as 1024, 1024 and 452 bytes.
                var length: Int = inputStream.read(buffer)
                while (length > 0) {
                    outputStream.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                }
                outputStream.flush()
                Utility.showToastLong(getString(R.string.msg_back_up_successfully_completed))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while copying ends up here with one generic message.
                Utility.showToastLong("Error While Making BackUp !")
            } finally {
                // Either stream may still be null if the failure came before it was opened.
                outputStream?.close()
                inputStream?.close()
            }
        }
    }
    /**
     * These three are empty hooks that onViewCreated calls after initViews.
     */
    fun initDataMembers() {}
    fun setClickListeners() {}
    fun testOperations() {}


}
