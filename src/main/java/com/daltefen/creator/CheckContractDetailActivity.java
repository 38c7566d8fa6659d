/*
 * Shows a PDF contract from a File passed in the "outfile" extra, with the screen title taken from
 * the "title" extra. initData loads the file into the PDFView, starting at page 0, with vertical
 * swiping and double-tap zoom. It toasts the page position on every page change. The back bar
 * closes the screen.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.util.UiUtils;

import java.io.File;

public class CheckContractDetailActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.pdfview)
    PDFView mPdfview;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_check_contract_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be a Serializable File, because the cast is unchecked here.
        File outFile = (File) getIntent().getSerializableExtra("outfile");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        // If the file does not exist, nothing is loaded and only the title shows.
        if(outFile.exists()){
            mPdfview.fromFile(outFile)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Shows the page index and the count exactly as the listener reports
                            // them; for example, page 2 of 5 toasts "2/5".
                            UiUtils.showToast(CheckContractDetailActivity.this, page + "/" + pageCount);
                        }
                    })
                    .enableDoubletap(true)
                    .load();
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

}
