// Replacement for com.zhy.imageloader.MultSelectPhotoActivity, the multi-photo picker of a
// published sample app (not an artifact on Maven Central): shows the device's images (MediaStore)
// in a grid, newest first; tapping an image selects or unselects it, and the done button returns
// the selected files' paths as an ArrayList<String> in the extra "mult_photo" with result code
// 200, which is how the caller's onActivityResult reads them. Back returns nothing.
package com.zhy.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultSelectPhotoActivity extends Activity {

	static final int RESULT_PHOTOS = 200;
	static final String EXTRA_PHOTOS = "mult_photo";
	private static final int COLUMNS = 3;

	private final List<String> photos = new ArrayList<String>();
	private final ArrayList<String> selected = new ArrayList<String>();
	private PhotoAdapter adapter;
	private Button doneButton;
	private int cellSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView title = new TextView(this);
		title.setText("选择图片");
		title.setTextSize(18);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		doneButton = new Button(this);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithSelection();
			}
		});
		bar.addView(doneButton);
		root.addView(bar);

		GridView grid = new GridView(this);
		grid.setNumColumns(COLUMNS);
		adapter = new PhotoAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(photos.get(position));
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		loadPhotos();
		updateDoneButton();
	}

	private void loadPhotos() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null) {
					photos.add(path);
				}
			}
		} finally {
			cursor.close();
		}
		adapter.notifyDataSetChanged();
	}

	void toggle(String path) {
		if (!selected.remove(path)) {
			selected.add(path);
		}
		adapter.notifyDataSetChanged();
		updateDoneButton();
	}

	private void updateDoneButton() {
		doneButton.setText("完成(" + selected.size() + ")");
	}

	void finishWithSelection() {
		if (!selected.isEmpty()) {
			Intent data = new Intent();
			data.putExtra(EXTRA_PHOTOS, new ArrayList<String>(selected));
			setResult(RESULT_PHOTOS, data);
		}
		finish();
	}

	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			ImageView image;
			TextView mark;
			if (cell == null) {
				Context context = parent.getContext();
				cell = new FrameLayout(context);
				cell.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
				image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				mark = new TextView(context);
				mark.setText("✓");
				mark.setTextColor(Color.WHITE);
				mark.setTextSize(20);
				mark.setBackgroundColor(0x8800AA00);
				cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			} else {
				image = (ImageView) cell.getChildAt(0);
				mark = (TextView) cell.getChildAt(1);
			}
			String path = photos.get(position);
			mark.setVisibility(selected.contains(path) ? View.VISIBLE : View.INVISIBLE);
			if (!path.equals(image.getTag())) {
				image.setTag(path);
				image.setImageBitmap(null);
				new ThumbnailTask(image, path).execute();
			}
			return cell;
		}
	}

	/** Decodes a thumbnail about one cell in size off the main thread. */
	private class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

		private final ImageView image;
		private final String path;

		ThumbnailTask(ImageView image, String path) {
			this.image = image;
			this.path = path;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= cellSize && options.outHeight / (sample * 2) >= cellSize) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return BitmapFactory.decodeFile(path, options);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The cell may have been reused for another photo meanwhile.
			if (path.equals(image.getTag())) {
				image.setImageBitmap(bitmap);
			}
		}
	}
}
