/*
 * Checks printing through Printooth from the dashboard. dashboard starts the server, stores a
 * tailor whose shop name heads the slips, and opens MainActivity. printNew clicks a print button
 * once it is shown and returns only the lines that click printed. One test attaches a printer
 * through ScanningActivity and compares the SMS slip's printed lines with the PDF slip screen's;
 * the other prints with no printer attached.
 */
package com.meltarel.tailerkeepapp

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.mazenrashed.printooth.Printooth
import com.mazenrashed.printooth.ui.ScanningActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.SmsSlip
import com.meltarel.tailerkeepapp.util.Utility
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 16: attach the printer from the drawer, then the print buttons of the SMS and PDF slips. */
@RunWith(RobolectricTestRunner::class)
class PrintingTest {
    private val customer = CustomerEntity(name = "Ali Raza", phone_no = "03001234567")
    private val order = OrderEntity(total_pieces = 2, total_bill = 3000, advance_payment = 1000, remaining_payment = 2000)

    private fun dashboard(): MainActivity {
        Host.startServer()
        Utility.getInstance()!!.saveTailor(Tailor().apply { name = "Print Tailor"; phone_no = "923001112233"; shop_name = "Print Shop" })
        return Host.start()
    }

    private fun printNew(main: MainActivity, button: Int): List<String> {
        // Counting lines first lets printNew return just this click's output, even after earlier
        // prints.
        val before = Printooth.getPrintedLines().size
        Host.idleUntil { main.findViewById<View>(button)?.isShown == true }
        main.findViewById<View>(button).performClick()
        Host.idleUntil { true }
        return Printooth.getPrintedLines().drop(before)
    }

    @Test
    fun attachedPrinterPrintsTheSmsAndPdfSlips() {
        val main = dashboard()
        main.navView.menu.performIdentifierAction(R.id.item_attach_printer, 0)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ScanningActivity::class.java.name, started.intent.component?.className)
        val scanning = Robolectric.buildActivity(ScanningActivity::class.java, started.intent).setup().get()
        ((scanning.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(scanning.isFinishing)
        // Robolectric does not deliver results by itself, so the scanning activity's result is fed
        // back to the dashboard.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanning).resultCode, shadowOf(scanning).resultIntent)
        assertEquals("Your Printer is ready now", ShadowToast.getTextOfLatestToast())

        main.createAndShowOrderSmsSlip(order, customer)
        val sms = printNew(main, R.id.img_print_sms)
        // The slip opens with its title, then the shop name saved by dashboard.
        assertEquals("*** Order Slip ***", sms.first())
        assertEquals("Print Shop", sms[1])
        assertTrue(sms.toString(), sms.any { it.contains("Ali Raza") } && sms.any { it.contains("3000") })

        // What createAndShowOrderPdfSlip hands the PDF slip screen (PdfDocument does not draw here).
        main.mNavController!!.navigate(R.id.pdfRendererFragment, Bundle().apply {
            putSerializable(Constants.KEY_PDF_FILE, File(main.filesDir, "slip.pdf").apply { writeText("%PDF") })
            putString(Constants.KEY_SMS_SLIP, SmsSlip.orderSlip(main, order, customer))
        })
        // The PDF slip screen's print button prints exactly the lines the SMS slip printed.
        assertEquals(sms, printNew(main, R.id.img_print))
    }

    @Test
    fun withoutAPairedPrinterTheSlipAsksToAttachOne() {
        val main = dashboard()
        main.createAndShowOrderSmsSlip(order, customer)
        // Nothing is printed, and a toast asks for a printer instead.
        assertEquals(emptyList<String>(), printNew(main, R.id.img_print_sms))
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("No Printer attached"))
    }
}
