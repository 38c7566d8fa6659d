/*
 * Fills the album list from the media store once read permission is held and shows it through
 * PictureAdapter. Every tick lives in the PicItem objects themselves, so the grid, the send button
 * and the preview all read one state. openPreview puts that same list into SelectionHolder. When
 * the preview returns, onActivityResult either forwards its result to the caller or redraws the
 * grid and button from ticks the preview may have changed. send collects the ticked paths as file
 * URIs.
 */
package com.daltefen.creator.picsel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Album grid of the device's pictures, newest first. Pictures are ticked up to "imgMaxNumber"
 * (default 6) and a tap opens EduMyPicturePreviewActivity at that picture. The caller gets
 * RESULT_OK with the chosen file URIs in Intent.EXTRA_RETURN_RESULT and "sendOrigin", the same
 * extras the preview sends. With "editheaad" (avatar mode) there is no ticking: a tap opens the
 * preview's crop view and the one cropped file it sends is handed back.
 */
public class EduMyPictureSelectorActivity extends BaseActivity {
    /**
     * REQ_PREVIEW and REQ_PERMISSION only need to differ, so the two result callbacks can ignore
     * codes that are not theirs. REQ_IMG_MAX_NUMBER is the default limit, not a request code.
     */
    private static final int REQ_PREVIEW = 1;
    private static final int REQ_PERMISSION = 2;
    private static final int REQ_IMG_MAX_NUMBER = 6;

    /**
     * One picture of the album: its file path and whether it is chosen.
     */
    public static class PicItem {
        /**
         * An absolute file path from the media store's DATA column; Glide loads this file and send
         * turns this path into a file URI.
         */
        public String path;
        /**
         * The preview flips this flag on the same object, so it is the single record of a tick.
         */
        public boolean selected;

        PicItem(String path) {
            this.path = path;
        }
    }

    /**
     * Lists EduMyPicturePreviewActivity reads instead of extras. pics are the pictures it pages
     * through, the same objects as the grid, so ticks changed there show here. extraPics are
     * chosen pictures outside pics; the grid hands over the whole album, so there are none.
     */
    public static class SelectionHolder {
        public static ArrayList<PicItem> pics;
        public static ArrayList<PicItem> extraPics;
    }

