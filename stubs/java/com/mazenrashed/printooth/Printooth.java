// Stand-in for Printooth (com.github.mazenrashed:Printooth, a Bluetooth thermal-printer library),
// not the library. There is no Bluetooth device here: ui.ScanningActivity offers one stand-in
// printer and choosing it pairs it (kept in SharedPreferences, like the library keeps its paired
// printer); printer().print(printables) appends the printables' text, line by line, to an in-memory
// log that a check reads with getPrintedLines().
package com.mazenrashed.printooth;

import android.content.Context;
import android.content.SharedPreferences;

import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.TextPrintable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printooth {
    private static final String PREFS = "printooth_stub";
    private static final String KEY_PRINTER_NAME = "paired_printer_name";
    private static final String KEY_PRINTER_ADDRESS = "paired_printer_address";
    private static final List<String> printedLines = new ArrayList<>();
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    private static SharedPreferences prefs() {
        if (context == null) {
            throw new IllegalStateException("You must call Printooth.init()");
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setPrinter(String name, String address) {
        prefs().edit().putString(KEY_PRINTER_NAME, name).putString(KEY_PRINTER_ADDRESS, address).apply();
    }

    public static boolean hasPairedPrinter() {
        return prefs().getString(KEY_PRINTER_ADDRESS, null) != null;
    }

    public static Printing printer() {
        if (!hasPairedPrinter()) {
            throw new IllegalStateException("No paired printer");
        }
        return new Printing();
    }

    /** Every line printed so far, in order. */
    public static synchronized List<String> getPrintedLines() {
        return Collections.unmodifiableList(new ArrayList<>(printedLines));
    }

    public static class Printing {
        Printing() {
        }

        public void print(ArrayList<Printable> printables) {
            synchronized (Printooth.class) {
                for (Printable printable : printables) {
                    if (printable instanceof TextPrintable) {
                        String text = ((TextPrintable) printable).getText();
                        String[] lines = text.split("\n", -1);
                        // A trailing newline ends the last line rather than starting an empty one.
                        int n = text.endsWith("\n") ? lines.length - 1 : lines.length;
                        for (int i = 0; i < n; i++) {
                            printedLines.add(lines[i]);
                        }
                    }
                }
            }
        }
    }
}
