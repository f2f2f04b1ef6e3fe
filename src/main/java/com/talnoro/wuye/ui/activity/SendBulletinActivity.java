/*
 * Lets a user write a bulletin title and body and attach up to four pictures, taken with the
 * camera or picked from the gallery. Both sources come back through onActivityResult, which
 * resolves a file path and hands it to addPicture. addPicture compresses a copy, records its path
 * in picturePaths and adds a thumbnail with its own delete button to the picGrid row. The camera
 * path is chosen before launch and kept in the instance state, so the result can still be found
 * after the activity is recreated. uploadPictures sends the collected paths and reports through a
 * Notifier.
 */
package com.talnoro.wuye.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.config.CapturePaths;
import com.talnoro.wuye.config.DensityUtils;
import com.talnoro.wuye.cleanup.FileUploader;
import com.talnoro.wuye.config.ServerConfig;
import com.talnoro.wuye.event.Notifier;
import com.talnoro.wuye.ui.media.ImageIntentHelper;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.ImageUtils;
import com.talnoro.wuye.util.KeyboardUtils;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendBulletinActivity extends BaseActivity{

    private TextView titleView;//标题
    private ImageView backButton;//返回按钮
    private ImageView rightButton;//send按钮
    private TextView cancelView;//取消

    EditText titleInput , contentInput;//通报标题 , 通报内容
    LinearLayout picGrid;//图片设置
    LinearLayout pictureSourceLayout;//图片来源布局
    private TextView pickFromGalleryView , takePhotoView;//相册选择 , 拍照选择
    ImageView shadowView;//阴影
    ImageView addPictureButton;
    Handler handler = new Handler();
    String capturePath;//拍照的临时路径   
    /**
     * Paths of the compressed copies in the order added; at most four, enforced in addPicture.
     */
    List picturePaths;
    private String pendingPath = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onActivityResult handles request 101 from capturePath alone. If the activity is
        // recreated while the camera is open, this saved value, restored in onCreate, is what it
        // reads.
        outState.putString("capture_path", capturePath);
    }

    /**
     * Shared by the title-bar buttons, the add button and the three picture-source texts wired in
     * onCreate.
     */
    View.OnClickListener clickListener = new SendBulletinClickListener(this);

    /**
     * 上传已选择的图片，没有图片时直接回调成功
     */
    static void uploadPictures(SendBulletinActivity activity, List pictures, Notifier callback) {
        // A null or empty list skips the upload and reports success at once, so a bulletin without
        // pictures takes the same callback path. With an empty list and a null callback nothing
        // happens. Otherwise the result reaches callback through BulletinImageUploadCallback.
        if (pictures != null && !pictures.isEmpty()) {
            FileUploader.getInstance();
            FileUploader.upload(ServerConfig.uploadUrl(), pictures,
                    new BulletinImageUploadCallback(activity, callback));
        } else if (callback != null) {
            callback.dispatch(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press runs the keyboard check. When KeyboardUtils reports the touch is outside
        // the focused edit text, the keyboard is closed, then normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Unconsumed moves and releases fall to the activity's own onTouchEvent, the same order
        // the base Activity uses.
        return onTouchEvent(ev);
    }

    /**
     * 对图片进行添加处理
     * @param picturePath 所选择的图片路径
     */
    private void addPicture(final String picturePath) {
        Logger.logInfoWithTag("BaseActivity", "handlePicSelResult-->" + picturePath);
        // An empty path or a missing file stops here with a toast and nothing is added.
        if (TextUtils.isEmpty(picturePath) || !new File(picturePath).exists()) {
            showToast("图片不存在");
        } else {
            // The copy is named by the source path's hash code, so the same source string always
            // maps to the same file name. A negative hash such as -12345 gives -12345.jpeg.
            String path = StorageUtils.getStorageRoot() + CapturePaths.captureDirAlt + File.separator + picturePath.hashCode() + ".jpeg";
            String imgPath = ImageUtils.compressImage(picturePath, path);
            // The compressed path is used only when it is non-empty and the file exists; otherwise
            // the user is asked to retry.
            if (TextUtils.isEmpty(imgPath) || !new File(imgPath).exists()) {
                showToast("图片压缩处理失败,请重试");
            } else {
                if (!TextUtils.isEmpty(imgPath)) {
                    // Four is the cap. The add that brings the count to four hides the add button,
                    // and any call made while already at four only shows this toast.
                    if (picturePaths.size() >= 4) {
                        showToast("最多只能选择[" + 4 + "]张图片");
                    } else {
                        picturePaths.add(imgPath);
                        if (picturePaths.size() == 4) {
                            addPictureButton.setVisibility(View.GONE);
                        } else {
                            addPictureButton.setVisibility(View.VISIBLE);
                        }
                        // Thumbnail side is a quarter of the screen width less 50 px, capped at 60
                        // dp. For a 1080 px screen, (1080 - 50) / 4 = 257 by integer division. If
                        // 60 dp converts to 180 px, the side is 180, giving a 90 px square delete
                        // button.
                        int grid_width = (WUYEApplication.screenWidth - 50) / 4;
                        int image_width = Math.min(grid_width, DensityUtils.dip2px(this, 60));
                        //添加并显示已经选择的图片 , 并且添加点击图片出现的删除按钮，点击删除图片
                        View view = LayoutInflater.from(this).inflate(R.layout.item_image_view, null);
                        ImageView mImageView = (ImageView) view.findViewById(R.id.image_view);
                        ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
                        deleteBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                        deleteBtn.getLayoutParams().width = image_width / 2;
                        deleteBtn.getLayoutParams().height = image_width / 2;
                        // Both the delete button and the item view carry the compressed path as
                        // their tag, so either can be matched back to its entry in picturePaths.
                        deleteBtn.setTag(imgPath);//图片路径标记 , 满足删除标记
                        view.setTag(imgPath);

                        //点击删除图片的监听
                        deleteBtn.setOnClickListener(new PhotoRemoveClickListener(this,imgPath, view));
                        // The bitmap is requested at image_width by image_width, the same width
                        // the slot is given below.
                        mImageView.setImageBitmap(ImageUtils.decodeSampledBitmap(imgPath, image_width, image_width));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(image_width, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.rightMargin = DensityUtils.dip2px(this, 10);
                        picGrid.addView(view, params);
                    }
                }
            }
        }
    }

    /**
     * 从相册选择图片
     */
    static void openGallery(SendBulletinActivity activity) {
        ImageIntentHelper.openGallery(activity);
    }

    /**
     * 拍照，先生成拍照的临时路径
     */
    static void openCamera(SendBulletinActivity activity) {
        // The path is fixed before the camera starts, built from captureDir and the current time
        // formatted with a null pattern. onActivityResult reads it back for request 101.
        activity.capturePath = StorageUtils.buildFilePath(CapturePaths.captureDir,
                DateUtils.formatTimestamp(System.currentTimeMillis(), null));
        ImageIntentHelper.openCamera(activity, activity.capturePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns without a toast and leaves the picture list
        // unchanged.
        if(resultCode != Activity.RESULT_OK)
        {
            return;
        }
        String actualPath = null;

        switch (requestCode) {
            case 101://拍照
                // An empty capturePath means the photo file cannot be located, so nothing is
                // added.
                if (TextUtils.isEmpty(capturePath)) {
                    showToast("拍照获取结果失败，请重试");
                    return;
                }
                addPicture(capturePath);
                break;
            case 102://相册选择
                if(data == null){
                    showToast("获取相册结果失败，请重试");
                    return;
                }
                Uri recvPicUri = data.getData();
                // A URI with an authority, such as a content URI, is resolved through the media
                // DATA column. One without an authority, such as a file URI, already holds the
                // path.
                if (!TextUtils.isEmpty(recvPicUri.getAuthority())) {
                    Cursor cursor = getContentResolver().query(recvPicUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

                    if (null == cursor) {
                        showToast("获取相册结果失败，请重试");
                        return;
                    }

                    // An empty cursor or one without the data column leaves the path empty.
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // Only the first row is read, and only when the DATA column exists.
                    if (cursor.moveToFirst() && column >= 0) {
                        actualPath = cursor.getString(column);
                    }
                    cursor.close();
                } else {
                    actualPath = recvPicUri.getPath();
                }
                if(TextUtils.isEmpty(actualPath)){
                    showToast("获取相册结果失败，请重试");
                    return;
                }
                addPicture(actualPath);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------SendBulletinActivity------>>");
        setContentView(R.layout.activity_send_bulletin);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        rightButton = (ImageView) findViewById(R.id.iv_right);
        rightButton.setImageResource(R.drawable.icon_publish);
        titleView.setText("发布公告");
        titleInput = (EditText) findViewById(R.id.et_news_title);
        contentInput = (EditText) findViewById(R.id.et_news_content);
        picGrid = (LinearLayout) findViewById(R.id.pic_grid);
        addPictureButton = (ImageView) findViewById(R.id.iv_add);

        backButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        addPictureButton.setOnClickListener(clickListener);
        shadowView = (ImageView) findViewById(R.id.iv_shadow);
        pictureSourceLayout = (LinearLayout) findViewById(R.id.ll_picture_source);
        pickFromGalleryView = (TextView) findViewById(R.id.tv_from_picture);
        takePhotoView = (TextView) findViewById(R.id.tv_from_take_picture);
        cancelView = (TextView) findViewById(R.id.tv_cancel);

        pickFromGalleryView.setOnClickListener(clickListener);
        takePhotoView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);

        // A capacity of four matches the picture cap in addPicture.
        picturePaths = new ArrayList(4);

        if (savedInstanceState != null) {
            // Restores the camera path saved by onSaveInstanceState, so a photo taken before
            // recreation can still be added.
            capturePath = savedInstanceState.getString("capture_path");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
