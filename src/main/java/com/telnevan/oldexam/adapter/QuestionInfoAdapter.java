/*
 * Backs an answer-card grid of question numbers: each cell shows a question's label, is sized as a
 * square of the given width, and is coloured as answered when the answer map holds any entry for
 * that question's id. Tapping a cell hands its QuestionInfo to the callback. The list and answer
 * map are stored as passed, not copied, so the caller's later changes appear the next time cells
 * are bound.
 */
package com.telnevan.oldexam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.QuestionInfo;

import java.util.ArrayList;

public class QuestionInfoAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<QuestionInfo> listQuestion;
    private int mItemWidth;
    /**
     * Keyed by question id; any non-null value counts as answered, an empty string included.
     */
    private LongSparseArray<String> mUserAnswers;
    private QuestionInfoAdapterCallback mCallback;

    public interface QuestionInfoAdapterCallback {
        void onQuestionInfoClick(QuestionInfo questionInfo);
    }

    public QuestionInfoAdapter(Context context, int itemWidth,
                               LongSparseArray<String> userAnswers, ArrayList<QuestionInfo> list, QuestionInfoAdapterCallback callback) {
        mContext = context;
        mItemWidth = itemWidth;
        mUserAnswers = userAnswers;
        mCallback = callback;
        listQuestion = list;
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
        // The id is just the position, so it names a different question if the list is reordered.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.question_item, null);
        }

        // Recycled views get the same setup again: the label, size, colours and listener are reset
        // on each call.
        view.setClickable(true);

        final Object obj = getItem(pos);
        if (obj != null) {
            final QuestionInfo qInfo = (QuestionInfo) obj;
            TextView tv = view.findViewById(R.id.tv_question_item);
            tv.setText(qInfo.getLabel());
            // The same width is used for both dimensions, which keeps every cell square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, mItemWidth);
            tv.setLayoutParams(params);

            // A null map makes every cell appear unanswered.
            if (mUserAnswers != null && mUserAnswers.get(qInfo.getId()) != null) {
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundResource(R.drawable.exam_card_item_c);
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.exam_card_text));
                tv.setBackgroundResource(R.drawable.exam_card_item_n);
            }

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is not checked for null, so the constructor must receive one.
                    mCallback.onQuestionInfoClick(qInfo);
                }
            });
        }
        return view;
    }
}
