/*
 * Shows a swipeable, zoomable gallery of remote images whose URLs, start index, title and
 * per-image captions arrive as intent extras. onCreate reads the extras and converts the bar
 * heights to pixels before initViews wires up the views, so the adapter and the slide animations
 * find those values filled in. ImagePagerAdapter builds one UrlTouchImageView per page. On each
 * page change it resets the old page's zoom, reports the new index and attaches tap and long-press
 * handlers to the new image. The two slide animations move the top and bottom bars by margin,
 * taking their direction from the shared layoutMode field. SaveImageTask downloads an image into a
 * Download folder off the UI thread.
 */
package com.garnelio.forum;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.GalleryViewPager;
import com.garnelio.weight.UrlTouchImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ForumDetailPicShowActivity extends BaseActivity {

    GalleryViewPager viewPager;
    RelativeLayout headLayout, bottomLayout;
    ImageView backButton;
    TextView indicator, titleText, contentText;

    ImagePagerAdapter imageAdapter;
    /**
     * One URL per page: the list size is the page count, and its order sets the page indexes that
     * the captions in imageDescs also follow.
     */
    ArrayList<String> imageUrls;

    private String title = "";

    ArrayList<String> imageDescs = null;

    /**
     * Start page index from the intent; it is -1 when the extra is absent.
     */
    private int position = -1;
    int imageCount = 0;

    /**
     * Created as a field, so it binds to the thread that constructs the activity (the main
     * thread), and its callback runs there.
     */
    Handler handler = new Handler(new ToggleHandlerCallback(this));

    /**
     * Sets the slide direction for both bar animations: 0 moves the bars off screen and any other
     * value brings them back. It starts at 1, the direction that shows the bars.
     */
    int layoutMode = 1;
    /**
     * Pixel distances the bars travel: the top bar moves by its 40dp height and the bottom bar by
     * 70dp. Both are filled in by onCreate before any animation can run.
     */
    private int headHeight = 0;
    private int bottomHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_viewpager_show);

        imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("show_imgurl");
        position = getIntent().getIntExtra("position", -1);
        title = getIntent().getStringExtra("title");
        imageDescs = (ArrayList<String>) getIntent().getSerializableExtra("imgdesc");
        headHeight = DensityUtil.dip2px(this, 40.0F);
        bottomHeight = DensityUtil.dip2px(this, 70.0F);
        // Runs after the extras are read, because initViews uses imageUrls, position, title and
        // imageDescs straight away.
        initViews();

    }

    private void initViews() {
        viewPager = (GalleryViewPager) findViewById(R.id.pic_show_vp);
        headLayout = (RelativeLayout) findViewById(R.id.pic_headlayout);
        bottomLayout = (RelativeLayout) findViewById(R.id.pic_bottomlayout);
        backButton = (ImageView) findViewById(R.id.picshow_back);
        indicator = (TextView) findViewById(R.id.pic_indicator);
        titleText = (TextView) findViewById(R.id.pic_title);
        titleText.setText(title);
        contentText = (TextView) findViewById(R.id.pic_content);

        //返回
        backButton.setOnClickListener(new CloseClickListener(this));

        //判断展示方式
        if (imageUrls != null && imageUrls.size() > 0) {
            imageCount = imageUrls.size();
            // The indicator is 1-based: opening at position 2 of 5 images shows 3/5.
            indicator.setText((position + 1) + "/" + imageCount);
            // Descriptions share the URL index; an image without one keeps the caption as is.
            if (imageDescs != null && imageDescs.size() > position) {
                contentText.setText(imageDescs.get(position));
            }

            imageAdapter = new ImagePagerAdapter();
            imageAdapter.setPageListener(new PageChangeListener(this));
            // Keeps up to three pages on either side alive, so recently viewed images need not be
            // rebuilt and reloaded when swiping back.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(imageAdapter);
            // The opening page is set after setAdapter, since the pager needs the adapter to know
            // which pages exist.
            viewPager.setCurrentItem(position);

        }


        //设置图集展示提示
        SharedPreferences sharedPreferences = getSharedPreferences("date",
            Context.MODE_PRIVATE);
        // An empty value means the one-time usage tip has not been shown yet; the empty default
        // also covers a missing key.
        String str = sharedPreferences.getString("showpic", "");

        if (str != null && str.equals("")) {
            final ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.showpic_tip);
            imageView.setOnTouchListener(new HideOnTouchListener(this, imageView));
            // The tip is added to the window's content frame, above the activity layout, and
            // stretched to cover it. HideOnTouchListener receives the tip view so that a touch can
            // act on it.
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            contentView.addView(imageView);

            // The flag is written right away, so the tip appears only the first time even if it is
            // never touched; commit writes synchronously.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("showpic", "showed");
            editor.commit();
        }
    }


    /**
     * Callback through which the adapter reports the index of the page that has just become
     * primary.
     */
    public interface PageSelectListener {

        public void onPageSelected(int position);
    }


    /**
     * Pages are plain UrlTouchImageView views rather than fragments. The view returned by
     * instantiateItem is also the key object, which is why isViewFromObject compares the two
     * directly.
     */
    class ImagePagerAdapter extends PagerAdapter {
        final ForumDetailPicShowActivity activity = ForumDetailPicShowActivity.this;


        private PageSelectListener pageListener;
        /**
         * Index of the page last made primary. It is -1 until the first call, so the first page
         * also goes through the setup in setPrimaryItem.
         */
        protected int currentPosition = -1;

        private ImagePagerAdapter() {
        }

        public void setPageListener(PageSelectListener pageListener) {
            this.pageListener = pageListener;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0.equals(arg1);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (currentPosition != position) {
                currentPosition = position;
                GalleryViewPager pager = (GalleryViewPager) container;
                // The image being left has its zoom reset, so swiping back shows it at normal
                // size; there is no current image yet on the very first page.
                if (pager.currentImage != null) {
                    pager.currentImage.resetZoom();
                }
                if (pageListener != null) {
                    pageListener.onPageSelected(currentPosition);
                }
                // Stored after the old image is reset, so on the next page change this view is the
                // one that gets reset.
                pager.currentImage = ((UrlTouchImageView) object).getImageView();

                // 当图片的单击事件
                pager.currentImage.setSingleClick(new ImageTouchCallback(this));
                // 当图片的长按事件
                pager.currentImage.setOnLongClickListener(new SaveImageLongClickListener(this,
                    position));

            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages beyond the offscreen limit are removed here and built anew when swiped back
            // to.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlTouchImageView imageView = new UrlTouchImageView(
                ForumDetailPicShowActivity.this);
            // Loading starts from the URL at this index; URLs and page indexes match one to one.
            imageView.setUrl(imageUrls.get(position));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(imageView, 0);

            return imageView;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish: no entering animation, and this screen slides out to the
        // right.
        overridePendingTransition(0, R.anim.slide_right_out);
    }


    /**
     * Runs the download off the UI thread; params[0] must be the image URL as a String.
     */
    class SaveImageTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {

            return downloadImage(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result means the download failed, so no message is shown; 0 means the file
            // was written.
            if (result != null) {
                onSaveSuccess((Integer) result);
            }
        }

        protected Integer downloadImage(Object... params) {
            String imgurl = (String) params[0];
            URL url;
            try {
                url = new URL(imgurl);
                try {
                    InputStream in = url.openConnection().getInputStream();
                    // Files go to a Download directory at the external storage root, created if
                    // absent; mkdir creates only this last level.
                    String dir = Environment.getExternalStorageDirectory()
                        + "/Download/";
                    File file = new File(dir);
                    if (!file.exists()) file.mkdir();
                    // The file name is the URL text after the last slash: for a URL ending in
                    // /pics/cat.jpg the file is Download/cat.jpg.
                    if (ImageFileUtils.writeStreamToFile(in, dir
                        + imgurl.substring(imgurl.lastIndexOf("/") + 1,
                        imgurl.length()))) {
                        return 0;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Reached only when the download failed, so onPostExecute skips onSaveSuccess.
            return null;
        }

        /**
         * findex is the code returned by downloadImage and is not read; the message is the same
         * for every image.
         */
        protected void onSaveSuccess(Integer findex) {
            ToastUtil.showToast("保存成功!");
        }
    }


    /**
     * Both bars are cleared first, so an animation still running cannot keep writing its margins
     * alongside the new one.
     */
    final void hideBars() {
        headLayout.clearAnimation();
        bottomLayout.clearAnimation();
        headLayout.startAnimation(new TopSlideAnimation());
        bottomLayout.startAnimation(new BottomSlideAnimation());
    }

    /**
     * Same steps as hideBars; which way the bars move is decided only by layoutMode, read while
     * the frames run, so it must be set before this call.
     */
    final void toggleBars() {
        headLayout.clearAnimation();
        bottomLayout.clearAnimation();

        headLayout.startAnimation(new TopSlideAnimation());
        bottomLayout.startAnimation(new BottomSlideAnimation());

    }

    /**
     * Moves the top bar by changing its top margin on each frame instead of using a view
     * transform, so the layout reflows with it; willChangeBounds tells the framework this.
     */
    private class TopSlideAnimation extends Animation {

        public TopSlideAnimation() {

            // Runs for 200 ms, eased at both ends; fill-after keeps the final margin once the
            // animation ends.
            setDuration(200);
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        public TopSlideAnimation(Context context, AttributeSet attrs) {

            super(context, attrs);
            setDuration(200);
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // With a headHeight of 80 px, mode 0 takes topMargin from 0 to -80 (-40 at half time),
            // hiding the bar above the top edge. Any other mode runs from -80 to 0, bringing the
            // bar back.
            if (layoutMode == 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headLayout
                    .getLayoutParams();
                layoutParams.topMargin = (int) ((-headHeight) * interpolatedTime);
                headLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headLayout
                    .getLayoutParams();
                layoutParams.topMargin = (int) ((-headHeight)
                    * (1 - interpolatedTime));
                headLayout.setLayoutParams(layoutParams);
            }

        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }

    /**
     * Mirror of TopSlideAnimation for the bottom bar, moving its bottom margin by bottomHeight.
     */
    private class BottomSlideAnimation extends Animation {

        public BottomSlideAnimation() {

            setDuration(200);
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        public BottomSlideAnimation(Context context, AttributeSet attrs) {

            super(context, attrs);
            setDuration(200);
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // With a bottomHeight of 140 px, mode 0 takes bottomMargin from 0 to -140, pushing the
            // bar below the screen. Other modes run from -140 back to 0.
            if (layoutMode == 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout
                    .getLayoutParams();
                layoutParams.bottomMargin = (int) ((-bottomHeight) * interpolatedTime);
                bottomLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout
                    .getLayoutParams();
                layoutParams.bottomMargin = (int) ((-bottomHeight)
                    * (1 - interpolatedTime));
                bottomLayout.setLayoutParams(layoutParams);
            }

        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }

}
