/*
 * On click, opens url with an ACTION_VIEW intent that carries info, url and version as string
 * extras, and starts it from the static AppUtils.context rather than from the stored owner.
 */
package com.garnelio.tools.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

class OpenLinkClickListener implements DialogInterface.OnClickListener {
	final AppUtils owner;
	private final String info;
	private final String url;
	private final String version;

	OpenLinkClickListener(AppUtils owner, String info, String url, String version) {
		this.owner = owner;
		this.info = info;
		this.url = url;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		// Uri.parse does not validate url, and whichever app handles its scheme receives the
		// extras.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		Bundle bundle = new Bundle();
		bundle.putString("info", info);
		bundle.putString("url", url);
		bundle.putString("version", version);
		intent.putExtras(bundle);
		AppUtils.context.startActivity(intent);
	}
}
