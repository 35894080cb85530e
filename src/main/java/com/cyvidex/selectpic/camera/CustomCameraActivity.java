/*
 * Full-screen back-camera capture screen that returns picture paths to its caller. onCreate reads
 * the save directory and title from the intent, wires the buttons, then asks CameraX for a
 * provider and binds preview and image capture to this activity's lifecycle. A capture writes a
 * randomly named JPEG into the save directory and swaps the camera container for a preview of that
 * file, where the user can retake or confirm. Confirming returns the path under "paths" as a
 * one-item PicBean list. The gallery button instead opens the album picker, whose chosen paths
 * come back under the same key.
 */
package com.cyvidex.selectpic.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.gyf.immersionbar.ImmersionBar;
import com.cyvidex.selectpic.AddPicAdapter;
import com.cyvidex.selectpic.GlideEngine;
import com.cyvidex.selectpic.R;
import com.cyvidex.selectpic.bean.PicBean;
import com.cyvidex.selectpic.easyphotos.EasyPhotos;
import com.cyvidex.selectpic.easyphotos.models.album.entity.Photo;
import com.cyvidex.selectpic.utils.ImageLoader;
import com.cyvidex.selectpic.utils.SelectPicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CustomCameraActivity extends AppCompatActivity{
    private View cameraContainer;
    private View photoContainer;
    private PreviewView previewView;
    private ImageView takeButton;
    private ImageView flashButton;
    private ImageView photoImage;
    private ImageView photoPlaceholder;

    private Preview preview;

    private ImageCapture imageCapture;
    private Camera camera;
    /**
     * Passed to ImageCapture only when bindCamera builds it; later toggles change the torch
     * instead, see toggleFlash.
     */
    private int flashMode = ImageCapture.FLASH_MODE_OFF;
    /**
     * Directory for captured JPEGs, read from the save_custom_camera_dir extra; the screen closes
     * at once when it is null or empty.
     */
    private String saveDir=null;
    /**
     * Absolute path of the last saved capture; it stays empty until onImageSaved, so confirming
     * before any capture returns no result.
     */
    private String photoPath="";

    /**
     * Returns to the live camera view by hiding the photo preview; used both by retake and by the
     * back key.
     */
    private void showCamera() {
        cameraContainer.setVisibility(View.VISIBLE);
        photoContainer.setVisibility(View.GONE);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onCaptureClick(View view) {
        takePhoto();
    }

    private void initData(){
        startCamera();
    }

    private void initView(){
        // Without a save directory there is nowhere to write captures, so the screen finishes
        // before touching any view.
        String customCameraSaveDir = getIntent().getStringExtra("save_custom_camera_dir");
        saveDir=customCameraSaveDir;
        if (saveDir == null || saveDir.isEmpty()) {
            finish();
            return;
        }
        ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(true)
                .autoStatusBarDarkModeEnable(true)
                .fullScreen(true)
                .statusBarColor(R.color.a)
                .init();

        // Initialize views
        cameraContainer = findViewById(R.id.t0);
        photoContainer = findViewById(R.id.u0);
        previewView = findViewById(R.id.h1);
        takeButton = findViewById(R.id.p0);
        flashButton = findViewById(R.id.R);
        photoImage = findViewById(R.id.V);
        photoPlaceholder = findViewById(R.id.Y);
        // Close only finishes, leaving the result unset, so the caller receives RESULT_CANCELED.
        findViewById(R.id.J).setOnClickListener(this::onCloseClick);
        takeButton.setOnClickListener(this::onCaptureClick);
        flashButton.setOnClickListener(this::toggleFlash);
        ((TextView)findViewById(R.id.N1)).setText(getIntent().getStringExtra("title"));
        // Handling preview page
        findViewById(R.id.W).setOnClickListener(this::onRetakeClick);
        // Confirm and the gallery button both end the screen with a result, while retake stays on
        // it.
        findViewById(R.id.X).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.s0).setOnClickListener(this::onGalleryClick);
    }

    /**
     * Flips between FLASH_MODE_ON and FLASH_MODE_OFF and swaps the button icon. The change is
     * applied as a continuous torch on the bound camera; before binding only the stored mode
     * changes, and bindCamera then hands it to ImageCapture.
     */
    private void toggleFlash(View view) {
        if (flashMode == ImageCapture.FLASH_MODE_ON) {
            // Turn off flash
            flashMode = ImageCapture.FLASH_MODE_OFF;
            flashButton.setImageResource(R.drawable.m);
            if (camera != null) {
                camera.getCameraControl().enableTorch(false);
            }
        } else {
            // Open flash
            flashMode = ImageCapture.FLASH_MODE_ON;
            flashButton.setImageResource(R.drawable.n);
            if (camera != null) {
                camera.getCameraControl().enableTorch(true);
            }
        }
    }

    private void onRetakeClick(View view) {
        showCamera();
    }

    /**
     * Returns the captured file only when photoPath names an existing file; otherwise it still
     * finishes and the caller sees RESULT_CANCELED because no result was set.
     */
    private void onConfirmClick(View view) {
        if (photoPath != null && !photoPath.isEmpty() && new File(photoPath).exists()) {
            ArrayList<PicBean> resultPhotos = new ArrayList<>();
            PicBean picBean=new PicBean();
            picBean.setPath(photoPath);
            resultPhotos.add(picBean);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("paths", resultPhotos);
            setResult(RESULT_OK, intent);
        }
        finish();
    }



    private void onGalleryClick(View view) {
        // Limits the album to the slots still free: with max_picture_count 9 and
        // current_pictures_size 3 the album allows 6 more picks. Both extras default to 0 when
        // absent.
        int maxSelectableCount = getIntent().getIntExtra("max_picture_count", 0);
        int currentFileCount = getIntent().getIntExtra("current_pictures_size", 0);
        int restMaxSelectableCount = maxSelectableCount - currentFileCount;
        // Request code 1002 must match the check in onActivityResult, which forwards the album's
        // picks.
        EasyPhotos.createAlbum(this, false,
                false, GlideEngine.getInstance())
                .setCount(restMaxSelectableCount)
                .setPuzzleMenu(false).setGif(false)
                .start(1002);
    }


    /**
     * Runs on the main executor after the provider future completes, so get() returns without
     * waiting. unbindAll clears earlier use cases before preview and capture are bound to this
     * activity, letting CameraX stop the camera with its lifecycle. Any failure, including a
     * failed future, shows a permission hint, reports to AddPicAdapter's listener when one is set,
     * and closes with RESULT_CANCELED.
     */
    private void bindCamera(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        ProcessCameraProvider cameraProvider;
        try {
            cameraProvider = cameraProviderFuture.get();
            preview = new Preview.Builder().build();
            imageCapture = new ImageCapture.Builder()
                    .setFlashMode(flashMode)
                    .build();
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();

            cameraProvider.unbindAll();
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
            // Connects the preview use case to previewView so camera frames appear on screen.
            if (preview != null && previewView != null) {
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.mz_pick_pic_play_camera_failed_unknow_exception_suggest_permission), Toast.LENGTH_LONG).show();
            if(AddPicAdapter.exceptionListener!=null){
                AddPicAdapter.exceptionListener.onException(e);
            }
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * Hides the camera and shows the saved file; the image is cleared first so an earlier capture
     * is not shown while ImageLoader works, and the display's width and height are passed as the
     * target size.
     */
    private void showPreview(String filePath) {
        cameraContainer.setVisibility(View.GONE);
        photoContainer.setVisibility(View.VISIBLE);
        photoImage.setImageBitmap(null);
        ImageLoader loader = new ImageLoader();
        loader.loadImage(photoImage, photoPlaceholder, null, filePath, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), true);
    }

    /**
     * Binding has to wait for the asynchronous provider; the listener runs bindCamera on the main
     * thread.
     */
    private void startCamera() {
        // Asynchronously get open CameraProvider
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            bindCamera(cameraProviderFuture);
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Creates the directory when missing and names each file with a random UUID so every capture
     * gets its own file. A failure thrown before takePicture starts, such as imageCapture still
     * being null because binding has not finished, lands in the catch and is reported only to the
     * exception listener.
     */
    private void takePhoto() {
        try {
            // Create a save path and create the directory if it does not exist
            File saveDirFile = new File(saveDir);
            if (!saveDirFile.exists()) {
                saveDirFile.mkdirs();
            }
            // Create save file
            final File imageFile = new File(saveDirFile, UUID.randomUUID().toString() + ".jpg");

            // Create OutputFileOptions object to specify the output image
            ImageCapture.OutputFileOptions outputFileOptions =
                    new ImageCapture.OutputFileOptions.Builder(imageFile).build();
            // The shutter stays disabled until CameraX reports success or failure, so a second
            // capture cannot start while one is being saved.
            takeButton.setEnabled(false);

            // Create an image capture listener and process the captured image
            imageCapture.takePicture(
                    outputFileOptions,
                    ContextCompat.getMainExecutor(this),
                    new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                            // Re-enables the shutter and records the path that confirm will
                            // return.
                            takeButton.setEnabled(true);
                            photoPath = imageFile.getAbsolutePath();
                            showPreview(imageFile.getAbsolutePath());
                        }

                        @Override
                        public void onError(@NonNull ImageCaptureException exception) {
                            if(AddPicAdapter.exceptionListener!=null){
                                AddPicAdapter.exceptionListener.onException(exception);
                            }
                            takeButton.setEnabled(true);
                            String msg = "Image Capture Error:" + exception.getMessage() + " Code:" + exception.getImageCaptureError();
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        }
                    }
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            if(AddPicAdapter.exceptionListener!=null){
                AddPicAdapter.exceptionListener.onException(exception);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album result with data is handled: each Photo's path becomes a PicBean
        // and the list is returned under the same "paths" key as a camera capture, then the screen
        // closes. Cancelling the album leaves the camera open.
        if ((null != data) && requestCode == 1002 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            ArrayList<String> resultPaths = new ArrayList<>();
            for (Photo photo : resultPhotos) resultPaths.add(photo.path);
            List<PicBean> picBeans = SelectPicUtils.toPicBeans(resultPaths);
            Intent intent = new Intent();
            // putParcelableArrayListExtra needs an ArrayList, so the list from toPicBeans is cast
            // to one.
            intent.putParcelableArrayListExtra("paths", (ArrayList<? extends Parcelable>) picBeans);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(1);
        setContentView(R.layout.A);
        // initView wires the views before initData starts the camera, because bindCamera attaches
        // the preview to previewView.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In preview mode the back key returns to the camera instead of leaving; in camera mode
        // the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Monitor return key
            if (photoContainer.getVisibility() == View.VISIBLE) {
                // If it is in the preview state, it returns to the camera state
                showCamera();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event); // close page
    }
}
