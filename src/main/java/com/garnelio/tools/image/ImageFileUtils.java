package com.garnelio.tools.image;

import android.graphics.Bitmap;
import android.os.Environment;

import com.garnelio.main.App;
import com.garnelio.tools.util.AppUtils;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class ImageFileUtils {
	
	public static String getCachedPath(String url,String imgPath) {
		String uri=url;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// imgPath is appended to the storage root as is, so it needs leading and trailing
			// separators, such as /.garnelio/. mkdir below creates only the last folder level.
			String cachePath=Environment.getExternalStorageDirectory()+imgPath;
			File cacheFile=new File(cachePath);
			if(!cacheFile.exists()){
				cacheFile.mkdir();
			}
			// Cached copies for this lookup carry a .jp suffix after the name derived from the
			// URL.
			String photoName=cachePath+AppUtils.getFileNameFromUrl(url)+".jp";
			File f=new File(photoName);
			if(f.exists()){
				uri="file://"+f.getAbsolutePath();
			}
		}
		return uri;
	}
	
	/**
	 * Same lookup as getCachedPath, but the file name is the one the image loader's disk cache
	 * gives url (App.initImageLoader puts that cache under .garnelio/index), with no suffix.
	 */
	public static String getCachedAppPath(String url,String imgPath) {
		String uri=url;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			String cachePath=Environment.getExternalStorageDirectory()+imgPath;
			File cacheFile=new File(cachePath);
			if(!cacheFile.exists()){
				cacheFile.mkdir();
			}
			String photoName=cachePath+new HashCodeFileNameGenerator().generate(url); 
			File f=new File(photoName);
			if(f.exists()){
				uri="file://"+f.getAbsolutePath();
			}
		}
		return uri;
	}
	
	public static boolean saveBitmapAsJpeg(Bitmap bitmap,File file) {
		// Becomes true only once all bytes are written; any exception leaves it false.
		boolean success=false;
		if(bitmap!=null){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			RandomAccessFile raf=null;
			try{
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] dataSource=baos.toByteArray();
				file.createNewFile();			
				raf=new RandomAccessFile(file,"rw");
				raf.write(dataSource);
				success=true;
			}catch(Exception e){
				
			}finally{
				// Streams are closed only when the file was opened.
				if(baos!=null&&raf!=null){
					try{
						baos.close();
						raf.close();
					}catch(IOException e){
						
					}
				}
			}
		}
		return success;
	}
	
	// Reports false when opening or writing the file fails.
	public static boolean writeStreamToFile(InputStream inputStream,String fileName) {
		try {
			FileOutputStream outputStream = null;
			outputStream = new FileOutputStream(fileName);
			byte[] buffer = new byte[1024];
			try {
				while (true) {
					// Copies 1 KB at a time until read returns -1, then closes both streams.
					int length = inputStream.read(buffer);
					if (length == -1) {
						break;
					}
					outputStream.write(buffer, 0, length);
				}
				inputStream.close();
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Sums file lengths in bytes, recursing into folders; a missing path counts as 0. Example: a
	 * folder with files of 100 and 250 bytes and a subfolder holding 50 bytes gives 400.
	 */
	public static double getFolderSize(File f){
		double size=0;
		if(f.exists()){
			if(!f.isFile()){
	            File[] fileList=f.listFiles();
	            for(File file:fileList){
	            	size+=getFolderSize(file);  
	            }
	            return size;
			}else{
				size=f.length();
			}   
		}
		return size;
    }
	
}
