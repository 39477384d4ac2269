/*
 * Runs the phone camera's preview on a SurfaceView and saves JPEG shots. A shot can come from the
 * UI or from the local broadcast WristBleController.ACTION_TAKE_PHOTO. The camera is opened in
 * onResume and released in onPause. Both surfaceCreated and openCamera call startPreview, so the
 * preview starts once both the camera and the surface exist. Each shot goes to a new time-stamped
 * file, becomes lastPicture and is shown as a thumbnail, and then the preview restarts. The
 * shutter receiver is registered in initViews and unregistered in onDestroy.
 */
package com.torravel.foreign.wrist.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.view.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sdk.device.wrist.ble.WristBleController;

/**
 * The band's remote shutter: the phone camera's preview, a picture taken by the shutter button or
 * by the band's camera command (WristBleController.ACTION_TAKE_PHOTO), kept under the app's
 * pictures folder, the last one shown beside the shutter.
 */
public class CameraActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, CameraActivity.class);
    }

    SurfaceView mSurfaceView;
    ImageButton openLight;
    View focusIndex;
    View bootomRly;
    ImageView imageView;

    private Camera camera;
    /**
     * The facing constant is also used as the index given to Camera.open (back 0, front 1).
     * openCamera clamps it to the last index, so a phone with one camera opens camera 0 whichever
     * facing is chosen.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean lightOn;
    private File lastPicture;

    /**
     * A band shutter broadcast takes a picture exactly as the on-screen shutter does.
     */
    private final BroadcastReceiver shutter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onClickPhoto();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initViews() {
        // Covers the case where the surface appears only after onResume opened the camera; the
        // preview can start only once a surface exists.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // This is a local broadcast, so only senders inside the app's process reach the shutter.
        LocalBroadcastManager.getInstance(this).registerReceiver(shutter, new IntentFilter(WristBleController.ACTION_TAKE_PHOTO));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open fails while another client holds the camera, so it is opened here and
        // released again in onPause.
        openCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shutter);
        super.onDestroy();
    }

    private void openCamera() {
        // The null check stops a second open, for example when onResume follows a changeCamera; a
        // phone with no cameras never opens one.
        if (camera == null && Camera.getNumberOfCameras() > 0) {
            camera = Camera.open(Math.min(cameraId, Camera.getNumberOfCameras() - 1));
            startPreview();
        }
    }

    private void startPreview() {
        if (camera == null) return;
        try {
            // If the display cannot be set, the preview is not started and no message is shown.
            camera.setPreviewDisplay(mSurfaceView.getHolder());
        } catch (IOException e) {
            return;
        }
        camera.startPreview();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is cleared so that openCamera
            // can open a camera again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The picture last taken, null before one. */
    public File getLastPicture() {
        return lastPicture;
    }

    void onClickLight() {
        if (camera == null) return;
        // The flag flips first, and then the torch mode for the new state is written back into the
        // camera's parameters.
        lightOn = !lightOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /** The phone's gallery, where a picture can be looked at. */
    void onClickPicture() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The viewer is started only if some app can handle it, since startActivity would
        // otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    void onClickback() {
        finish();
    }

    void onClickPhoto() {
        if (camera == null) return;
        // Only the JPEG callback is given. The Camera API stops the preview after a picture, so
        // the callback restarts it on the camera that took the shot.
        camera.takePicture(null, null, (data, taken) -> {
            savePicture(data);
            taken.startPreview();
        });
    }

    private void savePicture(byte[] data) {
        // This is null when external storage is unavailable, and the code then falls back to a
        // pictures folder in internal storage.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(getFilesDir(), "pictures");
        dir.mkdirs();
        // Milliseconds in the name keep two shots taken within the same second from overwriting
        // each other.
        File file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Null data still produces a file, an empty one.
            out.write(data == null ? new byte[0] : data);
        } catch (IOException e) {
            // A failed write removes the partial file, leaves lastPicture unchanged and shows the
            // saveFail toast.
            file.delete();
            showToast(getString(R.string.saveFail));
            return;
        }
        lastPicture = file;
        // The thumbnail is decoded at full size from the JPEG bytes, and only when there are bytes
        // to decode.
        if (data != null && data.length > 0) {
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }

    void changeCamera() {
        // The facing toggles, and the camera is closed and reopened so the new index takes effect.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }
}
