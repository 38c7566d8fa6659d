/*
 * Binds the store fragment's layout views to its fields and wires its click handling. inject looks
 * up 21 view ids in source through the ButterKnife finder, casts each view to its field's type and
 * stores it on the target. For six of these views it also installs a click listener that passes
 * the clicked view to target.onViewClicked, which tells them apart by id. reset sets the same 21
 * fields back to null. inject can only succeed once the layout holding these ids exists.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreFragment$$ViewInjector {

    /**
     * source is the object the finder searches, such as the inflated root view. findRequiredView
     * throws with the given description when an id is absent, so a layout missing any of these ids
     * stops injection at that view and leaves every later field unset. A view of another class
     * fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final StoreFragment target, Object source) {
        target.mIvShare = (ImageView)finder.findRequiredView(source, R.id.iv_share, "field \'mIvShare\'");
        target.mIvSetting = (ImageView)finder.findRequiredView(source, R.id.iv_setting, "field \'mIvSetting\'");
        // For views that also get a click handler, the looked-up view is held in this shared
        // local. That way the same instance is stored in the field and given the listener. The
        // local is reused for each such view below.
        View view = finder.findRequiredView(source, R.id.llt_setting, "field \'mLltSetting\' and method \'onViewClicked\'");
        target.mLltSetting = (LinearLayout)view;
        // Each listener captures the final target and forwards the clicked view unchanged, so
        // onViewClicked receives the view itself and picks its action from that view's id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRltSetting = (RelativeLayout)finder.findRequiredView(source, R.id.rlt_setting, "field \'mRltSetting\'");
        target.mCivHeadview = (CircleImageView)finder.findRequiredView(source, R.id.civ_headview, "field \'mCivHeadview\'");
        target.mTvStoreName = (TextView)finder.findRequiredView(source, R.id.tv_store_name, "field \'mTvStoreName\'");
        target.mTvStoreMessage = (TextView)finder.findRequiredView(source, R.id.tv_store_message, "field \'mTvStoreMessage\'");
        // Both the invite code text and the copy icon below route to onViewClicked, which handles
        // the two ids in one shared case.
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field \'mTvInviteCode\' and method \'onViewClicked\'");
        target.mTvInviteCode = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_copy, "field \'mIvCopy\' and method \'onViewClicked\'");
        target.mIvCopy = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mBanner = (Banner)finder.findRequiredView(source, R.id.banner, "field \'mBanner\'");
        target.mRlvStoreGoodsList = (RecyclerView)finder.findRequiredView(source, R.id.rlv_store_goods_list, "field \'mRlvStoreGoodsList\'");
        // mViewLine is declared as a plain View, so the result is stored without a cast.
        target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field \'mViewLine\'");
        target.mTextView = (TextView)finder.findRequiredView(source, R.id.textView, "field \'mTextView\'");
        view = finder.findRequiredView(source, R.id.rlt_material_goods, "field \'mRltMaterialGoods\' and method \'onViewClicked\'");
        target.mRltMaterialGoods = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_material_order, "field \'mRltMaterialOrder\' and method \'onViewClicked\'");
        target.mRltMaterialOrder = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLayoutProprietary = (LinearLayout)finder.findRequiredView(source, R.id.layout_proprietary, "field \'mLayoutProprietary\'");
        target.tvType = (TextView)finder.findRequiredView(source, R.id.tv_type, "field \'tvType\'");
        target.llNoData = (LinearLayout)finder.findRequiredView(source, R.id.ll_nodata, "field \'llNoData\'");
        view = finder.findRequiredView(source, R.id.llt_share, "field \'lltShare\' and method \'onViewClicked\'");
        target.lltShare = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llGrade = (LinearLayout)finder.findRequiredView(source, R.id.ll_grade, "field \'llGrade\'");
        target.layoutIniteCode = (RelativeLayout)finder.findRequiredView(source, R.id.layout_inite_code, "field \'layoutIniteCode\'");
    }

    /**
     * Clears every field that inject set, in the same order, so the fragment drops its references
     * to the old views. It is reached through ButterKnife.reset in the fragment's onDestroyView.
     * The click listeners set on those views are not removed here.
     */
    public static void reset(StoreFragment target) {
        target.mIvShare = null;
        target.mIvSetting = null;
        target.mLltSetting = null;
        target.mRltSetting = null;
        target.mCivHeadview = null;
        target.mTvStoreName = null;
        target.mTvStoreMessage = null;
        target.mTvInviteCode = null;
        target.mIvCopy = null;
        target.mBanner = null;
        target.mRlvStoreGoodsList = null;
        target.mViewLine = null;
        target.mTextView = null;
        target.mRltMaterialGoods = null;
        target.mRltMaterialOrder = null;
        target.mLayoutProprietary = null;
        target.tvType = null;
        target.llNoData = null;
        target.lltShare = null;
        target.llGrade = null;
        target.layoutIniteCode = null;
    }
}
