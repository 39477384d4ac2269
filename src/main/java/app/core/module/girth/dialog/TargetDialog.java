/*
 * Dialog content that tells the user a girth goal was reached, built through the nested Builder on
 * top of the base content dialog. The content view is inflated into the base's frame, and a
 * reference to its single text view is kept. build resolves the message, applies the theme color
 * and then the girth type, whose name is highlighted inside the goal text. A non-null message set
 * afterwards replaces that highlighted text.
 */
package app.core.module.girth.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torravel.foreign.other.widget.dialog.BaseContentDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.dravanex.runcobo.R;
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils;

import app.core.module.common.utils.text.StringFormatUtils;
import app.core.module.girth.model.GirthTypeResources;

public class TargetDialog extends BaseContentDialog {
    private TextView targetTv;

    /**
     * Highlight color for the type name; it must be set before setGirthType, which reads it.
     */
    private int themeColor;



    public TargetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContent(FrameLayout frameLayout) {
        //额外的UI逻辑
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.custom_girth_dialog, null, false);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        targetTv = (TextView) contentView.findViewById(R.id.target_tv);
        frameLayout.addView(contentView);
    }



    public void setMessage(String message) {
        targetTv.setText(message);
    }

    /**
     * Looks up the type's name string, fills it into the goal template and highlights that name
     * using the gray and theme colors.
     */
    public void setGirthType(int girthType){
        // Types 6, 8 and 10 (left) and 7, 9 and 11 (right) are named with their side by the name map.
        String girthTypeName = getContext().getResources().getString(GirthTypeResources.INSTANCE.getNameResMap().get(girthType));


        String text = StringFormatUtils.format(getContext().getResources().getString(R.string.goal_reach), girthTypeName);
        targetTv.setText(QNSpanUtils.highlightText(text,
                girthTypeName,
                getContext().getResources().getColor(R.color.color_gray_333333),
                themeColor));
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public static class Builder extends BaseDialog.Builder<TargetDialog> {
        private String message;
        private int messageResId; //提示消息
        private int themeColor;
        /**
         * Girth type key for the name map; stays 0 if setType is never called.
         */
        private int type;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageResId(int messageResId) {
            this.messageResId = messageResId;
            return this;
        }

        public Builder setThemeColor(int color){
            this.themeColor = color;
            return this;
        }

        public Builder setType(int girthType){
            this.type = girthType;
            return this;
        }

        @Override
        public TargetDialog build() {
            checkParams();//一般用于参数合法化  检查

            TargetDialog dialog = new TargetDialog(context);
            super.setupDialog(dialog); //负责初始化基类里面的基本控件


            // 3. 部份显示控件  ---- 视觉效果  逻辑交互因素
            if (message == null && messageResId != 0) {
                // An explicit message wins; the resource id is used only when no message was given
                // and the id is not 0.
                message = context.getResources().getString(messageResId);
            }

            //4. 设置其他属性   点击其他地方是否允许取消对话框
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            // The theme color goes in before setGirthType so the highlight uses it.
            dialog.setThemeColor(themeColor);

            dialog.setGirthType(type);

            // A message, if any, overwrites the goal text that setGirthType has just written.
            if (message != null) {
                dialog.setMessage(message);
            }

            return dialog;
        }


    }
}
