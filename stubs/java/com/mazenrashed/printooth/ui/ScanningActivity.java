// Stand-in for com.mazenrashed.printooth.ui.ScanningActivity (Printooth), not the library: instead
// of scanning for Bluetooth devices it lists one stand-in printer; choosing it pairs it with
// Printooth and returns RESULT_OK. Its view is built in code.
package com.mazenrashed.printooth.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mazenrashed.printooth.Printooth;

public class ScanningActivity extends Activity {
    public static final String PRINTER_NAME = "Stand-in Printer";
    public static final String PRINTER_ADDRESS = "00:11:22:33:44:55";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Choose a printer");
        Printooth.init(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("Available devices");
        root.addView(title);

        Button printer = new Button(this);
        printer.setText(PRINTER_NAME + "\n" + PRINTER_ADDRESS);
        printer.setContentDescription(PRINTER_NAME);
        printer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Printooth.setPrinter(PRINTER_NAME, PRINTER_ADDRESS);
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(printer);

        setContentView(root);
    }
}
