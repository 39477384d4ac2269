/*
 * An editable text field that shows a clear icon in its end slot only while it has focus and holds
 * text, and empties the field when that icon is tapped. It is its own focus listener and text
 * watcher, and both callbacks go through setClearIconVisible, which swaps only the end drawable.
 * The icon is taken once at construction, from the end drawable set in layout or else a default
 * resource, and is kept in a field while hidden. setThemeColor recolors the start drawable and
 * draws a rounded outline in the given color.
 */
package com.torravel.foreign.other.widget.edittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.torravel.foreign.other.image.ImageUtils;
import com.dravanex.runcobo.R;

import app.common.ui.support.util.DensityUtils;

/**
 * 带有清除按钮的EditText
 */
public class EditTextWithClear extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * clear按钮
     */
    private Drawable clearIcon;

    /**
     * 是否获得焦点
     */
    private boolean focused=false;

    public EditTextWithClear(Context context ) {
        super(context,null);
        initView();
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        //获取编辑框控件应用的左,上,右,下各个位置的Drawable
        Drawable drawables[];
        drawables = getCompoundDrawablesRelative();
        //尝试获取设置在编辑框里面右边的图标
        clearIcon = drawables[2];

        //若没有设置删除图标,则使用默认的图标
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.edittext_clear_logo);
        }

        // Bounds must be set by hand because setCompoundDrawablesRelative, unlike its
        // WithIntrinsicBounds variant, draws a drawable with whatever bounds it already has.
        clearIcon.setBounds(0,0,clearIcon.getIntrinsicWidth(),clearIcon.getIntrinsicHeight());
        //把编辑框控件右侧第三个Drawable(即放置删除图标的Drawable)设置为null,即先不显示右边的图标
        //默认隐藏clear按钮
        setClearIconVisible(false);
        //设置焦点改变事件监听器
        setOnFocusChangeListener(this);
        // Because the view is its own focus listener, a later external setOnFocusChangeListener
        // replaces it, and the icon then stops reacting to focus.
        addTextChangedListener(this);
    }


    /**
     * 当ClearEditText焦点发生变化的时候,判断里面字符串的长度设置清除图标的显示与隐藏
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Cached so onTextChanged can tell whether the field is focused.
        focused=hasFocus;
        if(hasFocus){
            setClearIconVisible(getText().length() > 0);
        }else{
            setClearIconVisible(false);
        }

    }


    /**
     * 当输入框里面的内容发生变化的时候,根据是否有内容判断是否显示清除按钮
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(focused){
            setClearIconVisible(s.length()>0);
        }else{
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除按钮是否显示,在输入框有内容并且获得焦点时才显示
     * @param isShowClearIcon
     */
    private void setClearIconVisible(boolean isShowClearIcon){
        Drawable iconRight = isShowClearIcon ? clearIcon : null;
        // Only the end slot changes, and the start, top and bottom drawables are read back and
        // passed through unchanged.
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1],
                iconRight, getCompoundDrawablesRelative()[3]);
    }

    /**
     * 输入框里面的内容发生变化时的监听事件
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {}

    @Override
    public void afterTextChanged(Editable s) {}

    /**
     * 当触碰清除按钮时,清除输入框中的内容
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

       if(clearIcon!=null){
           switch (event.getAction()){
               case MotionEvent.ACTION_UP:
                   int eventX=(int)event.getX();
                   //删除图标的横向边界
                   Rect hittestrect = new Rect();
                   // The band between the total right padding and the plain right padding is where
                   // the end drawable sits. For example, width 300, paddingRight 10 and
                   // totalPaddingRight 50 give a hit for 250 < x < 290. When the icon is hidden
                   // both paddings are equal, so the band is empty and nothing is cleared.
                   hittestrect.left = getWidth() - getTotalPaddingRight();
                   hittestrect.right = getWidth() - getPaddingRight();
                   //判断终点横坐标是否落在清除按钮的范围内
                   boolean hit=false;
                   if (eventX > hittestrect.left && eventX < hittestrect.right) {
                       hit=true;
                   }
                   if(hit){
                       setText("");
                   }
           }

       }
       // Always passed on to the superclass so normal cursor and focus handling still runs after a
       // clear.
       return super.onTouchEvent(event);
    }

    public void setThemeColor(int color){
        Drawable iconLeft = getCompoundDrawablesRelative()[0];
        // mutate() keeps this drawable's state apart from other uses of the same resource.
        BitmapDrawable biconLeft= iconLeft == null ? null : (BitmapDrawable) iconLeft.mutate();
        if(biconLeft!=null){
            Bitmap map = ImageUtils.replaceColorPix(color, biconLeft.getBitmap());
            BitmapDrawable drawable=new BitmapDrawable(getResources(), map);
            drawable.setBounds(0,0,map.getWidth(),map.getHeight());
            // This write sets end, top and bottom to null, so a visible clear icon disappears
            // until the next focus or text change shows it again.
            setCompoundDrawablesRelative(drawable,null,null,null);
        }
        GradientDrawable drawable = new GradientDrawable();//创建drawable
        // Draws the background outline in the theme color, a 1 dp stroke with 5 dp corners.
        drawable.setStroke(DensityUtils.dpToPx(1),color);
        drawable.setCornerRadius(DensityUtils.dpToPx(5));
        setBackground(drawable);
    }
}
