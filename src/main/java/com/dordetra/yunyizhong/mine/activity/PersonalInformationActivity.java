/*
 * Shows the signed-in user's profile (avatar, name, sex and age) and lets the user edit each item.
 * initData asks the presenter to load the profile and builds the OSS uploader; showUserInfo then
 * fills the views from a UserInfoBean. Name and age are edited in NicknameActivity, started for a
 * result with codes 4103 and 4104. Sex is picked in a bottom popup and saved at once through the
 * presenter. The avatar comes from the camera (request 2) or the gallery (request 1);
 * onActivityResult turns the result into a file path, and loadAndUploadImage previews it and
 * uploads it. The upload listener then stores the returned URL, refreshes the RongIM user and
 * saves the profile.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsFile;
import com.alvimex.library.util.fun.OssService;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.UserInfoBean;
import com.dordetra.yunyizhong.base.net.MyOssService;
import com.dordetra.yunyizhong.mine.presenter.PersonalInformationPresenter;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Description: 个人信息界面
 */

public class PersonalInformationActivity extends BaseMVPActivity<PersonalInformationActivity, IView, PersonalInformationPresenter> {
    /**
     * These four views are set by PersonalInformationActivity_ViewBinding when the activity is
     * bound, and set back to null by its unbind.
     */
    @BindView(R.id.ivLogo_personalInfomation_activity)
    ImageView mIvLogo;
    @BindView(R.id.tvName_personalInfomation_activity)
    TextView mTvName;
    @BindView(R.id.tvSex_personalInfomation_activity)
    TextView mTvSex;
    @BindView(R.id.tvAge_personalInfomation_activity)
    TextView mTvAge;
    /**
     * OSS对象存储
     */
    private OssService ossService;
    /**
     * The sex popup is built once, on first use, and reused after that; its content view also
     * serves as the anchor for showAtLocation.
     */
    private View sexPopupView;
    private PopupWindow sexPopup;
    /**
     * Unlike the sex popup, the image popup is thrown away and rebuilt on every
     * showImageUploadPopup call.
     */
    private View imagePopupView;
    private PopupWindow imagePopup;
    /**
     * Both the name row and the age row reuse this field, so each click overwrites the previous
     * intent.
     */
    private Intent intent;
    /**
     * Under this key NicknameActivity receives "姓名" or "年龄", which says which field is being
     * edited. The current text travels in an extra named by that same value, and onActivityResult
     * reads the edited text back from that name.
     */
    public String extraKey = "flag";
    private String age;
    private String name;

