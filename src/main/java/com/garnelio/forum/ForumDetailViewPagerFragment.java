/*
 * Shows a swipeable set of in-memory bitmaps, each in its own fragment, with a title, a caption
 * per page and a save button. The bitmaps and descriptions arrive through static fields set by
 * setBitmaps and setDescriptions rather than through the intent, so they must be set before this
 * activity starts. The start index, title and captions come from intent extras. BitmapPagerAdapter
 * builds one ImageFragment per index, and the fragment keeps that index so it can find its bitmap
 * again in the static list when recreated. SaveBitmapTask writes a bitmap as a JPEG into a
 * Download folder off the UI thread.
 */
package com.garnelio.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ForumDetailViewPagerFragment extends FragmentActivity {

    /**
     * Shared by every instance and by ImageFragment, so reassigning it affects any screen still
     * open.
     */
    public static ArrayList<Bitmap> bitmaps = null;
    static ArrayList<String> descriptions = null;

    private ViewPager viewPager;

    /**
     * Package-private, so other classes in this package, such as the listeners set up in
     * initViews, can reach them.
     */
    TextView indicator;
    private TextView titleText;
    TextView contentText;

    private ImageButton backButton;

    private Button downloadButton;

    private String title = "";

    ArrayList<String> imageDescs = null;

    private ArrayList<ImageFragment> fragments = new ArrayList<ImageFragment>();

    private int position = -1;
    int currentIndex = 0;

    int pageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_viewpager_show);

        position = getIntent().getIntExtra("position", -1);
        currentIndex = position;
        title = getIntent().getStringExtra("title");
        // Captions are read with getStringArrayList, so the sender must put them in as a string
        // ArrayList extra.
        imageDescs = getIntent().getExtras().getStringArrayList("imgdesc");

        initViews();

    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("static-access")
    public static void setBitmaps(ArrayList<Bitmap> bitmaps) {
        ForumDetailViewPagerFragment.bitmaps = bitmaps;
    }

    @SuppressWarnings("static-access")
    public static void setDescriptions(ArrayList<String> descriptions) {
        ForumDetailViewPagerFragment.descriptions = descriptions;
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.pic_title);
        titleText.setText(title);
        contentText = (TextView) findViewById(R.id.pic_content);

        backButton = (ImageButton) findViewById(R.id.pic_show_back);
        viewPager = (ViewPager) findViewById(R.id.pic_show_viewpager);
        downloadButton = (Button) findViewById(R.id.pic_show_download);

        indicator = (TextView) findViewById(R.id.pic_indicator);

        //返回
        backButton.setOnClickListener(new DetailViewPagerBackClickListener(this));

        //下载
        downloadButton.setOnClickListener(new SaveImageClickListener(this));

        //判断展示方式
        if (bitmaps != null && bitmaps.size() > 0) {
            pageCount = bitmaps.size();
            BitmapPagerAdapter imageFragmentPagerAdapter = new BitmapPagerAdapter(
                getSupportFragmentManager());
            viewPager.setAdapter(imageFragmentPagerAdapter);
            viewPager.setCurrentItem(position);
            // Keeps one page on each side of the current one; pages farther away lose their views,
            // while FragmentPagerAdapter keeps their fragments in the manager.
            viewPager.setOffscreenPageLimit(1);
            indicator.setText((position + 1) + "/" + pageCount);
            if (imageDescs != null && imageDescs.size() > position) {
                // Descriptions share the bitmap index; a page without one keeps the caption as is.
                contentText.setText(imageDescs.get(position));
            }

            viewPager.setOnPageChangeListener(new DetailViewPagerChangeListener(this));

        }

    }

    /**
     * getItem runs only when the fragment manager holds no fragment for that index, so the bitmap
     * and the index argument are set once per page.
     */
    private class BitmapPagerAdapter extends FragmentPagerAdapter {


        public BitmapPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            ImageFragment fragment = new ImageFragment(bitmaps.get(position));
            Bundle args = new Bundle();
            args.putInt("index", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every current item as gone whenever
            // notifyDataSetChanged runs.
            return POSITION_NONE;
        }

    }


    /**
     * Static, with a no-arg constructor, so the system can recreate it. The Bitmap constructor
     * serves only new pages from getItem, which is why the index argument is also stored.
     */
    public static class ImageFragment extends Fragment {


        private Bitmap bitmap;
        private ImageView imageView;
        private ProgressBar progressBar;


        public ImageFragment() {
        }

        public ImageFragment(Bitmap bitmap) {
            this.bitmap = bitmap;
        }


        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 如果为true ，那么当Activity进行相应的屏幕配置变化的时候，Fragment不会重新被创建
            setRetainInstance(false);
            if (bitmap == null && getArguments() != null && bitmaps != null) {
                // The index comes from getItem's arguments. A value of -1, or one past the end of
                // the list, leaves bitmap null, and the view then keeps showing its progress bar.
                int index = getArguments().getInt("index", -1);
                if (index >= 0 && index < bitmaps.size()) {
                    bitmap = bitmaps.get(index);
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.pic_fragment_item, container, false);
            imageView = (ImageView) view.findViewById(R.id.img_item);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_item);
            // The progress bar stays up until a bitmap is bound; it is hidden only when both the
            // image view and the bitmap exist.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Zoom touch handling is attached only when an image is actually shown.
                imageView.setOnTouchListener(new ImageZoomTouchListener(this));
            }
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
        }


        @Override
        public void setMenuVisibility(boolean menuVisible) {
            super.setMenuVisibility(menuVisible);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            // The pager can call this before onCreateView, when both views are still null and
            // nothing is changed; later calls re-bind the same bitmap.
            super.setUserVisibleHint(isVisibleToUser);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * params[0] is the Bitmap and params[1] a String used to name the file. Nothing happens in
     * onPostExecute, and the result is always null.
     */
    class SaveBitmapTask extends AsyncTask<Object, Object, Object> {
        final ForumDetailViewPagerFragment fragment = ForumDetailViewPagerFragment.this;

        @Override
        protected Object doInBackground(Object... params) {
            return saveBitmap(params);
        }

        protected Integer saveBitmap(Object... params) {
            Bitmap saveBitmap = (Bitmap) params[0];
            String url = (String) params[1];
            url.lastIndexOf("/");

            File file = null;
            // A target file is built only when external storage is mounted; otherwise file is
            // still null when it is passed to saveBitmapAsJpeg.
            if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
                String dir = Environment.getExternalStorageDirectory()
                    + "/Download/";
                File file2 = new File(dir);
                if (!file2.exists()) file2.mkdir();
                // The name is AppUtils.toFileName of the URL plus .jpg, so saving the same URL
                // again uses the same path.
                file = new File(dir + AppUtils.toFileName(url) + ".jpg");
            }

            // A failed write returns early, so no success message is shown.
            if (!ImageFileUtils.saveBitmapAsJpeg(saveBitmap, file)) {
                return null;
            }

            try {
                // Waits 300 ms before posting the success toast to the UI thread; an interrupt
                // during the wait skips the toast.
                Thread.sleep(300);
                runOnUiThread(new SaveSuccessToast(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

    }

}
