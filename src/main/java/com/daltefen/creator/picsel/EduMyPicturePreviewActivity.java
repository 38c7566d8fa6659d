package com.daltefen.creator.picsel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.utils.ImageUtils;
import com.daltefen.creator.picsel.cropimg.view.CropImageView;
import com.daltefen.creator.picsel.photoview.PhotoView;
import com.daltefen.creator.picsel.photoview.PhotoViewAttacher;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class EduMyPicturePreviewActivity extends BaseActivity {
    /**
     * Default cap when the intent has no "imgMaxNumber" extra. It is also the fixed cap used by
     * updateSendButton outside select mode, where the label is built with a literal "/6".
     */
    private static final int REQ_IMG_MAX_NUMBER = 6;

    /**
     * Compared with getSelectedCount() by the select toggle, so extraPics count toward this cap
     * too.
     */
    private int maxNumber = REQ_IMG_MAX_NUMBER;
    /**
     * Wraps a view that must contain R.id.image and R.id.text children. The checked state lives
     * only in this field, and setChecked just swaps the image resource; it never fires the click
     * listener.
     */
    private class CheckToggle {
        private View view;
        private ImageView imageView;
        private TextView textView;

        private int uncheckedResId;
        private int checkedResId;
        private boolean checked = false;

        public CheckToggle(View view, int uncheckedResId, int checkedResId) {
            this.view = view;
            imageView = (ImageView)view.findViewById(R.id.image);
            textView = (TextView)view.findViewById(R.id.text);

            this.uncheckedResId = uncheckedResId;
            this.checkedResId = checkedResId;

            imageView.setImageResource(uncheckedResId);
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            imageView.setImageResource(checked ? checkedResId : uncheckedResId);
        }
        public boolean isChecked() {
            return checked;
        }

        public void setText(int resId) {
            textView.setText(resId);
        }
        public void setText(CharSequence text) {
            textView.setText(text);
        }

        /**
         * The listener goes on the whole wrapper view, so tapping either the image or the text
         * triggers it.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Builds one page per entry of pics, so pics must be assigned before this adapter is set on
     * the pager.
     */
    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a fresh PhotoView. destroyItem removes that same object, which is why
            // isViewFromObject can compare by identity.
            final PhotoView photoView = new PhotoView(container.getContext());

            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x,float y) {
                    // fullScreen is shared by every page, so a tap on any page toggles the whole
                    // screen. The toolbars are set INVISIBLE rather than GONE, so they keep their
                    // layout space.
                    fullScreen = !fullScreen;

                    if (fullScreen) {
                        if (Build.VERSION.SDK_INT < 16) {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                        else {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }

                        toolbarTop.setVisibility(View.INVISIBLE);
                        toolbarBottom.setVisibility(View.INVISIBLE);
                    }
                    else {
                        if (Build.VERSION.SDK_INT < 16) {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                        else {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }

                        toolbarTop.setVisibility(View.VISIBLE);
                        toolbarBottom.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The view is added to the container before the bitmap is requested, so a callback
            // that arrives later finds it already attached.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            String path = pics.get(position).path;

            ImageLoader.getInstance().removePath(path);
            ImageLoader.getInstance().addPath(path);
            // loadBitmap can return a bitmap at once or deliver one later through the callback.
            // Both routes set it on this page's PhotoView, and position is passed as an extra
            // callback parameter.
            Bitmap bitmap = ImageLoader.getInstance().loadBitmap(path, 0, 0, new ImageLoader.ImageLoadCallback() {

                @Override
                public void onImageLoaded(Bitmap bitmap, String url, Object... params) {
                    if (bitmap != null) {
                        photoView.setImageBitmap(bitmap);
                    }
                }
            }, position);

            // If nothing came back synchronously, a placeholder is shown until the callback
            // replaces it.
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
            }
            else {
                photoView.setImageResource(R.drawable.rc_grid_image_default);
            }

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private View wholeLayout;
    private View toolbarTop;
    private ImageButton backButton;
    private Button sendButton;
    private MyHackyViewPager viewPager;
    private TextView indexTotal;
    private View toolbarBottom;
    private CheckToggle originCheck;
    private CheckToggle selectCheck;

    /**
     * This list holds the same list and PicItem objects as SelectionHolder.pics, so flipping an
     * item's selected flag here also changes it for the selector activity.
     */
    private ArrayList<EduMyPictureSelectorActivity.PicItem> pics;
    /**
     * May be null. Every entry adds to getSelectedCount() whatever its selected flag, but only
     * entries flagged selected are sent or sized.
     */
    private ArrayList<EduMyPictureSelectorActivity.PicItem> extraPics;

    /**
     * Index into pics of the visible page. onPageSelected keeps it current, and both toggles write
     * the selected flag at this index.
     */
    private int currentIndex;
    private boolean fullScreen;

    private String sendName;//发送文字描述
    private boolean selectMode;//图片个数选择
    private int maxNumberSelect = 0;//上限个数


    /**
     * 剪切头像
     */
    private boolean avatarMode;
    /**
     * Assigned only in avatar mode, at the end of initData; it stays null otherwise.
     */
    private CropImageView cropView;

    @Override
    protected void initLayout() {
        // The title feature has to be requested before setContentView installs the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edu_picprev);
    }

    @Override
    public void refresh() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // avatarMode and sendName must be read before setTransparentStatusBar, because that method
        // consults both.
        avatarMode = getIntent().getBooleanExtra("editheaad", false);

        sendName = getIntent().getStringExtra("sendName");
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        maxNumber = getIntent().getIntExtra("imgMaxNumber", REQ_IMG_MAX_NUMBER);
        maxNumberSelect = getIntent().getIntExtra("imgMaxNumberSelect", 0);

        // This call binds every view field and builds both CheckToggles, so it has to run before
        // originCheck is used on the next line.
        setTransparentStatusBar();

        this.originCheck.setChecked(getIntent().getBooleanExtra("sendOrigin", false));
        this.currentIndex = getIntent().getIntExtra("index", 0);

        // The shared lists are taken only when pics is still null. The counter is 1-based: with
        // currentIndex 2 and 5 pictures it shows "3/5".
        if (pics == null) {
            pics = EduMyPictureSelectorActivity.SelectionHolder.pics;
            extraPics = EduMyPictureSelectorActivity.SelectionHolder.extraPics;
        }
        indexTotal.setText(String.format("%d/%d", currentIndex + 1, pics.size()));

        // Lets content draw behind the system bars. The bottom toolbar then gets a bottom margin
        // equal to getNavigationBarHeight, but only when that value is positive.
        if (Build.VERSION.SDK_INT >= 11) {
            wholeLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            int navigationBarHeight = getNavigationBarHeight(this);
            if (navigationBarHeight > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarBottom.getLayoutParams();
                params.setMargins(0, 0, 0, navigationBarHeight);
                toolbarBottom.setLayoutParams(params);
            }
        }

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        final int statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(toolbarTop.getLayoutParams());
        params.setMargins(0, statusBarHeight, 0, 0);

        // Back returns RESULT_OK carrying only the origin flag, with no list of selections.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("sendOrigin", originCheck.isChecked());
                setResult(RESULT_OK, intent);
                EduMyPicturePreviewActivity.this.finish();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                ArrayList<Uri> selections = new ArrayList<Uri>();

                if(!avatarMode){
                    if (extraPics != null) {
                        for (EduMyPictureSelectorActivity.PicItem item : extraPics) {
                            if (item.selected) selections.add(Uri.parse("file://" + item.path));
                        }
                    }

                    for (EduMyPictureSelectorActivity.PicItem item : pics) {
                        if (item.selected) selections.add(Uri.parse("file://" + item.path));
                    }
                }else {
                    // In avatar mode the crop is saved through ImageUtils as "heads.jpg", and its
                    // path becomes the only returned Uri.
                    Bitmap bitmap = cropView.getCroppedImage();
                    File heads = ImageUtils.saveBitmap(EduMyPicturePreviewActivity.this,bitmap, "heads.jpg");
                    cropView.setImageBitmap(bitmap);
                    selections.add(Uri.parse("file://" + heads.getPath()));
                }
                intent.putExtra("sendOrigin", originCheck.isChecked());

                intent.putExtra(Intent.EXTRA_RETURN_RESULT, selections);
                setResult(RESULT_FIRST_USER, intent);
                EduMyPicturePreviewActivity.this.finish();
            }
        });

        this.originCheck.setText(R.string.edu_pic_sel_text_12);
        // Checking origin while nothing is selected also selects the current picture. A zero count
        // means no extraPics entries and no selected pics, so the toggle always flips the current
        // picture from unselected to selected.
        this.originCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                originCheck.setChecked(!originCheck.isChecked());
                if (originCheck.isChecked() && getSelectedCount() == 0) {
                    selectCheck.setChecked(!selectCheck.isChecked());
                    pics.get(currentIndex).selected = selectCheck.isChecked();
                    updateSendButton();
                }
            }
        });

        this.selectCheck.setText(R.string.edu_pic_sel_text_13);
        this.selectCheck.setChecked(pics.get(currentIndex).selected);
        this.selectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Adding is refused once the count equals maxNumber, while deselecting is always
                // allowed. For example, with maxNumber 6 and 6 counted, tapping an unselected
                // picture only shows the toast.
                if (!selectCheck.isChecked() && getSelectedCount() == maxNumber) {
                    Toast.makeText(EduMyPicturePreviewActivity.this, "您最多只能选择" + maxNumber + "张图片", Toast.LENGTH_SHORT).show();
                }
                else {
                    selectCheck.setChecked(!selectCheck.isChecked());
                    pics.get(currentIndex).selected = selectCheck.isChecked();
                    updateSendButton();
                }
            }
        });

        // The adapter is set before setCurrentItem so the index refers to existing pages. An
        // offscreen limit of 1 keeps one neighbour loaded on each side.
        viewPager.setAdapter(new PicturePagerAdapter());
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps currentIndex, the "n/total" counter and the select toggle in step with the
                // visible page.
                currentIndex = i;
                indexTotal.setText(String.format("%d/%d", i + 1, pics.size()));
                selectCheck.setChecked(pics.get(i).selected);
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Sets the button's initial state from the selection flags already present in the shared
        // lists.
        updateSendButton();
        // The pager is hidden in this mode, so the current picture is decoded directly into the
        // crop view instead.
        if(avatarMode){
            //显示头像视图
            cropView = (CropImageView) findViewById(R.id.CropImageView);
            Bitmap bitmap = ImageUtils.decodeFile(pics.get(currentIndex).path);
            cropView.setImageBitmap(bitmap);
        }
    }

    /**
     * Binds the view fields, builds both CheckToggles and applies the avatar-mode layout. It reads
     * sendName and avatarMode, so it must run after those extras are read.
     */
    private void setTransparentStatusBar() {
        toolbarTop = this.findViewById(R.id.toolbar_top);
        indexTotal = (TextView)findViewById(R.id.index_total);
        backButton = (ImageButton)findViewById(R.id.back);
        sendButton = (Button)findViewById(R.id.send);
        if(!TextUtils.isEmpty(sendName)) sendButton.setText(""+sendName);
        wholeLayout = this.findViewById(R.id.whole_layout);
        viewPager = (com.daltefen.creator.picsel.MyHackyViewPager)findViewById(R.id.viewpager);
        toolbarBottom = this.findViewById(R.id.toolbar_bottom);

        originCheck = new CheckToggle(this.findViewById(R.id.origin_check), R.drawable.rc_origin_check_nor, R.drawable.rc_origin_check_sel);
        selectCheck = new CheckToggle(this.findViewById(R.id.select_check), R.drawable.rc_select_check_nor, R.drawable.rc_select_check_sel);

        // Avatar mode turns off swiping and hides the pager, the counter and the bottom toolbar.
        // The send button takes the edu_pic_sel_text_14 label.
        if(avatarMode){
            viewPager.setPagingEnabled(!avatarMode);
            sendButton.setText(getResources().getString(R.string.edu_pic_sel_text_14));
            indexTotal.setVisibility(View.GONE);
            toolbarBottom.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result as the back button before super handles the key, which for back
        // normally finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("sendOrigin", originCheck.isChecked());
            setResult(RESULT_OK, intent);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts selected pics plus the full size of extraPics, whatever their flags. For example, 2
     * selected pics and 3 extraPics give 5.
     */
    private int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).selected) {
                ++count;
            }
        }

        if (extraPics != null) {
            count += extraPics.size();
        }

        return count;
    }

    /**
     * Each selected file's byte length is divided by 1024 with integer division before it is
     * added, so a 1500-byte file adds 1. A total below 1024 is shown as "NK"; otherwise it is
     * shown in M with one decimal, so 2048 becomes "2.0M".
     */
    private String getSelectedSizeText() {
        float origin = 0;
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).selected) {
                origin += new File(pics.get(i).path).length() / 1024;
            }
        }
        if (extraPics != null) {
            for (int i = 0; i < extraPics.size(); i++) {
                if (extraPics.get(i).selected) {
                    origin += new File(extraPics.get(i).path).length() / 1024;
                }
            }
        }
        if (origin < 1024) {
            return String.format("%.0fK", origin);
        }
        else {
            return String.format("%.1fM", origin / 1024);
        }
    }

    /**
     * Avatar mode always enables the button. Otherwise a zero count disables it and shows the
     * plain label. A positive count within the cap enables it with an "(n/cap)" label and the size
     * text on the origin toggle.
     */
    private void updateSendButton() {
        if(avatarMode){
            sendButton.setText(getResources().getString(R.string.edu_pic_sel_text_14));
            sendButton.setEnabled(true);
            sendButton.setTextColor(getResources().getColor(R.color.white));
            return;
        }
        int selectedCount = getSelectedCount();
        // With a single picture and nothing selected, the origin toggle keeps its checked state.
        // The general zero case below clears it.
        if (pics.size() == 1 && selectedCount == 0) {
            if(!TextUtils.isEmpty(sendName)) sendButton.setText(""+sendName);
            else sendButton.setText(R.string.edu_pic_sel_text_1);
            originCheck.setText(R.string.edu_pic_sel_text_12);
            sendButton.setEnabled(false);
            sendButton.setTextColor(getResources().getColor(R.color.color_18));
            return;
        }
        if (selectedCount == 0) {
            if(!TextUtils.isEmpty(sendName)) sendButton.setText(""+sendName);
            else sendButton.setText(R.string.edu_pic_sel_text_1);
            originCheck.setText(R.string.edu_pic_sel_text_12);
            originCheck.setChecked(false);
            sendButton.setEnabled(false);
            sendButton.setTextColor(getResources().getColor(R.color.color_18));
        }
        else {
            // Select mode puts maxNumber in the label, so 3 selected out of 9 without a sendName
            // reads "发送(3/9)". The other branch uses the fixed cap or the edu_pic_sel_text_5
            // format.
            if(selectMode){
                if(selectedCount <=maxNumber) {
                    sendButton.setEnabled(true);
                    sendButton.setTextColor(getResources().getColor(R.color.white));
                    if (!TextUtils.isEmpty(sendName)) {
                        sendButton.setText(String.format(sendName + "(%d/" + maxNumber + ")", selectedCount));
                    } else {
                        sendButton.setText(String.format("发送(%d/" + maxNumber + ")", selectedCount));
                    }
                    originCheck.setText(String.format(getResources().getString(R.string.edu_pic_sel_text_15), getSelectedSizeText()));
                }
            }else {
                if(selectedCount <=REQ_IMG_MAX_NUMBER) {
                    sendButton.setEnabled(true);
                    sendButton.setTextColor(getResources().getColor(R.color.white));
                    if (!TextUtils.isEmpty(sendName)) {
                        sendButton.setText(String.format(sendName + "(%d/6)", selectedCount));
                    } else {
                        sendButton.setText(String.format(getResources().getString(R.string.edu_pic_sel_text_5), selectedCount));
                    }
                    originCheck.setText(String.format(getResources().getString(R.string.edu_pic_sel_text_15), getSelectedSizeText()));
                }
            }
        }
    }

    /**
     * Uses reflection to instantiate the internal R$dimen class, read the named int field as a
     * resource id and convert it to pixels. Any failure, such as a missing class or field, prints
     * the trace and returns 0, which initData treats as no bar.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getNavigationBarHeight(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("mz_action_button_min_height");
            int y = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(y);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
