/*
 * Abstract dialog base that makes the buttons for the dialog's button bar. createButton returns a
 * borderless button with text size 14 that takes an equal share of the bar's width. When
 * dialogBtnBar already holds a view, createButton first adds a 1dp gray divider to it. The dialog
 * uses the base_custom_dialog layout.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravanex.runcobo.R;

import app.common.ui.support.util.DensityUtils;

public abstract class ButtonBarDialog extends BaseDialog {
    public ButtonBarDialog(Context context) {
        super(context);
    }

    @Override
    public Button createButton() {
        // A divider is added only when the bar already has children, so nothing precedes the first
        // button; the returned button itself is not added here.
        if (dialogBtnBar.getChildCount()>0) {
            dialogBtnBar.addView(createDivider(getContext()));//创建分割线
        }
        Button button = new Button(getContext());
        button.setBackground(null);
        button.setTextSize(14);
        // Width 0 with weight 1 splits the bar evenly among the buttons, e.g. three buttons each
        // get a third of its width.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonLayoutParams.weight = 1;
        button.setLayoutParams(buttonLayoutParams);

        return button;
    }

    // 创建分隔线
    public View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.color_gray_e0e0e0));
        divider.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(1),
                ViewGroup.LayoutParams.MATCH_PARENT));
        return divider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_custom_dialog;
    }

}
