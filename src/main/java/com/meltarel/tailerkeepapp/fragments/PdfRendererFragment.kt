/*
 * Shows a PDF file passed in the fragment's arguments inside a PDFView and offers print and share
 * actions for it. onCreate reads the file and the SMS slip text from the arguments and keeps
 * references to the host activity. onViewCreated then renders the file and wires the icons: print
 * sends the slip text to printOrderSlip, and the share icons pass a FileProvider URI of the file
 * to the host activity. While resumed, the fragment sets the main activity's title and resets it
 * on pause. A nested PrintDocumentAdapter creates a PrintedPdfDocument sized to the requested
 * print attributes during layout.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.print.PrintHelper

import com.github.barteksc.pdfviewer.PDFView
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.extensions.printOrderSlip
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

import kotlinx.android.synthetic.main.fragment_pdf_renderer.*

import java.io.File

class PdfRendererFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set only when the host is a MainActivity; otherwise it stays null and the title updates in
     * onResume and onPause are skipped.
     */
    private var mainActivity: MainActivity? = null
    private var baseActivity: BaseActivity? = null
    private val TAG = PdfRendererFragment::class.java.simpleName

    private var mBitmap : Bitmap ?= null
    private var mPdfFile: File? = null
    /**
     * Text handed to printOrderSlip when the print icon is tapped; it is null when the arguments
     * lack KEY_SMS_SLIP.
     */
    private var smsSlipText : String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")

            // Without a File under KEY_PDF_FILE (as newInstance gives), mPdfFile stays null and
            // nothing is rendered or shared.
            mPdfFile = it.getSerializable(Constants.KEY_PDF_FILE) as File?
            smsSlipText = it.getString(Constants.KEY_SMS_SLIP, null)
        }
        if(activity is MainActivity) {
            mainActivity = activity as MainActivity
        }

        // This cast throws ClassCastException unless the host is a BaseActivity, so this fragment
        // may only be hosted by one; both share buttons rely on this reference.
        baseActivity = activity as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pdf_renderer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView has inflated the layout, because renderPdf reaches pdf_view
        // through the synthetic view lookup.
        initViews()
        initDataMembers()
        setClickListeners()
    }

    fun initViews() {
        if (mPdfFile != null) {
            renderPdf(mPdfFile!!)
        } else {
            Utility.d(TAG,">>>>>>> mPdfFile is null")
        }
    }

    fun initDataMembers() {

    }

    fun setClickListeners() {
        img_print.setOnClickListener {
            // Handle pdf printing
            requireContext().printOrderSlip(smsSlipText)
        }

        img_share_on_whatsapp.setOnClickListener {
            // launch whatsapp to share pdf
            Utility.d(TAG,">>>>>> img_share_on_whatsapp")
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared with that authority; if mPdfFile is null, the elvis returns from the lambda
            // before any URI is built or a share is started.
            val destFileUri = FileProvider.getUriForFile(requireActivity(),activity?.packageName + ".fileprovider",
                mPdfFile ?: return@setOnClickListener
            )
            baseActivity?.sharePdfFileOnWhatsApp(destFileUri)
        }

        img_share.setOnClickListener {
            Utility.d(TAG,">>>>>> img_share")
            // Builds the URI the same way as the WhatsApp button; only the BaseActivity share call
            // differs.
            val destFileUri = FileProvider.getUriForFile(requireActivity(),activity?.packageName + ".fileprovider",
                mPdfFile ?: return@setOnClickListener
            )
            baseActivity?.sharePdfFile(destFileUri)
        }
    }

    fun renderPdf(file: File) {
        Utility.d(TAG,">>>>>> renderPdf")

        // The builder chain only configures the view, and load() starts loading; onLoad is a
        // callback that runs once the document has loaded.
        pdf_view.fromFile(file)
            .onLoad {
                Utility.d(TAG,">>>> pdf_view : onLoad completed")
            }

            .load()

        Utility.d(TAG,">>>>>> [END] renderPdf")
    }

    // Prints a snapshot of the rendered PDF view
    fun printBill() {
        // The double-bang throws NullPointerException if baseActivity or its originalContext is
        // null.
        val printHelper = PrintHelper(baseActivity?.originalContext!!)
        printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
        printHelper.colorMode = PrintHelper.COLOR_MODE_MONOCHROME

        // view!! requires a live view, so this works only between onCreateView and onDestroyView.
        val pdfView = this.view!!.findViewById(R.id.pdf_view) as PDFView

        // drawToBitmap throws IllegalStateException if the PDFView has not been laid out yet, so
        // this must run after the view has been measured and drawn.
        val bitmap = Bitmap.createBitmap(pdfView.drawToBitmap(Bitmap.Config.ARGB_8888))

        printHelper.printBitmap("Print Bill", bitmap)

    }

    fun printBillMethod2() {
    }

    override fun onResume() {
        super.onResume()
        Utility.d(TAG,">>>>> onResume")
        if( mainActivity != null ) {
            mainActivity!!.updateTitle(getString(R.string.title_customer_measurement_slip))
        }
    }

    override fun onPause() {
        super.onPause()
        Utility.d(TAG,">>>>> onPause")
        if( mainActivity != null ) {
            mainActivity!!.resetTitle()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Utility.d(TAG,">>>>> onDestroy")
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PdfRendererFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PdfRendererFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Creates a fresh PrintedPdfDocument on every layout pass and stores it in mPdfDocument, which
     * the getter and setter expose to outside callers.
     */
    class MyPrintDocumentAdapter(var mContext:Context,var mBaseActivity: BaseActivity) : PrintDocumentAdapter() {
        private val TAG = MyPrintDocumentAdapter::class.java.simpleName
        private var mPdfDocument : PrintedPdfDocument ?= null

        fun getMPdfDocument(): PrintedPdfDocument? {
            return mPdfDocument
        }

        fun setMPdfDocument(mPdfDocument: PrintedPdfDocument?) {
            this.mPdfDocument = mPdfDocument
        }

        override fun onFinish() {
            super.onFinish()
        }

        /**
         * newAttributes!! throws if the framework passes null; the document is created before the
         * cancellation check, so it is replaced even when layout is then cancelled.
         */
        override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?,cancellationSignal: CancellationSignal?,
                              layoutResultCallback: LayoutResultCallback?, extras: Bundle?) {
            // Create a new PdfDocument with the requested page attributes
            mPdfDocument = PrintedPdfDocument(mContext,newAttributes!!)

            // Respond to cancellation request
            if (cancellationSignal != null && cancellationSignal.isCanceled) {
                // A cancelled layout reports onLayoutCancelled and returns, so neither finish nor
                // fail is sent.
                layoutResultCallback?.onLayoutCancelled()
                return
            }

            // Compute the expected number of printed pages
            val pages = computePageCount(newAttributes)

            // With at least one page, onLayoutFinished is passed true to say the layout changed; a
            // count of zero reports onLayoutFailed instead.
            if (pages > 0) {
                // Return print information to print framework
                val info = PrintDocumentInfo.Builder("print_output.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pages)
                    .build()
                // Content layout reflow is complete
                layoutResultCallback?.onLayoutFinished(info, true)
            } else {
                // Otherwise report an error to the print framework
                layoutResultCallback?.onLayoutFailed("Page count calculation failed.")
            }
        }

        private fun computePageCount(printAttributes: PrintAttributes): Int {
            var itemsPerPage = 4 // default item count for portrait mode

            val pageSize = printAttributes.mediaSize
            // pageSize!! throws if the attributes carry no media size; landscape media switches
            // the per-page count from 4 to 6.
            if (!pageSize!!.isPortrait) {
                // Six items per page in landscape orientation
                itemsPerPage = 6
            }

            // Divides a single item by itemsPerPage and rounds up, so 1/4 = 0.25 and 1/6 ≈ 0.17
            // both give 1 page.
            return Math.ceil(1.0 / itemsPerPage.toDouble()).toInt()
        }

        override fun onWrite(
            pageRanges: Array<PageRange>?,
            destination: ParcelFileDescriptor?,
            cancellationSignal: CancellationSignal?,
            writeResultCallback: WriteResultCallback?
        ) {
        }

        private fun drawPage(page: PdfDocument.Page) {
            Utility.d(TAG,">>>> drawPage")
            val canvas = page.canvas
            val titleBaseLine = 72
            val leftMargin = 54

            val paint = Paint()
            paint.color = Color.BLACK
            paint.textSize = 36F
            canvas.drawText(
                "Test Title", leftMargin.toFloat(), titleBaseLine.toFloat(),
                paint
            )

            paint.textSize = 11F
            canvas.drawText(
                "Test paragraph", leftMargin.toFloat(),
                (titleBaseLine + 25).toFloat(), paint
            )

            paint.color = Color.BLUE
            canvas.drawRect(100F, 100F, 172F, 172F, paint)
        }

        override fun onStart() {
            super.onStart()
        }
    }

}
