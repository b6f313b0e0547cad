/*
 * Fills VideoDetailActivity's list from a post-detail reply. The body is read as a ResultEntity,
 * and its content is parsed as a List<ForumEntity>. The activity's videoList is then cleared
 * before the adapter receives the new entries and is notified.
 */
package com.garnelio.forum;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 获取帖子详情
class PostDetailCallback extends AjaxCallBack {
	final VideoDetailActivity activity;
	PostDetailCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		String json = (String)obj;
		parsePostDetail(json);
	}


	public void parsePostDetail(String json) {
		super.onSuccess(json);
		Logger.debug("获取帖子详情------>:"+json);
		// A null or empty body, or an exception while reading the outer ResultEntity, only shows a
		// toast and leaves the list untouched.
		if(json == null || json.equals("")) {
			ToastUtil.showToast("获取数据失败！");
		}else {
			Gson gson = new Gson();
			ResultEntity content;
			try{
				content = gson.fromJson(json, ResultEntity.class);
			}catch(Exception e) {
				ToastUtil.showToast("获取数据失败！");
				return;
			}
			List<ForumEntity> list = gson.fromJson(content.getContent(), new ForumListToken(this).getType());
			activity.videoList.clear();				
			activity.videoAdapter.addEntities(list);
			activity.videoAdapter.notifyDataSetChanged();	
		}
	}
}
