/*
 * Backs a picture picker grid: one cell for each chosen picture, followed by an add cell while
 * fewer than maxCount are chosen. Tapping the add cell runs a caller's listener or the
 * SelectPicDialog, whose options open an album picker (request 1002) or the system camera (1001).
 * Tapping a picture opens SelectPicDeleteActivity (1003), and openCustomCamera starts
 * CustomCameraActivity (1004). Each launch goes through the fragment when one was given, otherwise
 * the activity, so that host receives the result. Camera output is written under picDir, which
 * clearCache deletes.
 */
package com.cyvidex.selectpic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.cyvidex.selectpic.bean.PicBean;
import com.cyvidex.selectpic.callback.OnTakePhotoListener;
import com.cyvidex.selectpic.camera.CustomCameraActivity;
import com.cyvidex.selectpic.easyphotos.EasyPhotos;
import com.cyvidex.selectpic.imageloader.glide.GlideUtils;
import com.cyvidex.selectpic.utils.FileProviderUtils;
import com.cyvidex.selectpic.utils.SelectPicUtils;
import com.cyvidex.selectpic.view.SelectPicDeleteActivity;
import com.cyvidex.selectpic.view.SelectPicDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 添加图片adapter
 */
public class AddPicAdapter extends BaseAdapter implements OnTakePhotoListener {
    public static OnExceptionListener exceptionListener = null;
    /**
     * Appended straight to picDir, so a dir supplied by the caller must end with a slash for
     * camera/ to become a subfolder; the generated default already ends with one.
     */
    private final static String CAMERA_DIR = "camera/";
    private Activity activity;
    private Fragment fragment;
    private SelectPicDialog selectPicDialog;
    private String picDir;
    private String cameraDir;
    private List<PicBean> pics = new ArrayList<>();
    /**
     * Absolute path of the file that the last launchCamera call asked the camera to write.
     */
    private String cameraImagePath = "";
    /**
     * Caps the picture count: getCount drops the add cell at this size, and the album picker is
     * limited to maxCount minus pics.size().
     */
    private int maxCount = 9; //最大选择个数
    /**
     * 布局宽，高(dimens)
     */
    private int itemWidth, itemHeight;
    /**
     * 是否显示删除按钮
     */
    private boolean showDeleteButton = true;
    /**
     * 删除按钮宽、高
     */
    private int deleteButtonWidth, deleteButtonHeight;
    /**
     * 是否显示提示文字
     */
    public boolean showHintText = false;
    /**
     * 提示文字
     */
    private CharSequence hintText;
    /**
     * 选择照片或者相机之前，是否显示弹窗
     */
    private boolean showDialogOnAdd = true;
    /**
     * 点击+号回调
     */
    public OnClickAddListener onClickAddListener;
    /**
     * 点击图片回调
     */
    public OnClickPicListener onClickPicListener;
    /**
     * Receives the remaining picture count after each delete.
     */
    public OnUpdateListener onUpdateListener;
    /**
     * Receives the adapter's own list, not a copy, after the deleted item is gone.
     */
    public OnDeletePicLister onDeletePicListener;

    /**
     * A null dir gives each adapter its own random folder under the cache directory, so two
     * adapters never share files. The remove flag is passed on as the dialog's show-camera option.
     * Dimensions are read once: the cell is itemWidth square, and itemHeight is used only as the
     * image load size.
     */
    public AddPicAdapter(Activity act, String dir, boolean remove) {
        activity = act;
        if (dir == null) {
            picDir = SelectPicUtils.getCacheDirectory(activity).getAbsolutePath() + "/selectpic/" + UUID.randomUUID().toString() + "/";
        } else {
            picDir = dir;
        }
        cameraDir = picDir + CAMERA_DIR;
        itemWidth = (int) activity.getResources().getDimension(R.dimen.d);
        itemHeight = (int) activity.getResources().getDimension(R.dimen.c);
        deleteButtonWidth = (int) activity.getResources().getDimension(R.dimen.b);
        deleteButtonHeight = (int) activity.getResources().getDimension(R.dimen.a);
        showSelectDialog(remove);

    }

