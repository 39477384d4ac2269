/*
 * Lists drawable resources as full-width ImageViews in a RecyclerView and tracks which one is
 * selected. Each bind decodes the resource at that position, draws the ImageUtils version tinted
 * with themeColor if the position equals selectedPosition, and writes the position into the view's
 * tag. A click on any holder copies the tag into selectedPosition and reports it through
 * OnItemClickListener. setThemeColor and setOnItemClickListener return this for chaining and are
 * expected before binding and clicking.
 */
package app.core.module.chart.widget.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.ImageUtils;

public class ThemedImageAdapter extends RecyclerView.Adapter<ThemedImageAdapter.ThemedImageViewHolder> {
    int[] imageRes;
    int themeColor;
    OnItemClickListener listener;

    /**
     * Starts at 0, so position 0 is drawn in the theme color before the user picks anything.
     */
    int selectedPosition = 0;

    public ThemedImageAdapter(int[] imageRes) {
        this.imageRes = imageRes;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }
/**
 *当ViewHolder的子项被点击时回调这个方法
 */
    public interface OnItemClickListener {
        /**
         * type is the clicked position in imageRes, the same value that getSelectedPosition
         * returns afterwards.
         */
        void onItemClick(int type);
    }

    /**
     * 仅当RecyclerView请求一个新的ViewHolder，来展示一个Item时该方法被调用。
     * 由于ViewHolder会被重用，所以该方法不会被频繁地调用。如果有用户在一个相对较小的窗口滚动一个非常大的数据集，当用户一较快的速度滚动时，该方法很可能就被调用。
     * @param viewGroup 被填充的ViewGroup
     * @return 返回一个用于展示一个Adapter 的item的ViewHolder。
     */
    @Override
    public ThemedImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        // MATCH_PARENT width fills the list; WRAP_CONTENT height follows the decoded image.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);
        ThemedImageViewHolder viewHolder = new ThemedImageViewHolder(imageView);
        return viewHolder;
    }

    /**
     * 该方法会通过Adapter 将ViewHolder对应的数据Bind到viewHolder.itemView上。
     * 可以利用i和position获得对应位置的数据。
     * @param viewHolder adapter对应BindViewHolder方法的viewholder
     * @param i         数据项目集合的position
     */
    @Override
    public void onBindViewHolder(ThemedImageViewHolder viewHolder, int i) {
        Bitmap bitmap=BitmapFactory.decodeResource(viewHolder.imageView.getResources(), imageRes[i]);
        // If themeColor was never set it is 0, and that value is still passed to the recoloring
        // call.
        Bitmap colorBitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, themeColor);

        viewHolder.imageView.setImageBitmap(selectedPosition == i ? colorBitmap : bitmap);
        // Holders are reused for different positions, so the tag carries the current position to
        // the click handler fixed in the constructor.
        viewHolder.imageView.setTag(i);
    }

    public ThemedImageAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // An empty array gives zero items, and no bind runs.
        return imageRes.length;
    }

    public ThemedImageAdapter setThemeColor(int themeColor){
        this.themeColor=themeColor;
        return this;
    }

    class ThemedImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ThemedImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds an Integer set by onBindViewHolder and is unboxed here; the
                    // old and new selected rows are not redrawn by this handler. A click before
                    // setOnItemClickListener throws, since listener is called directly.
                    selectedPosition =(int) v.getTag();
                    listener.onItemClick(selectedPosition);
                }
            });
        }
    }
}
