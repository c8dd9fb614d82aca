/*
 * Collects a review of one order item: free text, up to three photos, three star ratings and a
 * checkbox, and passes them to the presenter's evaluateOrder. Photos come from a bottom popup that
 * opens PictureSelector's camera or gallery with the slot number as request code. onActivityResult
 * turns the result into a local path, and addImage stores it under a new key and starts an OSS
 * upload whose listener records the remote URL under that same key. On-screen slots are the rank
 * of a key among the sorted keys, so removing a photo shifts later ones left.
 */
package com.dordetra.yunyizhong.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsFile;
import com.alvimex.library.util.UtilsKeyboard;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.OssService;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.net.MyOssService;
import com.dordetra.yunyizhong.ratingbar.RatingBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The presenter comes from createPresenter and is reached through getPresenter() only when the
 * review is submitted.
 */
public class EvaluateOrderActivity extends BaseMVPActivity<EvaluateOrderActivity, IView, EvaluateOrderPresenter> {
    /**
     * Current image-source popup; it is discarded and rebuilt on every showImageSourceDialog call,
     * so it is null only before the first call.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Read from the ORDER_GOODS_NUM intent extra in initData and sent as the first argument of
     * evaluateOrder; it stays null if the extra is absent.
     */
    private String orderGoodsNum;
    @BindView(R.id.tvTittle_tittle_bar)
    TextView mTvTittle;
    @BindView(R.id.editShareContent_evaluate_order_activity)
    EditText mEditShareContent;
    @BindView(R.id.ivImage1_evaluate_order_activity)
    ImageView mIvImage1;
    @BindView(R.id.ivDelete1_evaluate_order_activity)
    ImageView mIvDelete1;
    @BindView(R.id.ivImage2_evaluate_order_activity)
    ImageView mIvImage2;
    @BindView(R.id.ivDelete2_evaluate_order_activity)
    ImageView mIvDelete2;
    @BindView(R.id.ivImage3_evaluate_order_activity)
    ImageView mIvImage3;
    @BindView(R.id.ivDelete3_evaluate_order_activity)
    ImageView mIvDelete3;
    @BindView(R.id.star1_evaluate_order_activity)
    RatingBar mStar1;
    @BindView(R.id.star2_evaluate_order_activity)
    RatingBar mStar2;
    @BindView(R.id.star3_evaluate_order_activity)
    RatingBar mStar3;
    @BindView(R.id.radioButton_evaluate_order_activity)
    AppCompatCheckBox mRadioButton;
    /**
     * Hidden while the soft keyboard is open and shown again after it closes (see initData).
     */
    @BindView(R.id.butPublish_publish_activity)
    Button mBtnSubmit;

    @Override
    protected EvaluateOrderPresenter createPresenter() {
        return new EvaluateOrderPresenter(this);
    }

    /**
     * Key from imageCounter mapped to the local file path of a chosen photo; its size is the
     * number of filled slots, which isNextSlot relies on.
     */
    private Map<Integer, String> imagePaths = new HashMap<>();
    /**
     * Same keys as imagePaths, filled asynchronously with upload results; entries for removed
     * photos are left here but never sent, because submit walks imagePaths' keys.
     */
    private Map<Integer, String> uploadedUrls = new HashMap<>();
    private OssService ossService;
    /**
     * Next key to hand out; it only grows, so keys are never reused and sorted key order equals
     * the order photos were added.
     */
    private int imageCounter = 1;

