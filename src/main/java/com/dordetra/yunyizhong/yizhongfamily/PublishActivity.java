/*
 * Drives a compose-and-publish screen: the user enters text, picks a post type from a popup list,
 * and fills a grid of up to nine image slots from the camera or gallery. Each added image gets a
 * fresh integer key in selectedImagePaths, and its slot is the key's rank in ascending key order;
 * positionOfKey and keyAtPosition convert between key and slot. addImage draws the image and
 * starts an upload tagged with that key, and the upload callback stores the remote URL under the
 * same key in uploadedImageUrls. Publishing needs text, at least one image and a URL for every
 * selected key, and sends the URLs joined by "||" through the presenter.
 */
package com.dordetra.yunyizhong.yizhongfamily;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.ZoneLogTypeListBean;
import com.dordetra.yunyizhong.base.net.MyOssService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The presenter built in createPresenter is reached through getPresenter, both for loading post
 * types and for publishing.
 */
public class PublishActivity extends
		BaseMVPActivity<PublishActivity, IView, PublishPresenter> {

	@BindView(R.id.btnPublish_publish_activity)
	Button mBtnPublish;
	@BindView(R.id.editShareContent_publish_activity)
	EditText mEditShareContent;

	@BindView(R.id.ivDelete1)
	ImageView mIvDelete1;
	@BindView(R.id.ivDelete2)
	ImageView mIvDelete2;
	@BindView(R.id.ivDelete3)
	ImageView mIvDelete3;
	@BindView(R.id.ivDelete4)
	ImageView mIvDelete4;
	@BindView(R.id.ivDelete5)
	ImageView mIvDelete5;
	@BindView(R.id.ivDelete6)
	ImageView mIvDelete6;
	@BindView(R.id.ivDelete7)
	ImageView mIvDelete7;
	@BindView(R.id.ivDelete8)
	ImageView mIvDelete8;
	@BindView(R.id.ivDelete9)
	ImageView mIvDelete9;

	@BindView(R.id.ivImage1)
	ImageView mIvImage1;
	@BindView(R.id.ivImage2)
	ImageView mIvImage2;
	@BindView(R.id.ivImage3)
	ImageView mIvImage3;
	@BindView(R.id.ivImage4)
	ImageView mIvImage4;
	@BindView(R.id.ivImage5)
	ImageView mIvImage5;
	@BindView(R.id.ivImage6)
	ImageView mIvImage6;
	@BindView(R.id.ivImage7)
	ImageView mIvImage7;
	@BindView(R.id.ivImage8)
	ImageView mIvImage8;
	@BindView(R.id.ivImage9)
	ImageView mIvImage9;

	/**
	 * Shows the chosen type name; tapping it opens the type popup through onViewClicked.
	 */
	@BindView(R.id.tvSelectPublishType_publish_activity)
	TextView mTvSelectPublishType;
    /**
     * Title bar text, also passed as the parent view when the type popup is shown.
     */
    @BindView(R.id.tvTittle_tittle_bar)
    TextView mTvTittle;

    /**
     * Rebuilt on every valid slot tap in showImagePickerPopup, so its click listeners always
     * capture that tap's request code.
     */
    private PopupWindow imageUploadPopup;
    private View imageUploadPopupView;

	/**
	 * Null until showPublishTypeList builds it from loaded types; after that showPublishTypePopup
	 * only shows the existing instance again.
	 */
	private PopupWindow publishTypePopup;
	private View publishTypePopupView;
	private RecyclerView typeRecyclerView;

	/**
	 * Maps image key to local file path. Keys come from nextImageKey and only grow, so ascending
	 * key order equals the order images were added and decides which slot each image occupies.
	 */
	private Map<Integer, String> selectedImagePaths = new HashMap<>();
	/**
	 * Maps image key to remote URL, filled by the upload callback. Entries for removed keys stay
	 * here but are never read, because publishing looks up only keys still present in
	 * selectedImagePaths.
	 */
	private Map<Integer, String> uploadedImageUrls = new HashMap<>();
	/**
	 * Starts at 1 and is incremented once per added image; keys are never reused, even after
	 * deletions.
	 */
	private int nextImageKey = 1;
	/**
	 * Stays 0 until setPublishType runs, so publishing without choosing a type sends "0".
	 */
	private int publishTypeId;

	/**
	 * Returns the 1-based slot of a key by walking a sorted TreeSet copy of the keys; for keys {2,
	 * 5, 7}, key 5 yields 2, and a key not present yields -1.
	 */
	private int positionOfKey(int key) {
		Set<Integer> keys = selectedImagePaths.keySet();
		Set newKeys = new TreeSet(keys);
		Iterator it = newKeys.iterator();

		int i = 0;
		while (it.hasNext()) {
			Integer k = (Integer) it.next();
			i++;
			if (k == key)
				return i;
		}
		// 表示没找到这个key，返回-1
		return -1;
	}

	/**
	 * Draws the image for key into its slot, shows that slot's delete icon, and reveals the
	 * following slot with its delete icon hidden so it serves as the add button. Slot 9 has no
	 * follower, and a key with no slot (-1) draws nothing.
	 */
	private void showImageAt(int key) {
		// 我想知道，这个key应该放到第几个ImageView中显示？
		int position = positionOfKey(key);
		if (position == 1) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage1);
			mIvDelete1.setVisibility(View.VISIBLE);
			mIvImage2.setVisibility(View.VISIBLE);
			mIvDelete2.setVisibility(View.GONE);
		} else if (position == 2) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage2);
			mIvDelete2.setVisibility(View.VISIBLE);
			mIvImage3.setVisibility(View.VISIBLE);
			mIvDelete3.setVisibility(View.GONE);
		} else if (position == 3) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage3);
			mIvDelete3.setVisibility(View.VISIBLE);
			mIvImage4.setVisibility(View.VISIBLE);
			mIvDelete4.setVisibility(View.GONE);
			// Slots 5 and 6 are set INVISIBLE, so they keep their layout space but stay empty
			// while slot 4 becomes visible.
			mIvImage5.setVisibility(View.INVISIBLE);
			mIvDelete5.setVisibility(View.GONE);

			mIvImage6.setVisibility(View.INVISIBLE);
			mIvDelete6.setVisibility(View.GONE);
		} else if (position == 4) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage4);
			mIvDelete4.setVisibility(View.VISIBLE);
			mIvImage5.setVisibility(View.VISIBLE);
			mIvDelete5.setVisibility(View.GONE);
		} else if (position == 5) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage5);
			mIvDelete5.setVisibility(View.VISIBLE);
			mIvImage6.setVisibility(View.VISIBLE);
			mIvDelete6.setVisibility(View.GONE);
		} else if (position == 6) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage6);
			mIvDelete6.setVisibility(View.VISIBLE);
			mIvImage7.setVisibility(View.VISIBLE);
			mIvDelete7.setVisibility(View.GONE);

			// As with slot 3, once slot 7 is revealed, slots 8 and 9 are kept INVISIBLE.
			mIvImage8.setVisibility(View.INVISIBLE);
			mIvDelete8.setVisibility(View.GONE);
			mIvImage9.setVisibility(View.INVISIBLE);
			mIvDelete9.setVisibility(View.GONE);
		} else if (position == 7) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage7);
			mIvDelete7.setVisibility(View.VISIBLE);
			mIvImage8.setVisibility(View.VISIBLE);
			mIvDelete8.setVisibility(View.GONE);
		} else if (position == 8) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage8);
			mIvDelete8.setVisibility(View.VISIBLE);
			mIvImage9.setVisibility(View.VISIBLE);
			mIvDelete9.setVisibility(View.GONE);
		} else if (position == 9) {
			UtilsGlide.loadImage(getApplicationContext(),
					selectedImagePaths.get(key), mIvImage9);
			mIvDelete9.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected PublishPresenter createPresenter() {
		return new PublishPresenter(this);
	}

	/**
	 * Records the chosen type's name and id and closes the type popup, so it may only run after
	 * showPublishTypeList has created publishTypePopup.
	 */
	public void setPublishType(String typeName,int id) {
		mTvSelectPublishType.setText(typeName);
		publishTypeId = id;
		publishTypePopup.dismiss();
	}

	/**
	 * 判断要添加的是否是第position张
	 */
	boolean isNextSlot(int position) {
		// True only for the first empty slot: with two images, isNextSlot(3) holds because 2 == 3
		// - 1, while filled slot 2 or empty slot 4 fails.
		return selectedImagePaths.size() == position - 1;
	}
    /**
     * Created in initData; uploads each added image and reports back through the listener, using
     * the key passed as request code.
     */
    private OssService ossService;

	// 弹窗选择照片
	void showImagePickerPopup(final int requestCode) {

		// Taps on filled slots, or on empty slots past the first one, are ignored. requestCode is
		// the slot number 1 to 9 and is handed to PictureSelector as its result code.
		if (!isNextSlot(requestCode))
			return;// 中断
		// Any old popup is dropped so the listeners below are bound to the current requestCode;
		// because of this the null check that follows always passes.
		if (imageUploadPopup != null) {
			imageUploadPopup.dismiss();
			imageUploadPopup = null;
		}
		if (imageUploadPopup == null) {
			imageUploadPopupView = View.inflate(this,
					R.layout.popup_image_upload_real_name_authentication, null);
			imageUploadPopupView.findViewById(R.id.tvCancel_image_upload_popup)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							imageUploadPopup.dismiss();
						}
					});
			// 拍照
			imageUploadPopupView.findViewById(R.id.tvCamera_image_upload_popup)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Both camera and storage permissions must already be granted.
							// Otherwise they are requested with code 2 and the popup stays open,
							// so the camera opens only on a later tap once they are granted.
							if (ContextCompat.checkSelfPermission(
									PublishActivity.this,
									Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
									&& ContextCompat
											.checkSelfPermission(
													PublishActivity.this,
													Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {// 验证是否许可权限
								// 进入相机
								PictureSelector
										.create(PublishActivity.this)
										.openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
										.selectionMode(PictureConfig.SINGLE)// 单选
										.previewImage(true)// 是否可预览图片
										.isCamera(true)// 是否显示拍照按钮
										.imageFormat(".png")// 拍照保存图片格式后缀
										.enableCrop(true)// 是否裁剪
										.compress(true)// 是否压缩
										.imageSpanCount(3)// 每行显示个数
										.withAspectRatio(1, 1)// 裁剪比例
										.hideBottomControls(true)// 是否隐藏uCrop工具栏
										.freeStyleCropEnabled(true)// 裁剪框是否可拖拽
										.showCropFrame(false)// 是否显示裁剪框
										.showCropGrid(true)// 是否显示裁剪网格
										.openClickSound(false)// 是否开启点击声音
										.previewEggs(true)// 预览图片时
															// 是否增强左右滑动图片体验
										.minimumCompressSize(500)// 小于500kB的图片不压缩
										.synOrAsy(false)// 同步true或异步false
														// 压缩
										.rotateEnabled(false) // 裁剪是否可旋转图片
										.scaleEnabled(false)// 裁剪是否可放大缩小图片
										.isDragFrame(true)// 是否可拖动裁剪框
										.forResult(requestCode);// 结果回调码
								imageUploadPopup.dismiss();
							} else {
								// 请求权限
								// 第三个参数是请求权限后onRequestPermissionsResult的回调code
								ActivityCompat
										.requestPermissions(
												PublishActivity.this,
												new String[] {
														Manifest.permission.CAMERA,
														Manifest.permission.READ_EXTERNAL_STORAGE },
												2);
							}

						}
					});
			// 相册
			imageUploadPopupView.findViewById(R.id.tvPhoto_image_upload_popup)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PictureSelector
									.create(PublishActivity.this)
									.openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
									.selectionMode(PictureConfig.SINGLE)// 单选
									.previewImage(true)// 是否可预览图片
									.isCamera(true)// 是否显示拍照按钮
									.imageFormat(".png")// 拍照保存图片格式后缀
									.enableCrop(true)// 是否裁剪
									.compress(true)// 是否压缩
									.imageSpanCount(3)// 每行显示个数
									.withAspectRatio(1, 1)// 裁剪比例
									.hideBottomControls(true)// 是否隐藏uCrop工具栏
									.freeStyleCropEnabled(true)// 裁剪框是否可拖拽
									.showCropFrame(false)// 是否显示裁剪框
									.showCropGrid(true)// 是否显示裁剪网格
									.openClickSound(false)// 是否开启点击声音
									.previewEggs(true)// 预览图片时
														// 是否增强左右滑动图片体验
									.minimumCompressSize(500)// 小于500kB的图片不压缩
									.synOrAsy(false)// 同步true或异步false 压缩
									.rotateEnabled(false) // 裁剪是否可旋转图片
									.scaleEnabled(false)// 裁剪是否可放大缩小图片
									.isDragFrame(true)// 是否可拖动裁剪框
									.forResult(requestCode);// 结果回调码
							imageUploadPopup.dismiss();
						}
					});
			// 创建PopupWindow对象，指定宽度和高度
			imageUploadPopup = new PopupWindow(imageUploadPopupView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置可以获取焦点
			imageUploadPopup.setFocusable(true);
			// 单击弹窗外部,弹窗消失
			ColorDrawable cd = new ColorDrawable(0xb0000000);
			imageUploadPopup.setBackgroundDrawable(cd);
			imageUploadPopup.setOutsideTouchable(true);
			// 设置动画
			imageUploadPopup.setAnimationStyle(R.style.popwin_anim_style);

			// 刷新状态
			imageUploadPopup.update();
			// 设置弹窗消失监听
			imageUploadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
		}
		// Placed at the bottom of the window; the view passed in supplies the window token.
		imageUploadPopup.showAtLocation(imageUploadPopupView, Gravity.BOTTOM,
				0, 0);
	}

	/**
	 * Shows the cached popup if it exists. Otherwise it only asks the presenter to load types, so
	 * nothing appears on this tap.
	 */
	void showPublishTypePopup() {
		if (publishTypePopup != null) {
			publishTypePopup.showAtLocation(mTvTittle, Gravity.BOTTOM,0,0);
		} else {
			getPresenter().loadZoneLogTypes();// 先去后台获取数据

		}
	}

	/**
	 * Replaces any earlier popup with a new one whose list is filled by PublishTypeAdapter, which
	 * receives this activity. The popup is built but not shown here; showing is left to the next
	 * showPublishTypePopup call.
	 */
	public void showPublishTypeList(List<ZoneLogTypeListBean.DataBean.ListBean> data) {
		if (publishTypePopup != null) {
			publishTypePopup.dismiss();
			publishTypePopup = null;
		}
		publishTypePopupView = View.inflate(this,
				R.layout.popup_publish_type_recyclerview, null);
		// 创建PopupWindow对象，指定宽度和高度
		publishTypePopup = new PopupWindow(publishTypePopupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// RecyclerView
		typeRecyclerView = (RecyclerView) publishTypePopupView
				.findViewById(R.id.recyclerView_popup);
		// 弹窗外布局事件监听
		publishTypePopupView.findViewById(R.id.view_Outside_pop_health_status)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The layout has a separate view outside the list area, and tapping it
						// closes the popup.
						publishTypePopup.dismiss();
					}
				});

		// 设置动画
		publishTypePopup.setAnimationStyle(R.style.popwin_anim_style);
		// 设置数据
		typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		PublishTypeAdapter typeAdapter = new PublishTypeAdapter(
				this, data);
		typeRecyclerView.setAdapter(typeAdapter);
	}

	/**
	 * Event-bus messages are ignored on this screen.
	 */
	@Override
	protected void handleMessage2(EventBusMessage event) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_publish;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
        mTvTittle.setText("发布");
        // This listener is the only writer of uploadedImageUrls, and requestCode here is the image
        // key that addImage passed to uploadFile. A failed upload only shows a toast and leaves
        // the key without a URL, so publishing stays blocked until that image is removed.
        ossService = new MyOssService(this, new OssService.UploadImageListener() {
            @Override
            public void onUploadSuccess(String imageUrl, int requestCode) {
                uploadedImageUrls.put(requestCode, imageUrl);
            }

            @Override
            public void onUploadFailure(ServiceException serviceException) {
                Toast.makeText(PublishActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });

        UtilsKeyboard.initSoftInput(this);
        // Hides the publish button while the keyboard is up (height above 0) and brings it back
        // 100 ms after the keyboard closes.
        UtilsKeyboard.registerSoftInputChangedListener(this, new UtilsKeyboard.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    mBtnPublish.setVisibility(View.GONE);
                } else {
                    mBtnPublish.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBtnPublish.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });
        // Types are fetched at startup so the type popup can already be built before the user
        // first taps the type selector.
        getPresenter().loadZoneLogTypes();//加载类型
    }

    @Override
	public void onBackPressed() {
        finish();
        // Called right after finish so the slide-out animation replaces the default exit
        // transition.
        UtilsActivity.overrideSlideOutTransition(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Codes 1 to 9 are the slot numbers given to PictureSelector. Only the first returned item
	    // is used; its compressed file is preferred, and the original path is used when the
	    // compressed path is empty.
	    if (requestCode >= 1 && requestCode <= 9) {
            List<LocalMedia> collages = PictureSelector.obtainMultipleResult(data);
            //获取选择后的图片
            if (null != collages && collages.size() > 0) {
                String filePath = TextUtils.isEmpty(collages.get(0).getCompressPath()) ? collages.get(0).getPath() : collages.get(0).getCompressPath();
                addImage(filePath);
            }
        } else if (requestCode % 256 == 0 && requestCode / 256 <= 9) {
            if (data != null) {
                String filePath = saveBitmapFromIntent(data);
                if (filePath != null)
                    addImage(filePath);
            }
        }
	}

    /**
     * Takes the next key, so the image lands in the slot after the current last one, then draws it
     * and starts its upload under the same key. The key must be in selectedImagePaths before
     * showImageAt ranks it, which is why put comes first.
     */
    private void addImage(String filePath) {
        int currKey = nextImageKey++;
        selectedImagePaths.put(currKey, filePath);
        showImageAt(currKey);
        ossService.uploadFile(filePath, currKey);
    }

    /**
     * Writes the Bitmap from the "data" extra as a full-quality JPEG under the app directory and
     * returns its path. Returns null when external storage is not mounted or the intent has no
     * extras.
     */
    private String saveBitmapFromIntent(Intent data) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return null;
        if (data == null || data.getExtras() == null)
            return null;
        // The name is built from the current time down to milliseconds, and its leading slash lets
        // it be appended straight to the app directory path.
        String filePath = DateFormat.format("/yyyyMMddhhmmssSSS", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        String pathAndName = UtilsFile.getAppDir() + filePath;
        File file1 = new File(pathAndName);
        // Missing parent folders are created first, because opening the output stream in a folder
        // that does not exist throws FileNotFoundException.
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file1);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // flush and close sit in finally so the stream is closed whether or not compress
            // finished.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return pathAndName;
    }

    @Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the camera permission request made from the image popup; no action
        // follows when its results arrive.
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {//用户点击权限后结果
                }
                break;
        }
	}

	@OnClick({ R.id.btnPublish_publish_activity,
			R.id.tvSelectPublishType_publish_activity, R.id.ivImage1,
			R.id.ivImage2, R.id.ivImage3, R.id.ivImage4, R.id.ivImage5,
			R.id.ivImage6, R.id.ivImage7, R.id.ivImage8, R.id.ivImage9,
			R.id.ivDelete1, R.id.ivDelete2, R.id.ivDelete3, R.id.ivDelete4,
			R.id.ivDelete5, R.id.ivDelete6, R.id.ivDelete7, R.id.ivDelete8,
			R.id.ivDelete9, R.id.ivBack_tittle_bar })
	public void onViewClicked(View view) {
		// Image slots pass their number 1 to 9 to showImagePickerPopup and delete icons pass
		// theirs to removeImage; both are grid positions, not image keys.
		switch (view.getId()) {
		case R.id.btnPublish_publish_activity:
            // Checks run in order: non-blank text, at least one image, then a URL for every
            // selected image. Any failure shows a toast and stops the publish.
            if (mEditShareContent.getText() == null || mEditShareContent.getText().toString().trim().length() == 0) {
                UtilsToast.showShort("发布的内容不能为空~");
                return;
		    }
            if (selectedImagePaths.size() == 0) {
                UtilsToast.showShort("请选择照片~");
                return;
		    }

            // Each URL is prefixed with "||" and substring(2) cuts the leading separator: URLs a
            // and b give "||a||b", then "a||b". The image-count check above keeps this string from
            // being empty.
            StringBuilder sb = new StringBuilder();
            for (Integer key : selectedImagePaths.keySet()) {
                String url = uploadedImageUrls.get(key);
                if (url == null) {
                    UtilsToast.showShort("图片尚未上传完成~");
                    return;
                }
                sb.append("||" + url);
            }
            getPresenter().publish(publishTypeId + "",
                    mEditShareContent.getText().toString(),
                    sb.toString().substring(2));
            break;
		case R.id.tvSelectPublishType_publish_activity: {
			showPublishTypePopup();
			break;
		}
		case R.id.ivImage1: {
			showImagePickerPopup(1);
			break;
		}
		case R.id.ivImage2: {
			showImagePickerPopup(2);
			break;
		}
		case R.id.ivImage3: {
			showImagePickerPopup(3);
			break;
		}
		case R.id.ivImage4: {
			showImagePickerPopup(4);
			break;
		}
		case R.id.ivImage5: {
			showImagePickerPopup(5);
			break;
		}
		case R.id.ivImage6: {
			showImagePickerPopup(6);
			break;
		}
		case R.id.ivImage7: {
			showImagePickerPopup(7);
			break;
		}
		case R.id.ivImage8: {
			showImagePickerPopup(8);
			break;
		}
		case R.id.ivImage9: {
			showImagePickerPopup(9);
			break;
		}
		case R.id.ivDelete1: {
			removeImage(1);
			break;
		}
		case R.id.ivDelete2: {
			removeImage(2);
			break;
		}
		case R.id.ivDelete3: {
			removeImage(3);
			break;
		}
		case R.id.ivDelete4: {
			removeImage(4);
			break;
		}
		case R.id.ivDelete5: {
			removeImage(5);
			break;
		}
		case R.id.ivDelete6: {
			removeImage(6);
			break;
		}
		case R.id.ivDelete7: {
			removeImage(7);
			break;
		}
		case R.id.ivDelete8: {
			removeImage(8);
			break;
		}
		case R.id.ivDelete9: {
			removeImage(9);
			break;
		}
        case R.id.ivBack_tittle_bar: {
            this.onBackPressed();
            break;
        }
		}
	}

	/**
	 * Deletes the image in slot pos and moves every later image one slot left by redrawing it.
	 * With four images and slot 2 deleted, slot 1 is skipped, the image from slot 3 is drawn into
	 * slot 2 and the one from slot 4 into slot 3.
	 */
	void removeImage(int pos) {
		int key = keyAtPosition(pos);
		// A delete tap on a slot with no image finds no key and changes nothing.
		if (key == -1)
			return;
		// 删除图片
		selectedImagePaths.remove(key);
		// 其他图片向前挪
		Set<Integer> keys = selectedImagePaths.keySet();
		Set newKeys = new TreeSet(keys);
		Iterator it = newKeys.iterator();

		int n = 0;// 当前第几个本来存在的
		while (it.hasNext()) {

			Integer k = (Integer) it.next();
			n++;
			// Slots before pos keep their images and are not redrawn.
			if (pos > n) {
				continue;
			}
			// 目的：大家都往前挪.
			// 把pos后面的元素绘制在前面的位置
			String filePath = selectedImagePaths.get(k);
			if (n == 1) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage1);
			} else if (n == 2) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage2);
			} else if (n == 3) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage3);
			} else if (n == 4) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage4);
			} else if (n == 5) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage5);
			} else if (n == 6) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage6);
			} else if (n == 7) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage7);
			} else if (n == 8) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage8);
			} else if (n == 9) {
				UtilsGlide.loadImage(PublishActivity.this,
						filePath, mIvImage9);
			}
		}
        Drawable dAdd = ResourcesCompat.getDrawable(getResources(), R.mipmap.iv_add, null);//添加图标
		// 消失的位置
		int disappearPos = n + 1;
		// Deleting from a full grid leaves eight images, so disappearPos is at most 9 in practice.
		if (disappearPos <= 9) {
			if (disappearPos == 1) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage1);
				mIvDelete1.setVisibility(View.INVISIBLE);
				mIvImage2.setVisibility(View.INVISIBLE);
				mIvDelete2.setVisibility(View.INVISIBLE);
			} else if (disappearPos == 2) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage2);
				mIvDelete2.setVisibility(View.INVISIBLE);
				mIvImage3.setVisibility(View.INVISIBLE);
				mIvDelete3.setVisibility(View.INVISIBLE);
			} else if (disappearPos == 3) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage3);
				mIvDelete3.setVisibility(View.INVISIBLE);
				// When slot 3 becomes the add slot, slots 4 to 9 are set GONE rather than
				// INVISIBLE, which drops them from the layout; the slot 6 case does the same for
				// slots 7 to 9.
				mIvImage4.setVisibility(View.GONE);
				mIvDelete4.setVisibility(View.GONE);
				mIvImage5.setVisibility(View.GONE);
				mIvDelete5.setVisibility(View.GONE);
				mIvImage6.setVisibility(View.GONE);
				mIvDelete6.setVisibility(View.GONE);
				mIvImage7.setVisibility(View.GONE);
				mIvDelete7.setVisibility(View.GONE);
				mIvImage8.setVisibility(View.GONE);
				mIvDelete8.setVisibility(View.GONE);
				mIvImage9.setVisibility(View.GONE);
				mIvDelete9.setVisibility(View.GONE);
			} else if (disappearPos == 4) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage4);
				mIvDelete4.setVisibility(View.INVISIBLE);
				mIvImage5.setVisibility(View.INVISIBLE);
				mIvDelete5.setVisibility(View.INVISIBLE);
			} else if (disappearPos == 5) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage5);
				mIvDelete5.setVisibility(View.INVISIBLE);
				mIvImage6.setVisibility(View.INVISIBLE);
				mIvDelete6.setVisibility(View.INVISIBLE);
			} else if (disappearPos == 6) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage6);
				mIvDelete6.setVisibility(View.INVISIBLE);
				mIvImage7.setVisibility(View.GONE);
				mIvDelete7.setVisibility(View.GONE);
				mIvImage8.setVisibility(View.GONE);
				mIvDelete8.setVisibility(View.GONE);
				mIvImage9.setVisibility(View.GONE);
				mIvDelete9.setVisibility(View.GONE);
			} else if (disappearPos == 7) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage7);
				mIvDelete7.setVisibility(View.INVISIBLE);
				mIvImage8.setVisibility(View.INVISIBLE);
				mIvDelete8.setVisibility(View.INVISIBLE);
			} else if (disappearPos == 8) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage8);
				mIvDelete8.setVisibility(View.INVISIBLE);
				mIvImage9.setVisibility(View.INVISIBLE);
				mIvDelete9.setVisibility(View.INVISIBLE);
			} else if (disappearPos == 9) {
				UtilsGlide.showDrawable(PublishActivity.this,
						dAdd, mIvImage9);
				mIvDelete9.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Inverse of positionOfKey: returns the key ranked pos in ascending order. Keys {1, 3, 4} give
	 * 3 for pos 2, and -1 is returned when pos is larger than the image count.
	 */
	int keyAtPosition(int pos) {
		Set<Integer> keys = selectedImagePaths.keySet();
		Set newKeys = new TreeSet(keys);
		Iterator it = newKeys.iterator();
		int n = 0;
		while (it.hasNext()) {
			n++;
			Integer k = (Integer) it.next();
			if (n == pos)
				return k;
		}
		// 找不到
		return -1;
	}

	@Override
	protected void onDestroy() {
		// Releases the keyboard setup made in initData before the activity is torn down.
		UtilsKeyboard.releaseSoftInput(this);
		super.onDestroy();
	}

    /**
     * Shows a confirmation toast and closes the screen once publishing succeeds.
     */
    public void onPublishSuccess(BaseModel success) {
        UtilsToast.showShort("文章已经发表成功！");
        finish();
    }
}
