/*
 * Renders views to bitmaps and writes them to image files for sharing or saving. captureView and
 * captureViews draw on-screen views into an ARGB bitmap and write it as PNG to the single fixed
 * path from getSharePath, so each capture replaces the previous one. captureRecyclerView instead
 * binds every adapter item off-screen, stitches the items into one long image at most 640 pixels
 * wide, and writes it to a temporary path. saveBitmapToPictures stores a bitmap as JPEG under the
 * public Pictures directory, asks the media scanner to index it, and reports the outcome by toast.
 */
package app.main.core.ui.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.PhotoHandler;
import com.dravanex.runcobo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.main.core.util.common.file.FileUtils;
import common.support.core.widget.toast.ToastUtils;

public class ShareImageHelper {


    /**
     * 根据view截屏
     */
    public static Bitmap captureView(View view, Context context) {
        // The view must already be laid out, because its current width and height size the bitmap.
        Bitmap temBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temBitmap);
        view.draw(canvas);
        FileOutputStream fos = null;
        try {
            // If the file cannot be opened, the stream stays null and the bitmap is still
            // returned, just not saved.
            fos = new FileOutputStream(getSharePath(context));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (fos != null) {
            try {
                temBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                // Removes a partly written PNG after a compress, flush or close failure.
                new File(getSharePath(context)).delete();
            }
        }
        return temBitmap;
    }


    /**
     * @param views 需要截屏的集合
     */
    public static Bitmap captureViews(List<View> views, Context context) {

        int bitmapWwidth = 0;
        int bitmapHeigh = 0;
        // Width is taken from each view in turn, so the last view's width is the one kept; height
        // sums each view's height plus its top and bottom padding.
        for (int i = 0; i < views.size(); i++) {
            //迭代计算view的显示宽高
            bitmapWwidth = views.get(i).getWidth();
            bitmapHeigh += views.get(i).getHeight() + views.get(i).getPaddingTop() + views.get(i).getPaddingBottom();
        }
        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(bitmapWwidth, bitmapHeigh, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        int startHeigh = 0;
        // Each view starts below the padding of every view so far plus the heights of all earlier
        // views. For two 100-pixel views with 10 pixels of top and 10 of bottom padding, the total
        // is 240, the first view is drawn at y 20 and the second at 140.
        for (int i = 0; i < views.size(); i++) {
            //view到上一个view的距离
            startHeigh += views.get(i).getPaddingTop() + views.get(i).getPaddingBottom();
            //累计的高度
            if (i > 0) {
                startHeigh += views.get(i - 1).getHeight();
            }
            //改变画布的位置
            canvas.save();
            // save and restore stop each translation from adding to the next, since startHeigh
            // already holds the absolute offset.
            canvas.translate(0, startHeigh);
            //开始绘制
            views.get(i).draw(canvas);
            canvas.restore();

        }

        try {
            getSharePath(context);

            // The finally closes the stream even if compress fails, and any error deletes the
            // share file so no partial image remains.
            FileOutputStream fos = new FileOutputStream(getSharePath(context));
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);   //压缩成png
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(getSharePath(context)).delete();
        }

        return bitmap;
    }

    /**
     * Creates the share folder under the app directory if it is missing and returns the same
     * share.png path on every call.
     */
    public static String getSharePath(Context context) {
        String shareFilePath = FileUtils.getAppDir(context) + "/share/";
        File shareDir = new File(shareFilePath);
        if (!shareDir.exists()) {
            shareDir.mkdirs();
        }
        String shareFileSavePath = shareDir + "/share.png";
        return shareFileSavePath;
    }

    /**
     * 滚动截屏
     */

