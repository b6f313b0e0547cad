/*
 * Handles one page of letters for the chat screen. It always ends the pull-to-refresh header, then
 * reads the outer result with Gson, takes the page number from it and parses its content as a list
 * of letters. Page 1 replaces the adapter's data, any later page adds to it; the list then scrolls
 * to the bottom and the activity marks the conversation read. A reply that can't be parsed is
 * dropped without a message after the header is closed.
 */
package com.garnelio.letter;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class LoadLetterListCallBack extends AjaxCallBack {

	final LetterChatActivity activity;

	LoadLetterListCallBack(final LetterChatActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(final Object response) {
		this.onLetterListLoaded((String) response);
	}

	public void onLetterListLoaded(final String response) {
		super.onSuccess(response);

		if (response == null || response.equals("")) { // 返回服务器数据null
			// An empty body counts as nothing to show: the header is closed and the current rows
			// stay.
			this.activity.refreshView.onHeaderRefreshComplete();
		} else { // 返回服务器数据成功
			Logger.debug("私信列表" + response);
			this.activity.refreshView.onHeaderRefreshComplete();
			final Gson gson = new Gson();
			ResultEntity resultEntity = null;
			try {
				resultEntity = gson.fromJson(response, ResultEntity.class);
			} catch (final Exception e) {
				// Returning here leaves page, rows and read state unchanged.
				return;
			}

			// page is written before the list is parsed, so it already holds the new number if the
			// content parse fails.
			this.activity.page = resultEntity.getCurrentPage();
			// A content of null or empty gives a null list, and addEntries skips a null list.
			final List<LetterChatEntity> entries = gson.fromJson(resultEntity.getContent(), new LetterChatListTypeToken(this).getType());
			if (this.activity.page == 1) {

				// 清空之前数据
				this.activity.adapter.clearEntries();
			}
			this.activity.adapter.addEntries(entries);
			this.activity.adapter.notifyDataSetChanged();
			// Selecting the index equal to the count moves to the last row, which shows entries[0]
			// because the chat adapter reverses the order.
			this.activity.listView.setSelection(this.activity.adapter.entries.size());
			// markRead is called only after a page has been shown, never on failure or an empty
			// reply.
			this.activity.markRead();
		}
	}

	@Override
	public void onFailure(final Throwable error, final String content) {
		super.onFailure(error, content);
		this.activity.refreshView.onHeaderRefreshComplete();
		ToastUtil.showToast("网络加载失败！");
	}
}
