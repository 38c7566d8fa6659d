// Plain stand-in for barteksc android-pdf-viewer (not served here; not a PDF renderer): load() shows
// the given file's name and size as text and reports page 0 of 1 to the page-change listener. The
// other Configurator settings are accepted and have nothing to act on.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

/**
 * A TextView here; the library's PDFView is a RelativeLayout.
 */
public class PDFView extends TextView {

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Ignored here; the library opens the document at this page.
         */
        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            setText(file.getName() + "\n" + file.length() + " bytes");
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(0, 1);
            }
        }
    }
}
