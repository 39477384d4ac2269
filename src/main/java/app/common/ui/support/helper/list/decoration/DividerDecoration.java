/*
 * Paints solid divider bars between RecyclerView items and is configured through the nested
 * Builder. Dividers are drawn in onDrawOver, after the items, so they sit on top of item content
 * and take no layout space; getItemOffsets leaves every offset unchanged. A vertical list gets a
 * bar under each child, and a horizontal list gets a bar to the right of each child. Each bar is
 * dividerSize thick and inset from the RecyclerView padding by startPadding and endPadding. The
 * last adapter item's divider can be suppressed, and in vertical mode so can the first visible
 * child's.
 */
package app.common.ui.support.helper.list.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.support.util.DensityUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {


  public static int VERTICAL = 1;
  public static int HORIZONTAL = 0;
  /**
   * Any value other than VERTICAL is drawn as horizontal.
   */
  private int orientation;
  private int dividerSize;
  private int color;
  private int startPadding;
  private int endPadding;

  private boolean drawLast;
  /**
   * When true, drawVertical skips index 0 of the attached children, which is the first visible
   * child and not necessarily adapter position 0.
   */
  private boolean isFirst;

  public int getDividerSize() {
    return dividerSize;
  }

  // Dividers are drawn over the items; no extra space is reserved.
  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
    if (shouldSkipItem(recyclerView, view)) {
      return;
    }
  }

  @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // A fresh Paint is made on each frame and carries only the colour; bars are drawn as filled
    // rectangles.
    Paint paint = new Paint();
    paint.setColor(color);
    if (orientation == VERTICAL) {
      drawVertical(c, parent, paint);
    } else {
      drawHorizontal(c, parent, paint);
    }
  }

  private boolean shouldSkipItem(RecyclerView parent, View view) {
    // Needs an adapter to be attached. With 10 items, position 9 is skipped when drawLast is
    // false.
    if (!drawLast && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
      return true;
    }
    return false;
  }

  private void drawHorizontal(Canvas canvas, RecyclerView parent, Paint paint) {
    // The bar spans the full height inside the padding, shortened by startPadding at the top and
    // endPadding at the bottom.
    final int top = parent.getPaddingTop() + startPadding;
    final int bottom = parent.getHeight() - parent.getPaddingBottom() - endPadding;
    final int childCount = parent.getChildCount();

    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      if (shouldSkipItem(parent, child)) {
        continue;
      }

      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // A child with right edge 300, margin 8 and size 2 gets a bar from x 308 to 310.
      final int left = child.getRight() + params.rightMargin;
      final int right = left + dividerSize;
      canvas.drawRect(left, top, right, bottom, paint);
    }
  }

  /**
   * Draw vertical divider.
   */
  public void drawVertical(Canvas canvas, RecyclerView parent, Paint paint) {
    // The bar spans the full width inside the padding, shortened by startPadding on the left and
    // endPadding on the right.
    final int left = parent.getPaddingLeft() + startPadding;
    final int right = parent.getWidth() - parent.getPaddingRight() - endPadding;
    final int childCount = parent.getChildCount();

    for (int i = 0; i < childCount; i++) {
      if(isFirst && i == 0){
        continue;
      }
      final View child = parent.getChildAt(i);

      if (shouldSkipItem(parent, child)) {
        continue;
      }

      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // A child with bottom 400, margin 0 and size 3 gets a bar filling y 400 to 403.
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + dividerSize;
      canvas.drawRect(left, top, right, bottom, paint);
    }
  }

  public static class Builder {
    private int orientation = VERTICAL;
    private int size;
    private int color;
    private int startPadding;
    private int endPadding;
    /**
     * The color default of 0 is fully transparent in ARGB, so setColor is needed for a visible
     * line.
     */
    private boolean drawLast = true;
    private boolean isFirst = false;


    /**
     * Set divider or frame's orientation.
     */
    public Builder setOrientation(int orientation) {
      this.orientation = orientation;
      return this;
    }

    /**
     * Set divider or frame's size.
     */
    public Builder setSize(int size) {
      this.size = size;
      return this;
    }

    /**
     * Set divider's color.
     */
    public Builder setColor(int color) {
      this.color = color;
      return this;
    }

    /**
     * Set start padding
     */
    public Builder setStartPadding(int start) {
      startPadding = start;
      return this;
    }

    /**
     * Set end padding
     */
    public Builder setEndPadding(int end) {
      endPadding = end;
      return this;
    }

    public Builder setDrawLast(boolean drawLast) {
      this.drawLast = drawLast;
      return this;
    }

    public Builder setFirst(boolean isFirst) {
      this.isFirst = isFirst;
      return this;
    }

    public DividerDecoration build() {
      // A size of 0 becomes 1 dp, so a builder with no size set still draws a thin line.
      ensureSize();
      DividerDecoration dd = new DividerDecoration();
      dd.color = this.color;
      dd.dividerSize = this.size;
      dd.startPadding = this.startPadding;
      dd.endPadding = this.endPadding;
      dd.orientation = this.orientation;
      dd.drawLast = drawLast;
      dd.isFirst = isFirst;
      return dd;
    }

    void ensureSize() {
      if (size == 0) {
        size = DensityUtils.dpToPx(1.0F);
      }
    }
  }
}
