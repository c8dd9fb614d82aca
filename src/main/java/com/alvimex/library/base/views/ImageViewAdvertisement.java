/*
 * A banner view that pages through images, taken either from URLs or from resource ids, in a
 * ViewPager inflated from layout_slideshow, with optional dot indicators. setData fills imageUrls
 * or imageDrawables and the descriptions, then initViews builds the dots and attaches the adapter
 * and page listener. When autoPlay is on, startSlideShow schedules SlideShowTask on a background
 * thread. The task advances currentPosition while the pager is idle and posts a message, and the
 * handler then calls setCurrentItem. currentPosition is shared by that thread, the handler and the
 * page listener, so each access locks on viewPager. onAttachedToWindow and onDetachedFromWindow
 * restart and stop the slideshow.
 */
package com.alvimex.library.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvimex.library.R;
import com.alvimex.library.util.MethodsNetwork;
import com.alvimex.library.util.UtilsScreen;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.UtilsGlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A {@link View} that shows images automatically every 4 seconds.
 */
public class ImageViewAdvertisement extends FrameLayout {
    /**
     * Stored by the constructor and used by setData for inflation and by the adapter for Glide
     * loads.
     */
    private Context context;
    // slideshow scheduled task
    private ScheduledExecutorService slideShowExecutor;

    // image URLs
    private String[] imageUrls = null;
    // image resource ids, used when there are no URLs
    private int[] imageDrawables = null;
    // image description
    private String[] imageDescriptions = null;
    // ImageView List
    private Map<String, ImageView> imageViews;

    /**
     * Holds one indicator per image, but only when setData asked for page dots; otherwise it stays
     * empty.
     */
    private List<View> dotViews;
    // add image selected change listener
    private OnImageSelectedChangeListener imageSelectedListener;
    /**
     * Remembered from setData so that onAttachedToWindow can restart the slideshow after a detach
     * has shut it down.
     */
    private boolean autoPlay =false;

    public void setOnImageSelectedChangeListener(OnImageSelectedChangeListener imageSelectedListener) {
        this.imageSelectedListener = imageSelectedListener;
    }

    /**
     * Receives the selected page already reduced modulo the image count, together with that count.
     */
    public interface OnImageSelectedChangeListener {
        /**
         * when the image change
         */
        void onImageSelected(int selectPosition, int imageCount);

    }

    private OnImageViewClickListener imageClickListener;


    public void setOnViewClickListener(OnImageViewClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Image click listener
     */
    public interface OnImageViewClickListener {
        /**
         * Click listener for the clicked image view.
         *
         * @param position： The index of the clicked image
         * @param imageURL：The response image view
         * @param description：image description
         */
        void onImageClick(int position, String imageURL, String description);
    }


    @Override
    protected void onAttachedToWindow() {
        // onDetachedFromWindow nulls the executor, so a reattach passes this check and restarts
        // the timer.
        if (slideShowExecutor == null  &&autoPlay) {
            startSlideShow();
        }
        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Nulling the executor afterwards is what lets the next onAttachedToWindow start a new
        // one.
        stopSlideShow();
        slideShowExecutor = null;
        super.onDetachedFromWindow();
    }

    /**
     * Slide show task
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread. viewPager is set by initViews before autoPlay can
            // become true, so the lock object exists. The lock keeps this increment in step with
            // the handler's decrement and with onPageSelected's write.
            synchronized (viewPager) {
                // The slideshow does not advance while the user drags or the pager is still
                // settling.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    currentPosition = currentPosition + 1;
                    // setCurrentItem must run on the handler's thread, not on the executor thread,
                    // so the change is posted as a message.
                    slideShowHandler.obtainMessage().sendToTarget();
                }

            }
        }

    }

    /**
     * When true, the adapter reports Integer.MAX_VALUE pages, so currentPosition can keep growing
     * and positions map to images by modulo.
     */
    private boolean loopEnabled = true;

    @SuppressLint("HandlerLeak")
    private void startSlideShow() {
        // Autoplay needs at least two URL images, so images given only by resource id never start
        // it.
        if (imageUrls == null || imageUrls.length <= 1) {
            return;
        }
        // stopSlideShow nulls the handler, so a restart creates a new one, bound to the thread
        // that calls this method.
        if (slideShowHandler == null) {
            slideShowHandler = new Handler() {
                /**
                 * The message handling method
                 */
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (viewPager != null) {
                        // The pager left the idle state between the tick and this message, so the
                        // increment is undone and the next tick retries the same page.
                        if (!(scrollState == ViewPager.SCROLL_STATE_IDLE)) {
                            synchronized (viewPager) {
                                currentPosition--;
                            }
                        } else {
                            viewPager.setCurrentItem(currentPosition);
                        }
                    }
                }
            };
        }
        // Cancels any earlier timer so that only one task keeps ticking.
        if (slideShowExecutor != null) {
            slideShowExecutor.shutdownNow();
        }
        // The first tick comes 1 second after start, then one every 4 seconds.
        slideShowExecutor = Executors.newSingleThreadScheduledExecutor();
        // executor schedule tasks
        slideShowExecutor.scheduleAtFixedRate(new SlideShowTask(), 1, 4, TimeUnit.SECONDS);

    }

