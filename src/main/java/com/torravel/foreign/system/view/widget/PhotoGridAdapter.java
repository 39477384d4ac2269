/*
 * Backs a grid of up to nine photos, where each photo is either a local file that is thumbnailed,
 * compressed and uploaded in the background, or a remote URL preset through setRemotes. Picked
 * files arrive through the SelectPhotoTaskAdapter's onFinish into addFiles. addFiles creates a
 * PhotoItem for each new path and submits its decodeTask, which chains to compressTask and then to
 * uploadTask on the shared executor. Each item's state is written by worker threads and drives how
 * its cached view is drawn. release and removeItem mark items cancelled so that later steps stop,
 * and callers read results through allDone and the path getters.
 */
package com.torravel.foreign.system.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.core.network.http.upload.body.progress.listener.ProgressListener;
import app.common.ui.support.util.DensityUtils;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter;
import com.torravel.health.other.image.ImageUploader;
import com.dravanex.runcobo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The grid has one extra trailing cell, the add tile: positions 0 to size-1 are photos and
 * position size is the tile.
 */
public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Local files move through IDLE, DECODING, COMPRESSING, then DONE or FAILED; REMOTE is set
     * only by setRemotes and CANCELLED only by PhotoItem.release.
     */
    public static final int STATE_CANCELLED = -1;//取消上传
    public static final int STATE_IDLE = 0;//空闲状态
    public static final int STATE_DECODING = 1;
    public static final int STATE_COMPRESSING = 2;
    public static final int STATE_DONE = 3;//上传完成
    public static final int STATE_FAILED = 4;
    public static final int STATE_REMOTE = 5;//远程地址
    View.OnClickListener deleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the item's current index, rewritten on every getView bind, so it stays
            // correct after earlier items are removed.
            int position = (int) v.getTag();
            removeItem(position);
        }
    };
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each cached view is tagged with its PhotoItem when it is first inflated.
            PhotoItem item = (PhotoItem) v.getTag();
            if (item != null) {
                // A failed item is retried by resubmitting only its uploadTask; any other state
                // opens the viewer at this item's index, read from the delete button tag, with
                // every photo URI and image view.
                if (item.state != STATE_FAILED) {
                    List<ImageView> views = new ArrayList<>();
                    for (PhotoItem photoItem : items) {
                        views.add(photoItem.imageView);
                    }
                    Intent intent = PhotoViewActivity.newRectIntent(activity, getPhotoUris(), views, (Integer) item.deleteBtn.getTag());
                    activity.startActivity(intent);
                } else {
                    executor.submit(item.uploadTask);
                }
            }
        }
    };
    /**
     * Set when the user adds or removes local photos; setRemotes and clearItems leave it
     * untouched.
     */
    boolean changed;
    OnDeleteListener deleteListener;
    private Activity activity;
    private List<PhotoItem> items;
    private SelectPhotoTaskAdapter photoTaskAdapter;
    /**
     * Views are keyed by PhotoItem.getKey, so each item keeps its own inflated view instead of
     * reusing convertView; an entry is dropped when its item is removed or cleared.
     */
    private Map<String, View> viewCache;
    PhotoHandler photoHandler;
    View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The total is capped at nine photos, so the picker's limit is the remaining room; for
            // example, four items allow five more.
            if (items.size() == 9) return;
            photoTaskAdapter.setMaxCount(9 - items.size());
            photoHandler.beginSelectPhoto(photoTaskAdapter);
        }
    };
    /**
     * With an unbounded queue, ThreadPoolExecutor does not grow past its five core threads, so at
     * most five decode, compress or upload steps run at once and the rest wait in FIFO order.
     */
    ExecutorService executor = new ThreadPoolExecutor(5, 9, 3, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    public PhotoGridAdapter(Activity activity, PhotoHandler photoHandler) {
        this.activity = activity;
        items = new ArrayList<>();
        // When the picker finishes, its selected file names are handed to addFiles.
        photoTaskAdapter = new SelectPhotoTaskAdapter.CommonSelectPhotoTaskAdapter(activity) {
            @Override
            public void onFinish() {
                addFiles(filenames);
            }
        };
        photoTaskAdapter.setMaxCount(9);
        // Compression is left to each item's compressTask, so the picker returns the original
        // files.
        photoTaskAdapter.setNeedCompress(false);
        photoTaskAdapter.setMultiMode(true);
        photoTaskAdapter.setMode(1);
        viewCache = new HashMap<>();
        this.photoHandler = photoHandler;
    }

    @Override
    public int getCount() {
        // One more than the photo count, for the add tile, even when nine photos hide it.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a PhotoItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add tile and type 1 a photo cell, matching the two types reported by
        // getViewTypeCount.
        return (position == items.size()) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < items.size()) {
            final PhotoItem item = items.get(position);
            // convertView is ignored. The view is looked up by item key and is inflated and wired
            // only the first time, which also binds the item's widget fields that refreshTask
            // later uses.
            View view = viewCache.get(item.getKey());
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.published_topic_image_item, parent, false);
                viewCache.put(item.getKey(), view);
                item.deleteBtn = (ImageButton) view.findViewById(R.id.deleteBtn);
                item.imageView = (ImageView) view.findViewById(R.id.imageIv);
                item.progressTv = (TextView) view.findViewById(R.id.progressTv);
                item.deleteBtn.setOnClickListener(deleteClickListener);
                view.setTag(item);
                view.setOnClickListener(itemClickListener);
            }
            // Refreshed on each bind because positions shift when items before this one are
            // removed.
            item.deleteBtn.setTag(position);
            //不同状态不同表现
            switch (item.state) {
                // In this state uploadTask is running, so the text shows its upload percentage
                // over the thumbnail.
                case STATE_COMPRESSING:
                    item.progressTv.setVisibility(View.VISIBLE);
                    item.progressTv.setText(item.progress + "");
                    item.imageView.setImageBitmap(item.thumbnail);
                    break;
                case STATE_CANCELLED:

                    break;
                case STATE_DECODING:
                    item.progressTv.setVisibility(View.VISIBLE);
                    item.imageView.setImageBitmap(item.thumbnail);
                    break;
                case STATE_DONE:
                    item.progressTv.setVisibility(View.GONE);
                    item.imageView.setImageBitmap(item.thumbnail);
                    break;
                // IDLE items show a placeholder until decodeTask produces a thumbnail; REMOTE
                // items load their URL through ImageUtils.
                case STATE_IDLE:
                    item.progressTv.setVisibility(View.VISIBLE);
                    item.imageView.setImageResource(R.drawable.image_default);
                    break;
                case STATE_REMOTE:
                    item.progressTv.setVisibility(View.GONE);
                    ImageUtils.displayImage(item.remoteUrl, item.imageView);
                    break;
            }
            return view;
        } else {
            // The add tile is a new 60dp square ImageView built on each call and hidden once nine
            // photos are present.
            AbsListView.LayoutParams laparams = new AbsListView.LayoutParams(DensityUtils.dpToPx(60.0F), DensityUtils.dpToPx(60.0F));
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.feedback_image_add);
            imageView.setLayoutParams(laparams);
            if (addClickListener != null) {
                imageView.setOnClickListener(addClickListener);
            }
            if (items.size() == 9) {
                imageView.setVisibility(View.GONE);
            }
            return imageView;
        }
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Skips names already present as local photos, ignoring remote items in the check, then
     * appends the rest and queues each one's decodeTask. For example, adding [a, b] when a exists
     * adds only b. changed is set and the grid refreshed even if every name was a duplicate.
     */
    public void addFiles(List<String> fileName) {
        for (String name : fileName) {
            //判断是否添加过
            boolean isInvalid = false;
            for (PhotoItem item : items) {
                if (item.state == STATE_REMOTE) continue;
                if (item.path.equals(name)) {
                    isInvalid = true;
                    break;
                }
            }
            if (isInvalid) continue;
            PhotoItem item = new PhotoItem();
            item.path = name;
            items.add(item);
            executor.submit(item.decodeTask);
        }
        changed = true;
        notifyDataSetChanged();
    }

    /**
     * 获取图片uri
     * @return
     */
    public ArrayList<String> getPhotoUris() {
        ArrayList<String> uris = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.state == STATE_REMOTE) {
                uris.add(item.remoteUrl);
            } else {
                uris.add("file://" + item.path);
            }
        }
        return uris;
    }

    /**
     * 获取已上传的path
     * @return
     */
    public List<String> getUploadedPaths() {
        // Includes both finished uploads and preset remote URLs in grid order, the same result as
        // getCompletedPaths.
        List<String> paths = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.state != STATE_DONE && item.state != STATE_REMOTE) {
                continue;
            }
            paths.add(item.remoteUrl);
        }
        return paths;
    }

    /**
     * 获取上传完成的
     * @return
     */
    public List<String> getDonePaths() {
        // Only photos uploaded in this session; preset remote URLs are left out.
        List<String> paths = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.state != STATE_DONE) {
                continue;
            }
            paths.add(item.remoteUrl);
        }
        return paths;
    }

    /**
     * Cancels every item's pending work before dropping the items and their cached views. It does
     * not refresh the grid, so callers such as setRemotes notify afterwards.
     */
    public void clearItems() {
        for (PhotoItem item : items) {
            item.release();
        }
        items.clear();
        viewCache.clear();
    }

    public int getItemSize() {
        return items.size();
    }

    void removeItem(final int position) {
        // Out-of-range positions are ignored.
        if (position >= items.size()) return;
        PhotoItem item = items.get(position);
        // Releasing first marks the item cancelled, so its tasks that check the state skip their
        // later steps and view updates.
        item.release();
        items.remove(position);
        viewCache.remove(item.getKey());
        notifyDataSetChanged();
        final OnDeleteListener deleteListener = this.deleteListener;
        if (deleteListener != null) {
            // The listener receives the index the item had before removal.
            deleteListener.onDelete(position);
        }
        changed = true;
    }

    public List<String> getCompletedPaths() {
        List<String> paths = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.state == STATE_REMOTE || item.state == STATE_DONE) {
                paths.add(item.remoteUrl);
            }
        }
        return paths;
    }

    /**
     * True when every item is uploaded or remote, and also when the list is empty.
     */
    public boolean allDone() {
        for (PhotoItem item : items) {
            if (item.state != STATE_DONE && item.state != STATE_REMOTE) return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the PhotoHandler that started photo selection.
        photoHandler.onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        // shutdown lets already queued tasks run but accepts no new ones; the items are then
        // cancelled so those tasks skip their later steps and view updates.
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
        for (PhotoItem item : items) {
            item.release();
        }
        viewCache.clear();
    }

    /**
     * Replaces all items with REMOTE entries. These need no decoding or upload and count as
     * finished for allDone and the path getters.
     */
    public void setRemotes(List<String> remotes) {
        clearItems();
        for (String remote : remotes) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.state = STATE_REMOTE;
            photoItem.remoteUrl = remote;
            items.add(photoItem);
        }
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * 列表子项目
     */
    class PhotoItem {
        String path;
        String compressedPath;
        Bitmap thumbnail;
        ImageView imageView;
        ImageButton deleteBtn;
        TextView progressTv;
        int progress;
        volatile int state = STATE_IDLE;
        /**
         * Each item has its own uploader, so release can cancel just this item's upload.
         */
        ImageUploader uploader = new ImageUploader("oversea-feedback");
        String remoteUrl;
        /**
         * Redraws the bound view from the current state. It does nothing after cancellation or
         * before the first getView has set imageView.
         */
        final Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                if (state == STATE_CANCELLED) return;
                if (imageView == null) return;
                switch (state) {
                    case STATE_IDLE:
                        break;
                    case STATE_DECODING:
                        progressTv.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(thumbnail);
                        break;
                    case STATE_COMPRESSING:
                        progressTv.setVisibility(View.VISIBLE);
                        progressTv.setText(String.valueOf(progress));
                        imageView.setImageBitmap(thumbnail);
                        break;
                    case STATE_DONE:
                        progressTv.setVisibility(View.GONE);
                        imageView.setImageBitmap(thumbnail);
                        break;
                    case STATE_FAILED:
                        progressTv.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(thumbnail);
                        break;
                }
            }
        };
        Runnable decodeTask = new Runnable() {
            @Override
            public void run() {
                // Decodes a thumbnail sized for a 60dp cell off the UI thread.
                thumbnail = ImageUtils.decoderImage(path, DensityUtils.dpToPx(60.0F), DensityUtils.dpToPx(60.0F));
                // The lock pairs with release, so a cancellation cannot be overwritten by DECODING
                // between the check and the write.
                synchronized (PhotoItem.this) {
                    if (state == STATE_CANCELLED) return;
                    state = STATE_DECODING;
                }
                activity.runOnUiThread(refreshTask);
                // Compression is queued as a separate task, so the thumbnail can appear before
                // compression starts.
                getOuter().executor.submit(compressTask);
            }
        };
        Runnable compressTask = new Runnable() {
            @Override
            public void run() {
                // compressedPath is set to the source path and passed as the compressor's output
                // path; uploadTask uploads whatever file it names.
                compressedPath = path;
                new ImageCompressor()
                        .compress(new File(path), 3, compressedPath)
                        .setCallback(new CompressCallback() {
                            @Override
                            public void onSuccess(File file) {
                                if (state == STATE_CANCELLED) return;
                                // COMPRESSING marks the upload phase: the progress text now shows
                                // the upload percentage while uploadTask runs.
                                state = STATE_COMPRESSING;
                                activity.runOnUiThread(refreshTask);
                                getOuter().executor.submit(uploadTask);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (state == STATE_CANCELLED) return;
                                // A failed compression leaves the item FAILED; tapping it then
                                // resubmits uploadTask.
                                state = STATE_FAILED;
                                activity.runOnUiThread(refreshTask);
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
                        .launch();
            }
        };
        Runnable uploadTask = new Runnable() {
            @Override
            public void run() {
                File file = new File(compressedPath);
                uploader.upload(file, new ProgressListener() {

                            @Override
                            public void onProgress(long bytesWrite, long contentLength, boolean done) {
                                // Percentage of bytes sent, computed in long before the cast; for
                                // example, 512 of 2048 bytes gives 25.
                                progress = (int) (bytesWrite * 100 / contentLength);
                                refreshTask.run();
                            }
                        },
                        new BaseSubscriber<String>() {
                            @Override
                            public void onComplete() {
                                // The thumbnail redraw at the end of the upload is done here
                                // rather than in onNext.
                                refreshTask.run();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (state == STATE_CANCELLED) return;
                                state = STATE_FAILED;
                                refreshTask.run();
                            }

                            @Override
                            public void onNext(String url) {
                                // Records the server URL, which the path getters return once the
                                // state is DONE.
                                if (state == STATE_CANCELLED) return;
                                state = STATE_DONE;

                                remoteUrl = url;
                            }
                        });
            }
        };
        /**
         * A random key per item for viewCache, independent of path and position.
         */
        String key = UUID.randomUUID().toString();
        //返回key值
        String getKey() {
            return key;
        }

        void release() {
            // Remote items have no background work or upload to stop.
            if (state == STATE_REMOTE) return;
            synchronized (this) {
                state = STATE_CANCELLED;
            }
            // Cancels an in-flight upload and drops the thumbnail reference.
            if (uploader.isUploading()) uploader.cancel();
            if (thumbnail != null) {
                thumbnail = null;
            }
        }

        /**
         * Lets the anonymous tasks reach the adapter's executor, since this inside them refers to
         * the Runnable.
         */
        private PhotoGridAdapter getOuter() {
            return PhotoGridAdapter.this;
        }
    }

    /**
     * Notified after a photo is removed through its delete button.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
