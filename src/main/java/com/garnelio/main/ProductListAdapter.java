/*
 * Backs a ListView of index products. Each row shows the first recommended goods entry of a
 * HomePageProEntity: price, title, sales count, struck-through old price, the price difference,
 * and an image loaded through App.imageLoader. Rows reuse views through ProductViewHolder, and
 * each goods entity is attached to its image view as a tag. ImageLoadListener fades an image in
 * the first time its URI appears. SaveImageTask takes a URL, a bitmap and an image view, writes
 * the bitmap as a JPEG on external storage and points the tagged goods at that file.
 */
package com.garnelio.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.cache.CacheStore;
import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.code.HomePageProEntity;
import com.garnelio.code.detail.CodeDetailEndtity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    /**
     * Static, so every instance shares the context given to the most recent constructor.
     */
    private static Context context = null;
    private CacheStore productUpdater;
    private LayoutInflater inflater = null;
    /**
     * A scratch reference reassigned on each getView call; the per-row holder lives in the row
     * view's tag.
     */
    private ProductViewHolder holder = null;
    /**
     * Owned by the adapter: setProducts copies into it rather than keeping the caller's list.
     */
    public List<HomePageProEntity> products = null;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener = new ImageLoadListener();
    com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache memoryCache = null;
    DisplayImageOptions displayOptions;
    private ListView listView;

    private class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        /**
         * URIs already faded in. The list only grows, and it is synchronized so concurrent adds
         * and lookups stay consistent.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        private ImageLoadListener() {
        }

        // Fades in each image only the first time it is shown
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = (ImageView) view;
            // A failed load (null bitmap) is not recorded, so a later successful load of the same
            // URI still fades in.
            if (loadedImage != null && !this.displayedImages.contains(imageUri)) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                this.displayedImages.add(imageUri);
            }
        }
    }

    private class SaveImageTask extends AsyncTask<Object, Void, Integer> {
        private SaveImageTask() {
        }

        @Override
        protected Integer doInBackground(Object... params) {
            return saveImage(params);
        }

        /**
         * Expects params in the order URL string, Bitmap, ImageView, and always returns null.
         */
        protected Integer saveImage(Object... e) {
            String url = (String) e[0];
            Bitmap bitmap = (Bitmap) e[1];
            ImageView imageView = (ImageView) e[2];
            if (!url.contains("file://")) {
                File imageFile = null;
                if (Environment.getExternalStorageState().equals("mounted")) {
                    String path = Environment.getExternalStorageDirectory() + "/.appcache/";
                    File path1 = new File(path);
                    if (!path1.exists()) {
                        path1.mkdir();
                    }
                    imageFile = new File(path + AppUtils.urlToFileName(url) + ".jp");
                }
                if (ImageFileUtils.saveBitmapAsJpeg(bitmap, imageFile)) {
                    // This is the tag set by getView. A row cleared to blank holds null here, and
                    // then only the file is written.
                    Object tag = imageView.getTag(R.id.index_goods);
                    if (tag != null) {
                        CodeGoodsListEntiy goodsInfo = (CodeGoodsListEntiy) tag;
                        // Points the goods at the saved file and persists the entity through
                        // productUpdater.
                        goodsInfo.setMainImg("file://" + imageFile.getAbsolutePath());
                        ProductListAdapter.this.productUpdater.saveGoods(goodsInfo);
                    }
                }
            }
            return null;
        }
    }

    class ProductViewHolder {
        ImageView image = null;
        TextView title = null;
        TextView price = null;
        TextView oldPrice = null;
        TextView dealTag = null;
        TextView sellNums = null;
        String imageUrl = "";

        ProductViewHolder() {
        }
    }

    public ProductListAdapter(Context context, ListView listView) {
        ProductListAdapter.context = context;
        this.inflater = LayoutInflater.from(ProductListAdapter.context);
        this.products = new ArrayList<HomePageProEntity>();
        this.memoryCache = new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache();
        new CodeDetailEndtity();
        this.listView = listView;
        // All three placeholder states use the same background drawable. Images are not scaled,
        // are cached in memory and on disk and respect EXIF orientation; RoundedBitmapDisplayer(0)
        // gives zero-radius corners.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_index_product_list_item_bg).showImageForEmptyUri(R.drawable.img_index_product_list_item_bg).showImageOnFail(R.drawable.img_index_product_list_item_bg).imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
        // Registers itself for scroll events, though both scroll callbacks are empty.
        listView.setOnScrollListener(this);
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the product; callers that need data must read products.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * A null list is ignored and keeps the current rows. The adapter does not notify the ListView,
     * so the caller must call notifyDataSetChanged.
     */
    public void setProducts(List<HomePageProEntity> productList) {
        if (productList != null) {
            this.products.clear();
            this.products.addAll(productList);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and looks up child views only for a new row; recycled rows get their holder
        // back from the view tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.index_product_list_item, null);
            this.holder = new ProductViewHolder();
            this.holder.image = (ImageView) convertView.findViewById(R.id.img_index_product_list_item);
            this.holder.price = (TextView) convertView.findViewById(R.id.txt_index_product_list_item_price);
            this.holder.title = (TextView) convertView.findViewById(R.id.txt_index_product_list_item_name);
            this.holder.sellNums = (TextView) convertView.findViewById(R.id.txt_index_product_list_item_sellnums);
            this.holder.oldPrice = (TextView) convertView.findViewById(R.id.txt_index_product_list_item_oldprice);
            this.holder.dealTag = (TextView) convertView.findViewById(R.id.txt_index_product_list_item_cj);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ProductViewHolder) convertView.getTag();
        }
        CodeGoodsListEntiy goods = new CodeGoodsListEntiy();
        // A row whose getRecObjects() is null or empty is cleared to blank text and the
        // placeholder image. Only element 0 is used.
        if (this.products.get(position).getRecObjects() != null && !((List) this.products.get(position).getRecObjects()).isEmpty()) {
            goods = (CodeGoodsListEntiy) ((List) this.products.get(position).getRecObjects()).get(0);
            this.holder.price.setText(new StringBuilder(String.valueOf(goods.getSalePrice())).toString());
            this.holder.title.setText(goods.getTitle());
            this.holder.sellNums.setText("销量：" + goods.getSellNums());
            this.holder.oldPrice.setText(new StringBuilder(String.valueOf(goods.getOldPrice())).append("元").toString());
            // Shows old price minus sale price; for example, 59 and 39 give 20.
            this.holder.dealTag.setText(new StringBuilder(String.valueOf(goods.getOldPrice() - goods.getSalePrice())).toString());
            // strike through the old price
            this.holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            this.holder.imageUrl = ImageFileUtils.getCachedAppPath(goods.getMainImg(), "/.appcache/index/");
            // Stored under R.id.index_goods so SaveImageTask can read the entity back from the
            // image view.
            this.holder.image.setTag(R.id.index_goods, goods);
            App.imageLoader.displayImage(this.holder.imageUrl, this.holder.image, this.displayOptions, this.loadingListener);
        } else {
            this.holder.price.setText("");
            this.holder.title.setText("");
            this.holder.sellNums.setText("");
            this.holder.oldPrice.setText("");
            this.holder.dealTag.setText("");
            this.holder.imageUrl = "";
            // Clearing the tag and passing a null URI makes a recycled row show the empty-URI
            // placeholder instead of the previous row's image.
            this.holder.image.setTag(R.id.index_goods, null);
            App.imageLoader.displayImage(null, this.holder.image, this.displayOptions, this.loadingListener);
        }
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