    /**
     * Request codes 4103 (name) and 4104 (age) must match the checks in onActivityResult, or the
     * edited value is never shown.
     */
    @OnClick({R.id.ivBack,R.id.rel_headImg, R.id.rel_name, R.id.rel_gender, R.id.rel_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_headImg:
                // The 1 passed here becomes the gallery request code and the camera FLAG extra,
                // and it ends up as uploadType 1, which takes the avatar path in the upload
                // listener.
                showImageUploadPopup(1);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.rel_name:
                intent = new Intent(this, NicknameActivity.class);
                intent.putExtra(extraKey, "姓名");
                intent.putExtra("姓名", mTvName.getText().toString());
                UtilsActivity.startActivityForResult(this, intent, 4103);

                break;
            case R.id.rel_gender:
                showSexPopup();
                break;
            case R.id.rel_age:
                intent = new Intent(this, NicknameActivity.class);
                intent.putExtra(extraKey, "年龄");
                intent.putExtra("年龄", mTvAge.getText().toString());
                UtilsActivity.startActivityForResult(this, intent, 4104);

                break;

        }
    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        getPresenter().loadUserInfo();

        Map<String, String> parames = new HashMap<>();
        // ossService is only created here, and loadAndUploadImage calls it, so no upload can
        // happen before initData has run.
        ossService = new MyOssService(this, new OssService.UploadImageListener() {
            @Override
            public void onUploadSuccess(String url, int uploadType) {
                // Only uploadType 1 stores the URL and refreshes the avatar. The work is posted
                // to the main looper so it runs on the main thread whichever thread delivers the
                // callback.
                if (uploadType == 1) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            UtilsSPLogin.putValue("user_logo", url);
                            String userName = UtilsSPLogin.getUserNickname();
                            // If the stored user nickname is null or only whitespace, the other
                            // stored nickname is used for the RongIM refresh.
                            if (userName == null || userName.trim().length() == 0) {
                                userName = UtilsSPLogin.getNickname();
                            }
                            /***
                             * 刷新融云的头像
                             */
                            RongIMUtils.refreshUserInfo(UtilsSPLogin.getUserId(), userName, Uri.parse(UtilsSPLogin.getUserLogo()));
                            // Only the second argument carries a value, the uploaded URL; every
                            // other argument is an empty string.
                            getPresenter().saveUserInfo("", url, "", "", "", "", "", "", "", "", "");
                        }
                    });

                }

            }

            @Override
            public void onUploadFailure(ServiceException e) {
                // On failure the user only sees a toast, and the local preview that
                // loadAndUploadImage already set stays on screen.
                Toast.makeText(PersonalInformationActivity.this,
                        "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected PersonalInformationPresenter createPresenter() {
        return new PersonalInformationPresenter(this);
    }

    /**
     * 显示用户信息
     */
    public void showUserInfo(UserInfoBean responesBean) {
        // The name and logo fall back to the locally stored values when the server sends null or
        // blank. Sex and age are shown as received, and pid is saved locally for later use.
        UserInfoBean.DataBean dataBean = responesBean.getData();
        String userName = dataBean.getNickname();
        String userLogo = dataBean.getLogo();
        if (userName == null || userName.trim().length() == 0) {
            userName = UtilsSPLogin.getNickname();
        }
        if (userLogo == null || userLogo.trim().length() == 0) {
            userLogo = UtilsSPLogin.getHeadImgUrl();
        }
        UtilsSPLogin.putValue("pid", responesBean.getData().getPid());
        mTvName.setText(userName);
        UtilsGlide.loadImage(PersonalInformationActivity.this, userLogo.trim(), mIvLogo, UtilsGlide.ScaleType.circleCrop);
        mTvSex.setText(dataBean.getSex());
        mTvAge.setText(dataBean.getAge());
    }

    /**
     * On the first call this builds the popup and wires both choices; every later call just shows
     * the same popup again.
     */
    void showSexPopup() {

        if (sexPopup == null) {
            sexPopupView = View.inflate(this, R.layout.popup_sex_personalinfomation_acitvity, null);
            sexPopupView.findViewById(R.id.tvMan_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSex.setText("男");
                    // The presenter is sent the text just put into mTvSex, as the third argument,
                    // with every other argument empty.
                    getPresenter().saveUserInfo("", "", mTvSex.getText().toString(), "", "", "", "", "", "", "", "");
                    sexPopup.dismiss();
                }
            });
            sexPopupView.findViewById(R.id.tvWoMan_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSex.setText("女");
                    getPresenter().saveUserInfo("", "", mTvSex.getText().toString(), "", "", "", "", "", "", "", "");
                    sexPopup.dismiss();
                }
            });

            // The popup is full width and wraps its content. Being focusable and
            // outside-touchable, with a background drawable set, lets a tap outside it or the back
            // key close it.
            sexPopup = new PopupWindow(sexPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sexPopup.setFocusable(true);
            //获取焦点
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            sexPopup.setBackgroundDrawable(dw);
            sexPopup.setOutsideTouchable(true);
            sexPopup.setAnimationStyle(R.style.popwin_anim_style);
            sexPopup.update();
            sexPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });

        }

        // Gravity.BOTTOM with offsets 0,0 pins the popup to the bottom edge of the window.
        sexPopup.showAtLocation(sexPopupView, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4097 updates the view. Any other result, such as the user backing out,
        // leaves the name or age as it was.
        if (requestCode == 4103 && resultCode == 4097) {
            name = data.getStringExtra("姓名");
            mTvName.setText(name);
        } else if (requestCode == 4104 && resultCode == 4097) {
            age = data.getStringExtra("年龄");
            mTvAge.setText(age);
        }


        // Request 2 is the camera. The capture is saved to a file first, and the upload type comes
        // from the FLAG extra of the result, defaulting to 1 when the extra is absent.
        if (requestCode == 2) {
            String imagePath = saveCapturedImage(data);
            if (imagePath != null) {
                loadAndUploadImage(imagePath, data.getIntExtra("FLAG", 1));
            }

        } else if (requestCode == 1) {
            // Request 1 is the gallery picker. Only the first selected item is used, since the
            // picker is set to single selection.
            List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
            if (selectedList != null && selectedList.size() > 0) {
                // noCompressedPath is true when there is no compressed path, and then the original path
                // is used instead.
                boolean noCompressedPath = TextUtils.isEmpty(selectedList.get(0).getCompressPath());
                // The request code doubles as uploadType, so a gallery pick (1) takes the avatar
                // path in the upload listener.
                loadAndUploadImage((noCompressedPath ? selectedList.get(0).getPath() : selectedList.get(0).getCompressPath()), requestCode);
            }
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
        // Permissions are requested with code 2 from the camera button. That button checks both
        // permissions again on every tap, so a new grant takes effect on the next tap.
        if (requestCode == 2) {//调取相机权限请求

            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
            }
        }
    }

    /***
     * 显示图片上传提示
     */
    void showImageUploadPopup(final int requestCode) {
        // The old popup is dismissed and dropped so the new listeners capture the current
        // requestCode. Because of this, the null check below always passes.
        if (imagePopup != null) {
            imagePopup.dismiss();
            imagePopup = null;
        }
        if (imagePopup == null) {
            imagePopupView = View.inflate(this, R.layout.popup_image_upload_real_name_authentication, null);
            imagePopupView.findViewById(R.id.tvCancel_image_upload_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imagePopup.dismiss();
                }
            });
            imagePopupView.findViewById(R.id.tvCamera_image_upload_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both CAMERA and READ_EXTERNAL_STORAGE must be granted to open the camera.
                    // Otherwise both are requested with code 2 and the popup stays open.
                    int hasPermission1 = ContextCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.CAMERA);
                    int hasPermission2 = ContextCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasPermission1 == PackageManager.PERMISSION_GRANTED && hasPermission2 == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("FLAG", requestCode);
                        // Result code 2 sends the result to saveCapturedImage, and requestCode
                        // rides along as the FLAG extra.
                        startActivityForResult(intent, 2);
                        imagePopup.dismiss();
                    } else {
                        ActivityCompat.shouldShowRequestPermissionRationale(PersonalInformationActivity.this, Manifest.permission.CAMERA);
                        ActivityCompat.requestPermissions(PersonalInformationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                }
            });
            imagePopupView.findViewById(R.id.tvPhoto_image_upload_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // forResult(requestCode) makes the picked image come back to onActivityResult
                    // with the same code, 1 from the avatar row. Cropping is fixed at 1:1 and
                    // compression is on, so a compressed path is usually present.
                    PictureSelector.create(PersonalInformationActivity.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .selectionMode(1)//单选
                            .previewImage(true)//是否可预览图片 true or false
                            .isCamera(true)//是否显示拍照按钮 true or false
                            .imageFormat(".png")//拍照保存图片格式后缀
                            .enableCrop(true)//是否裁剪 true or false
                            .compress(true)//是否压缩 true or false
                            .imageSpanCount(3)//每行显示个数 int
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .hideBottomControls(true)
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .minimumCompressSize(500)// 小于500kb的图片不压缩
                            .synOrAsy(false)//同步true或异步false 压缩
                            .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .forResult(requestCode);
                    imagePopup.dismiss();
                }
            });
            // The popup is configured the same way as the sex popup: full width, anchored at the
            // bottom, and closed by an outside tap.
            imagePopup = new PopupWindow(imagePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imagePopup.setFocusable(true);
            //获取焦点
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            imagePopup.setBackgroundDrawable(dw);
            imagePopup.setOutsideTouchable(true);
            imagePopup.setAnimationStyle(R.style.popwin_anim_style);
            imagePopup.update();
            imagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        imagePopup.showAtLocation(imagePopupView, Gravity.BOTTOM, 0, 0);

    }


    /***
     * 加载并上传图片到云端
     */
    private void loadAndUploadImage(String imagePath, int uploadType) {
        // Types 1 and 2 both show a circle-cropped preview in mIvLogo before the upload starts;
        // any other type uploads with no preview.
        if (uploadType == 1) {
            UtilsGlide.loadImage(PersonalInformationActivity.this, imagePath, mIvLogo, UtilsGlide.ScaleType.circleCrop);
        } else if (uploadType == 2) {
            UtilsGlide.loadImage(PersonalInformationActivity.this, imagePath, mIvLogo, UtilsGlide.ScaleType.circleCrop);
        }
        // uploadType travels with the upload so the listener knows which image it got.
        ossService.uploadFile(imagePath, uploadType);
    }

    /***
     * 将拍照得到的图片进行保存到本地并返回本地路径
     */
    private String saveCapturedImage(Intent data) {
        //1.判断sd卡是否正常
        boolean sdCardExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!sdCardExit) return null;
        if (data == null || data.getExtras() == null) return null;
        //2.获取图片名称
        DateFormat format = new DateFormat();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The file name is the timestamp down to milliseconds plus ".jpg". The leading "/"
        // separates it from the directory returned by UtilsFile.getAppDir().
        String fileName = format.format("/yyyyMMddhhmmssSSS", calendar) + ".jpg";
        //3.获取压缩图片bitmap
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        //包含图片名字的路径
        String fileNamePath = UtilsFile.getAppDir() + fileName;
        File file = new File(fileNamePath);
        // Missing parent directories are created before the stream is opened, so a new app
        // directory does not cause FileNotFoundException.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The "data" extra is the small thumbnail Bitmap the camera returns when no output URI
            // is given, and it is written as a JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block flushes and closes the stream on both the success path and the
            // FileNotFoundException path. An IOException here is only logged, and the path is
            // still returned.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned once the file is opened. A missing card, missing extras or a file
        // that cannot be created yield null.
        return fileNamePath;
    }
}