    public static String captureRecyclerView(RecyclerView viewCatch, Context context) {
        //设定最终留存的长图宽度
        int w = 640;
        // Shrinks wide lists to the 640-pixel target and never enlarges narrow ones. A
        // 1080-pixel-wide list gives 640/1080, about 0.593, so a 3000-pixel-tall stack becomes
        // 1777 pixels.
        float scaleX = w > viewCatch.getWidth() ? 1f : (float) w / viewCatch.getWidth();
        RecyclerView.Adapter adapter = viewCatch.getAdapter();
        int size = adapter.getItemCount();
        final RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[size];
        int allheight = 0;
        int maxWidth = viewCatch.getWidth();
        List<View> view_list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int itemViewType = adapter.getItemViewType(i);

            // Each item gets a fresh holder bound off-screen, so items outside the visible area
            // are drawn too. Measuring at exactly the list width with an unspecified height yields
            // each item's full natural height.
            holder[i] = adapter.createViewHolder(viewCatch, itemViewType);
            adapter.bindViewHolder(holder[i], i);
            holder[i].itemView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View
                            .MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            allheight += holder[i].itemView.getMeasuredHeight();

            view_list.add(holder[i].itemView);

        }
        Bitmap it = Bitmap.createBitmap((int) (maxWidth * scaleX), (int) (allheight * scaleX), Bitmap
                .Config.ARGB_8888);
        Canvas canvas = new Canvas(it);
        Paint paint = new Paint();

        // The list background, stretched to the whole scaled image, fills in behind the items;
        // without a background the image is filled white.
        if (viewCatch.getBackground() != null) {
            Drawable drawable = viewCatch.getBackground().mutate();
            drawable.setBounds(0, 0, (int) (maxWidth * scaleX), (int) (allheight * scaleX));
            drawable.draw(canvas);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, it.getWidth(), it.getHeight(), paint);
        }
        int itemTop = 0;
        for (View v : view_list) {

            int viewHeight = (int) (v.getMeasuredHeight() * scaleX);

            // These items were never attached, so they must be laid out at their measured size
            // before a drawing cache can be built.
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.buildDrawingCache();
            Bitmap bitmap1 = v.getDrawingCache();
            //边距
            RecyclerView.LayoutParams lParams =
                    (RecyclerView.LayoutParams) v.getLayoutParams();
            // The cached bitmap is scaled into a rectangle inset by the item's left and right
            // margins and given the scaled height. itemTop advances even when no cache was
            // produced, which leaves a blank band.
            if (bitmap1 != null) {

                Rect rect = new Rect();
                rect.left = (int) (lParams.leftMargin);
                rect.top = itemTop;
                rect.right = (int) (maxWidth * scaleX) - lParams.rightMargin;
                rect.bottom = itemTop + viewHeight;
                canvas.drawBitmap(bitmap1, null, rect, null);

            }
            itemTop += viewHeight;
        }
        String filePath = PhotoHandler.generateTempImagePath(context);
        FileOutputStream fos;
        // A write failure is swallowed, so the path is returned whether or not a file was actually
        // written.
        try {
            fos = new FileOutputStream(filePath);
            try {
                it.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {

        }

        return filePath;
    }

    /**
     * 保存bitmap到相册
     */
    public static void saveBitmapToPictures(Context context, Bitmap bmp) {
        String appNmame = context.getResources().getString(R.string.app_name);

        // Images go into a folder named after the app inside the shared Pictures directory; mkdir
        // creates only that last folder.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appNmame);
        if (!appDir.exists()) {
            appDir.mkdir();

        }
        long millisecond = System.currentTimeMillis();
        // The file is named by the current time in milliseconds and saved as JPEG at full quality.
        String fileName = millisecond + ".jpg";
        File currentFile = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the user sees the saveFail toast, and the method returns before the scan
            // broadcast.
            ToastUtils.show(context, context.getResources().getString(R.string.saveFail));
            return;
        }

        // Tell the media scanner about the new file so that it is immediately available to the user.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + currentFile)));

        // The success toast is shown only after the write completed and the scan was requested.
        ToastUtils.show(context, context.getResources().getString(R.string.saveSuccess));

    }

    @SuppressLint("StringFormatInvalid")
    public static void saveBitmap(final Context context, final Bitmap bmp) {
        // Delegates entirely to saveBitmapToPictures.
        saveBitmapToPictures(context, bmp);
    }
}
