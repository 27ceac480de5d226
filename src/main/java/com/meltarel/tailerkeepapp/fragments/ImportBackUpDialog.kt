/*
 * Lets the user replace the app's database file with a backup file picked through the host
 * activity. Picking a file stores it in mFile and shows its name. Confirming shows the progress
 * bar and gets write-storage permission, asking through the activity if needed. It then checks
 * that the file is a database file, closes the shared AppDatabase, copies the file to a side path
 * and renames the copy over the database. Whatever the copy's outcome, the progress bar is hidden
 * and a new AppDatabase instance is handed to DbUtil. Cancel and the close icon only dismiss the
 * dialog.
 */
package com.meltarel.tailerkeepapp.fragments

import android.Manifest
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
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
import com.meltarel.tailerkeepapp.util.Utility
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Dialog that overwrites the app's database file with a backup file the user picks. The activity
 * and listener are held from the constructor rather than from fragment arguments; a dialog the
 * system recreates takes the activity it is shown in and has no listener.
 */
class ImportBackUpDialog(
    b: Bundle = Bundle(),
    bActivity: BaseActivity? = null,
    listener: ResponseListener<String>? = null
) :
    DialogFragment() {

    val TAG: String = ImportBackUpDialog::class.java.simpleName

    var baseActivity: BaseActivity? = bActivity
    var response: ResponseListener<String>? = listener

    lateinit var mView: View
    lateinit var mFile: File


    /**
     * Needs a host activity. baseActivity is replaced by that host, so the cast throws when the
     * host is not a BaseActivity. mView is inflated before setClickListener because every listener
     * and the progress helpers look up their views through it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            baseActivity = it as BaseActivity
            val builder = AlertDialog.Builder(it)
            val inflater = LayoutInflater.from(context)
            mView = inflater.inflate(R.layout.dialog_import_backup, null)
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
    }

    fun setClickListener() {
        mView.findViewById<Button>(R.id.btn_confirm).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, ">>>>>>>>> btn_confirm")
                showProgressBar()
                // When permission is already granted the import runs at once. Otherwise it runs
                // only from the request's success callback, and a refusal just logs.
                if (baseActivity?.checkPermissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE)!!) {
                    importBackUp()
                } else {
                    Utility.d(TAG, ">>>>>> requestPermission(WRITE_EXTERNAL_STORAGE) ")
                    baseActivity?.requestPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Constants.REQUEST_WRITE_STORAGE_PERMISSION,
                        object : ResponseListener<String> {
                            override fun onSuccess(t: String) {
                                Utility.d(
                                    TAG,
                                    ">>>>>> requestPermission(WRITE_EXTERNAL_STORAGE) -> onSuccess : $t "
                                )
                                importBackUp()
                            }

                            override fun onError(e: ErrorInfo) {
                                Utility.d(
                                    TAG,
                                    ">>>>>> requestPermission(WRITE_EXTERNAL_STORAGE) -> onError: ${e.message} "
                                )
                            }

                        })
                }

            }

        })

        mView.findViewById<Button>(R.id.btn_select_file).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, ">>>>>> btn_select_file")
                Utility.d(TAG, ">>>>>>> selectFile")
                baseActivity?.selectFile(object : ResponseListener<File> {
                    override fun onSuccess(t: File) {
                        Utility.d(TAG, ">>>>>>> selectFile -> onSuccess")
                        // mFile is set only here, so a confirm pressed before any file is picked
                        // reaches importBackUp with mFile still uninitialized.
                        mFile = t
                        updateLabel(mFile.name)
                    }

                    override fun onError(e: ErrorInfo) {
                        Utility.d(TAG, ">>>>>>> selectFile -> onError")
                    }

                })
            }
        })

        mView.findViewById<Button>(R.id.btn_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, ">>>>>>>>> btn_cancel")
                dialog?.dismiss()
            }
        })

        mView.findViewById<ImageView>(R.id.img_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, ">>>>>>>> img_close")
                dialog?.dismiss()
            }

        })

    }

    /**
     * Expects mFile to have been picked. Reading an uninitialized mFile throws inside the first
     * try, so that case ends like a wrong file: the progress bar is hidden, a toast is shown and
     * the database is not touched.
     */
    fun importBackUp() {

        try {
            // The empty true branch falls through to the copy below. A false result or any
            // exception here shows the same wrong-file toast and returns before the database is
            // closed.
            if (baseActivity?.isCheckIsFilePathContainDatabaseFile(Uri.fromFile(mFile))!!) {
            } else {
                hideProgressBar()
                Utility.showToastLong(
                    requireContext(),
                    getString(R.string.msg_please_select_correct_database_file)
                )
                return
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            hideProgressBar()
            Utility.showToastLong(
                requireContext(),
                getString(R.string.msg_please_select_correct_database_file)
            )
            return
        }

        // The shared instance is closed before its file is replaced; the finally block below
        // builds a new one.
        AppDatabase.getInstance(requireContext()).close()

        val oldDB: File = File(context?.getDatabasePath(AppDatabase.DB_NAME)!!.path)

        // A missing database file is created empty so that the exists check below passes and the
        // copy runs.
        if (!oldDB.exists()) {
            oldDB.createNewFile()
        }

        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null

        if (oldDB.exists()) {
            try {

                // The backup is copied beside the database and replaces it only once the whole copy
                // is written, so a failed copy leaves the database as it was.
                val outFileName = oldDB.absolutePath + ".import"
                outputStream = FileOutputStream(outFileName)
                // Transfer bytes from the input file to the output file
                val buffer = ByteArray(1024)
                var length: Int

                inputStream = FileInputStream(mFile.absolutePath)
                // read returns -1 at end of stream, which ends the loop. For example, a 2,500-byte
                // file is written as 1,024, then 1,024, then 452 bytes.
                length = inputStream.read(buffer)
                while (length > 0) {
                    outputStream.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                }

                outputStream.flush()
                // check throws IllegalStateException when the rename fails, which lands in the
                // catch below and shows the failure toast instead of the success one.
                check(File(outFileName).renameTo(oldDB))
                hideProgressBar()
                dialog?.dismiss()
                Utility.showToastLong(getString(R.string.msg_back_up_import_successfully_completed))
            } catch (ex: Exception) {
                // The dialog stays open, with the progress bar hidden in finally.
                Utility.e(TAG, "", ex)
                Utility.showToastLong(getString(R.string.msg_back_up_import_failed))
            } finally {
                // Streams are closed here on both success and failure; a stream that is still null
                // was never opened.
                outputStream?.close()
                inputStream?.close()
                hideProgressBar()
                // The database closed above for the copy is opened again for the app's DbUtil.
                AppDatabase.destroyInstance(); DbUtil.appDatabase = AppDatabase.getInstance(requireContext())
            }
        }
    }

    /**
     * Shows the picked file's name; it is called from the picker's success callback.
     */
    fun updateLabel(fileName: String) {
        mView.findViewById<TextView>(R.id.tv_file_name).text = fileName
    }

    fun showProgressBar() {
        mView.findViewById<ProgressBar>(R.id.pb_loading_indicator).visibility = View.VISIBLE
    }

    /**
     * GONE also frees the bar's layout space. This may run more than once in one import, at the
     * end of the try and again in finally; setting GONE again changes nothing.
     */
    fun hideProgressBar() {
        mView.findViewById<ProgressBar>(R.id.pb_loading_indicator).visibility = View.GONE
    }

}
