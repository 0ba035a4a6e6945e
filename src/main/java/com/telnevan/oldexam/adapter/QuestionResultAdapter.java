/*
 * Backs the answer card on a results screen, colouring each cell by question type. Objective
 * questions only show whether they were answered: the stored JSON for their id must carry a
 * non-empty answer or file. Other questions show right when their id is in the result list and
 * error otherwise. Every cell is a square of the given width, and a tap passes the cell's
 * QuestionInfo to the callback.
 */
package com.telnevan.oldexam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.QuestionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionResultAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<QuestionInfo> listQuestion;
    private int mItemWidth;
    /**
     * Ids of questions counted as right; each cell checks it with contains, a linear scan of the
     * list.
     */
    private List<Long> mResultList;      //试题结果
    private QuestionResultAdapterCallback mCallback;
    /**
     * Question id to a JSON string; only hasAnswer reads it.
     */
    private Map<Long, String> userAnswers;

    public interface QuestionResultAdapterCallback {
        void onQuestionResultClick(QuestionInfo questionInfo);
    }

    public QuestionResultAdapter(Context context, int itemWidth, List<Long> resultList, ArrayList<QuestionInfo> list, QuestionResultAdapterCallback callback, Map<Long, String> userAnswers) {
        mContext = context;
        listQuestion = list;
        mItemWidth = itemWidth;
        mResultList = resultList;
        mCallback = callback;
        this.userAnswers = userAnswers;
    }

    @Override
    public int getCount() {
        if (listQuestion == null)
            return 0;
        return listQuestion.size();
    }

    @Override
    public Object getItem(int position) {
        if (listQuestion == null)
            return null;
        return listQuestion.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.question_item, null);
        }

        view.setClickable(true);

        final Object obj = getItem(pos);
        if (obj != null) {
            final QuestionInfo qInfo = (QuestionInfo) obj;
            TextView tv = view.findViewById(R.id.tv_question_item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, mItemWidth);
            tv.setLayoutParams(params);
            tv.setText(qInfo.getLabel());
            // For objective questions no right or wrong is shown, only filled versus plain.
            if (qInfo.isObjective()) {
                if (hasAnswer(qInfo.getId())) {
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundResource(R.drawable.exam_card_item_c);
                }else{
                    tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    tv.setBackgroundResource(R.drawable.exam_card_item_n);
                }
            } else {
                // With a null result list every non-objective cell gets the error background.
                if (mResultList != null && mResultList.contains(qInfo.getId())) {
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundResource(R.drawable.exam_card_item_right);
                } else {
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundResource(R.drawable.exam_card_item_error);
                }
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is used without a null check, so one must be passed to the
                    // constructor.
                    mCallback.onQuestionResultClick(qInfo);
                }
            });
        }
        return view;
    }

    //判断题目是否已做(针对客观题)
    private boolean hasAnswer(Long questionId) {
        if (userAnswers == null)
            return false;
        if(userAnswers.get(questionId) == null)
            return false;
        // Traces: {"answer":"A"} gives true, {"file":"x.jpg"} gives true, {"answer":"","file":""}
        // gives false, and text that cannot be parsed gives false.
        String value = userAnswers.get(questionId);
        if(TextUtils.isEmpty(value))
            return false;
        JSONObject jsonObject = null;
        // A parse failure is swallowed and leaves jsonObject null, so a malformed stored value
        // reads as unanswered instead of breaking the list.
        try {
            jsonObject = JSON.parseObject(value);
        } catch (Exception e) {
        }
        if(jsonObject == null)
            return false;
        String answer = jsonObject.getString("answer");
        String file = jsonObject.getString("file");
        // Either field is enough to count the question as done.
        if(!TextUtils.isEmpty(answer) || !TextUtils.isEmpty(file))
            return true;
        return false;
    }

}
