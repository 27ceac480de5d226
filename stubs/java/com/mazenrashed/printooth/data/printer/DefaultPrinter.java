// Stand-in for com.mazenrashed.printooth.data.printer.DefaultPrinter (Printooth), not the library:
// the print-setting constants.
package com.mazenrashed.printooth.data.printer;

public class DefaultPrinter {
    public static final int LINE_SPACING_5 = 5;
    public static final int LINE_SPACING_30 = 30;
    public static final byte FONT_SIZE_NORMAL = 0x00;
    public static final byte FONT_SIZE_LARGE = 0x10;
    public static final byte ALIGNMENT_LEFT = 0x00;
    public static final byte ALIGNMENT_CENTER = 0x01;
}
