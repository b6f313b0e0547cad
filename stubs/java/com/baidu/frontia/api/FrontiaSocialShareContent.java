// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaSocialShareContent (Frontia SDK, not
// served): what a social share sends (title, text, link, image).
package com.baidu.frontia.api;

import android.graphics.Bitmap;
import android.net.Uri;

public class FrontiaSocialShareContent {

	private String title;
	private String content;
	private String linkUrl;
	private Bitmap imageData;
	private Uri imageUri;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setImageData(Bitmap imageData) {
		this.imageData = imageData;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}
}
