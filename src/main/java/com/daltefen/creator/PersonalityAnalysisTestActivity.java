/*
 * Shows a personality questionnaire in a vertical RecyclerView. initQuestions builds one list
 * holding a leading entry, thirty question entries and a trailing entry, each with its own six
 * answer options, and hands that list to PersonalityMultiTypeAdapter. The activity registers on
 * the default EventBus in initData and unregisters in onDestroy. When a QuestionSubmitEvent
 * arrives, it reads the isSlelct flags in that same list and then either opens
 * PersonalityAnalysisTestResultActivity or shows a toast with the numbers of the unanswered
 * questions.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.PersonalityMultiTypeAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.PersonalityAnalysisTestBean;
import com.daltefen.creator.event.QuestionSubmitEvent;
import com.daltefen.creator.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  营销工具 性格测试 题
 */
public class PersonalityAnalysisTestActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.rlv_per_ana_test)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Index 0 is the leading entry and the last index is the trailing entry; indexes 1 to size-2
     * hold the questions, so each index equals the question's printed number.
     */
    private List<PersonalityAnalysisTestBean> questions;
    private PersonalityMultiTypeAdapter adapter;
    /**
     * Rebuilt on each submit event: the prefix followed by each unanswered question number and a
     * comma.
     */
    private String unfinishedText;
    /**
     * Index of the last question found answered during a scan; nothing resets it, so it keeps its
     * value between events.
     */
    private int lastSelectedIndex;

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void perSonalityAnalysisEvent(QuestionSubmitEvent  event){
        if(event!=null){
            unfinishedText="题目:";
            boolean hasUnfinished = false;
            // Leaves out the first and last entries; with 32 entries, j runs from 1 to 30.
            for (int j = 1; j < questions.size()-1; j++) {
                List<PersonalityAnalysisTestBean.SelectBean> typeList = questions.get(j).getTypeList();
                for (int i = 0; i < typeList.size(); i++) {
                    // Stops at the first selected option and records j. If no option is selected,
                    // the branch below fires on the last option. For example, if nothing is picked
                    // for question 4, the text becomes "题目:4," and hasUnfinished is set. A
                    // question with an empty option list counts as neither answered nor
                    // unanswered.
                    if(typeList.get(i).isSlelct()){
                        lastSelectedIndex=j;
                        break;
                    }else if(i==typeList.size()-1){
                        //全是false
                        unfinishedText=unfinishedText+j+",";
                        hasUnfinished = true;
                    }
                }
            }
            // Opens the result only if nothing is unanswered and the last answered index is 30 (32
            // entries minus 2), which is the final question; answering all thirty satisfies both.
            if(!hasUnfinished && lastSelectedIndex==questions.size()-2){
                startActivity(new Intent(this,PersonalityAnalysisTestResultActivity.class));

            }else {
                // For example, this shows "题目:4,未完成,请先完成在查看", with the trailing comma from the
                // list kept.
                UiUtils.showToast(this,unfinishedText+"未完成,请先完成在查看");
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personality_analysis_test);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering a subscriber that is already registered makes EventBus throw, so a repeated
        // initData would fail without this check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mTitle.setText("营销工具");
        // Must run before the adapter is created, because the adapter is given this questions
        // list.
        initQuestions();

        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        adapter = new PersonalityMultiTypeAdapter(this, questions);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Returns a new list of six answer options in fixed order, none selected. Each call makes
     * fresh objects, so the selections of one question never affect another.
     */
    public List<PersonalityAnalysisTestBean.SelectBean> setTransparentStatusBar() {
        List<PersonalityAnalysisTestBean.SelectBean> mSelectBeans=new ArrayList<>();
        mSelectBeans.add(new PersonalityAnalysisTestBean.SelectBean("非常",false));
        mSelectBeans.add(new PersonalityAnalysisTestBean.SelectBean("不错",false));
        mSelectBeans.add(new PersonalityAnalysisTestBean.SelectBean("还行",false));
        mSelectBeans.add(new PersonalityAnalysisTestBean.SelectBean("一般",false));
        mSelectBeans.add(new PersonalityAnalysisTestBean.SelectBean("不太",false));
        mSelectBeans.add(new PersonalityAnalysisTestBean.SelectBean("从不",false));
        return mSelectBeans;
    }

    @Override
    public void refresh() {

    }
    /**
     * The last constructor argument marks the kind of entry: 0 for the leading entry, 1 for each
     * question, 2 for the trailing entry.
     */
    private void initQuestions() {
        questions = new ArrayList<>();
        questions.add(new PersonalityAnalysisTestBean("",setTransparentStatusBar(),0));
        questions.add(new PersonalityAnalysisTestBean("1.你做事认真甚至较真吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("2.你性情温和吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("3.你表现欲强吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("4.你容易改变主意吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("5.你独立甚至是特立独行吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("6.你注重自己的外貌形象吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("7.你做事有条理吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("8.你做事迟缓、拖沓吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("9.你敢于冒险并承担责任吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("10.你的沟通、协调能力强吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("11.你的分析能力强吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("12.你适应能力强吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("13.你善于鼓舞人吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("14.你积极主动吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("15.你害羞吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("16.你爱钻牛角尖吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("17.你情绪稳定甚至没有激情吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("18.你目标明确，注重结果吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("19.你反应快吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("20.你性格外向吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("21.你注重细节吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("22.你说话的时候表情丰富吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("23.你善于察言观色吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("24.你爱发号施令吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("25.你有耐心吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("26.你会为了原则而不近人情吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("27.你会守不住秘密吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("28.你传统保守吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("29.你会盲目乐观吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("30.你工作效率高吗?",setTransparentStatusBar(),1));
        questions.add(new PersonalityAnalysisTestBean("",setTransparentStatusBar(),2));



    }

    /**
     * Bound to rlt_back both by the annotation and by the injector's listener.
     */
    @OnClick(R.id.rlt_back)
    public void onCick(View view) {
        if (view.getId() == R.id.rlt_back) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops submit events from reaching the activity once it has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
