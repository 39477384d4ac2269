/*
 * Shows a short text tip in a popup whose background is a rounded bubble with a triangular pointer
 * aimed at an anchor view. showText builds a width-capped TextView, dims the host activity's
 * window and restores it on dismiss. showAt pads the content for the pointer, measures it, centers
 * it on the anchor and clamps it horizontally inside the visible window frame. It also flips the
 * popup above or below the anchor when it would leave that frame. The chosen side and pointer
 * position go to a BubbleDrawable, which uses the outer dp conversion and so needs the content
 * view already set.
 */
package com.torravel.foreign.measure.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TipPopupWindow extends PopupWindow{
    public static final int GAP_DP=8;
    public static final int RADIUS_DP=5;
    public static final int PADDING_DP=3;
    public static final int MARGIN_DP=3;

    public static final int BORDER_COLOR =Color.argb(0xff,0xcc,0xcc,0xcc);
    public static final int TEXT_COLOR =Color.argb(0xff,153,153,153);

    /**
     * The context must be an Activity, since it is cast to reach the window whose alpha is lowered
     * to 0.8 here and set back to 1 on dismiss. The text wraps at 60% of the screen width, for
     * example 648 px on a 1080 px wide screen.
     */
    public static void showText(final Context c, String s, View attachView, boolean dropDown){

        TextView tv=new TextView(c);
        tv.setText(s);
        tv.setTextColor(TEXT_COLOR);
        tv.setMaxWidth((int) (c.getResources().getDisplayMetrics().widthPixels * 0.6f));

        // Dim the activity while the tip is shown
        Activity activity= (Activity) c;
        WindowManager.LayoutParams lp=((Activity) c).getWindow().getAttributes();
        lp.alpha=0.8f;
        activity.getWindow().setAttributes(lp);

        TipPopupWindow popupWindow=new TipPopupWindow();
        popupWindow.setContentView(tv);
        popupWindow.showAt(attachView,dropDown);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Activity activity= (Activity) c;
                WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
                lp.alpha=1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Focusable and outside-touchable let a touch outside the tip dismiss it, which fires the
     * listener that showText registers.
     */
    public TipPopupWindow(){
        super(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

    }

    /**
     * Rounds to the nearest pixel using the content view's display density, so setContentView must
     * come first; at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px.
     */
    public int dp(float dp){
        return (int) (dp * getContentView().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void showAt(View attachView,boolean dropdown){
        View contentView =getContentView();
        int radius=dp(RADIUS_DP);
        int gap=dp(GAP_DP);
        int padding=dp(PADDING_DP);
        // Every side gets the corner radius so text stays clear of the rounded corners, and the
        // gap is added on the side where the pointer will sit: top when dropping down, bottom
        // otherwise.
        int paddingTop=radius;
        int paddingBottom=radius;
        if(dropdown){paddingTop+=gap;}
        else{paddingBottom+=gap;}
        getContentView().setPadding(radius+padding,paddingTop+padding,radius+padding,paddingBottom+padding);

        // The TextView's max width still caps this measurement, giving the size used for all the
        // placement below.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentWidth=contentView.getMeasuredWidth();
        int contentHeight=contentView.getMeasuredHeight();
        int attachViewWidth=attachView.getWidth();
        int attachViewHeight=attachView.getHeight();

        int[] attachViewLocation=new int[2];
        attachView.getLocationOnScreen(attachViewLocation);

        Rect windowFrame=new Rect();
        final Window window = ((Activity) contentView.getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        // The allowed area is the visible display frame inset by MARGIN_DP on each side.
        int leftEdge=windowFrame.left+dp(MARGIN_DP);
        int topEdge=windowFrame.top+dp(MARGIN_DP);
        int rightEdge=windowFrame.right-dp(MARGIN_DP);
        int bottomEdge=windowFrame.bottom-dp(MARGIN_DP);
        Rect rectgle=new Rect();
        contentView.getWindowVisibleDisplayFrame(rectgle);

        // Centers the popup on the anchor: a 100 px anchor and 200 px content give -50. If that
        // pushes the left edge past leftEdge, the popup is aligned to leftEdge; otherwise a right
        // overflow shifts it left by the overflow amount.
        int xOffset=(attachViewWidth-contentWidth)/2;
        int xLeft=attachViewLocation[0]+xOffset;
        int xRight=contentWidth+xLeft;

        if (xLeft<leftEdge){
            xOffset=leftEdge-attachViewLocation[0];
        }else if(xRight>rightEdge){
            xOffset-=xRight-rightEdge;
        }

        // This is the anchor's center in popup coordinates, where the pointer apex goes; with the
        // -50 offset above, 50 + 50 = 100, the middle of the popup.
        int arrowCenterX=attachViewWidth/2-xOffset;

        // showAsDropDown puts the popup top at the anchor bottom, so 0 places it below, and
        // -(contentHeight + attachViewHeight) puts its bottom at the anchor top.
        int yOffset;
        if(!dropdown){
            yOffset=-(contentHeight+attachViewHeight);
        }else{
            yOffset=0;
        }
        int windowTop= attachViewLocation[1]+ yOffset+attachViewHeight;
        int windowBottom=windowTop+contentHeight;
        // When the preferred side leaves the frame, the popup flips and the vertical paddings swap
        // so the gap follows the pointer. The swap keeps their sum, so the measured height stays
        // valid.
        if(windowTop<topEdge){
            yOffset=0;
            getContentView().setPadding(radius + padding, paddingBottom + padding, radius + padding, paddingTop + padding);
        }else if(windowBottom>bottomEdge){
            yOffset=-(contentHeight+attachViewHeight);
            getContentView().setPadding(radius+padding,paddingBottom+padding, radius + padding, paddingTop + padding);
        }
        // A non-negative offset means the popup lies below the anchor, so the pointer points up.
        boolean upPointer=yOffset>=0;
        BubbleDrawable bubbleDrawable=new BubbleDrawable();
        bubbleDrawable.setCornerRadius(radius).setPointerHeight(gap).setUpPointer(upPointer).setPointerCenterX(arrowCenterX);
        setBackgroundDrawable(bubbleDrawable);

        showAsDropDown(attachView,xOffset,yOffset);
    }

    public void showAt(View attachView){
        showAt(attachView,false);

    }

    /**
     * Declared as an inner class so it can use the outer dp conversion. Its sizes stay at fixed
     * pixel defaults until showAt sets them through the chained setters.
     */
    public class BubbleDrawable extends Drawable {
        private Paint paint=new Paint();
        private Path fillPath=new Path();
        private Path borderPath=new Path();
        private int fillColor = 0xffffffff;
        private int borderColor = BORDER_COLOR;
        private boolean upPointer=true;
        private RectF rect =new RectF();
        private int pointerHeight=24;
        private int cornerRadius =15;
        private int pointerCenterX =60;

        public BubbleDrawable(){
            paint.setAntiAlias(true);

        }

        @Override
        public void draw(Canvas canvas) {
            int w =getBounds().width();
            int h=getBounds().height();

            // The rounded body is inset 1 dp horizontally and leaves a pointerHeight band on the
            // pointer side. The triangle's base spans twice pointerHeight around pointerCenterX,
            // with its apex on the edge of the bounds.
            int left=dp(1);
            int right=w-dp(1);
            int top;
            int bottom;
            if(upPointer) {
                top=pointerHeight;
                bottom = h - dp(1);

                borderPath.moveTo(pointerCenterX - pointerHeight,  top);
                // The fill triangle's base sits 2 dp inside the body so it paints over the body's
                // border under the pointer. The border path is left open, so only the two slanted
                // sides get stroked.
                fillPath.moveTo(pointerCenterX - pointerHeight, top + dp(2));

                borderPath.lineTo(pointerCenterX, 0);
                fillPath.lineTo(pointerCenterX, 0);

                borderPath.lineTo(pointerCenterX + pointerHeight,  top);
                fillPath.lineTo(pointerCenterX + pointerHeight,  top + dp(2));
                fillPath.close();

            }else{
                top=dp(1);
                bottom=h-pointerHeight;

                borderPath.moveTo(pointerCenterX - pointerHeight,  h- pointerHeight);
                // Same as the upward case, but the fill base is lifted 1 dp into the body so the
                // bottom border is hidden under the pointer.
                fillPath.moveTo(pointerCenterX - pointerHeight,  h-pointerHeight - dp(1));

                borderPath.lineTo(pointerCenterX, h);
                fillPath.lineTo(pointerCenterX, h);

                borderPath.lineTo(pointerCenterX + pointerHeight,  h- pointerHeight);
                fillPath.lineTo(pointerCenterX + pointerHeight,  h-pointerHeight - dp(1));
                fillPath.close();

            }
            rect.set(left, top, right, bottom);


            // Order matters: body fill, then body border, then the triangle fill covering the
            // border where the pointer joins, then the pointer's slanted border on top.
            paint.setStrokeWidth(dp(0.5f));

            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(fillPath, paint);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(borderPath, paint);
        }
        public BubbleDrawable setPointerCenterX(int i){
            pointerCenterX=i;
            return this;
        }
        public BubbleDrawable setFillColor(int color){
            this.fillColor =color;
            return this;
        }

        public BubbleDrawable setPointerHeight(int pointerHeight){
            this.pointerHeight=pointerHeight;
            return this;
        }
        public BubbleDrawable setCornerRadius(int cornerRadius){
            this.cornerRadius =cornerRadius;
            return this;
        }
        public BubbleDrawable setUpPointer(boolean upPointer){
            this.upPointer=upPointer;
            return this;
        }

        /**
         * Alpha and the color filter apply to the single shared paint, so they affect fill and
         * border alike.
         */
        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        /**
         * Reported as translucent because the corners and the area beside the pointer are left
         * unpainted.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