    /**
     * Same setup as the activity constructor, but the activity comes from fragment.getActivity(),
     * so the fragment must be attached when the adapter is built; later launches return their
     * results to the fragment.
     */
    public AddPicAdapter(Fragment fragment, String dir, boolean remove) {
        activity = fragment.getActivity();
        this.fragment = fragment;
        if (dir == null) {
            picDir = SelectPicUtils.getCacheDirectory(activity).getAbsolutePath() + "/selectpic/" + UUID.randomUUID().toString() + "/";
        } else {
            picDir = dir;
        }
        cameraDir = picDir + CAMERA_DIR;
        itemWidth = (int) activity.getResources().getDimension(R.dimen.d);
        itemHeight = (int) activity.getResources().getDimension(R.dimen.c);
        deleteButtonWidth = (int) activity.getResources().getDimension(R.dimen.b);
        deleteButtonHeight = (int) activity.getResources().getDimension(R.dimen.a);
        showSelectDialog(remove);

    }

    /**
     * One dialog per adapter, built once; each option number it reports goes to
     * onDialogOptionSelected.
     */
    private void showSelectDialog(boolean showCamera) {
        selectPicDialog = new SelectPicDialog(activity, R.style.a, showCamera);
        selectPicDialog.setListener(option -> onDialogOptionSelected(option));
    }

    /**
     * A caller's onClickAddListener takes over completely; the dialog appears only when no
     * listener is set and showDialogOnAdd is true.
     */
    private void onAddClicked(View view) {
        if (onClickAddListener != null) {
            onClickAddListener.onClick(view);
        } else if (showDialogOnAdd) {
            selectPicDialog.show();
        }
    }

    /**
     * Only an index inside pics opens the viewer, which receives the whole list plus the tapped
     * index under "id"; onClickPicListener is called either way.
     */
    private void onPicClicked(int index, View view) {
        //跳转到浏览页面
        if (index < pics.size()) {
            Intent intent = new Intent(activity, SelectPicDeleteActivity.class);
            intent.putParcelableArrayListExtra("paths", (ArrayList<? extends Parcelable>) pics);
            intent.putExtra("id", index);
            if (fragment != null) {
                fragment.startActivityForResult(intent, 1003);
            } else {
                activity.startActivityForResult(intent, 1003);
            }
        }
        if (onClickPicListener != null) {
            onClickPicListener.onClick(view);
        }
    }

    /**
     * The order matters: the list shrinks and the grid is redrawn before the listeners run, so
     * they see the new size and contents.
     */
    private void onDeleteClicked(int index, View view) {
        removePic(index);
        notifyDataSetChanged();
        if (onUpdateListener != null) onUpdateListener.onUpdate(pics.size());
        if (onDeletePicListener != null) onDeletePicListener.onDelete(pics);
    }

