/*
 * Shows an image from a URL or a local file inside a layout that stacks a progress bar over a
 * zoomable image view. setUrl starts a background task that resolves the address through the image
 * cache helper, then either reads a local file or downloads and decodes the image while reporting
 * progress, and caches downloads on external storage when it is mounted. On the main thread, the
 * task then swaps the bar for the image, or for a placeholder when loading failed.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garnelio.main.R;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ProgressInputStream;
import com.garnelio.tools.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UrlTouchImageView extends RelativeLayout {
	protected Context 		context;
	protected TouchImageView 		imageView;
	protected ProgressBar	progressBar;
	public UrlTouchImageView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	public UrlTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Logs the action and returns false, so this layout itself never consumes a touch.
		System.out.println("-----onTouchEvent-----"+event.getAction()+"-----");
		return false;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// The default interception decision is logged and returned unchanged.
		Boolean b =  super.onInterceptTouchEvent(ev);
		System.out.println("-------onInterceptTouchEvent--------"+ev.getAction()+"------"+b);
		
		return b;
	}
	public TouchImageView getImageView(){
		return imageView;
	}
	/**
	 * Must run before setUrl or setScaleType, since both use the views created here; the image
	 * view is added first, so the bar draws above it.
	 */
	protected void initViews(){
		//imageview
		imageView = new TouchImageView(context);
		RelativeLayout.LayoutParams lp_iv = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(lp_iv);
		addView(imageView);
		// Kept hidden until showResult, so only the progress bar is visible while loading.
		imageView.setVisibility(View.GONE);
		
        
         // Horizontal style gives a determinate bar, filled by onProgressUpdate.
         progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        
       
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(30, 0, 30, 0);
        
        progressBar.setLayoutParams(params);
        progressBar.setIndeterminate(false);
        // Progress values are read on a 0 to 100 scale.
        progressBar.setMax(100);
       
      
        addView(progressBar);
	}
	
	/**
	 * Each call starts a new task; results reach the view through showResult.
	 */
	public void setUrl(String url){
		new ImageLoadTask().execute(url);
	}
	public void setScaleType(ScaleType scaleType){
		imageView.setScaleType(scaleType);
	}
	
	
	public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap>{
		// Lets the download listener publish progress for this task
		void postProgress(Integer... values) {
			publishProgress(values);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return downloadBitmap(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showResult(result);
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values);
		}

		protected Bitmap downloadBitmap(String... params) {
			String urlString = params[0];
			Bitmap bitmap = null;
			// The cache helper may turn the address into a local file form, which skips the
			// network branch.
			String _urlString = ImageFileUtils.getCachedPath(urlString, "/.garnelio/forum/");
	    	if(!_urlString.contains("file://")){
	    		try {
		    		URL url = new URL(_urlString);
			        URLConnection conn = url.openConnection();
			        conn.connect();
			        // download the file
			        InputStream inputStream = conn.getInputStream();
			        // this will be useful so that you can show a typical 0-100% progress bar
			        int fileLength = conn.getContentLength();
			        
			        ProgressInputStream progressInputStream = new ProgressInputStream(inputStream, 8192, fileLength);
			        progressInputStream.setProgressListener(new DownloadProgressListener(this));
			        
			        // Progress is reported as the decoder pulls bytes through the wrapping stream;
			        // decodeStream returns null for data it cannot decode.
			        bitmap = BitmapFactory.decodeStream(progressInputStream);
			        
			        progressInputStream.close();
			        inputStream.close();
			        //判断sd卡是否可用
		            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		                //创建缓存文件夹
		            	String folderPath = android.os.Environment.getExternalStorageDirectory()+"/.garnelio/forum/";
		            	File folder = new File(folderPath);
		            	if(!folder.exists()){
		            		folder.mkdir();
		            	}
		                String fileName = AppUtils.getFileNameFromUrl(_urlString);
		                // The cache file name is derived from the URL, with a fixed suffix added.
		                File currentFile = new File(folderPath+fileName+".jp");
		                ImageFileUtils.saveBitmapAsJpeg(bitmap, currentFile);
		            }
			    } catch (Exception e) {
			        // Any failure lands here; if it happens after decoding, for example while
			        // saving, the decoded bitmap is still returned.
			        e.printStackTrace();
			    }
	    	}else{

	    		String path=_urlString.substring(7, _urlString.length());
	    		File currentFile = new File(path);
	    		try {
	    			FileInputStream fileInputStream = new FileInputStream(currentFile);
	    			bitmap = BitmapFactory.decodeStream(fileInputStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
	    		
	    		
	    	}
			
			// Null when the download, decode or file read failed.
			return bitmap;
		}
		
		protected void showResult(Bitmap result) {
			if(result == null){
				// The fallback image is drawn centered at its own size rather than scaled.
				imageView.setScaleType(ScaleType.CENTER);
				Bitmap laodFaildBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_index_product_list_item_bg);
				imageView.setImageBitmap(laodFaildBitmap);
				
			}else{
				// MATRIX lets the image matrix decide placement, unlike the centered fallback.
				imageView.setScaleType(ScaleType.MATRIX);
				imageView.setImageBitmap(result);
			}
			imageView.setVisibility(View.VISIBLE);
			// The bar is hidden whichever branch ran.
			progressBar.setVisibility(View.GONE);
		}
		
		protected void updateProgress(Integer... values){
			
			// Only the first published value is used.
			progressBar.setProgress(values[0]);
		}
	}
}
