/*
 * Exercises the drawer's data backup screen under Robolectric: an export is written under a chosen
 * name, and an import of it is then read back in. The test saves a tailor, grants storage
 * permission and registers a document picker so the file chooser resolves. It then exports as
 * "shop" and checks the single file in the public Downloads folder. A copy of the backup's bytes
 * named notes.txt is refused and leaves the database as it was. The real file, imported after a
 * rotation, brings the customer list back to its state at export time.
 */
package com.meltarel.tailerkeepapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 17: drawer → data backup: export the database under a name, import a chosen .db file. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * Reassigned by open() when it rotates, so every later lookup uses the recreated activity
     * rather than the destroyed one.
     */
    private lateinit var main: MainActivity

    /**
     * The query runs on its own thread and the main looper is idled until that thread has set
     * names, so null doubles as "not finished yet". If the database or the result is null the
     * thread throws, names stays null, and idleUntil fails after its 15 s default.
     */
    private fun customers(): List<String> {
        var names: List<String>? = null
        Thread { names = DbUtil.appDatabase!!.customerDao().allCustomersList()!!.map { it.name!! } }.start()
        Host.idleUntil { names != null }
        return names!!
    }

    private fun addCustomer(name: String) {
        val before = customers().size
        // Inserted without a listener, so completion is detected by polling the count: with 1
        // customer before, it waits until customers() returns 2.
        DbUtil.instance(null).insertCustomer(CustomerEntity(name = name))
        Host.idleUntil { customers().size == before + 1 }
    }

    /** Clicks a preference of the data backup screen and returns the dialog it opens (after a rotation, if asked). */
    private fun open(title: Int, tag: String, rotate: Boolean = false): View {
        // Casts the first child of the current navigation fragment, so this only works while the
        // data backup screen is showing.
        val screen = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as PreferenceFragmentCompat
        val list = screen.listView
        (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains(main.getString(title)) }.performClick()
        // Waits for the dialog fragment before any rotation, so the recreate happens with the
        // dialog already shown.
        Host.idleUntil { main.supportFragmentManager.findFragmentByTag(tag) != null }
        if (rotate) main = Host.mainController.recreate().get()
        // The second wait checks that the new activity's fragment manager restored the dialog
        // under the same tag.
        Host.idleUntil { main.supportFragmentManager.findFragmentByTag(tag) != null }
        return (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    /**
     * Opens the restore dialog, takes the document picker intent it started for a result, and
     * answers it with a file URI as a picker would.
     */
    private fun import(file: File, rotate: Boolean = false) {
        val dialog = open(R.string.pref_title_restore_backups, "Import BackUp Dialog", rotate)
        dialog.findViewById<View>(R.id.btn_select_file).performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // The condition is already true, so the wait loop is skipped and the main looper is idled
        // exactly once to run what the confirm posted.
        Host.idleUntil { true }
    }

    @org.junit.Before
    fun freshProcess() = Host.freshProcess()

    @Test
    fun exportedBackupIsImportedBackAndOnlyDbFilesAreAccepted() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // With a saved tailor, start() opens past sign-in.
        Utility.getInstance()!!.saveTailor(Tailor().apply { name = "Backup Tailor"; phone_no = "923004445566" })
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "files"; name = "Picker" } })
        main = Host.start()
        addCustomer("Kept In Backup")
        main.navView.menu.performIdentifierAction(R.id.item_data_backup, 0)
        Host.idleUntil { main.mNavController?.currentDestination?.id == R.id.dataBackUpFragment }

        // Each dialog is shown again, and works, after the screen rotates under it.
        val export = open(R.string.pref_title_make_backup, "Export BackUp Dialog", rotate = true)
        export.findViewById<EditText>(R.id.et_user_entered_file_name).setText("shop")
        export.findViewById<View>(R.id.btn_confirm).performClick()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Tailor Keeper/BackUps")
        // single() also asserts that the export left exactly one file in the folder.
        val backup = folder.listFiles()!!.single()
        assertTrue(backup.name, backup.name.matches(Regex("shop_.+\\.db")))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.msg_back_up_successfully_completed)))

        addCustomer("Added After Backup")
        // Same bytes as the real backup, so the only difference is the file name, and that
        // difference alone must make the import refuse it.
        val notes = File(app.filesDir, "notes.txt").apply { writeBytes(backup.readBytes()) }
        import(notes)
        assertEquals(main.getString(R.string.msg_please_select_correct_database_file), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Kept In Backup", "Added After Backup"), customers())

        import(backup, rotate = true)
        assertEquals(main.getString(R.string.msg_back_up_import_successfully_completed), ShadowToast.getTextOfLatestToast())
        // The customer added after the export is gone, so the import replaced the data instead of
        // merging into it.
        assertEquals(listOf("Kept In Backup"), customers())
    }
}
