/*
 * Full unlock screen that combines the dot indicator, the keypad and three text labels bound by
 * ButterKnife. Keypad digits go into the indicator. When the fourth digit arrives, the collected
 * string goes to LockPwdListener.onPasswordComplete and input is blocked until the indicator's
 * delayed reset clears it. The listener has to be set before any digit is tapped, because both
 * completion and forget clicks call it directly.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.runcobo.R;

/**
 * 解锁密码
 */
public class LockPwdView extends LinearLayout implements LockPwdKeyboard.KeyListener, View.OnClickListener {

    @BindView(R.id.lockPwdText)
    LockPwdTextView text;
    @BindView(R.id.keyboard)
    LockPwdKeyboard keybooard;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.bottomTextView)
    TextView bottomText;
    @BindView(R.id.forgetTextView)
    TextView forgetText;

    private int themeColor;
    private boolean inputEnabled = true;
    private LockPwdListener listener;

    public interface LockPwdListener {
        void onPasswordComplete(String pwd);

        void onForgetPassword();

        boolean isForgetEnabled();
    }


    public LockPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.system_device_lock_pwd, this, true);
        ButterKnife.bind(this, view);
        keybooard.setKeyListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == forgetText) {
            listener.onForgetPassword();
        }
    }

    @Override
    public void onKey(String key) {
        // While inputEnabled is false, the && skips append, so keys pressed during the 300 ms
        // reset window are dropped. inputEnabled returns to true inside the reset callback, after
        // the buffer has been cleared.
        if (inputEnabled && text.append(key) == 4) {
            listener.onPasswordComplete(text.toString());
            inputEnabled = false;
            text.reset(new Runnable() {
                @Override
                public void run() {
                    inputEnabled = true;
                }
            });
        }
    }

    @Override
    public void onBackKey() {
        text.deleteLast();
    }


    public void setThemeColor(int color) {
        this.themeColor = color;
        keybooard.setThemeColor(color);
        text.setThemeColor(color);
        forgetText.setTextColor(color);
        bottomText.setTextColor(color);
    }

    public void setBottomText(String str) {
        bottomText.setText(str);
    }


    public void setLockPwdListener(LockPwdListener lockPwdListener) {
        this.listener = lockPwdListener;
        // isForgetEnabled is read only once, here. When it is true, the forget link replaces the
        // bottom text and only then receives click events.
        if (lockPwdListener.isForgetEnabled()) {
            bottomText.setVisibility(GONE);
            forgetText.setVisibility(VISIBLE);
            forgetText.setOnClickListener(this);
        }
    }

    public void setTopText(String text) {
        topTextView.setText(text);
    }
}
