/*
 * Collects a user's real name, ID number and front and back ID card photos, and hands them to the
 * presenter for submission. A photo comes either from the camera, whose returned bitmap is saved
 * as a JPEG, or from a PictureSelector gallery pick; both paths end in uploadImage, which previews
 * the local file and starts an OssService upload. The upload listener stores each returned URL by
 * type, 2 for the front and 3 for the back, and this same 2/3 key runs through the popup, the
 * request codes and the upload call. Earlier data passed in MyDeliverData.moneyInfo pre-fills the
 * form, and submit sends both URLs joined by "||".
 */
package com.dordetra.yunyizhong.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsFile;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.OssService;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.base.net.MyOssService;
import com.dordetra.yunyizhong.mine.presenter.RealNameAuthenticationPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 实名认证界面
 */
public class RealNameAuthenticationActivity extends BaseMVPActivity<RealNameAuthenticationActivity, IView, RealNameAuthenticationPresenter> {
    /**
     * Opens account settings and finishes this screen, so going back from there does not land here
     * again.
     */
    public void goToAccountSettings() {
        UtilsActivity.startActivitySafely(new Intent(this, AccountSettingsActivity.class));
        finish();
    }

    @BindView(R.id.editName_real_name_authentication_activity)
    EditText editName;
    @BindView(R.id.editIDNumber_real_name_authentication_activity)
    EditText editIDNumber;
    @BindView(R.id.ivPositive_real_name_authentication_activity)
    ImageView mIvPositive;
    @BindView(R.id.ivOpposite_real_name_authentication_activity)
    ImageView mIvOpposite;
    /**
     * Rebuilt on every showUploadPopup call so its button listeners hold the side (2 or 3) that
     * was tapped.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Created in initData; uploadImage relies on it, so no upload can start before initData has
     * run.
     */
    private OssService ossService;
    /**
     * 正面照
     */
    private String positiveImagePath;
    /**
     * 反面照
     */
    private String oppositeImagePath;
    /**
     * Prior verification data handed over by the caller; null when none was passed, in which case
     * the form starts empty.
     */
    private MoneyInfoBean realNameInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected RealNameAuthenticationPresenter createPresenter() {
        return new RealNameAuthenticationPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The caller must set MyDeliverData.moneyInfo before starting this screen. It is read once
        // and cleared, so a recreated activity finds null there and starts empty.
        realNameInfo = MyDeliverData.moneyInfo;
        MyDeliverData.moneyInfo = null;
        // The listener maps the upload type back to a field: 2 fills positiveImagePath, 3 fills
        // oppositeImagePath, and any other type is ignored. On failure only a toast is shown and
        // the field keeps its previous value, so a side that never uploaded stays null and submit
        // keeps refusing.
        ossService = new MyOssService(this, new OssService.UploadImageListener() {
            @Override
            public void onUploadSuccess(String url, int type) {
                if (type == 2) {
                    positiveImagePath = url;
                } else if (type == 3) {
                    oppositeImagePath = url;
                }
            }

            @Override
            public void onUploadFailure(ServiceException errorCode) {
                Toast.makeText(RealNameAuthenticationActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
        if (realNameInfo == null) {
            return;
        }
        //写入历史数据
        if (realNameInfo.getData().getHave_id_card_pics().equals("yes")) {
            String picUrl = realNameInfo.getData().getId_card_pics();
            // Stored pictures use the same "||" format submit produces: "a.jpg||b.jpg" becomes
            // "a.jpg,b.jpg" and then ["a.jpg", "b.jpg"], so index 0 is the front and index 1 the
            // back.
            String[] imageArray = picUrl.replace("||", ",").split(",");
            UtilsGlide.loadImage(RealNameAuthenticationActivity.this, imageArray[0], mIvPositive);
            UtilsGlide.loadImage(RealNameAuthenticationActivity.this, imageArray[1], mIvOpposite);
            // Seeding both fields with the stored URLs lets the user resubmit without uploading
            // the photos again.
            positiveImagePath = imageArray[0];
            oppositeImagePath = imageArray[1];
        }
        if (realNameInfo.getData().getHave_id_card_real_name().equals("yes")) {
            editName.setText(realNameInfo.getData().getId_card_real_name());
        }
        if (realNameInfo.getData().getHave_id_card_num().equals("yes")) {
            editIDNumber.setText(realNameInfo.getData().getId_card_num());
        }
    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    @OnClick({R.id.butCommit_real_name_authentication_activity, R.id.ivBack_real_name_authentication_activity, R.id.ivPositive_real_name_authentication_activity, R.id.ivOpposite_real_name_authentication_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.butCommit_real_name_authentication_activity:
                // Checks run in order (name, then ID number, then both photo URLs) and only the
                // first failing one shows a toast; both text values are trimmed for the check and
                // for submission. With front "a.jpg" and back "b.jpg" the presenter gets
                // "a.jpg||b.jpg", the format initData splits.
                if (editName.getText().toString().trim().equals("")) {
                    UtilsToast.showToast("请输入姓名");
                } else if (editIDNumber.getText().toString().trim().equals("")) {
                    UtilsToast.showToast("请输入身份证号码");
                } else if (positiveImagePath == null || oppositeImagePath == null) {
                    // A path becomes non-null only after a successful upload or from pre-filled
                    // history, not when the local preview appears.
                    UtilsToast.showToast("请先上传身份证正反面照片!");
                } else {
                    /**
                     * 用||拼接 正反照
                     */
                    getPresenter().submitRealNameAuth(editName.getText().toString().trim(), editIDNumber.getText().toString().trim(), positiveImagePath + "||" + oppositeImagePath);
                }
                break;
            case R.id.ivBack_real_name_authentication_activity:
                onBackPressed();
                break;
            case R.id.ivPositive_real_name_authentication_activity://上传照片
                // 2 marks the front side; the value becomes the gallery request code and, times 4,
                // the camera request code.
                currentUploadType = 2;
                showUploadPopup(currentUploadType);
                break;
            case R.id.ivOpposite_real_name_authentication_activity:
                // 3 marks the back side, giving gallery code 3 and camera code 12.
                currentUploadType = 3;
                showUploadPopup(currentUploadType);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the one the popup's camera button uses when it asks for camera and storage
        // access.
        if (requestCode == 2) {
            if (grantResults.length > 0) {
                int grant = grantResults[0];
            }
        }
    }

    /**
     * startActivityForResult跳转activity时调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 2 and 3 come from the gallery, which uses the side value itself as request code; 8
        // and 12 come from the camera, which uses side times 4. The two ranges never overlap, so
        // each branch knows both the source and the side.
        if (requestCode == 2 || requestCode == 3) {
            // The picker runs in single-selection mode, so only the first entry is used.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                // The compressed file is preferred; when the picker left no compressed path, the
                // original path is uploaded instead.
                boolean noCompressedPath = TextUtils.isEmpty(list.get(0).getCompressPath());
                LocalMedia media = list.get(0);
                uploadImage(noCompressedPath ? media.getPath() : media.getCompressPath(),requestCode);
            }
        } else if (requestCode == 8) {
            // Null when storage is not mounted or the camera returned no extras; then nothing is
            // previewed or uploaded.
            String pathStr = saveCapturedImage(data);
            if (pathStr != null) {
                uploadImage(pathStr,2);
            }
        } else if (requestCode == 12) {
            String pathStr = saveCapturedImage(data);
            if (pathStr != null) {
                uploadImage(pathStr,3);
            }
        }
    }

    /**
     * Last side chosen (2 front, 3 back); -1 until either image is tapped.
     */
    private int currentUploadType = -1;

    /**
     * 选择上传方式的Popup
     */
    void showUploadPopup(int uploadType) {
        // Any open popup is dismissed and dropped, so the check below always passes and a fresh
        // popup is built for the given side.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.popup_image_upload_real_name_authentication, null);
            // 取消按钮
            popupView.findViewById(R.id.tvCancel_image_upload_popup).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 销毁弹出框
                    popupWindow.dismiss();
                }
            });
            // 拍摄照片按钮
            popupView.findViewById(R.id.tvCamera_image_upload_popup).setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The camera starts only when both camera and storage access are granted;
                    // otherwise both are requested under code 2 and the popup stays open.
                    if (ContextCompat.checkSelfPermission(RealNameAuthenticationActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(RealNameAuthenticationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(RealNameAuthenticationActivity.this,
                                Manifest.permission.CAMERA);
                        //进行权限请求
                        ActivityCompat.requestPermissions(RealNameAuthenticationActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                2);
                    } else {
                        // 拍照，请求码 8 对应正面，12 对应反面
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // For example, front 2 * 4 = 8 and back 3 * 4 = 12.
                        UtilsActivity.startActivityForResult(RealNameAuthenticationActivity.this, intent, uploadType * 4);
                        popupWindow.dismiss();
                    }
                }
            });
            // 从相册中选取按钮
            popupView.findViewById(R.id.tvPhoto_image_upload_popup).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // forResult(uploadType) makes onActivityResult receive 2 or 3 directly.
                    PictureSelector.create(RealNameAuthenticationActivity.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .selectionMode(PictureConfig.SINGLE)//单选 or 多选
                            .previewImage(true)//是否可预览图片
                            .isCamera(true)//是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)//扩展名
                            .enableCrop(true)//是否裁剪
                            .compress(true)//是否压缩
                            .imageSpanCount(3)//每行显示个数
                            .withAspectRatio(1, 1)//裁剪比例
                            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                            .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                            .showCropFrame(false)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(true)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)//是否开启点击声音
                            .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .minimumCompressSize(500)//小于500kb的图片不压缩
                            .synOrAsy(false)//同步true或异步false 压缩 默认同步
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .forResult(uploadType);//结果回调onActivityResult code;
                    popupWindow.dismiss();
                }
            });
            // Full screen width, height fitted to the popup's content.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Focus plus a background drawable and outside touch let a tap outside the popup or the
        // back key dismiss it; 0xb0000000 is black with alpha 0xb0 (176 of 255).
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the local file in the matching ImageView at once, then starts the upload; the URL
     * field changes only later, when the listener reports success. Types other than 2 and 3 get no
     * preview but are still uploaded.
     */
    private void uploadImage(String pathStr, int type) {
        if (type == 2) {
            UtilsGlide.loadImage(RealNameAuthenticationActivity.this, pathStr, mIvPositive);
        } else if (type == 3) {
            UtilsGlide.loadImage(RealNameAuthenticationActivity.this, pathStr, mIvOpposite);
        }
        ossService.uploadFile(pathStr,type);
    }

    /**
     * 保存bitmap 图片
     */
    private String saveCapturedImage(final Intent data) {
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            return null;
        }
        if (data != null && data.getExtras() != null) {
            DateFormat df = new DateFormat();
            CharSequence str = df.format("/yyyyMMddhhmmssSSS", Calendar.getInstance(Locale.CHINA));

            String fileName = str + ".jpg";
            Bitmap bitmap = (Bitmap) (data.getExtras().get("data"));

            String filePath = UtilsFile.getAppDir() + fileName;
            // 创建保存路径图片文件，不存在创建父目录
            File imageFile = new File(filePath);
            // Creates missing parent directories so the FileOutputStream can open the file.
            if (!imageFile.getParentFile().exists()) {
                imageFile.getParentFile().mkdirs();
            }
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(imageFile);
                // 质量压缩方法，这里100表示不压缩，写入文件
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed whenever it was opened, whether or not compress
                // threw.
                if (output != null) {
                    try {
                        output.flush();
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return filePath;
        } else {
            return null;
        }
    }
}
