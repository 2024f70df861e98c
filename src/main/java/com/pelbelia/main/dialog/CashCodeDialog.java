/*
 * A dialog fragment that shows a withdrawal code split into strings, one per child TextView of the
 * inputShow group. Callers set the context with attach, then showCodes stores the strings and
 * shows the fragment. The cells are filled in onActivityCreated, once the base class has built the
 * view.
 */
package com.pelbelia.main.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.main.R;

/**
 * Shows the withdrawal code the server gave, one character a cell of the InputCodeView.
 */
public class CashCodeDialog extends BaseDialogFragment {
    /**
     * Kept in a plain field rather than in the fragment's arguments, so only the instance that
     * showCodes was called on holds it.
     */
    private String[] codes;

    public void attach(Activity activity) {
        context = activity;
    }

    public void showCodes(FragmentManager fragmentManager, String[] codes) {
        this.codes = codes;
        show(fragmentManager, "CashCodeDialog");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewGroup cells = (ViewGroup) findView(R.id.inputShow);
        // Cell i gets codes[i], so the group needs at least as many TextView children as there are
        // strings.
        for (int i = 0; i < codes.length; i++) {
            ((TextView) cells.getChildAt(i)).setText(codes[i]);
        }
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cash_code;
    }

    @Override
    protected void setupWindow(Window window) {
    }

    @Override
    protected boolean isDismissibleByUser() {
        return true;
    }
}
