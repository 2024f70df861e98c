/*
 * A title bar made of a back icon, a title, a right-hand text and a background view, all taken
 * from the view_head layout. Both constructors inflate that layout into this view and then look up
 * the children; the attribute constructor also reads the title, right text, icon and two colors
 * from XML. Later changes go through the public setters, and taps on the back area or the right
 * text go to one HeadListener.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.AppUtil;

public class HeadView extends RelativeLayout {

    private ImageView backIcon;
    private TextView rightText;
    private TextView titleText;
    private View bgView;
    private View backAllView;
    private HeadListener listener;


    public HeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_head, this, true);
        initViews();
    }

    // Any back color other than the default turns the back icon white
    private void setBackColor(int color) {
        int black = AppUtil.getColor(R.color.black1);
        if (color != black) {
            ColorStateList colorStateList = ColorStateList.valueOf(AppUtil.getColor(R.color.white));
            backIcon.setImageTintList(colorStateList);
        }
    }

    private void setTitleColor(int color) {
        // A title color equal to black1 is skipped, so the layout's own title color stays; the
        // attribute constructor passes black1 when title_color is absent.
        int black = AppUtil.getColor(R.color.black1);
        if (color != black) {
            titleText.setTextColor(color);
        }
    }

    public void setBg(int color) {
        bgView.setBackgroundColor(color);
    }

    public void setBg(Drawable drawable) {
        bgView.setBackground(drawable);
    }

    public void setLeftIcon(Drawable drawable) {
        // A null drawable keeps the icon from the layout.
        if (drawable != null) {
            backIcon.setImageDrawable(drawable);
        }
    }

    /**
     * A null listener removes the click handlers of an earlier call.
     */
    public void setListener(HeadListener listener) {
        this.listener = listener;
        if (listener != null) {
            backAllView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read from the field at click time, not captured when the
                    // handler is set.
                    HeadView.this.listener.onClick(v);
                }
            });
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the right text as it reads at the moment of the tap.
                    HeadView.this.listener.onRightClick(v,rightText.getText().toString());
                }
            });
        } else {
            backAllView.setOnClickListener(null);
            rightText.setOnClickListener(null);
        }
    }



    public void setTextColor(int color) {
        // Unlike setTitleColor, this applies any color, black1 included, to both texts.
        rightText.setTextColor(color);
        titleText.setTextColor(color);
    }

    public void setTextRightText(CharSequence text) {
        // Null or empty text is ignored, so this cannot clear the right text; it makes the text
        // visible only when it is GONE, not when it is INVISIBLE.
        if (!TextUtils.isEmpty(text)) {
            if(rightText.getVisibility()==GONE){
                showRightText();
            }
            rightText.setText(text);
        }
    }

    public void setTitleText(CharSequence title) {
        // A null or empty title is ignored and the previous title stays.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initViews, whose findViewById lookups would otherwise
        // return null.
        LayoutInflater.from(context).inflate(R.layout.view_head, this, true);
        initViews();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadView);

        String stringRightText = typedArray.getString(R.styleable.HeadView_right_text);
        String stringTitleText = typedArray.getString(R.styleable.HeadView_title_text);
        Drawable backIconDrawable = typedArray.getDrawable(R.styleable.HeadView_left_icon);
        // Both colors fall back to black1, which the two color helpers treat as leaving the view
        // unchanged.
        int bgColor = typedArray.getColor(R.styleable.HeadView_back_color,
            AppUtil.getColor(R.color.black1));
        int titleColor = typedArray.getColor(R.styleable.HeadView_title_color,
            AppUtil.getColor(R.color.black1));
        setTitleColor(titleColor);
        setBackColor(bgColor);
        setTextRightText(stringRightText);
        setLeftIcon(backIconDrawable);
        setTitleText(stringTitleText);
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
    }



    private void initViews() {
        backIcon = findViewById(R.id.headBack);
        backAllView = findViewById(R.id.backAll);
        rightText = findViewById(R.id.headRightText);
        titleText = findViewById(R.id.headTitle);
        bgView = findViewById(R.id.headBg);
    }

    public void showRightText() {
        rightText.setVisibility(VISIBLE);
    }

    public interface HeadListener {
        void onClick(View v);
        void onRightClick(View v, CharSequence text);
    }
}
