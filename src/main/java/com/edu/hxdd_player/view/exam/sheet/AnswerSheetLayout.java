/*
 * Lays out children in a fixed grid of mRowNumber per row, starting a new row by child index
 * rather than by available width. onMeasure measures every child, adds up each row's widths
 * including margins, and stacks the rows using each row's tallest child, unless a spec is EXACTLY.
 * onLayout then splits the view's width into equal cells and places each child by its row and
 * column index. Children must carry MarginLayoutParams, which generateLayoutParams supplies for
 * XML children.
 */
package com.edu.hxdd_player.view.exam.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的容器
 */
public class AnswerSheetLayout extends ViewGroup {
    /**
     * Children per row; it sets the wrap points in onMeasure and divides the width in onLayout, so
     * it must stay above zero.
     */
    private int mRowNumber = 5;
    /**
     * When true and more than two per row, columns are spread across the full width; otherwise
     * each child is centred in its cell.
     */
    private boolean alignParent = true;

    public AnswerSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AnswerSheetLayout(Context context) {
        this(context, null);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);


        int cCount = getChildCount();

        int layoutWidth = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int layoutHeight = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cWidth = child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            int cHeight = child.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;
            // The wrap depends only on the index: with 5 per row, children 5, 10 and 15 each start
            // a new row.
            if (i != 0 && i % mRowNumber == 0) {
                // 换行：累加上一行高度，新行从当前子View开始
                layoutWidth = Math.max(layoutWidth, lineWidth);
                layoutHeight += lineHeight;
                lineHeight = cHeight;
                lineWidth = cWidth;
            } else {
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }
            // The last child closes the open row. With no children the loop never runs and the
            // wrap-content size stays 0 by 0.
            if (i == cCount - 1) {
                layoutWidth = Math.max(layoutWidth, lineWidth);
                layoutHeight += lineHeight;
            }
        }
        // 计算自己的宽与高
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? width : layoutWidth, (modeHeight == MeasureSpec.EXACTLY) ? height : layoutHeight);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        // Integer division: a width of 500 with 5 per row gives cells of 100.
        int cellWidth = width / mRowNumber;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            int rowNum = i / mRowNumber + 1;
            int colNum = i % mRowNumber + 1;
            View child = getChildAt(i);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            //计算childView的left,top,right,bottom
            int cl = 0, ct = 0, cr = 0, cb = 0;
            if (alignParent && mRowNumber > 2) {
                // Each column step is one cell plus an equal share of the cell's spare room. With
                // cell 100, a 60-wide child and no margins: (100-60)/4 = 10, so the step is 110,
                // column 4 starts at 440 and its right edge lands at 500.
                int columnStep = (cellWidth - child.getMeasuredWidth() - cParams.leftMargin - cParams.rightMargin) / (mRowNumber - 1);
                columnStep += cellWidth;
                colNum -= 1;
                if (colNum < 0) {
                    colNum = 0;
                }
                cl = columnStep * colNum + cParams.leftMargin;
            } else {
                // Centres the child in its cell: cell 100 and child 60 give left 20, then each
                // column adds 100.
                cl = (cellWidth + cParams.leftMargin - cWidth) / 2;
                colNum -= 1;
                if (colNum < 0) {
                    colNum = 0;
                }
                cl += colNum * cellWidth;
            }
            rowNum -= 1;
            if (rowNum < 0) {
                rowNum = 0;
            }
            // Each row's offset uses this child's own height plus vertical margins, not the
            // tallest child in the row.
            ct = rowNum * (cHeight + cParams.topMargin + cParams.bottomMargin) + cParams.topMargin;
            cr = cl + child.getMeasuredWidth();
            cb = ct + child.getMeasuredHeight();
            child.layout(cl, ct, cr, cb);

        }
    }
}