    /**
     * Option 0 dismisses the dialog, 1 opens the album for the remaining slots and 2 opens the
     * system camera. With maxCount 9 and 4 pictures, the album allows 5 more. Any other value does
     * nothing.
     */
    private void onDialogOptionSelected(int option) {
        switch (option) {
            case 0: {
                selectPicDialog.dismiss();
                break;
            }
            case 1: {
                if (fragment != null) {
                    EasyPhotos.createAlbum(fragment, false, false, GlideEngine.getInstance()).setCount(maxCount - pics.size()).setPuzzleMenu(false).setCleanMenu(false).start(1002);
                } else {
                    EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance()).setCount(maxCount - pics.size()).setPuzzleMenu(false).setCleanMenu(false).start(1002);
                }

                selectPicDialog.dismiss();
                break;
            }
            case 2: {
                launchCamera();
                break;
            }
            default:
                break;
        }
    }

    /**
     * A missing file leaves the cell blank. The image is requested at itemWidth by itemHeight, and
     * any error is printed and swallowed.
     */
    private void loadImage(ImageView imgView, int position) {
        try {
            File file = new File(pics.get(position).getPath());
            if (file.exists()) {
                GlideUtils.INSTANCE.loadImageFile(activity, file, itemWidth, itemHeight, imgView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An index at or past the end is ignored.
     */
    private void removePic(int index) {
        if (index < pics.size()) pics.remove(index);
    }

    /**
     * Deletes the whole picDir, camera pictures included; pics itself is not changed here.
     */
    public void clearCache() {
        SelectPicUtils.deleteFileOrDirectory(picDir);
    }

    public void clear() {
        clearCache();
    }

    /**
     * With maxCount 9, 3 pictures give 4 cells, the last being the add cell, while 9 pictures give
     * 9 cells and no add cell.
     */
    @Override
    public int getCount() {
        if (maxCount == pics.size()) return pics.size();
        return pics.size() + 1;
    }

    /**
     * Returns the position itself, not a PicBean.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a fresh view tree on every call without reusing convertView. The tree is a square
     * root of side itemWidth holding the image and, if enabled, the delete button at the end edge,
     * with optional hint text below it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout root = new RelativeLayout(activity);
        root.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
        //添加ImageView
        ImageView imgView = new ImageView(activity);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        if (showDeleteButton) {
            //为删除按钮留出位置
            params.setMargins(0, deleteButtonWidth, deleteButtonHeight, 0);
        }

        root.addView(imgView, params);
        ImageView deleteImg = null;
        if (showDeleteButton) {
            deleteImg = new ImageView(activity);
            deleteImg.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(deleteButtonWidth, deleteButtonHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            root.addView(deleteImg, layoutParams);
        }

        LinearLayout baseLayout = new LinearLayout(activity);
        baseLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.addView(root);
        TextView hint = null;
        if (showHintText) {
            hint = new TextView(activity);
            hint.setGravity(Gravity.CENTER);
            baseLayout.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The position equal to pics.size() is the add cell: it shows no delete button, only the
        // add image and the hint text.
        if (position == pics.size()) {
            if (showDeleteButton) {
                deleteImg.setVisibility(View.INVISIBLE);
            }

            if (pics.size() == maxCount) {
                imgView.setVisibility(View.GONE);
                // 确保用户不能点击图片浏览
                imgView.setClickable(false);
            } else {
                imgView.setImageResource(R.drawable.j);
                imgView.setOnClickListener(view -> onAddClicked(view));
            }
            if (showHintText) {
                hint.setText(hintText);
            }
        } else if (position < pics.size()) {
            // The click lambdas capture this position. After a delete, notifyDataSetChanged
            // rebinds every cell, so stored indices and captured positions shift down together.
            pics.get(position).setIndex(position); // 将index值写入实体类里
            loadImage(imgView, position);
            imgView.setOnClickListener(view -> onPicClicked(position, view));
            if (showDeleteButton) {
                deleteImg.setImageResource(R.mipmap.d);
                deleteImg.setVisibility(View.VISIBLE);
                deleteImg.setOnClickListener(view -> onDeleteClicked(position, view));
            }
        }
        return baseLayout;
    }

    public void launchCamera() {
        File cameraDirObj = new File(cameraDir);
        if (!cameraDirObj.exists()) {
            cameraDirObj.mkdirs();
        }
        File file = new File(cameraDirObj, UUID.randomUUID().toString() + ".jpg");
        cameraImagePath = file.getAbsolutePath();
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), FileProviderUtils.getFileProviderAuthority(activity), file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2); // 摄像头类型
        intent.putExtra("autofocus", true); // 自动对焦
        intent.putExtra("fullScreen", false); // 是否全屏
        intent.putExtra("showActionIcons", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1001);
        } else {
            activity.startActivityForResult(intent, 1001);
        }
        selectPicDialog.dismiss(); // 跳转相机后,选择菜单取消显示
    }

    /**
     * Passes CustomCameraActivity the folder to save in, the cap and the current count, so it can
     * limit how many more pictures it takes; its result returns with request 1004.
     */
    public void openCustomCamera(String takeText) {
        Intent intent = new Intent(activity, CustomCameraActivity.class);
        intent.putExtra("title", takeText);
        intent.putExtra("save_custom_camera_dir", cameraDir);
        intent.putExtra("max_picture_count", maxCount);
        intent.putExtra("current_pictures_size", pics.size());
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1004);
        } else {
            activity.startActivityForResult(intent, 1004);
        }
    }

    @Override
    public void onTakePath(final String path, boolean success) {

    }

    /**
     * Does not refresh the grid; call notifyDataSetChanged afterwards so getCount reflects the new
     * cap.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public interface OnUpdateListener {
        void onUpdate(int size);
    }

    public interface OnClickAddListener {
        void onClick(View view);
    }

    public interface OnClickPicListener {
        void onClick(View view);
    }

    public interface OnDeletePicLister {
        void onDelete(List<PicBean> paths);
    }

    public interface OnExceptionListener {
        void onException(Exception e);
    }

}