    /**
     * URLs take precedence over resource ids. Descriptions are padded with "" when the list is
     * shorter than the images; for example, 3 URLs and 1 description give the description, "", "".
     * The image map and dot list are rebuilt on every call.
     */
    public void setData(ArrayList<String> urlStringList, ArrayList<String> descStringList, int[] imageDrawables, boolean autoPlay, boolean needToShowPageDots, boolean loop) {
        loopEnabled = loop;
        imageViews = new HashMap<String, ImageView>();
        dotViews = new ArrayList<View>();

        // If source has nothing
        if (urlStringList == null || urlStringList.size() < 1) {
            // Resource ids are used only when the URL list is null or empty. If they are empty
            // too, initViews still runs, and the pager then has no images.
            if (imageDrawables != null && imageDrawables.length >= 1) {
                this.imageDrawables = imageDrawables;
                int imageCount = imageDrawables.length;
                imageDescriptions = new String[imageCount];
                for (int i = 0; i < imageDescriptions.length; i++) {

                    // Set image description
                    if (descStringList == null || descStringList.size() < i + 1) {
                        imageDescriptions[i] = "";
                    } else {
                        imageDescriptions[i] = descStringList.get(i);
                    }
                }
            }
            // Passes the argument directly, so initViews can build the dots from it.
            initViews(context, imageDrawables, needToShowPageDots);
        } else {
            int imageCount = urlStringList.size();
            imageUrls = new String[imageCount];
            imageDescriptions = new String[imageCount];
            for (int i = 0; i < imageUrls.length; i++) {
                imageUrls[i] = urlStringList.get(i);
                // Set image description
                if (descStringList == null || descStringList.size() < i + 1) {
                    imageDescriptions[i] = "";
                } else {
                    imageDescriptions[i] = descStringList.get(i);
                }
            }
            initViews(context, null, needToShowPageDots);
        }
        // Autoplay starts only after initViews has set viewPager, which the slideshow task and
        // handler lock on.
        this.autoPlay = autoPlay;
        if (this.autoPlay) {
            startSlideShow();
        }
    }

    /**
     * Counts URLs when present, otherwise resource ids, and returns 0 with neither. The adapter
     * and page listener divide by this value.
     */
    private int getImageCount() {
        if (imageUrls != null) {
            return imageUrls.length;
        }
        return imageDrawables == null ? 0 : imageDrawables.length;
    }

    /**
     * Sets the height to screen width times ratio; for example, 1080 × 0.5 gives 540. The view
     * must already have layout params.
     */
    public void setHeightByRatio(double ratio) {
        android.view.ViewGroup.LayoutParams params = this.getLayoutParams();
        int screenWidth = UtilsScreen.getScreenWidth();
        params.height = (int) (screenWidth * ratio);
    }