    /**
     * Ratings start at 1, so a bar the user never touches is submitted as "1".
     */
    private float star1Rating = 1f;
    private float star2Rating = 1f;
    private float star3Rating = 1f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read once here; the screen has no other source for the order item identifier.
        orderGoodsNum = getIntent().getStringExtra("ORDER_GOODS_NUM");
        mTvTittle.setText("评价订单");
        mTvTittle.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // The index passed to uploadFile in addImage comes back here, which ties each URL to its
        // photo key.
        ossService = new MyOssService(this, new OssService.UploadImageListener() {
            @Override
            public void onUploadSuccess(String result, int index) {
                uploadedUrls.put(index, result);
            }

            @Override
            public void onUploadFailure(ServiceException e) {
                // No URL is stored for the failed key, and the local photo stays in its slot.
                Toast.makeText(EvaluateOrderActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });

        // The keyboard is hidden first so the listener below starts from a closed-keyboard state
        // with the submit button visible.
        UtilsKeyboard.hideKeyboard(this);
        UtilsKeyboard.setOnSoftInputChangedListener(this, new UtilsKeyboard.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the keyboard is open; the button is hidden so it does
                // not sit above the keyboard.
                if (height > 0) {
                    mBtnSubmit.setVisibility(View.GONE);
                } else {
                    // Showing is delayed 100 ms, after the keyboard has had time to close.
                    mBtnSubmit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBtnSubmit.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });

        // Each listener only caches the latest value; the ratings are read and truncated to int
        // when the user submits.
        mStar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                star1Rating = ratingCount;
            }
        });
        mStar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                star2Rating = ratingCount;
            }
        });
        mStar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                star3Rating = ratingCount;
            }
        });
    }

    /**
     * Opens the camera/gallery chooser for slot number 1 to 3, but only when that slot is the next
     * empty one.
     */
    void showImageSourceDialog(final int number) {
        // Tapping a filled slot or one beyond the next empty slot does nothing, so photos are
        // added strictly in order and never replaced in place.
        if (!isNextSlot(number)) {
            return;
        }
        UtilsKeyboard.hideKeyboard(EvaluateOrderActivity.this);
        // The click listeners capture number, so an older popup would launch the picker with a
        // stale request code; it is therefore always rebuilt.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.popup_image_upload_real_name_authentication, null);
            View viewTemp = popupView.findViewById(R.id.tvCancel_image_upload_popup);
            viewTemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            viewTemp = popupView.findViewById(R.id.tvCamera_image_upload_popup);
            viewTemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera needs both CAMERA and READ_EXTERNAL_STORAGE; if either is
                    // missing, both are requested together.
                    if (ContextCompat.checkSelfPermission(EvaluateOrderActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(EvaluateOrderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(EvaluateOrderActivity.this,
                                Manifest.permission.CAMERA);
                        // Request code 2 is the one onRequestPermissionsResult handles; after the
                        // return the popup stays open and the camera is not launched, so the user
                        // taps again once permission is granted.
                        ActivityCompat.requestPermissions(EvaluateOrderActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);

                        return;
                    }
                    // Takes one square-cropped, compressed photo; forResult(number) makes the slot
                    // number the request code that onActivityResult checks for 1..3.
                    PictureSelector.create(EvaluateOrderActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)// 是否可预览照片 true or false
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .imageSpanCount(3)// 图片列表每行个数
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义任意比例
                            .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                            .minimumCompressSize(500)// 小于500k的图片不压缩
                            .synOrAsy(false)//同步true或异步false 压缩
                            .rotateEnabled(false)//裁剪是否可旋转图片 true or false
                            .scaleEnabled(false)   //裁剪是否可放大缩小图片 true or false
                            .isDragFrame(true)
                            .forResult(number);
                    // Dismissed only after the picker is launched, so a missing permission leaves
                    // the chooser visible.
                    popupWindow.dismiss();
                }
            });
            viewTemp = popupView.findViewById(R.id.tvPhoto_image_upload_popup);
            viewTemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same options as the camera path but opens the gallery; this path makes no
                    // runtime permission check.
                    PictureSelector.create(EvaluateOrderActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)// 是否可预览照片 true or false
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .imageSpanCount(3)// 图片列表每行个数
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义任意比例
                            .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                            .minimumCompressSize(500)// 小于500k的图片不压缩
                            .synOrAsy(false)//同步true或异步false 压缩
                            .rotateEnabled(false)//裁剪是否可旋转图片 true or false
                            .scaleEnabled(false)   //裁剪是否可放大缩小图片 true or false
                            .isDragFrame(true)
                            .forResult(number);

                    popupWindow.dismiss();
                }
            });
            // Full-width, content-height popup anchored to the bottom in showAtLocation.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Translucent black backdrop; with a background drawable set and outside touch
            // enabled, tapping outside the popup dismisses it.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);//设置动画
            popupWindow.update();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 1 && requestCode <= 3) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                // The compressed file is preferred; the original path is used when compression
                // produced none.
                String imagePath = TextUtils.isEmpty(result.get(0).getCompressPath()) ? result.get(0).getPath() : result.get(0).getCompressPath();
                addImage(imagePath);
            }
        } else if (requestCode % 256 == 0 && requestCode / 256 <= 3
                && data != null) {
            String file = saveBitmapFromIntent(data);
            if (file != null) {
                addImage(file);
            }
        }
    }


    /**
     * Maps a 1-based slot position to its photo key by walking the sorted keys; with keys {2,5,7},
     * position 2 gives 5, and a position past the end gives -1.
     */
    int keyAtPosition(int position) {
        Set<Integer> tempSet = imagePaths.keySet();
        Set<Integer> keySet = new TreeSet<>(tempSet);
        int counter = 0;
        for (int item : keySet) {
            counter++;
            if (counter == position) {
                return item;
            }
        }
        return -1;
    }

    /**
     * Draws the photo with key index into the slot matching its rank. It then reveals the
     * following slot as the add button with its delete icon hidden. Slot 3 has no follower.
     */
    private void refreshImageSlot(int index) {
        int position = positionOfKey(index);
        if (position == 1) {
            UtilsGlide.loadImage(EvaluateOrderActivity.this, imagePaths.get(index), mIvImage1);
            mIvDelete1.setVisibility(View.VISIBLE);
            mIvImage2.setVisibility(View.VISIBLE);
            mIvDelete2.setVisibility(View.GONE);
        } else if (position == 2) {
            UtilsGlide.loadImage(EvaluateOrderActivity.this, imagePaths.get(index), mIvImage2);
            mIvDelete2.setVisibility(View.VISIBLE);
            mIvImage3.setVisibility(View.VISIBLE);
            mIvDelete3.setVisibility(View.GONE);
        } else if (position == 3) {
            UtilsGlide.loadImage(EvaluateOrderActivity.this, imagePaths.get(index), mIvImage3);
            mIvDelete3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the photo in slot position index (1..3) and then redraws every slot from index
     * onward from the remaining sorted keys. It finally turns the first empty slot back into the
     * add button.
     */
    void removeImage(int index) {
        int keyAtIndex = keyAtPosition(index);
        // An empty slot has no key, so its delete tap is ignored.
        if (keyAtIndex == -1) return;
        imagePaths.remove(keyAtIndex);
        int number = 0;
        Set<Integer> tempSet = imagePaths.keySet();
        Set<Integer> keySet = new TreeSet<>(tempSet);
        for (int key : keySet) {
            number++;
            // Only slots at or after the removed position change. With keys {1,2,3} and index 2,
            // key 2 is removed and key 3's photo is loaded into slot 2, while slot 1 is not
            // redrawn.
            if (index <= number) {
                String filePath = imagePaths.get(key);
                if (number == 1) {
                    UtilsGlide.loadImage(EvaluateOrderActivity.this, filePath, mIvImage1);
                } else if (number == 2) {
                    UtilsGlide.loadImage(EvaluateOrderActivity.this, filePath, mIvImage2);
                } else if (number == 3) {
                    UtilsGlide.loadImage(EvaluateOrderActivity.this, filePath, mIvImage3);
                }
            }
        }

        // After the loop number holds the remaining photo count, so number + 1 is the first empty
        // slot. In the example above that is 3, and slot 3 shows the add icon.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.iv_add, null);
        number += 1;
        if (number <= 9) {
            // For the first empty slot, the add icon is shown and its delete icon hidden, and the
            // slot after it is hidden entirely so only one add button is visible.
            if (number == 1) {
                UtilsGlide.showDrawable(EvaluateOrderActivity.this, drawable, mIvImage1);
                mIvDelete1.setVisibility(View.INVISIBLE);
                mIvImage2.setVisibility(View.INVISIBLE);
                mIvDelete2.setVisibility(View.INVISIBLE);
            } else if (number == 2) {
                UtilsGlide.showDrawable(EvaluateOrderActivity.this, drawable, mIvImage2);
                mIvDelete2.setVisibility(View.INVISIBLE);
                mIvImage3.setVisibility(View.INVISIBLE);
                mIvDelete3.setVisibility(View.INVISIBLE);
            } else if (number == 3) {
                UtilsGlide.showDrawable(EvaluateOrderActivity.this, drawable, mIvImage3);
                mIvDelete3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inverse of keyAtPosition: the 1-based rank of key index among the sorted keys, or -1 if the
     * key is not present.
     */
    private int positionOfKey(int index) {
        Set<Integer> tempSet = imagePaths.keySet();
        Set<Integer> tempSet1 = new TreeSet<>(tempSet);
        int position = 0;
        for (int key : tempSet1) {
            position++;
            if (key == index) {
                return position;
            }
        }
        return -1;
    }

    /**
     * True only when number is one past the current photo count; with one photo stored, slot 2
     * qualifies and slots 1 and 3 do not.
     */
    boolean isNextSlot(int number) {
        return imagePaths.size() == number - 1;
    }

    /**
     * The photo is stored and drawn before the upload starts, so it appears immediately; its URL
     * lands in uploadedUrls only when the upload listener reports success.
     */
    private void addImage(String imagePath) {
        int index = imageCounter++;
        imagePaths.put(index, imagePath);
        refreshImageSlot(index);
        ossService.uploadFile(imagePath, index);
    }

    /**
     * Writes the bitmap stored under the intent's "data" extra to a timestamped JPEG in the app
     * directory and returns its path. It returns null when external storage is not mounted or the
     * intent has no extras.
     */
    private String saveBitmapFromIntent(Intent picdata) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        if (picdata != null && picdata.getExtras() != null) {
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            DateFormat sdf = new DateFormat();
            // The leading slash joins the name to the directory string returned by getAppDir.
            String fileName = sdf.format("/yyyyMMddhhmmssSSS", cal) + ".jpg";
            Bitmap bitmap = (Bitmap) picdata.getExtras().get("data");
            String file = UtilsFile.getAppDir() + fileName;
            File f = new File(file);
            // The app directory is created on first use so the stream can open the file.
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                // Quality 100 keeps the maximum JPEG quality for the saved image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The path is returned once the extras branch is reached, whether or not the write
            // above succeeded.
            return file;
        } else {
            return null;
        }
    }

    /**
     * Single click handler for every bound view. Image taps open the chooser for their slot,
     * delete taps remove by slot position, and the back icon leaves the screen.
     */
    @OnClick({R.id.butPublish_publish_activity, R.id.ivBack_tittle_bar, R.id.ivImage1_evaluate_order_activity, R.id.ivDelete1_evaluate_order_activity, R.id.ivImage2_evaluate_order_activity, R.id.ivDelete2_evaluate_order_activity, R.id.ivImage3_evaluate_order_activity, R.id.ivDelete3_evaluate_order_activity, R.id.radioButton_evaluate_order_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.butPublish_publish_activity:
                String shareSay = mEditShareContent.getText().toString();
                // Blank or whitespace-only text shows a toast and sends nothing.
                if (shareSay == null || shareSay.trim().length() == 0) {
                    UtilsToast.showToast("请输入您的评价");
                    break;
                }
                // One entry per photo still in imagePaths, taken in the map's iteration order; the
                // list is sent as a JSON array string.
                List<String> list = new ArrayList<>();
                for (int i : imagePaths.keySet()) {
                    list.add(uploadedUrls.get(i));
                }
                String imgs = new Gson().toJson(list);
                // Ratings are truncated to int, so 3.5 stars is sent as "3"; a checked box is sent
                // as "2" and an unchecked one as "1".
                getPresenter().evaluateOrder(orderGoodsNum, shareSay, imgs, "" + (int) star1Rating, "" + (int) star2Rating, "" + (int) star3Rating, mRadioButton.isChecked() ? 2 + "" : 1 + "");
                break;
            case R.id.ivBack_tittle_bar:
                onBackPressed();
                break;
            case R.id.ivImage1_evaluate_order_activity:
                showImageSourceDialog(1);
                break;
            case R.id.ivDelete1_evaluate_order_activity:
                removeImage(1);
                break;
            case R.id.ivImage2_evaluate_order_activity:
                showImageSourceDialog(2);
                break;
            case R.id.ivDelete2_evaluate_order_activity:
                removeImage(2);
                break;
            case R.id.ivImage3_evaluate_order_activity:
                showImageSourceDialog(3);
                break;
            case R.id.ivDelete3_evaluate_order_activity:
                removeImage(3);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The exit transition is applied right after finish() so it replaces the default close
        // animation.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    /**
     * Public entry that shows a thank-you toast and closes the screen, without the slide
     * transition used by back.
     */
    public void showThankYouAndFinish() {
        UtilsToast.showToast("感谢您宝贵的评价！");
        finish();
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the camera permission request; nothing is resumed on grant, so the camera
        // opens only on the next tap.
        switch (requestCode) {
            case 2: //摄像头权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                break;
        }
    }
}
