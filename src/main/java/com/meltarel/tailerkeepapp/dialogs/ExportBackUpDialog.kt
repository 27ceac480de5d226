/*
 * Lets the user copy the app's database file into a backup folder under the public Downloads
 * directory. onCreateDialog inflates the layout before running initViews and setClickListener, so
 * mView exists before either reads a view. The confirm button builds the file name from the
 * optional user text plus a timestamp, checks write-storage permission through the BaseActivity,
 * and exports either at once or from the permission callback. performExportBackUp closes the
 * shared database, streams its file into the backup, and in its finally block rebuilds the
 * instance held by DbUtil.
 */
package com.meltarel.tailerkeepapp.dialogs

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.ConstantsBase
import com.meltarel.tailerkeepapp.util.Utility
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * bActivity only seeds baseActivity, which onCreateDialog replaces with the hosting activity, so
 * it matters only before the dialog is created.
 */
class ExportBackUpDialog(
    b: Bundle = Bundle(),
    bActivity: BaseActivity? = null,
    var response: ResponseListener<String>? = null
) :
    DialogFragment() {

    val TAG = ExportBackUpDialog::class.java.simpleName
    lateinit var mView: View


    /**
     * Set to a timestamp in initViews; on confirm it may gain the user's name and an underscore in
     * front, and it becomes the backup file name without the .db extension.
     */
    var mNewBackUpFileName = ""
    var baseActivity: BaseActivity? = bActivity

    /**
     * Throws when the fragment is not attached to an activity, since the builder needs one. A
     * dialog the system recreates takes the activity it is shown in.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            // The cast throws if the host activity is not a BaseActivity; the permission calls in
            // setClickListener depend on this reference.
            baseActivity = it as BaseActivity
            val builder = AlertDialog.Builder(it)
            val inflater: LayoutInflater = LayoutInflater.from(this.context)
            mView = inflater.inflate(R.layout.dialog_export_backup, null)
            initDataMembers()
            initViews()
            setClickListener()
            builder.setView(mView)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    fun initDataMembers() {
    }

    fun initViews() {
        // Formats the current time with the export pattern; the label shows a leading underscore
        // to preview how an entered name is joined, e.g. "shop" later gives shop_<timestamp>.
        mNewBackUpFileName = SimpleDateFormat(ConstantsBase.DATE_FORMAT_EXPORT).format(Calendar.getInstance().time)
        mView.findViewById<TextView>(R.id.tv_date_str).text = "_$mNewBackUpFileName"
    }

    fun updateLabel(fileName: String) {

    }

    fun setClickListener() {
        //Generate File
        val tvConf = mView.findViewById<Button>(R.id.btn_confirm)
        tvConf.setOnClickListener {
            Utility.d(TAG, ">>>>>>>>> btn_confirm")
            showProgressBar()
            // With an empty field the file name stays just the timestamp.
            if (mView.findViewById<EditText>(R.id.et_user_entered_file_name).text.isNotEmpty()) {
                mNewBackUpFileName = mView.findViewById<EditText>(R.id.et_user_entered_file_name).text.toString() + "_" + mNewBackUpFileName
            }
            var isPermission = baseActivity?.checkPermissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (isPermission!!) {
                performExportBackUp(mNewBackUpFileName)
            } else {
                Utility.d(TAG, ">>>>>> requestPermission(WRITE_EXTERNAL_STORAGE) ")
                // The export runs in onSuccess once the permission is granted.
                baseActivity?.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.REQUEST_WRITE_STORAGE_PERMISSION, object : ResponseListener<String> {
                    override fun onSuccess(t: String) {
                        Utility.d(TAG, ">>>>>> requestPermission(WRITE_EXTERNAL_STORAGE) -> onSuccess : $t ")
                        performExportBackUp(mNewBackUpFileName)
                    }
                    override fun onError(e: ErrorInfo) {
                        Utility.d(TAG, ">>>>>> requestPermission(WRITE_EXTERNAL_STORAGE) -> onError: ${e.message} ")
                    }
                })
            }
        }

        //Cancel Dialog
        val tvCancel = mView.findViewById<Button>(R.id.btn_cancel)
        tvCancel.setOnClickListener {
            Utility.d(TAG, ">>>>>>>>> btn_cancel")
            dialog?.dismiss()
        }

        //Cancel Dialog
        val imgClose = mView.findViewById<ImageView>(R.id.img_close)
        imgClose.setOnClickListener {
            Utility.d(TAG, ">>>>>>>> img_close")
            dialog?.dismiss()
        }
    }

    fun performExportBackUp(newBackUpFileName: String) {
        var inputStream: InputStream? = null
        var os: OutputStream? = null

        // The database is closed before its file is read so the copy is taken from a file the
        // database is not using; this is why the finally block must reopen it.
        AppDatabase.getInstance(requireContext()).close()

        // The source is the app's private database file for DB_NAME; if it does not exist the
        // method returns without copying or showing any message.
        val dbFile = context!!.getDatabasePath(AppDatabase.DB_NAME)
        val backupDB = dbFile.path
        val backupDBFile = File(backupDB)

        if (backupDBFile.exists()) {
            try {
                var baseDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Tailor Keeper/BackUps")
                if (!baseDirectory.exists()) {
                    baseDirectory.mkdirs()
                }

                // Example: entered name "shop" gives the BackUps folder path plus
                // /shop_<timestamp>.db; createNewFile leaves an existing file of that name in
                // place, and FileOutputStream then overwrites its contents.
                val outFileName = File(baseDirectory.absolutePath + "/$newBackUpFileName" + ".db")
                outFileName.createNewFile()

                os = FileOutputStream(outFileName)

                // transfer bytes from the inputfile to the outputfile
                var buffer = ByteArray(1024)
                var length = 10
                inputStream = FileInputStream(backupDB)
                // Copies up to 1024 bytes per read; read returns -1 at end of file, which ends the
                // loop.
                while (true) {
                    length = inputStream.read(buffer)
                    if (length > 0) os.write(buffer, 0, length)
                    else break
                }

                os.flush()
                // Dismissal happens only after a full copy; on an exception the dialog stays open
                // and a failure toast is shown instead.
                dialog?.dismiss()
                hideProgressBar()
                Utility.showToastLong("${getString(R.string.msg_back_up_successfully_completed)}\n\n${getString(R.string.msg_backup_path)}")
            } catch (e: Exception) {
                e.printStackTrace()
                Utility.showToastLong(getString(R.string.msg_back_up_failed))
            } finally {
                os?.close()
                inputStream?.close()
                hideProgressBar()
                // The database closed above for the copy is opened again for the app's DbUtil.
                AppDatabase.destroyInstance(); DbUtil.appDatabase = AppDatabase.getInstance(requireContext())
            }
        }
    }

    /**
     * Shown as soon as confirm is tapped, before the permission result is known.
     */
    fun showProgressBar() {
        mView.findViewById<ProgressBar>(R.id.pb_loading_indicator).visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        mView.findViewById<ProgressBar>(R.id.pb_loading_indicator).visibility = View.GONE
    }
}
