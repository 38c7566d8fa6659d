package com.daltefen.creator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.fragment.CompanyNewsFragment;
import com.daltefen.creator.fragment.PromotionalMterialFragment;
import com.daltefen.creator.fragment.ReducedFatLearningFragment;

/**
 * 文章推广: the full, paged article list of one of the maker centre's three article tabs. Extra
 * "article_promote_type" 0, 1 or 2 follows the tab order there (default 0, as the marketing menu
 * sends none). Tapping an article opens DetailsPageActivity through ArticlePromoteAdapter.
 */
public class ArticlePromoteActivity extends BaseActivity {
    /**
     * Titles in tab order. Index 0, 1 and 2 must match the fragments createFragment returns for
     * the same number.
     */
    private static final String[] TITLES = {"减脂学习", "推广素材", "公司新闻"};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_article_promote);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra("article_promote_type", 0);
        // An unknown type falls back to the first tab, so TITLES[type] cannot go out of range.
        if (type < 0 || type >= TITLES.length) {
            type = 0;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[type]);
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switchToFragment(R.id.flt_article_list, type);
    }

    @Override
    protected Fragment createFragment(int reqType) {
        Fragment fragment;
        // Any request type other than 1 or 2 gives the 减脂学习 list, which matches the title
        // fallback.
        if (reqType == 1) {
            fragment = new PromotionalMterialFragment();
        } else if (reqType == 2) {
            fragment = new CompanyNewsFragment();
        } else {
            fragment = new ReducedFatLearningFragment();
        }
        // Here the list scrolls and pages by itself (in the maker centre it is a fixed preview).
        Bundle args = new Bundle();
        args.putBoolean("isLoadMore", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {

    }
}
