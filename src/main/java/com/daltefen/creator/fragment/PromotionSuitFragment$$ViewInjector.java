/*
 * Assigns PromotionSuitFragment's kit list and its empty-state layout from the inflated view, and
 * clears both references on reset.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

public class PromotionSuitFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.PromotionSuitFragment target, Object source) {
        // A missing id throws here instead of leaving the field null.
        target.mRlvPromotionSuit = (RecyclerView) finder.findRequiredView(source, R.id.rlv_promotion_suit, "field 'mRlvPromotionSuit'");
        target.lltAll = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
    }

    public static void reset(com.daltefen.creator.fragment.PromotionSuitFragment target) {
        target.mRlvPromotionSuit = null;
        target.lltAll = null;
    }
}
