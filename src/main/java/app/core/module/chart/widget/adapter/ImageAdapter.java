/*
 * Shows an array of drawable resources in a RecyclerView, one plain ImageView per item, and keeps
 * one selected index. onBindViewHolder decodes the resource for a position, shows the themeColor
 * version from ImageUtils when that position is selected, and stores the position in the view's
 * tag. The click handler set in the holder reads that tag back into selectedPosition and hands it
 * to the listener. setThemeColor and setListener return the adapter for chaining and should be
 * called before items are bound or clicked.
 */
package app.core.module.chart.widget.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.ImageUtils;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    int[] imageRes;
    int themeColor;
    OnItemClickListener listener;

    /**
     * Index into imageRes of the item drawn in the theme color; it starts at 0, so the first item
     * shows as selected until a click.
     */
    int selectedPosition = 0;

    public ImageAdapter(int[] imageRes) {
        this.imageRes = imageRes;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked index into imageRes, which the parameter calls type.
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
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        // Full width of the list, with height taken from the bitmap set later in onBindViewHolder.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);
        ImageViewHolder viewHolder = new ImageViewHolder(imageView);
        return viewHolder;
    }

    /**
     * 该方法会通过Adapter 将ViewHolder对应的数据Bind到viewHolder.itemView上。
     * 可以利用i和position获得对应位置的数据。
     * @param viewHolder adapter对应BindViewHolder方法的viewholder
     * @param i         数据项目集合的position
     */
    @Override
    public void onBindViewHolder(ImageViewHolder viewHolder, int i) {
        Bitmap bitmap=BitmapFactory.decodeResource(viewHolder.imageView.getResources(), imageRes[i]);
        // Both bitmaps are decoded on each bind; the selection test below picks which one is
        // shown.
        Bitmap colorBitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, themeColor);

        viewHolder.imageView.setImageBitmap(selectedPosition == i ? colorBitmap : bitmap);
        // The position goes into the tag because the click listener is attached once per holder
        // while the holder is later rebound to other positions.
        viewHolder.imageView.setTag(i);
    }

    public ImageAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // The item count is the length of the array passed to the constructor.
        return imageRes.length;
    }

    public ImageAdapter setThemeColor(int themeColor){
        this.themeColor=themeColor;
        return this;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the position from the last bind; selectedPosition changes here, but no
                    // rebind is requested, so highlighting only moves when rows are bound again.
                    // listener must be set by now, as it is called without a check.
                    selectedPosition =(int) v.getTag();
                    listener.onItemClick(selectedPosition);
                }
            });
        }
    }
}
