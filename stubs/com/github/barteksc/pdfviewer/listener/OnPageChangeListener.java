// Plain stand-in for barteksc android-pdf-viewer (not served here; not a PDF renderer): told the
// shown page and the page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
