/*
 * Base for dialog fragments that build a plain Dialog from a subclass's layout, style, window
 * setup and dismiss rule. onCreateDialog inflates the layout into rootView, applies
 * isDismissibleByUser to both back-key cancel and outside-touch cancel, and then passes the window
 * to setupWindow. Subclasses read rootView and context later, for example in onActivityCreated.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pelbelia.common.utils.ClickUtil;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;
    protected View rootView;


    protected View findView(int id) {
        // Returns null until onCreateDialog has inflated rootView.
        return rootView != null ? rootView.findViewById(id) : null;
    }

    protected boolean isClickAllowed() {
        return ClickUtil.canClick();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        // Inflating with a null parent means the layout's root layout parameters are not applied,
        // so subclasses size the window in setupWindow instead.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(context, getStyleResId());
        dialog.setContentView(rootView);
        dialog.setCancelable(isDismissibleByUser());
        dialog.setCanceledOnTouchOutside(isDismissibleByUser());
        // setupWindow runs after setContentView and before the dialog is returned, so subclasses
        // can store values it computes and read them in later lifecycle calls.
        setupWindow(dialog.getWindow());
        return dialog;
    }

    protected abstract int getStyleResId();

    protected abstract int getLayoutId();

    protected abstract void setupWindow(Window window);

    protected abstract boolean isDismissibleByUser();
}
