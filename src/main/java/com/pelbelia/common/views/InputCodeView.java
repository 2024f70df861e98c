/*
 * Shows a typed code one character per cell: an EditText from the dialog_input_code layout
 * receives the input, and a container of TextView cells mirrors it. Every text change runs
 * updateCodeDisplay, which refreshes the cells and, once a listener is set, reports either
 * progress or a full code.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.R;

public class InputCodeView extends RelativeLayout {

    private LinearLayout codeContainer;
    private EditText inputEdit;
    /**
     * Number of cells filled and the length at which the code counts as full; the container needs
     * at least this many TextView children.
     */
    private int codeLength=6;
    private InputCodeListener listener;

    public InputCodeView(Context context) {
        super(context);
        inflate(context, R.layout.dialog_input_code, this);
        initViews();
    }

    /**
     * Null is ignored; until a listener is given, keystrokes only update the display.
     */
    public void setCodeListener(InputCodeListener listener){
        if(listener!=null){
            this.listener=listener;
        }
    }

    public void initViews() {
        codeContainer = this.findViewById(R.id.inputShow);
        inputEdit = this.findViewById(R.id.input);
        // Each change to the EditText, typed or set from code, is mirrored into the cells.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                updateCodeDisplay(sequence);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public InputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.dialog_input_code, this);
        initViews();
    }

    public InputCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.dialog_input_code, this);
        initViews();
    }

    private void updateCodeDisplay(CharSequence sequence) {
        int inputLength = sequence.length();
        // Example with codeLength 6 and input "123": cells 0 to 2 get 1, 2 and 3, the next loop
        // clears cells 3 to 5, and onCodeProgress gets length 3.
        for (int i = 0; i < inputLength && i < codeLength; i++) {
            setDigitText(sequence.charAt(i)+"", i);
        }
        // Clears cells left over from longer earlier input, such as after a deletion.
        for (int i = inputLength; i < codeLength; i++) {
            setDigitText("", i);
        }
        if (listener == null) {
            return;
        }
        // Full from codeLength characters on; characters past codeLength are not shown.
        if(inputLength>=codeLength){
            listener.onCodeFull(sequence);
        }else {
            listener.onCodeProgress(sequence,inputLength);
        }
    }

    private void setDigitText(String digit, int index) {
        // Throws if the child at index is missing or is not a TextView.
        TextView v = (TextView) codeContainer.getChildAt(index);
        v.setText(digit);
    }

    public  interface InputCodeListener{
        void onCodeFull(CharSequence sequence);
        void onCodeProgress(CharSequence sequence, int length);
    }
}
