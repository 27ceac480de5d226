/*
 * Extension functions on Context check for a paired printer through Printooth and send order-slip
 * text to it. printOrderSlip calls isPrinterAttached first, so without a printer only a toast
 * appears; otherwise a known header is split off the text into centered, styled printables ahead
 * of the body.
 */
package com.meltarel.tailerkeepapp.extensions

import android.content.Context

import com.mazenrashed.printooth.Printooth
import com.mazenrashed.printooth.data.printable.Printable
import com.mazenrashed.printooth.data.printable.TextPrintable
import com.mazenrashed.printooth.data.printer.DefaultPrinter
import com.meltarel.tailerkeepapp.util.Utility

fun Context.isPrinterAttached(): Boolean {
   val isPrinterAttached = Printooth.hasPairedPrinter()
    if (!isPrinterAttached){
        Utility.showToastLong(this, "No Printer attached. \nPlease attache your printer by side menu 'Attach Printer' button")

    }
   return isPrinterAttached
}

fun Context.printOrderSlip(inputText:String?) {
    val shopName = Utility.getInstance()?.tailor?.shop_name
    if (isPrinterAttached()) {
        val printables = ArrayList<Printable>()
        var text = inputText
        // inputText must not be null here; the header branch runs only when the text begins with
        // this exact order-slip line.
        if (text!!.startsWith("\n*** Order Slip ***\n")) {
            text = text.removePrefix("\n*** Order Slip ***\n")
            printables.add(TextPrintable.Builder()
                .setText("*** Order Slip ***\n")
                .setLineSpacing(DefaultPrinter.LINE_SPACING_5)
                .setFontSize(DefaultPrinter.FONT_SIZE_NORMAL)
                .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                .build()
            )
               // Strips the shop-name banner only if it follows directly; the large centered shop
               // name is added either way.
               text = text.removePrefix("\n***** $shopName *****\n")
            printables.add(TextPrintable.Builder()
                .setText("$shopName\n")
                .setLineSpacing(DefaultPrinter.LINE_SPACING_5)
                .setFontSize(DefaultPrinter.FONT_SIZE_LARGE)
                .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                .build()
            )
        }
        printables.add(TextPrintable.Builder()
            .setText("$text\n\n")
            .setLineSpacing(DefaultPrinter.LINE_SPACING_5)
            .setFontSize(DefaultPrinter.FONT_SIZE_NORMAL)
            .build()
        )
        // Printables print in list order: headers first, then the body with two trailing newlines.
        Printooth.printer().print(printables)
    }
}
