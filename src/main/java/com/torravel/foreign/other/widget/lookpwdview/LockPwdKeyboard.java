/*
 * Numeric keypad view that inflates a layout with ten digit keys and a delete key, sets itself as
 * the click handler of each key, and turns each tap into a KeyListener call. A digit tap passes
 * that key's displayed text, so the value sent is whatever the layout shows on the key.
 * setKeyListener has to be called before the first tap, because onClick calls the listener
 * directly.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanex.runcobo.R;

/**
 * 解锁密码专用键盘
 */

public class LockPwdKeyboard extends LinearLayout implements View.OnClickListener {
    //数字按钮
    private TextView[] keys;

    //删除按钮
    private TextView backKey;

    private KeyListener keyListener;

    private int keyColor;

    public interface KeyListener {
        //点击了数字按钮
        void onKey(String key);

        //点击了删除按钮
        void onBackKey();
    }

    public LockPwdKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.system_device_lock_pwd_keyboard, this, true);
        initViews();
    }

    /**
     * Array slot i holds the view with id key_i, and all eleven keys get this view as their click
     * listener. The inflate in the constructor has to run first so these lookups find the
     * children.
     */
    private void initViews() {
        keys = new TextView[10];
        keys[0] = super.findViewById(R.id.key_0);
        keys[1] = super.findViewById(R.id.key_1);
        keys[2] = super.findViewById(R.id.key_2);
        keys[3] = super.findViewById(R.id.key_3);
        keys[4] = super.findViewById(R.id.key_4);
        keys[5] = super.findViewById(R.id.key_5);
        keys[6] = super.findViewById(R.id.key_6);
        keys[7] = super.findViewById(R.id.key_7);
        keys[8] = super.findViewById(R.id.key_8);
        keys[9] = super.findViewById(R.id.key_9);

        for (int i = 0; i < keys.length; i++) {
            keys[i].setOnClickListener(this);
        }

        backKey = super.findViewById(R.id.key_back);
        backKey.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == backKey) {
            keyListener.onBackKey();
        } else {
            keyListener.onKey(((TextView) v).getText().toString());
        }
    }

    public void setThemeColor(int color) {
        this.keyColor = color;
        backKey.setTextColor(color);
        for (int i = 0; i < keys.length; i++) {
            keys[i].setTextColor(color);
        }
    }


    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
