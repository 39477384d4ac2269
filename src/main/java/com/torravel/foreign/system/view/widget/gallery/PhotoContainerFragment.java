/*
 * Hosts one gallery page: creating the view starts a download of the image URL and drives a
 * circular progress view from the emitted percentages. On completion it either shows an error text
 * or swaps in a child fragment that renders and animates the local file. State travels through the
 * arguments bundle, whose flags are cleared after first use so a recreated view does not repeat
 * entry effects. The host activity must be a PhotoViewActivity, because it is cast to that type
 * for background handling.
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.system.view.widget.PhotoViewActivity;
import com.dravanex.runcobo.R;

import io.reactivex.disposables.Disposable;

/**
 * 负责图片的下载显示
 * 子fragment负责管理动画过程。
 */

public class PhotoContainerFragment extends Fragment {
    /**
     * Kept so the download stream can be disposed when the view is torn down.
     */
    private Disposable downloadSubscription;
    private CircleProgressView loadingView;
    private String localPath;
    private TextView errorView;
    private TextView waitView;

    /**
     * Copied from the arguments in onCreateView and passed to the child fragment unchanged.
     */
    boolean showFlag = false;

    private void startDownload(String url) {
        final PhotoDownloadTask downloader = new PhotoDownloadTask(url);
        // Progress values, errors and completion each map to one UI handler; only completion can
        // lead to showing the photo.
        downloadSubscription = downloader.observeProgress().subscribe(integer -> {
            //显示进度条
            showProgress(integer);
        }, throwable -> {
            //显示错误
            showError(throwable);
        }, () -> {
            //显示图片
            onDownloadComplete(downloader);
        });
    }

    private void showProgress(Integer integer) throws Exception {
        // The first progress value hides the waiting text, leaving only the progress circle
        // visible.
        waitView.setVisibility(View.INVISIBLE);

        loadingView.setProgress(integer);

    }

    /**
     * 显示图片
     */
    private void showPhoto(String path, boolean needsAnimation) {
        //创建一个子fragment负责显示图片内容
        final PhotoViewActivity photoActivity = (PhotoViewActivity) getActivity();
        final AnimationRect animationRect = getArguments().getParcelable("rect");
        // Only the first page opened fades in or sets the activity background. The flag is then
        // cleared in the arguments, so later calls on this fragment skip this step.
        if (getArguments().getBoolean("firstOpenPage")) {
            if(needsAnimation){
                photoActivity.createFadeAnimator().start();
            }
            else {
                photoActivity.ensureBackgroundDrawable();
            }
            //头一次显示图片，需要制作背景动画入场动画
            getArguments().putBoolean("firstOpenPage", false);

        }

        Fragment fragment = PhotoFragment.newInstance(path, animationRect, needsAnimation, showFlag);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replacing the child container swaps the shown photo instead of stacking fragments.
        // Allowing state loss lets the commit run even after the activity has saved its state.
        transaction.replace(R.id.child, fragment).commitAllowingStateLoss();
    }

    private void showError(Throwable throwable) throws Exception {
        loadingView.setVisibility(View.INVISIBLE);
        waitView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(getResources().getText(R.string.android_download_file_failed));
    }

    //下载完成后调用，可能证明有图片，也可能是失败了。通过图片下载器来检测
    private void onDownloadComplete(final PhotoDownloadTask downloader) throws Exception {
        // This is deferred until the progress view finishes. By then the fragment may be detached
        // or its view destroyed, hence the activity and view checks.
        loadingView.runWhenFinished(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getView() == null) {
                    return;
                }

                loadingView.setVisibility(View.INVISIBLE);
                waitView.setVisibility(View.INVISIBLE);
                localPath = downloader.getLocalPath();
                // An empty path is reported as a download failure, while a file that cannot be
                // read as a bitmap gets a different message.
                if (TextUtils.isEmpty(localPath)) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getActivity().getResources().getText(R.string.android_download_file_failed));
                } else if(!ImageUtils.isThisBitmapCanRead(localPath)) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getResources().getText(R.string.AddNewUserViewController_failToSend));
                }else {
                    errorView.setVisibility(View.INVISIBLE);
                    showPhoto(localPath, false);
                }
            }
        });
    }

    public static PhotoContainerFragment newInstance(String url, AnimationRect rect, boolean animationIn, boolean firstOpenPage, Boolean flag) {
        PhotoContainerFragment photoFragment = new PhotoContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putParcelable("rect", rect);
        bundle.putBoolean("animationIn", animationIn);
        bundle.putBoolean("firstOpenPage", firstOpenPage);
        bundle.putBoolean("showFlag", flag);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops further emissions from reaching views that no longer exist.
        downloadSubscription.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gallery_container_layout, container, false);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处于图片还没有加载的状态，直接关闭页面
                if (waitView.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE) {
                    getActivity().finish();
                }
            }
        });

        loadingView = (CircleProgressView) root.findViewById(R.id.loading);
        waitView = (TextView) root.findViewById(R.id.wait);
        errorView = (TextView) root.findViewById(R.id.error);
        final String url = getArguments().getString("url");
        final boolean needsAnimation = getArguments().getBoolean("animationIn");

        showFlag = getArguments().getBoolean("showFlag");

        // Cleared so that a view created again from these arguments no longer asks for an entry
        // animation.
        getArguments().putBoolean("animationIn", false);

        ((PhotoViewActivity) getActivity()).ensureBackgroundDrawable();

        loadingView.setVisibility(View.VISIBLE);
        waitView.setVisibility(View.VISIBLE);
        // Matches the 0 to 100 range of the download progress.
        loadingView.setMax(100);

        startDownload(url);

        return root;
    }


    /**
     * Hands the exit animation to the child photo fragment; if no photo is shown yet, nothing is
     * animated.
     */
    public void closePhoto(final ObjectAnimator backgroundAnimator) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.child);
        if (fragment instanceof PhotoFragment) {
            ((PhotoFragment) fragment).closeWithAnimation(backgroundAnimator);
        }
    }

    public boolean isShowingPhoto() {
        return getChildFragmentManager().findFragmentById(R.id.child) instanceof PhotoFragment;
    }

}
