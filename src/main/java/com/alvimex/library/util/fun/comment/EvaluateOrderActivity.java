/*
 * Screen where a user writes a text review of an order item, rates it on three star bars, can mark
 * it anonymous, and attaches up to three images. Images come from a camera-or-gallery popup whose
 * request code is the slot number 1 to 3. onActivityResult hands the chosen path to addImage,
 * which stores it under a fresh key in imagePaths, redraws the slot and starts an upload. The
 * upload's success callback stores the URL under the same key in uploadedUrls. Slots fill strictly
 * left to right, removeImage shifts the remaining images left, and publishing collects the
 * uploaded URLs for the current keys and passes everything as strings to the presenter.
 */
package com.alvimex.library.util.fun.comment;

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

import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alvimex.library.R;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.base.views.RatingBar;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsFile;
import com.alvimex.library.util.UtilsKeyboard;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.OssService;
import com.alvimex.library.util.fun.UtilsGlide;
import com.alvimex.library.util.fun.oss.MyOssService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EvaluateOrderActivity extends BaseMVPActivity<EvaluateOrderActivity, IView, EvaluateOrderPresenter> implements View.OnClickListener {

    /**
     * Views bound in initData; the three image and delete-icon pairs form slots 1 to 3.
     */
    TextView titleView;
    EditText contentEdit;
    ImageView firstImage;
    ImageView firstDelete;
    ImageView secondImage;
    ImageView secondDelete;
    ImageView thirdImage;
    ImageView thirdDelete;
    RatingBar ratingBar1;
    RatingBar ratingBar2;
    RatingBar ratingBar3;
    AppCompatCheckBox radioCheckBox;
    Button publishButton;

    /**
     * Local file path of each attached image, keyed by the value taken from imageIndex when it was
     * added. Keys are never reused, so after removals they have gaps, and slot positions come from
     * their sorted order (see getKeyAt and indexOfKey).
     */
    private Map<Integer, String> imagePaths = new HashMap<>();// display
    /**
     * Remote URL per image key, filled by the upload success callback with the same key that
     * addImage passed to uploadFile.
     */
    private Map<Integer, String> uploadedUrls = new HashMap<>();// upload
    private OssService ossService;
    /**
     * Next key to hand out; it starts at 1 and only increases. Adding three images, removing one
     * and adding again yields keys 1, 2, 3 and then 4.
     */
    private int imageIndex = 1;
    /**
     * Star values default to 1.0 until the matching bar reports a change; they are truncated to
     * whole numbers when publishing.
     */
    private float rating1 = 1.0f;
    private float rating2 = 1.0f;
    private float rating3 = 1.0f;
    /**
     * Item identifier read from the launching intent's ORDER_GOODS_NUM extra and forwarded
     * unchanged to the presenter.
     */
    private String orderGoodsNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected EvaluateOrderPresenter createPresenter() {
        return new EvaluateOrderPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.tvTittle_tittle_bar);
        contentEdit = (EditText) findViewById(R.id.editShareContent_evaluate_order_activity);
        firstImage = (ImageView) findViewById(R.id.ivImage1_evaluate_order_activity);
        firstDelete = (ImageView) findViewById(R.id.ivDelete1_evaluate_order_activity);
        secondImage = (ImageView) findViewById(R.id.ivImage2_evaluate_order_activity);
        secondDelete = (ImageView) findViewById(R.id.ivDelete2_evaluate_order_activity);
        thirdImage = (ImageView) findViewById(R.id.ivImage3_evaluate_order_activity);
        thirdDelete = (ImageView) findViewById(R.id.ivDelete3_evaluate_order_activity);
        ratingBar1 = (RatingBar) findViewById(R.id.star1_evaluate_order_activity);
        ratingBar2 = (RatingBar) findViewById(R.id.star2_evaluate_order_activity);
        ratingBar3 = (RatingBar) findViewById(R.id.star3_evaluate_order_activity);
        radioCheckBox = (AppCompatCheckBox) findViewById(R.id.radioButton_evaluate_order_activity);
        publishButton = (Button) findViewById(R.id.butPublish_publish_activity);

        contentEdit.setOnClickListener(this);
        firstImage.setOnClickListener(this);
        firstDelete.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        secondDelete.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        thirdDelete.setOnClickListener(this);
        ratingBar1.setOnClickListener(this);
        ratingBar2.setOnClickListener(this);
        ratingBar3.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        orderGoodsNum = getIntent().getStringExtra("ORDER_GOODS_NUM");

        titleView.setText("评价订单");
        titleView.setBackgroundColor(Color.parseColor("#F7F7F7"));

        // The index given back on success is the key passed to uploadFile in addImage, which keeps
        // uploadedUrls aligned with imagePaths. A failure only shows a toast and records nothing.
        ossService = new MyOssService(this, new OssService.UploadImageListener() {
            @Override
            public void onUploadSuccess(String url, int index) {
                uploadedUrls.put(index, url);
            }

            @Override
            public void onUploadFailure(ServiceException e) {
                Toast.makeText(EvaluateOrderActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });

        UtilsKeyboard.initSoftInput(this);
        // The publish button is hidden while the keyboard reports a positive height, and shown
        // again 100 ms after it reports zero.
        UtilsKeyboard.registerSoftInputChangedListener(this, new UtilsKeyboard.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    publishButton.setVisibility(View.GONE);
                } else {
                    publishButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            publishButton.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });
        // Each bar only mirrors its value into the matching field; nothing is sent until publish
        // is tapped.
        ratingBar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                rating1 = rating;
            }
        });
        ratingBar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                rating2 = rating;
            }
        });
        ratingBar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                rating3 = rating;
            }
        });
    }

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    @Override
    public void onBackPressed() {
        // Finishes first, then replaces the exit animation with the slide-out transition.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Image slots open the picker for slot 1 to 3, delete icons remove
        // the image at that slot position, and publish validates and submits.
        int i = v.getId();
        if (i == R.id.ivBack_tittle_bar) {
            onBackPressed();

        } else if (i == R.id.ivImage1_evaluate_order_activity) {
            showImageSelector(1);

        } else if (i == R.id.ivDelete1_evaluate_order_activity) {
            removeImage(1);

        } else if (i == R.id.ivImage2_evaluate_order_activity) {
            showImageSelector(2);

        } else if (i == R.id.ivDelete2_evaluate_order_activity) {
            removeImage(2);

        } else if (i == R.id.ivImage3_evaluate_order_activity) {
            showImageSelector(3);

        } else if (i == R.id.ivDelete3_evaluate_order_activity) {
            removeImage(3);

        } else if (i == R.id.radioButton_evaluate_order_activity) {

        } else if (i == R.id.butPublish_publish_activity) {
            String shareContent = contentEdit.getText().toString();
            // Text that is empty or only whitespace stops the submission with a toast.
            if (shareContent == null || shareContent.trim().length() == 0) {
                UtilsToast.showToast("请输入您的评价");
                return;
            }
            // Builds one entry per current image key, looked up in uploadedUrls. The list is sent
            // in its List.toString form, for example [url1, url2].
            List<String> pictures = new ArrayList<>();
            Set<Integer> set = imagePaths.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                pictures.add(this.uploadedUrls.get(iterator.next()));
            }
            // Anonymity is sent as 2 when the box is checked and 1 otherwise. Each rating is cast
            // to int, so 3.5 is sent as 3.
            int isAnonymous = radioCheckBox.isChecked() ? 2 : 1;
            getPresenter().publishEvaluation(orderGoodsNum, shareContent, pictures.toString(), String.valueOf((int) rating1),
                    String.valueOf((int) rating2), String.valueOf((int) rating3),String.valueOf(isAnonymous));

        }
    }

    private PopupWindow imageSelectorPopup;
    private View popupView;

    /**
     * Opens the camera/gallery choice for slot index, and returns at once unless index is the
     * first empty slot. Any earlier popup is dismissed and set to null, so a new one is always
     * built and its button listeners capture the current index, which becomes the picker's request
     * code.
     */
    void showImageSelector(final int index) {
        if (!canAddImage(index)) {
            return;
        }
        if (imageSelectorPopup != null) {
            imageSelectorPopup.dismiss();
            imageSelectorPopup = null;
        }
        if (null == imageSelectorPopup) {
            popupView = View.inflate(this, R.layout.popup_image_selector, null);
            popupView.findViewById(R.id.tvCancel_image_upload_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageSelectorPopup.dismiss();
                }
            });
            popupView.findViewById(R.id.tvCamera_image_upload_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera option needs both camera and external-storage read permission. If
                    // either is missing, both are requested with code 2 and the popup stays open;
                    // otherwise the camera picker opens and the popup closes.
                    if (ContextCompat.checkSelfPermission(EvaluateOrderActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(EvaluateOrderActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //判断是否需要 向用户解释，为什么要申请该权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale(EvaluateOrderActivity.this,
                                Manifest.permission.CAMERA)) {
                        }
                        ActivityCompat.requestPermissions(EvaluateOrderActivity.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    } else {
                        PictureSelector.create(EvaluateOrderActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                                .enableCrop(true)// 是否裁剪
                                .compress(true)
                                .imageSpanCount(3)
                                .withAspectRatio(1, 1)// 裁剪比例
                                .hideBottomControls(true)// 是否显示uCrop工具栏
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)// 是否开启点击声音
                                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .minimumCompressSize(500)// 小于500kb的图片不压缩
                                .synOrAsy(false)//同步true或异步false 压缩
                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                                .forResult(index);//结果回调onActivityResult code
                        imageSelectorPopup.dismiss();
                    }
                }
            });

            popupView.findViewById(R.id.tvPhoto_image_upload_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gallery picker with the same single-image, square-crop, compressed setup as
                    // the camera option; it returns under request code index.
                    PictureSelector.create(EvaluateOrderActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                            .enableCrop(true)// 是否裁剪
                            .compress(true)
                            .imageSpanCount(3)
                            .withAspectRatio(1, 1)// 裁剪比例
                            .hideBottomControls(true)// 是否显示uCrop工具栏
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)// 是否开启点击声音
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .minimumCompressSize(500)// 小于500kb的图片不压缩
                            .synOrAsy(false)//同步true或异步false 压缩
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .forResult(index);//结果回调onActivityResult code
                    imageSelectorPopup.dismiss();
                }
            });

            // Full width and content height. It is focusable and outside-touchable with a
            // background set, so a touch outside can dismiss it; 0xb0000000 is a translucent black
            // in ARGB.
            imageSelectorPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageSelectorPopup.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            imageSelectorPopup.setBackgroundDrawable(dw);
            imageSelectorPopup.setOutsideTouchable(true);
            imageSelectorPopup.setAnimationStyle(R.style.popwin_anim_style);
            imageSelectorPopup.update();
            imageSelectorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                }
            });
        }
        // Shown at the bottom edge with no offset.
        imageSelectorPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0) {
                    int camera = grantResults[0];
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 to 3 come from the picker's forResult(slot). The slot itself is not used,
        // because addImage appends to the next free position, and canAddImage already ensured that
        // this equals the slot.
        if (requestCode >= 1 && requestCode <= 3) {
            List<LocalMedia> imgs = PictureSelector.obtainMultipleResult(data);
            if (null != imgs && imgs.size() > 0) {
                // The flag is true when the compressed path is empty, in which case the original
                // path is attached; otherwise the compressed file is used.
                boolean hasCompressPath = TextUtils.isEmpty(imgs.get(0).getCompressPath());
                addImage(hasCompressPath ? imgs.get(0).getPath() : imgs.get(0).getCompressPath());
            }
        } else if (requestCode % 256 == 0 && requestCode / 256 <= 3) {
            if (data != null) {
                String bitmapPath = saveBitmapFromIntent(data);
                if (bitmapPath != null) {
                    addImage(bitmapPath);
                }
            }
        }
    }

    /**
     * Writes the Bitmap found under the data extra as a JPEG at quality 100 into the app directory
     * and returns its path. It returns null when external storage is not mounted or the intent has
     * no extras.
     */
    private String saveBitmapFromIntent(Intent data) {
        FileOutputStream outSteam = null;
        //判断sd卡是否挂载
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            if (null != data && data.getExtras() != null) {
                //获取当前时间，进一步转化为字符串
                DateFormat format = new DateFormat();
                // The file name is a leading slash, a timestamp down to milliseconds and .jpg, so
                // it can be appended directly to the app directory path.
                String date = format.format("/yyyyMMddhhmmssSSS", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                //data从intent中获取的设置
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                //此处可以把Bitmap保存到sd卡中
                //保存到自己定义的cache文件夹中，方便管理
                String pathname = UtilsFile.getAppDir() + date;
                File file = new File(pathname);

                // Creates missing parent directories so that the output stream can open.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try {
                    outSteam = new FileOutputStream(file);
                    //把位图输出到指定的文件中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outSteam);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Flush and close run in finally, so the stream is released even if an
                    // exception occurs while writing.
                    try {
                        if (outSteam != null) {
                            outSteam.flush();
                            outSteam.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return pathname;
            }
        }
        return null;
    }

    /**
     * Maps a 1-based slot position to the image key at that position by walking the keys in
     * ascending order, and returns -1 when there are fewer images. With keys {2, 5, 7}, position 2
     * gives 5 and position 4 gives -1.
     */
    int getKeyAt(int index) {
        Set<Integer> set = imagePaths.keySet();
        TreeSet<Integer> ts = new TreeSet<>(set);
        int i = 0;
        Iterator iterator = ts.iterator();
        while (iterator.hasNext()) {
            i++;
            int temp = (int) iterator.next();
            if (i == index) {
                return temp;
            }
        }
        return -1;
    }

    /**
     * Inverse of getKeyAt: returns the 1-based position of key among the sorted keys, or -1 if it
     * is absent. With keys {2, 5, 7}, key 7 gives 3.
     */
    private int indexOfKey(int key) {
        Set<Integer> set = imagePaths.keySet();
        TreeSet<Integer> ts = new TreeSet<>(set);
        int i = 0;
        for (int temp : ts) {
            i++;
            if (temp == key) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Order matters here. The path must be in imagePaths before refreshImageView runs, because
     * that method looks up the key's position and path there; the upload then reports back under
     * the same key.
     */
    private void addImage(String path) {
        //从1开始
        int temp = imageIndex++;
        imagePaths.put(temp, path);
        refreshImageView(temp);
        ossService.uploadFile(path, temp);
    }

    /**
     * Draws the image for the key into the slot given by its position and shows that slot's delete
     * icon. It also reveals the next slot as an empty placeholder with its delete icon hidden;
     * position 3 has no next slot.
     */
    private void refreshImageView(int index) {
        int i = indexOfKey(index);
        if (i == 1) {
            UtilsGlide.loadImage(this, imagePaths.get(index), firstImage);
            firstDelete.setVisibility(View.VISIBLE);
            secondImage.setVisibility(View.VISIBLE);
            secondDelete.setVisibility(View.GONE);
        } else if (i == 2) {
            UtilsGlide.loadImage(this, imagePaths.get(index), secondImage);
            secondDelete.setVisibility(View.VISIBLE);
            thirdImage.setVisibility(View.VISIBLE);
            thirdDelete.setVisibility(View.GONE);
        } else if (i == 3) {
            UtilsGlide.loadImage(this, imagePaths.get(index), thirdImage);
            thirdDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a slot position from 1 to 3, not a key, and returns early for an empty slot. The entry
     * leaves imagePaths only; its URL stays in uploadedUrls, which publishing ignores because it
     * iterates imagePaths.
     */
    void removeImage(int index) {
        int key = getKeyAt(index);
        if (key == -1) {
            return;
        }
        imagePaths.remove(key);

        Set<Integer> set = imagePaths.keySet();
        TreeSet<Integer> ts = new TreeSet<>(set);
        int i = 0;
        // Reloads every slot from the removed position onwards with the image now at that
        // position, shifting later images one slot left. Earlier slots are skipped and left
        // unchanged.
        for (int temp : ts) {
            i++;
            if (index > i) {
                continue;
            }
            String path = imagePaths.get(temp);
            if (i == 1) {
                UtilsGlide.loadImage(EvaluateOrderActivity.this, path, firstImage);
                continue;
            }
            if (i == 2) {
                UtilsGlide.loadImage(EvaluateOrderActivity.this, path, secondImage);
                continue;
            }
            if (i == 3) {
                UtilsGlide.loadImage(EvaluateOrderActivity.this, path, thirdImage);
                continue;
            }
        }

        Drawable drawableAddImage = ResourcesCompat.getDrawable(getResources(), R.mipmap.iv_add, null);
        // After the loop i equals the number of remaining images, so i + 1 is the first empty
        // slot; it gets the add placeholder and the slots after it are hidden. For example, with
        // three images and slot 2 removed, the old third image moves into slot 2 and slot 3
        // becomes the add button.
        i++;
        if (i <= 9) {
            if (i == 1) {
                UtilsGlide.showDrawable(EvaluateOrderActivity.this, drawableAddImage, firstImage);
                firstDelete.setVisibility(View.INVISIBLE);
                secondImage.setVisibility(View.INVISIBLE);
                secondDelete.setVisibility(View.INVISIBLE);
            } else if (i == 2) {
                UtilsGlide.showDrawable(EvaluateOrderActivity.this, drawableAddImage, secondImage);
                secondDelete.setVisibility(View.INVISIBLE);
                thirdImage.setVisibility(View.INVISIBLE);
                thirdDelete.setVisibility(View.INVISIBLE);
            } else if (i == 3) {
                UtilsGlide.showDrawable(EvaluateOrderActivity.this, drawableAddImage, thirdImage);
                thirdDelete.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * True only for the slot right after the filled ones. With two images attached only slot 3 is
     * accepted, so tapping a filled slot never replaces its image.
     */
    boolean canAddImage(int index) {
        return imagePaths.size() == (index - 1) ? true : false;
    }
}
