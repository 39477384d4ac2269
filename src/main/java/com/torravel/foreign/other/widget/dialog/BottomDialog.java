/*
 * Shows a dialog pinned to the bottom edge of the screen, spanning the full width and only as tall
 * as its content, with a slide animation style and outside-touch dismissal. Buttons requested
 * through createButton are stacked in the inherited dialogBtnBar with 1dp divider lines between
 * them.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravanex.runcobo.R;

import app.common.ui.support.util.DensityUtils;

public abstract class BottomDialog extends BaseDialog{

   public BottomDialog(Context context) {
      super(context);
      this.setCanceledOnTouchOutside(true);
      Window window = this.getWindow();
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window fills the width and wraps its
      // height.
      window.setLayout(-1, -2);
      window.setGravity(Gravity.BOTTOM);
      window.setWindowAnimations(R.style.bottomDialogAnimation);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.bottom_dialog;
   }

   private View createDividerView(){
      View v = new View(getContext());
      v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1.0F)));
      // The divider takes the current theme's listDivider drawable. The TypedArray must be
      // recycled after reading because the platform pools these arrays.
      TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
      v.setBackground(a.getDrawable(0));
      a.recycle();
      return v;
   }

   @Override
   public Button createButton(){
      // A divider is added only when the bar already has children, so dividers fall between
      // buttons and never sit above the first one. For example, the first call adds nothing, and
      // the second call appends one divider before its button is added by the caller.
      if (this.dialogBtnBar.getChildCount() > 0){
         this.dialogBtnBar.addView(this.createDividerView());
      }

      Button button = new Button(getContext());
      button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(40.0F)));
      // Clearing the background removes the default button frame, so the rows look flat against
      // the dividers.
      button.setBackground(null);
      return button;
   }
}
