/*
 * A FrameLayout that paints a rounded card with a drop shadow behind its children. init reads
 * colours, margins, offsets and the blur radius from XML attributes. It then pads the layout by
 * the shadow margins and switches to a software layer. dispatchDraw paints the card inset by those
 * margins, with a shadow layer, and then draws the children on top. The setters change only the
 * fields, so a change shows at the next redraw, and the padding keeps the values set in init.
 */
package com.torravel.foreign.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dravanex.runcobo.R;

public class ShadowLayout extends FrameLayout {


    private static final int defaultShadowRight = 0;
    private static final int defaultShadowTop = 5;
    private static final int defaultShadowLeft = 5;
    private static final int defaultShadowBottom = 5;

    private static final int defaultCornerRadius = 5;

    private static final int defaultShadowOffsetX = 1;
    private static final int defaultShadowOffsetY = 0;

    private static final int defaultShadowRadius = 10;

    private static final int defaultShadowColor = R.color.black;
    private static final int defaultCardColor = R.color.white;

    private int cornerRadius;

    private int shadowRadius;

    private int shadowOffsetX;
    private int shadowOffsetY;

    private int shadowTop;
    private int shadowLeft;
    private int shadowRight;
    private int shadowBottom;

    private int cardColor;
    private int shadowColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    /**
     * Rounds to the nearest pixel. For example, 5dp at density 2.75 gives 13.75 + 0.5 = 14.25,
     * which truncates to 14.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by raw index into the ShadowLayout styleable, so each index depends
        // on the order of attributes in that styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        cornerRadius = typedArray.getDimensionPixelSize(1, 0);

        // When an attribute is absent, the shadow is black and the card is white.
        shadowColor = typedArray.getColor(3, getResources().getColor(R.color.black));
        cardColor = typedArray.getColor(0, getResources().getColor(R.color.white));

        // Each shadow margin defaults to 5dp, converted to pixels. The X offset defaults to 1dp
        // and the Y offset to 0.
        shadowTop = typedArray.getDimensionPixelSize(9, dp2px(context, 5));
        shadowLeft = typedArray.getDimensionPixelSize(4, dp2px(context, 5));
        shadowRight = typedArray.getDimensionPixelSize(8, dp2px(context, 5));
        shadowBottom = typedArray.getDimensionPixelSize(2, dp2px(context, 5));

        shadowOffsetX = typedArray.getDimensionPixelSize(5, dp2px(context, 1));
        shadowOffsetY = typedArray.getDimensionPixelSize(6, dp2px(context, 0));

        // Read as a plain integer with a default of 10, and used as the blur radius in pixels.
        shadowRadius = typedArray.getInteger(7, 10);
        typedArray.recycle();
        // Padding equal to the margins places the children inside the card rectangle drawn in
        // dispatchDraw.
        setPadding(shadowLeft, shadowTop, shadowRight, shadowBottom);
        // software layer so the shadow layer is drawn
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);


    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A new Paint is built on every draw, so changes made through the setters take effect at
        // the next draw.
        Paint paint = new Paint();
        paint.setColor(cardColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        float rectL = shadowLeft;
        float rectT = shadowTop;
        // For example, a width of 300 px with left and right margins of 14 gives a card from 14 to
        // 286.
        float rectR = getWidth() - shadowRight;
        float rectB = getHeight() - shadowBottom;
        paint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        RectF rectF = new RectF(rectL, rectT, rectR, rectB);
        // The card is drawn before super.dispatchDraw, so the children paint over it.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        canvas.save();
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * This and the other setters return this for chaining. They neither invalidate the view nor
     * update the padding.
     */
    public ShadowLayout setShadowRight(int shadowRight) {
        this.shadowRight = shadowRight;
        return this;
    }

    public ShadowLayout setCardColor(int cardColor) {
        this.cardColor = cardColor;
        return this;
    }

    public ShadowLayout setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ShadowLayout setShadowBottom(int shadowBottom) {
        this.shadowBottom = shadowBottom;
        return this;
    }

    public ShadowLayout setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowLayout setShadowOffsetX(int shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
        return this;
    }

    public ShadowLayout setShadowLeft(int shadowLeft) {
        this.shadowLeft = shadowLeft;
        return this;
    }

    public ShadowLayout setShadowOffsetY(int shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        return this;
    }

    public ShadowLayout setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowLayout setShadowTop(int shadowTop) {
        this.shadowTop = shadowTop;
        return this;
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


}
