package com.garnelio.forum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.net.ProgressInputStream;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.CustomUrlImageProgressBar;
import com.garnelio.weight.NestListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumImageAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ImageLoadingListener imageLoadListener = new ImageLoadListener();
	/**
	 * Used as the row source only while jsonImages is null.
	 */
	public String[] imageUrls = null;
	/**
	 * When non-null it decides both the row count and each row's URL and caption, taking
	 * precedence over imageUrls.
	 */
	public JSONArray jsonImages = null;
	/**
	 * Gains an entry only when a row view is first inflated, so recycled rows are not added again.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Rebuilt by ImageClickListener from bitmapCache, index for index with urlList, just before
	 * the detail screen opens.
	 */
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/**
	 * Appended on every getView call, in bind order; ImageClickListener passes this list to the
	 * detail screen.
	 */
	public ArrayList<String> urlList = new ArrayList<String>();
	ArrayList<String> descriptions = new ArrayList<String>();
	String title = null;
	Activity activity;
	public HashMap<String, Bitmap> bitmapCache;
	public ArrayList<ImageLoadTask> loadTasks;
	/**
	 * Width used to scale each row's height; on a 1080 px screen where 16 dp is 48 px it is 1032.
	 */
	private int itemWidth = 0;
	/**
	 * Counts non-null results shown by showBitmap.
	 */
	int loadedCount = 0;
	DisplayImageOptions displayOptions;

	public void setDescriptions(ArrayList<String> descriptions) {
		this.descriptions = descriptions;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<ImageView> getImageViews() {
		return imageViews;
	}

	public ForumImageAdapter(Activity con, String[] parasArray,
			JSONArray jsonImages) {
		activity = con;
		bitmapCache = new HashMap<String, Bitmap>();
		loadTasks = new ArrayList<ImageLoadTask>();
		inflater = LayoutInflater.from(con);
		imageUrls = parasArray;
		this.jsonImages = jsonImages;
		// Loading placeholder, an error drawable for an empty URI or a failed load, no scaling,
		// memory-only caching, EXIF orientation honored and a 500 ms fade-in.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.gridview_item_bg).showImageForEmptyUri(R.drawable.forum_review_error)
				.showImageOnFail(R.drawable.forum_review_error).imageScaleType(ImageScaleType.NONE)
				.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(500)).build();
		itemWidth = SettingStore.getScreenWidth()
				- DensityUtil.dipToPx(activity, 16.0F);

	}

	@Override
	public int getCount() {
		if (imageUrls == null && jsonImages == null) {
			return 0;
		}
		// JSON wins when both sources are set.
		if (jsonImages != null) {
			return jsonImages.length();
		} else {
			return imageUrls.length;
		}
	}

	public void setImageUrls(String[] urls) {
		imageUrls = urls;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than row data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GridViewHolder gridViewHolder;
		// View-holder pattern: the child lookups run once per inflated view, and the holder is
		// kept in the view's tag for reuse.
		if (convertView == null) {
			gridViewHolder = new GridViewHolder();
			convertView = inflater.inflate(R.layout.forum_send_grid_image1,
					null);
			gridViewHolder.description = (TextView) convertView
					.findViewById(R.id.tv);
			gridViewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv);
			gridViewHolder.progressLayout = (RelativeLayout) convertView
					.findViewById(R.id.probarlayout);
			gridViewHolder.progressBar = (CustomUrlImageProgressBar) convertView
					.findViewById(R.id.probar);
			imageViews.add(gridViewHolder.image);
			convertView.setTag(gridViewHolder);
		} else {
			gridViewHolder = (GridViewHolder) convertView.getTag();
		}
		// Set again on every bind so a recycled view carries its current position.
		convertView.setOnClickListener(new ImageClickListener(this, position));
		if (jsonImages != null) {
			try {
				// getJSONObject and getString throw JSONException on a missing key or wrong type.
				// If img fails, no task starts and nothing is appended. If Describe fails, the
				// task is already running and urlList already holds the URL, but no description is
				// added.
				JSONObject object = jsonImages.getJSONObject(position);
				String imgurl = object.getString("img");
				urlList.add(imgurl);
				ImageLoadTask imageLoadTask = new ImageLoadTask();
				// The tag must be set before execute; a recycled view then points at the newest
				// task, so showBitmap and updateProgress of older tasks see a different tag and
				// return.
				gridViewHolder.image.setTag(R.id.iv, imageLoadTask);
				// Argument order must match the casts in loadBitmap: URL, ImageView, progress bar,
				// progress layout.
				imageLoadTask.execute(imgurl, gridViewHolder.image,
						gridViewHolder.progressBar,
						gridViewHolder.progressLayout);
				loadTasks.add(imageLoadTask);
				String desc = object.getString("Describe");
				descriptions.add(desc);
				gridViewHolder.description.setText(desc);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			if (imageUrls != null) {
				urlList.add(imageUrls[position]);
				ImageLoadTask imageLoadTask = new ImageLoadTask();
				gridViewHolder.image.setTag(R.id.iv, imageLoadTask);
				imageLoadTask.execute(imageUrls[position],
						gridViewHolder.image, gridViewHolder.progressBar,
						gridViewHolder.progressLayout);
				loadTasks.add(imageLoadTask);
			}
		}

		return convertView;
	}

	/**
	 * @Description: 下载bitmap
	 * @param url
	 * @return Bitmap
	 */
	public Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {

			URL urls = new URL(url);
			HttpURLConnection ucon = (HttpURLConnection) urls.openConnection();
			ucon.setDoInput(true);
			ucon.connect();
			InputStream is = ucon.getInputStream();
			// The whole response is buffered so it can be decoded twice, first for bounds only and
			// then for pixels. A null from readStream makes data.length throw, and the outer catch
			// turns that into a null result.
			byte[] data = readStream(is);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			// Caps the decode near 51200 pixels. For a 1600x1200 image, sqrt(1920000 / 51200) is
			// about 6.12, so computeSampleSize gives 7, rounding gives 8, and the decoded bitmap
			// is 200x150.
			options.inSampleSize = calculateInSampleSize(options, -1, 50 * 1024);
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inDither = true;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
			bitmap.getByteCount();
			Logger.info("==" + data.length);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null on any connection, read or decode failure.
		return bitmap;
	}

	// Rounds the computed size up to a power of two, or to a multiple of 8 above 8
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// Above 8 the size is rounded up to the next multiple of 8, e.g. 13 becomes (13 + 7) / 8 *
		// 8 = 16.
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// lowerBound is the smallest factor that brings the pixel count under maxNumOfPixels; -1
		// disables the limit.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		// upperBound is the largest factor that keeps both sides at least minSideLength, or 128
		// when that limit is -1.
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		// When the two limits conflict, the pixel limit wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if (maxNumOfPixels == -1 && minSideLength == -1) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * @Description: 读取inputstream
	 * @param inputstream
	 * @return byte[]
	 * @throws IOException
	 */
	private static byte[] readStream(InputStream inputstream) throws IOException {
		byte[] buffer = null;
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		try {
			byte[] readBuffer = new byte[1024 * 4];
			int len = 0;
			// Copies in 4 KB chunks until read returns -1.
			while ((len = inputstream.read(readBuffer, 0, readBuffer.length)) != -1) {
				arrayOutputStream.write(readBuffer, 0, len);
				arrayOutputStream.flush();
			}

			buffer = arrayOutputStream.toByteArray();
			arrayOutputStream.close();
			inputstream.close();

		} catch (Exception e) {
		} catch (Throwable e) {
		}
		return buffer;
	}

	private class ImageLoadListener extends SimpleImageLoadingListener {

		/**
		 * URIs already placed in bitmapCache by this listener, so each URI is cached at most once
		 * here; the list is synchronized.
		 */
		final List<String> displayedUrls = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				new ImageSaveTask().execute(imageUri, loadedImage);
				// Multiplying before dividing keeps integer precision: a 1080 px screen and an
				// 800x600 image give 1080 * 600 / 800 = 810.
				imageView.getLayoutParams().height = (SettingStore
						.getScreenWidth() * loadedImage.getHeight() / loadedImage
						.getWidth());
				boolean firstDisplay = !displayedUrls.contains(imageUri);
				if (firstDisplay) {
					if (bitmapCache != null) {
						bitmapCache.put(imageUri, loadedImage);
					}
					displayedUrls.add(imageUri);
				}
			} else {
				// Fallback box at a 178:320 ratio; if 10 dp is 30 px on a 1080 px screen, (1080 -
				// 30) * 178 / 320 = 584.
				imageView.getLayoutParams().height = (SettingStore
						.getScreenWidth() - SettingStore.dpToPx(10.0F)) * 178 / 320;
			}

		}
	}

	private class ImageSaveTask extends AsyncTask<Object, Void, Integer> {

		@Override
		protected Integer doInBackground(Object... params) {
			return saveBitmap(params);
		}

		// Stores a remote image in the forum folder on external storage
		protected Integer saveBitmap(Object... params) {
			// Expects exactly the URL followed by the bitmap, as passed by ImageLoadListener.
			String url = (String) params[0];
			Bitmap bitmap = (Bitmap) params[1];
			if (!url.contains("file://")) {
				File file;
				String storageState = Environment.getExternalStorageState();
				if (storageState.equals(Environment.MEDIA_MOUNTED)) {
					String bpath = Environment.getExternalStorageDirectory() + "/.imagecache/forum/";
					File dir = new File(bpath);
					if (!dir.exists()) {
						// mkdir creates only the last directory level, so it relies on the
						// external storage root existing.
						dir.mkdir();
					}
					// The name is AppUtils.getFileName(url) followed by .jp, inside the forum
					// cache folder.
					file = new File(new StringBuilder().append(bpath)
							.append(AppUtils.getFileName(url))
							.append(".jp").toString());
				} else {
					file = null;
				}
				ImageFileUtils.saveBitmapAsJpeg(bitmap, file);
			}
			return null;
		}
	}

	public class ImageLoadTask extends
			AsyncTask<Object, Integer, Bitmap> {
		/**
		 * Set by loadBitmap on the worker thread and read by showBitmap and updateProgress.
		 * Progress is published only from inside loadBitmap, after these fields are assigned.
		 */
		private ImageView imageView;
		private CustomUrlImageProgressBar progressBar;
		private RelativeLayout progressLayout;

		@Override
		protected Bitmap doInBackground(Object... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showBitmap(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values);
		}

		// Lets the download listener publish progress for this task
		void postProgress(Integer... values) {
			publishProgress(values);
		}

		protected Bitmap loadBitmap(Object... params) {

			String url = (String) params[0];
			Bitmap loadedImage=null;
			imageView = (ImageView) params[1];
			progressBar = (CustomUrlImageProgressBar) params[2];
			progressLayout = (RelativeLayout) params[3];
			if (!url.contains("file://")) {
				try {
					URL tURL = new URL(url);
					URLConnection conn = tURL.openConnection();
					conn.connect();
					InputStream is = conn.getInputStream();
					// URLConnection reports -1 here when the server sends no length.
					int contentLength = conn.getContentLength();

					// 8 KB buffer; each progress report goes to DownloadProgressListener, which
					// scales it to a percent.
					ProgressInputStream pis = new ProgressInputStream(is,
							1024 * 8, contentLength);
					pis.setProgressListener(new DownloadProgressListener(this));
					// decodeStream returns null when the bytes are not a decodable image; that
					// null is cached and then shown as the placeholder.
					loadedImage = BitmapFactory
							.decodeStream(pis);
					pis.close();
					is.close();
					// The JPEG copy is written only when external storage is mounted; the bitmap
					// is returned either way.
					String storageState = Environment.getExternalStorageState();
					if (storageState.equals(Environment.MEDIA_MOUNTED)) {
						String bpath = Environment.getExternalStorageDirectory()+ "/.imagecache/forum/";
						File F = new File(bpath);
						if (!F.exists()) {
							F.mkdir();
						}
						ImageFileUtils.saveBitmapAsJpeg(
								loadedImage,
								new File(new StringBuilder().append(bpath)
										.append(AppUtils.getFileName(url))
										.append(".jp").toString()));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String path=url.substring(7,url.length());
				File fa=new File(path);
				try {
					loadedImage=BitmapFactory.decodeStream(new FileInputStream(fa));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			if (bitmapCache != null) {
				bitmapCache.put(url, loadedImage);
			}
			return loadedImage;

		}

		protected void showBitmap(Bitmap result) {
			// Returns when the view has since been bound to a newer task, so a late result cannot
			// overwrite another row's image.
			if (imageView.getTag(R.id.iv) != this) {
				return;
			}
			// On failure the row shows the grid background drawable and the progress views are
			// hidden.
			if (result == null) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.gridview_item_bg);
				progressBar.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);
				imageView.setImageBitmap(bm);
			} else {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				loadedCount++;
				int height = result.getHeight();
				int width = result.getWidth();
				// The cast requires the image's parent in forum_send_grid_image1 to be a
				// RelativeLayout; any other parent throws ClassCastException.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
				// Float division keeps the ratio from truncating to 0: 600 / 800 * 1032 = 774.
				params.height = (int) ((float) height / width * itemWidth);
				imageView.setLayoutParams(params);
				progressBar.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);
				imageView.setImageBitmap(result);
			}
		}

		protected void updateProgress(Integer... values) {
			if (imageView.getTag(R.id.iv) != this) {
				return;
			}
			// values[0] is the whole percent produced by DownloadProgressListener.
			progressBar.setProgress(values[0]);
		}

	}

	class GridViewHolder {
		CustomUrlImageProgressBar progressBar;
		RelativeLayout progressLayout;
		TextView description;
		ImageView image;
	}

	/**
	 * Sets the list to a fixed height equal to the sum of every row's natural height plus
	 * dividers, so a nested list shows all rows. Each getView call here builds a fresh row, so
	 * with ForumImageAdapter it also starts a load and appends to urlList and loadTasks.
	 */
	public static void fitListViewHeight(NestListView grid) {
		ListAdapter gridadp = grid.getAdapter();
		if (gridadp != null) {
			int totalhight = 0;
			for (int i = 0; i < gridadp.getCount(); i++) {
				View items = gridadp.getView(i, null, grid);
				// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
				// unconstrained height.
				items.measure(0, 0);
				totalhight += items.getMeasuredHeight();
			}

			ViewGroup.LayoutParams layoutParams = grid.getLayoutParams();
			// Three rows of 300 px with a 2 px divider give 900 + 2 * 2 = 904; with no rows the
			// result is minus one divider height.
			int height = totalhight + (grid.getDividerHeight() * (gridadp.getCount() - 1));
			layoutParams.height = height;
			grid.setLayoutParams(layoutParams);
		}
	}

}
