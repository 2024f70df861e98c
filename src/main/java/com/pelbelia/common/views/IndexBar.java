/*
 * setSourceData tags each UserBean with a letter and sorts the caller's list. It then picks the
 * letters to draw: the fixed A–Z and # list, or, when setRealIndex(true) was called first, only
 * the tags present. onDraw splits the view height into equal rows with one letter each. A touch
 * turns the finger's y position into a row index for the listener.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.DensityUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A column of index letters beside a list; gives each entry the letter of its name (the pinyin
 * initial of a Chinese name, "#" when no letter) and reports the letter pressed.
 */
public class IndexBar extends View {
    private static final List<String> LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The letters currently drawn and hit-tested; it starts as the full fixed list, so the bar
     * draws before any data arrives.
     */
    private List<String> mIndexDatas = LETTERS;
    /**
     * Read only in setSourceData, so it must be set before the data to take effect.
     */
    private boolean mRealIndex;
    private OnIndexPressedListener mOnIndexPressedListener;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(DensityUtils.dp2px(11));
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * true: only the letters the data has; false: A to Z and #.
     */
    public IndexBar setRealIndex(boolean realIndex) {
        mRealIndex = realIndex;
        return this;
    }

    /**
     * Tags each bean with its letter and sorts the list (in place) by letter, "#" last.
     */
    public IndexBar setSourceData(List<UserBean> list) {
        for (UserBean bean : list) {
            bean.setBaseIndexTag(letterOf(bean.getTarget()));
        }
        // Sorts by position in LETTERS, so "#" comes last; Collections.sort is stable, so beans
        // with the same letter keep their incoming order.
        Collections.sort(list, (a, b) -> LETTERS.indexOf(a.getBaseIndexTag()) - LETTERS.indexOf(b.getBaseIndexTag()));
        mIndexDatas = LETTERS;
        if (mRealIndex) {
            // The list is already sorted, so collecting first occurrences gives the present
            // letters in A–Z order with "#" last; for example, tags B, B, D, # give [B, D, #].
            mIndexDatas = new ArrayList<>();
            for (UserBean bean : list) {
                if (!mIndexDatas.contains(bean.getBaseIndexTag())) {
                    mIndexDatas.add(bean.getBaseIndexTag());
                }
            }
        }
        invalidate();
        return this;
    }

    private static String letterOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = name.charAt(0);
        // For a Chinese character pinyin4j returns its readings, and the first letter of the first
        // reading is used. For other characters it returns null, so the character itself is kept.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        // Anything outside A–Z after upper-casing, such as a digit or symbol, becomes "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public void setmOnIndexPressedListener(OnIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Equal row height per letter; for example, a 540-px-tall bar with 27 letters gives 20-px
        // rows.
        float itemHeight = (float) getHeight() / mIndexDatas.size();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // The baseline sits at the row's centre plus a third of the text size, which roughly
            // centres the glyph vertically in its row.
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, itemHeight * (i + 0.5f) + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the view falls back to default touch handling and tracks no presses.
        if (mOnIndexPressedListener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Maps y to a row by proportion and clamps it, so a finger dragged above or below the
            // bar reports the first or last letter. For example, y=100 on a 540-px bar of 27 rows
            // gives index 5, "F".
            int index = Math.max(0, Math.min(mIndexDatas.size() - 1, (int) (event.getY() / getHeight() * mIndexDatas.size())));
            mOnIndexPressedListener.onIndexPressed(index, mIndexDatas.get(index));
        } else {
            // Any other action, such as up or cancel, ends the press.
            mOnIndexPressedListener.onPressEnd();
        }
        // Returning true claims the gesture, so later MOVE and UP events keep arriving here.
        return true;
    }

    public interface OnIndexPressedListener {
        void onIndexPressed(int index, String tag);

        void onPressEnd();
    }
}
