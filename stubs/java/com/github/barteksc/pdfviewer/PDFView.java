// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer), not the library: the
// real viewer renders through a native Android library (pdfium) that cannot load on the host JVM.
// fromFile(file).onLoad(listener).load() reads the file, counts its pages (the "/Type /Page"
// objects), draws a plain placeholder naming the file and its page count, and calls
// listener.loadComplete(pages) on the main thread.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFViewStub";
    /**
     * Pages are counted by matching /Type /Page not followed by a letter, so /Type /Pages tree
     * nodes are skipped; the library instead parses the document with pdfium.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String fileName;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only the file name and page count on white, whereas the library renders the pages
        // themselves.
        canvas.drawColor(Color.WHITE);
        if (fileName != null) {
            float y = paint.getTextSize() * 2;
            canvas.drawText(fileName, paint.getTextSize(), y, paint);
            canvas.drawText(pageCount + (pageCount == 1 ? " page" : " pages"), paint.getTextSize(), y * 1.75f, paint);
        }
    }

    private void loaded(String name, int pages, OnLoadCompleteListener listener) {
        fileName = name;
        pageCount = pages;
        invalidate();
        if (listener != null) {
            listener.loadComplete(pages);
        }
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public void load() {
            int pages = 0;
            try {
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                Matcher m = PAGE.matcher(content);
                while (m.find()) {
                    pages++;
                }
            } catch (IOException e) {
                Log.e(TAG, "Cannot read " + file, e);
                return;
            }
            final int nbPages = pages;
            final OnLoadCompleteListener listener = onLoadCompleteListener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded(file.getName(), nbPages, listener);
                }
            });
        }
    }
}
