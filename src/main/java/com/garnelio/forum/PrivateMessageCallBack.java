/*
 * Handles the response to a paged message-list request for ReplyPageActivity. On success it ends
 * the refresh header, parses the outer ResultEntity, takes the current page from it, clears the
 * adapter when that page is 1, then appends the decoded LetterChatEntity list and scrolls to the
 * end. On failure it ends the refresh and shows a toast.
 */
package com.garnelio.forum;

import com.garnelio.letter.LetterChatEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class PrivateMessageCallBack extends AjaxCallBack
{
	final ReplyPageActivity activity;

	PrivateMessageCallBack(ReplyPageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t)
	{
		handleMessageList((String)t);
	}

	public void handleMessageList(String result)
	{
		super.onSuccess(result);
		Logger.debug("私信列表" + result);
		// The header refresh is ended before parsing, so the spinner stops even if the body turns
		// out to be malformed.
		this.activity.refreshView.onHeaderRefreshComplete();
		ResultEntity entity = new Gson().fromJson(result, ResultEntity.class);
		// The page number comes from the server response rather than a local increment, so the
		// activity's counter follows what the server reported.
		this.activity.pageIndex = entity.getCurrentPage();
		entity.getPageTotal();
		// the first page replaces the current list
		if (this.activity.pageIndex == 1) {
			this.activity.adapter.clearEntries();
		}
		// The content field is itself a JSON string and is parsed a second time; the anonymous
		// TypeToken keeps LetterChatEntity as the element type.
		List<LetterChatEntity> entries = new Gson().fromJson(entity.getContent(), new TypeToken<List<LetterChatEntity>>() {
		}.getType());
		this.activity.adapter.addEntries(entries);
		this.activity.adapter.notifyDataSetChanged();
		// Selecting position size(), one past the last index, moves the list to its final row
		// after the append.
		this.activity.replyListView.setSelection(this.activity.adapter.entries.size());
	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		super.onFailure(t, strMsg);
		this.activity.refreshView.onHeaderRefreshComplete();
		ToastUtil.showToast("网络加载失败！");
	}
}
