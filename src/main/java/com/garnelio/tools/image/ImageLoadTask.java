/*
 * Fetches bitmaps over HTTP in an AsyncTask and keeps PNG copies under .garnelio on external
 * storage with a .pn suffix. loadImage, display and preload each build a fresh task. The first two
 * serve an existing disk copy synchronously on the calling thread and start a download only when
 * the copy is missing. The background step passes the URL and save path to downloadBitmap, and
 * onPostExecute hands the result to deliverResult on the UI thread. A static queue, with
 * LoadQueueCallback and NextLoadRunnable, feeds queued URLs one at a time through loadImage.
 */
package com.garnelio.tools.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garnelio.model.ItemInfo;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ImageLoadTask extends AsyncTask<Object, Object, Bitmap>{

	private ImageView imageView;
	private LoadListener callback;
	/**
	 * Every constructor overwrites this, so enqueue and preload reuse the context of the most
	 * recently created task.
	 */
	static Context appContext;
	static ArrayList<String> queue=new ArrayList<String>();
	/**
	 * Set when enqueue starts a run and cleared by NextLoadRunnable when the queue is empty, so
	 * only one run is active at a time.
	 */
	static boolean queueRunning=false;
	static LoadListener queueCallback=new LoadQueueCallback();

	public static interface LoadListener{
		public void onBitmapLoaded(Bitmap bmp);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected Bitmap doInBackground(Object... params) 
	{
		// Callers pass a String[] as the varargs array, so the runtime array is String[] and the
		// cast holds. Element 0 is the URL and element 1 is the save path, or empty for no save.
		return downloadBitmap((String[])params);  
	}
	
	@Override
	protected void onPostExecute(Bitmap result){
		deliverResult(result);
	}
	
	private ImageLoadTask(Context ctx)
	{
		appContext = ctx;
	}
	
	public static void enqueue(String url){
		queue.add(url);
		// Only the first enqueue of a run starts loading; later URLs wait for the queue callback.
		if(! queueRunning){
			queueRunning=true;
			loadImage(queue.get(0),queueCallback,appContext);
		}
	}
	
	public static void loadImage(String url,LoadListener callback,Context context) {
		if(! TextUtils.isEmpty(url)){
			ImageLoadTask task=new ImageLoadTask(context);
			task.callback=callback;
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				String cachePath = Environment.getExternalStorageDirectory() + "/.garnelio/";
				File cacheFile=new File(cachePath);
				if(!cacheFile.exists()){
					cacheFile.mkdirs();
				}
				String photoName=cachePath+AppUtils.getFileNameFromUrl(url)+".pn";
				File f=new File(photoName);
				if(f.exists()){
					FileInputStream stream = null;
					try {
						stream = new FileInputStream(f);
						// With no listener the cached file is not decoded at all, and nothing goes
						// through onPostExecute.
						if(callback!=null){
							Bitmap bmp=BitmapFactory.decodeStream(stream);
							callback.onBitmapLoaded(bmp);
						}
					}catch(FileNotFoundException e){
						e.printStackTrace();
					}
				}else{
					try {
						task.execute(new String[]{url,f.getPath()});
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}else{
				// Without mounted storage the image is still downloaded, with an empty path so
				// nothing is saved.
				ToastUtil.showToast("储存卡不可用！");
				try{
					task.execute(new String[]{url,""});
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	public static void preload(String url) {
		if(! TextUtils.isEmpty(url)){
			ImageLoadTask task=new ImageLoadTask(appContext);
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				String cachePath = Environment.getExternalStorageDirectory() + "/.garnelio/";
				File cacheFile=new File(cachePath);
				if(!cacheFile.exists()){
					cacheFile.mkdirs();
				}
				String photoName=cachePath+AppUtils.getFileNameFromUrl(url)+".pn";
				File f=new File(photoName);
				try {
					// Downloads even when the cached file already exists. The task has no listener
					// or view, so the saved file is the only outcome.
					task.execute(new String[]{url,f.getPath()});
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public static void display(ImageView imgView,String url,Context context) {
		if(! TextUtils.isEmpty(url)){
			ImageLoadTask task=new ImageLoadTask(context);
			task.imageView=imgView;
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				
				String cachePath = Environment.getExternalStorageDirectory() + "/.garnelio/";
				File cacheFile=new File(cachePath);
				if(!cacheFile.exists()){
					cacheFile.mkdirs();
				}
				String photoName=cachePath+AppUtils.getFileNameFromUrl(url)+".pn";
				File f=new File(photoName);
				BitmapDrawable drawable=null;
				if(f.exists()){
					FileInputStream stream = null;
					byte[] bytes = null;
					try {
						stream = new FileInputStream(f);
						try {
							bytes = readStreamBytes(stream);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						BitmapFactory.Options options = new BitmapFactory.Options();   
						options.inSampleSize = BitmapDecoder.calculateSampleSize(options, -1, 128*128);   
						options.inJustDecodeBounds = false;  
						options.inPurgeable = true;//同时设置才会有效    
						options.inInputShareable = true;//当系统内存不够时候图片自动被回收 
						// A cached hit is decoded with the same options DrawableLoader uses and
						// set on the view at once, with no task run.
						Bitmap bmp=BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options); 
						
						drawable=new BitmapDrawable(bmp);
					}catch(FileNotFoundException e){
						e.printStackTrace();
					}
					task.imageView.setImageDrawable(drawable);
				}else{
					try {
						task.execute(new String[]{url,f.getPath()});
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}else{
				ToastUtil.showToast("储存卡不可用！");
				try{
					task.execute(new String[]{url,""});
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public static byte[] readStreamBytes(InputStream inStream) throws Exception {  
	    ByteArrayOutputStream outSteam = new ByteArrayOutputStream();   
	    byte[] buffer = new byte[1024 * 10];   
	    int len = 0;   
	    // Unlike DrawableLoader.readStreamBytes, read errors here propagate to the caller.
	    while ((len = inStream.read(buffer)) != -1) {   
	        outSteam.write(buffer, 0, len);   
	    }  
	    outSteam.close();   
	    inStream.close();  
	    return  outSteam.toByteArray();   
	} 

	protected Bitmap downloadBitmap(String... imgUrlAndPath)
	{
		Bitmap bmp=null;
		try{
			URL url=new URL(imgUrlAndPath[0]);
			HttpURLConnection conn=(HttpURLConnection) url.openConnection();   
	        conn.setDoInput(true);  
	        conn.connect();  
	          
	        InputStream is = conn.getInputStream();  
	        // Decodes at full size with no sampling, unlike the disk-cache path in display.
	        bmp = BitmapFactory.decodeStream(is); 
	        
	        if (!TextUtils.isEmpty(imgUrlAndPath[1]) && bmp != null) {
				saveBitmapAsPng(bmp, new File(imgUrlAndPath[1]));
			}  

		}catch(Exception e){
			
		}
		return bmp;
	}
	
	protected void deliverResult(Bitmap bmp)
	{
		// A null result leaves the view unchanged, but the listener still receives null, which
		// lets the queue advance after a failure.
		if(bmp!=null && imageView!=null){
			imageView.setImageBitmap(bmp);
		}
		if(callback!=null){
			callback.onBitmapLoaded(bmp);
		}
		super.onPostExecute(bmp);
	}
	
	protected void saveBitmapAsPng(Bitmap bitmap,File file) {
		if(bitmap!=null){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] dataSource=baos.toByteArray();
			RandomAccessFile raf=null;
			try{
				file.createNewFile();
				raf=new RandomAccessFile(file,"rw");
				raf.write(dataSource);
				
				ItemInfo item = new ItemInfo();
				item.setIndex(0);
				item.setCount((int)imageView.getTag());
				
			}catch(Exception e){
				
			}finally{
				if(baos!=null&&raf!=null){
					try{
						baos.close();
						raf.close();
					}catch(IOException e){
						
					}
				}
			}
		}
	}
}
