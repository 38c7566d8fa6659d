/*
 * Turns the Serializable extra list into plain URL strings once in initData, then pages through
 * them with a ViewPager. The adapter builds one zoomable PhotoView per page and loads it with
 * Glide. The urls list is the only shared state: the page count, each page's image and the n/total
 * caption all read it, so it is filled before the adapter is set. A tap on any picture finishes
 * the activity.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.FriendCircleMaterBean;
import com.daltefen.creator.bean.UploadMaterialListBean;
import com.daltefen.creator.bean.UploadPicInfo;
import com.daltefen.creator.picsel.HackyViewPager;
import com.daltefen.creator.picsel.photoview.PhotoView;
import com.daltefen.creator.picsel.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable full-screen pictures, starting at extra "position". "picStrList" holds the pictures
 * in the caller's own form, told apart by "type": 2 URL strings (ImagePreviewAdapter), 3 my
 * material images, 4 the upload grid's UploadPicInfo, none a friend-circle post's images. A tap
 * closes the page.
 */
public class BigPicpPreviewActivity extends BaseActivity {
    /**
     * Filled only in initData, before the adapter is attached. If the extra is missing it stays
     * empty, which gives zero pages and a caption of 1/0.
     */
    private final List<String> urls = new ArrayList<>();
    private TextView tvIndex;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_big_picp_preview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra("type", 0);
        // Read as an untyped list because its element class depends on type. Each element is cast
        // in toUrl, so a type that does not match the elements throws ClassCastException.
        List<?> pictures = (List<?>) getIntent().getSerializableExtra("picStrList");
        if (pictures != null) {
            for (Object picture : pictures) {
                urls.add(toUrl(type, picture));
            }
        }
        tvIndex = (TextView) findViewById(R.id.tv_index);
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PicturePagerAdapter());
        // Keeps the caption in step as the user swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // showIndex is also called directly so the starting page gets its caption; position 2 of 5
        // pictures shows 3/5.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    /**
     * Maps one element to its picture URL. For 2 the element is already the URL, 4 reads
     * getPicUrl, and 3 and the default read getPath of their image beans. Any other type, 0
     * included, is handled as a friend-circle image.
     */
    private static String toUrl(int type, Object picture) {
        switch (type) {
            case 2:
                return (String) picture;
            case 3:
                return ((UploadMaterialListBean.ListBean.DataBean.ImgsBean) picture).getPath();
            case 4:
                return ((UploadPicInfo) picture).getPicUrl();
            default:
                return ((FriendCircleMaterBean.ListBean.DataBean.ImgsBean) picture).getPath();
        }
    }

    /**
     * Shows the 1-based page over the total; position 0 of 3 pictures gives 1/3.
     */
    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + urls.size());
    }

    /**
     * Pages are created in instantiateItem and dropped in destroyItem. The returned view is itself
     * the key object, which is why isViewFromObject compares by identity.
     */
    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The app logo is shown if the URL fails to load.
            Glide.with(BigPicpPreviewActivity.this).load(urls.get(position))
                    .error(R.mipmap.zhi_logo_new).into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // PagerAdapter leaves adding the page view to instantiateItem, so without this line
            // the page would stay blank.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void refresh() {

    }
}