    /**
     * Reads the outer pics list directly, so it must be told with notifyDataSetChanged after
     * loadPictures or any tick change.
     */
    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so each call sets the check image and listener again for the
            // current item.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_edu_pic_grid, parent, false);
            }
            ImageView ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
            ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            // Final so the click listener below captures this row's item rather than a position
            // that changes when the view is reused.
            final PicItem item = pics.get(position);

            Glide.with(EduMyPictureSelectorActivity.this).load(new File(item.path))
                    .placeholder(R.drawable.rc_grid_image_default).centerCrop().into(ivPicture);

            // In avatar mode the check box is hidden and no tick listener is set, so nothing can
            // be ticked from the grid.
            if (avatarMode) {
                ivCheck.setVisibility(View.GONE);
                return convertView;
            }
            ivCheck.setImageResource(item.selected ? R.drawable.rc_select_check_sel : R.drawable.rc_select_check_nor);
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ticking is blocked at the limit; unticking always goes through.
                    if (!item.selected && getSelectedCount() == maxNumber) {
                        // For example, with maxNumber 6 and six pictures ticked, tapping a seventh
                        // shows this toast and leaves that picture unticked.
                        Toast.makeText(EduMyPictureSelectorActivity.this, "您最多只能选择" + maxNumber + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Redraws every row and the button count; ticking a third picture with limit 6
                    // makes the button show 3/6.
                    item.selected = !item.selected;
                    notifyDataSetChanged();
                    updateSendButton();
                }
            });
            return convertView;
        }
    }

    /**
     * Owned here and handed by reference to SelectionHolder; only loadPictures clears and refills
     * it.
     */
    private final ArrayList<PicItem> pics = new ArrayList<PicItem>();
    private PictureAdapter adapter;
    private Button sendButton;

    private boolean avatarMode;
    /**
     * Also forwarded to the preview, so both screens use the same limit.
     */
    private int maxNumber;
    /**
     * Set here only from the preview's result; it is passed back to the preview and returned with
     * send.
     */
    private boolean sendOrigin;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_edu_my_picture_selector);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before any view set-up, since the title, the button's visibility and the row
        // drawing all depend on it.
        avatarMode = getIntent().getBooleanExtra("editheaad", false);
        maxNumber = getIntent().getIntExtra("imgMaxNumber", REQ_IMG_MAX_NUMBER);

        ((TextView) findViewById(R.id.tv_title)).setText(avatarMode ? "选择头像" : "相册");
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendButton = (Button) findViewById(R.id.btn_send);
        // In avatar mode the result comes only from the preview, so the send button is hidden.
        sendButton.setVisibility(avatarMode ? View.GONE : View.VISIBLE);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        GridView gridView = (GridView) findViewById(R.id.gv_pictures);
        adapter = new PictureAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPreview(position);
            }
        });
        // Runs before the pictures load, so the button starts disabled with its empty-state text.
        updateSendButton();

        // Pictures load now if read access is held, otherwise in onRequestPermissionsResult once
        // access is granted; until then the grid is empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_PERMISSION);
        }
    }

    @Override
    public void refresh() {

    }

    private void loadPictures() {
        // Clearing first stops a second load from appending duplicates. Earlier ticks are lost
        // because new PicItem objects replace them.
        pics.clear();
        // Only the DATA column is fetched, newest modification first, so grid position 0 is the
        // most recently changed picture.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // When the query returns null, the grid stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pics.add(new PicItem(cursor.getString(0)));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void openPreview(int position) {
        // The preview gets this list by reference through the static holder. extraPics is set to
        // null because every picture is already in pics.
        SelectionHolder.pics = pics;
        SelectionHolder.extraPics = null;
        Intent intent = new Intent(this, EduMyPicturePreviewActivity.class);
        // The adapter maps positions one to one, so the tapped grid position is the same index in
        // pics.
        intent.putExtra("index", position);
        intent.putExtra("editheaad", avatarMode);
        intent.putExtra("isSelect", true);
        intent.putExtra("imgMaxNumber", maxNumber);
        intent.putExtra("sendOrigin", sendOrigin);
        startActivityForResult(intent, REQ_PREVIEW);
    }

    private void send() {
        ArrayList<Uri> selections = new ArrayList<Uri>();
        for (PicItem item : pics) {
            // The order is album order, not tick order: if pictures 4, 0 and 2 are ticked in that
            // order, the URIs come out as 0, 2, 4.
            if (item.selected) selections.add(Uri.parse("file://" + item.path));
        }
        Intent intent = new Intent();
        intent.putExtra("sendOrigin", sendOrigin);
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, selections);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Scans all of pics on each call, so every tick check costs time in proportion to the album
     * size.
     */
    private int getSelectedCount() {
        int count = 0;
        for (PicItem item : pics) {
            if (item.selected) ++count;
        }
        return count;
    }

    private void updateSendButton() {
        int count = getSelectedCount();
        sendButton.setEnabled(count > 0);
        // With zero ticked the button shows the resource text. Otherwise it shows count over
        // limit: two ticked with limit 6 gives (2/6).
        if (count == 0) {
            sendButton.setText(R.string.edu_pic_sel_text_1);
        } else {
            sendButton.setText(String.format("发送(%d/%d)", count, maxNumber));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_PREVIEW) {
            return;
        }
        // The preview signals a send with RESULT_FIRST_USER. Its intent is forwarded unchanged as
        // RESULT_OK, so the caller gets the same extras whichever screen sent.
        if (resultCode == RESULT_FIRST_USER && data != null) {
            // Sent from the preview: its URIs (the cropped file in avatar mode) go to the caller.
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // Back from the preview: ticks may have changed on the shared items.
        if (data != null) {
            // Keeps the current value when the preview's intent lacks the extra.
            sendOrigin = data.getBooleanExtra("sendOrigin", sendOrigin);
        }
        // Any other result, including a cancel with null data, still redraws, because ticks were
        // changed on the shared items directly.
        adapter.notifyDataSetChanged();
        updateSendButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_PERMISSION) {
            return;
        }
        // An empty grantResults array counts as a refusal: the toast shows and the screen closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