    /**
     * Only stores the context; the child views are created later by setData.
     */
    public ImageViewAdvertisement(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The handler is cleared as well, so the next startSlideShow builds a fresh one.
     */
    public void stopSlideShow() {
        if (this.slideShowExecutor != null) {
            this.slideShowExecutor.shutdownNow();
        }
        slideShowHandler = null;
        this.destroyDrawingCache();
    }


    /**
     * Image view pager
     */
    private ViewPager viewPager;
    // handler
    private Handler slideShowHandler = null;
    // The position of image view
    private int currentPosition = 0;
    // scrolling state
    private volatile int scrollState = ViewPager.SCROLL_STATE_IDLE;
    // the bottom Linear Layout
    private LinearLayout dotLayout;

    /**
     * init Views
     */
    private void initViews(Context context, int[] imageDrawables, boolean needToShowPageDots) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates once directly under this FrameLayout; dotLayout and viewPager are then looked up
        // from it.
        if (findViewById(R.id.viewPager) == null) {
            // attachToRoot is true, so the inflated layout becomes a direct child of this
            // FrameLayout.
            inflater.inflate(R.layout.layout_slideshow, this, true);
        }

        dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        // Cleared so that repeated setData calls do not pile up old dots.
        dotLayout.removeAllViews();
        if (this.imageUrls != null && this.imageUrls.length != 0) {
            // init dot view
            for (int i = 0; i < this.imageUrls.length; i++) {
                // With dots hidden, dotViews stays empty, and onPageSelected's size check then
                // skips the recoloring.
                if(needToShowPageDots){
                    ImageView dotImageView = new ImageView(context);
                    dotImageView.bringToFront();
                    LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dotLayoutParams.leftMargin = 3;
                    dotLayoutParams.rightMargin = 3;
                    dotLayout.addView(dotImageView, dotLayoutParams);
                    dotLayout.bringToFront();
                    // The black dot marks page 0, which the pager shows first.
                    if (i == 0) {
                        dotImageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.circle_black));
                    } else {
                        dotImageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.circle_white));
                    }
                    dotViews.add(dotImageView);
                }

            }
        } else if (imageDrawables != null && imageDrawables.length >= 1) {// If images set by resource id

            for (int i = 0; i <= imageDrawables.length - 1; i++) {

                if(needToShowPageDots){
                    ImageView dotImageView = new ImageView(context);
                    dotImageView.bringToFront(); // In case that the image view can not
                    // show on the frame layout.

                    LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dotLayoutParams.leftMargin = 3;
                    dotLayoutParams.rightMargin = 3;
                    dotLayout.addView(dotImageView, dotLayoutParams);
                    dotLayout.bringToFront(); // In case that the image view can not
                    // show on the frame layout.
                    if (i == 0) {
                        dotImageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.circle_black));
                    } else {
                        dotImageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.circle_white));
                    }
                    dotViews.add(dotImageView);
                }

            }
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        int count = 0;
        if (this.imageUrls != null) {
            count = this.imageUrls.length;
        }

        viewPager.setFocusable(true);
        // A new adapter replaces any earlier one. The new listener also starts lastSelectedDot
        // again at 0, matching the freshly built dots.
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }


    /**
     * Contact the view pager
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {

            // imageViews is keyed by adapter position as a string, so only the view created for
            // this position is removed.
            String strOffset = "" + position;
            if (imageViews.containsKey(strOffset)) {
                ((ViewPager) container).removeView(imageViews.get(strOffset));
                imageViews.remove(strOffset);
            }
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {

            if (loopEnabled) {
                // Lets the user and the slideshow keep paging forward without reaching an end;
                // instantiateItem folds each position back onto an image index.
                return Integer.MAX_VALUE;
            }
            return getImageCount();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            String strOffset = "" + position;
            // For example, with 3 images position 7 shows index 1. There must be at least one
            // image here.
            final int index = position % getImageCount();
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ((ViewPager) container).addView(imageView);
            // URL images are loaded through Glide, and resource images are set directly.
            if (imageUrls != null) {
                UtilsGlide.loadImage(context, imageUrls[index], imageView);
            } else {
                imageView.setImageResource(imageDrawables[index]);
            }
            // Recorded so that destroyItem can find and remove this view later.
            imageViews.put(strOffset, imageView);
            //add the content clickable code
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click is forwarded only when MethodsNetwork.networkState is at least 1;
                    // otherwise a toast is shown.
                    if (MethodsNetwork.networkState >= 1) {
                        if (imageClickListener != null) {
                            // For resource-id images, the URL passed is null.
                            imageClickListener.onImageClick(index, imageUrls == null ? null : imageUrls[index], imageDescriptions[index]);
                        }
                    } else {
                        UtilsToast.showToast("\u8bf7\u8fde\u63a5\u7f51\u7edc!");
                    }

                }
            });

            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough here.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to read.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }


    /**
     * Listen for View pager state.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the dot currently painted black, so that it can be repainted white on the next
         * selection.
         */
        private int lastSelectedDot = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
            // silde show
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            synchronized (viewPager) {
                // Locked so that the slideshow task's next increment starts from the page the user
                // actually reached.
                currentPosition = position;
            }
            // For example, position 10 with 4 images selects image 2.
            int selectedPosition = position % getImageCount();

            if (imageSelectedListener != null) {
                imageSelectedListener.onImageSelected(selectedPosition, getImageCount());
            }
            // Change the indicating icons of image selection.
            if (dotViews.size() > selectedPosition) {
                // Only the previous dot and the new one are recolored, rather than every dot.
                dotViews.get(lastSelectedDot).setBackgroundDrawable(
                        getResources().getDrawable(R.mipmap.circle_white));
                dotViews.get(selectedPosition).setBackgroundDrawable(getResources().getDrawable(R.mipmap.circle_black));
                lastSelectedDot = selectedPosition;
            }

        }

    }
}
