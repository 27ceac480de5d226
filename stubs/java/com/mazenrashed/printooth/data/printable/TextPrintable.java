// Stand-in for com.mazenrashed.printooth.data.printable.TextPrintable (Printooth), not the library:
// a piece of text with its print settings, built with TextPrintable.Builder.
package com.mazenrashed.printooth.data.printable;

import com.mazenrashed.printooth.data.printer.DefaultPrinter;

public class TextPrintable implements Printable {
    private final String text;
    /**
     * Line spacing, font size and alignment are kept, but nothing reads them, so the printed log
     * holds only the text, whereas the library turns them into printer commands.
     */
    private final int lineSpacing;
    private final byte fontSize;
    private final byte alignment;

    private TextPrintable(String text, int lineSpacing, byte fontSize, byte alignment) {
        this.text = text;
        this.lineSpacing = lineSpacing;
        this.fontSize = fontSize;
        this.alignment = alignment;
    }

    public String getText() {
        return text;
    }

    public static class Builder {
        private String text = "";
        private int lineSpacing = DefaultPrinter.LINE_SPACING_30;
        private byte fontSize = DefaultPrinter.FONT_SIZE_NORMAL;
        private byte alignment = DefaultPrinter.ALIGNMENT_LEFT;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setLineSpacing(int lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        public Builder setFontSize(byte fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setAlignment(byte alignment) {
            this.alignment = alignment;
            return this;
        }

        public TextPrintable build() {
            return new TextPrintable(text, lineSpacing, fontSize, alignment);
        }
    }
}
