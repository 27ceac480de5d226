/*
 * Replaces PdfDocument's native calls in tests. startPage records each PageInfo and returns a real
 * Page drawn on a bitmap, getPages returns that same list, and writeTo turns the list into a
 * minimal PDF. finishPage and close do nothing, so pages stay recorded for the shadow's life.
 */
package com.meltarel.tailerkeepapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.OutputStream

/**
 * Robolectric has no native PdfDocument (a new one reports "document is closed!"): its pages are
 * drawn on bitmaps here, and writeTo writes a PDF of blank pages of the same sizes.
 */
@Implements(PdfDocument::class)
class PdfDocumentShadow {
    private val pages = mutableListOf<PdfDocument.PageInfo>()

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        pages += info
        val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)
        // Page's constructor is not public, so it is reached by reflection with the canvas and
        // info.
        val page = PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        page.isAccessible = true
        return page.newInstance(Canvas(bitmap), info)
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {}

    @Implementation
    fun getPages(): List<PdfDocument.PageInfo> = pages

    @Implementation
    fun writeTo(out: OutputStream) {
        // Objects 1 and 2 are the catalog and the page tree, so page i is object i + 3; two pages
        // give kids "3 0 R 4 0 R".
        val kids = pages.indices.joinToString(" ") { "${it + 3} 0 R" }
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>") +
            pages.map { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${it.pageWidth} ${it.pageHeight}] >>" }
        val text = StringBuilder("%PDF-1.4\n")
        // Each offset is the text length before its object is appended; the text is ASCII, so this
        // equals the byte offset the xref needs.
        val offsets = objects.mapIndexed { i, o -> text.length.also { text.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = text.length
        // The xref lists one entry more than there are objects: entry 0 is the standard free head,
        // then each offset is padded to ten digits.
        text.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { text.append(String.format("%010d 00000 n \n", it)) }
        text.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(text.toString().toByteArray())
    }

    @Implementation
    fun close() {}
}
