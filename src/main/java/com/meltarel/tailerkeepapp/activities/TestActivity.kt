/*
 * Shows a test screen where a MyDrawable is drawn into the img_test view and saved as a JPEG in
 * the app's external pictures folder, with radio buttons to pick the app language. onCreate sets
 * the layout, marks the radio button of the stored language, attaches the drawable with one save
 * scheduled after layout, and then wires the buttons. Both that save and the save button go
 * through saveImage, which passes the written file to openScreenShot.
 */
package com.meltarel.tailerkeepapp.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.drawing.MyDrawable
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.LocalManageUtil
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class TestActivity : BaseActivity() {
    lateinit var myDrawing: MyDrawable
    lateinit var mCanvas: Canvas
    lateinit var mBitmap: Bitmap


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        // Each of these three calls looks up views with findViewById, so they must follow
        // setContentView or the lookups fail.
        initViews()
        initDataMembers()
        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
    }

    fun initViews() {
        val localeToSwitchTo = LocalManageUtil.getSetLanguageLocale(this)
        // Only the language code of the stored locale is compared. A language outside these five
        // leaves every radio button unchecked, since the when has no else branch.
        when {
            localeToSwitchTo.language==Constants.KEY_LANGUAGE_ENGLISH -> findViewById<RadioButton>(R.id.rb_english).isChecked = true
            localeToSwitchTo.language==Constants.KEY_LANGUAGE_URDU -> findViewById<RadioButton>(R.id.rb_urdu).isChecked = true
            localeToSwitchTo.language==Constants.KEY_LANGUAGE_HINDI-> findViewById<RadioButton>(R.id.rb_hindi).isChecked = true
            localeToSwitchTo.language==Constants.KEY_LANGUAGE_ARABIC -> findViewById<RadioButton>(R.id.rb_arabic).isChecked = true
            localeToSwitchTo.language==Constants.KEY_LANGUAGE_MALAY -> findViewById<RadioButton>(R.id.rb_malay).isChecked = true
        }

    }

    fun initDataMembers() {
        myDrawing = MyDrawable(this)
        findViewById<ImageView>(R.id.img_test).setImageDrawable(myDrawing)
        val imageView2: ImageView= findViewById<ImageView>(R.id.img_test)
        // This saves an image on every creation, not only when the save button is pressed, once
        // img_test has been laid out.
        imageView2.doOnLayout { saveImage(  imageView2 ) }
    }

    fun setClickListeners() {
        findViewById<Button>(R.id.btn_save_image).setOnClickListener {
            val imageView: ImageView= findViewById<ImageView>(R.id.img_test)
            saveImage(  imageView  )
        }

        // Each of the five handlers looks up its own button and passes it to
        // onLanguageRadioButtonClicked. A new language needs a button, a case in initViews and a
        // handler here.
        findViewById<RadioButton>(R.id.rb_english).setOnClickListener {
            val checked = findViewById<RadioButton>(R.id.rb_english)

            onLanguageRadioButtonClicked(checked)

        }

        findViewById<RadioButton>(R.id.rb_urdu).setOnClickListener {
            val checked = findViewById<RadioButton>(R.id.rb_urdu)
            onLanguageRadioButtonClicked(checked)
        }
        findViewById<RadioButton>(R.id.rb_arabic).setOnClickListener {
            val checked = findViewById<RadioButton>(R.id.rb_arabic)
            onLanguageRadioButtonClicked(checked)
        }
        findViewById<RadioButton>(R.id.rb_hindi).setOnClickListener {
            val checked = findViewById<RadioButton>(R.id.rb_hindi)
            onLanguageRadioButtonClicked(checked)
        }
        findViewById<RadioButton>(R.id.rb_malay).setOnClickListener {
            val checked = findViewById<RadioButton>(R.id.rb_malay)
            onLanguageRadioButtonClicked(checked)
        }


    }

    fun reStart(context: Context) {
        val intent: Intent = Intent(context, TestActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they finish the activities
        // in the current task and start TestActivity as its new root, so the screen is rebuilt
        // from scratch.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun saveImage(imageView: ImageView) {
        val date = Date()
        // hh is the 12-hour clock, so 15:05:09 and 03:05:09 on the same day both give 03:05:09.
        // Two such saves share a path, and FileOutputStream truncates the existing file, so the
        // later save replaces the earlier one.
        val simpleDateformat = DateFormat.format("yyyy-MM-dd_hh:mm:ss", date)
        try {
            //Create bitmap of the size of the view

            val mPath: String =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + simpleDateformat + ".jpg"
            val imageView1 = findViewById<ImageView>(R.id.img_test)
            // drawToBitmap throws if img_test has not been laid out yet. That exception lands in
            // the catch below; onCreate therefore waits for the layout.
            val bitmap = Bitmap.createBitmap(
                 imageView1.drawToBitmap()
            )

            val imageFile = File(mPath)
            val outputStream = FileOutputStream(imageFile)
            val quality = 100
            // Quality 100 is the top of the 0 to 100 JPEG range, giving the largest and least
            // lossy file.
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                quality,
                outputStream
            )

            outputStream.flush()
            outputStream.close()
            openScreenShot(imageFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
