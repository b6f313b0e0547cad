/*
 * Carries one paged server response: the result rows as a JSON array plus row, page and page-size
 * counts. Callers parse a reply into it with Gson, then read Content back as text and parse that
 * again into their own list type.
 */
package com.garnelio.tools.net.entity;

import com.garnelio.main.EmptyPlaceholder;
import com.google.gson.JsonArray;

public class ResultEntity extends EmptyPlaceholder {

	/**
	 * Kept as a raw JSON array so each caller can pick the element type in its second parse.
	 */
	private JsonArray Content;
	
	private int RowTotal;
	
	private int PageTotal;
	
	private int PageSize;
	
	private int CurrentPage;

	/** Content as JSON text (null when absent), so callers can hand it to Gson as a String. */
	public String getContent() {
		return Content == null ? null : Content.toString();
	}

	public void setContent(JsonArray content) {
		Content = content;
	}

	public int getRowTotal() {
		return RowTotal;
	}

	public void setRowTotal(int rowTotal) {
		RowTotal = rowTotal;
	}

	public int getPageTotal() {
		return PageTotal;
	}

	public void setPageTotal(int pageTotal) {
		PageTotal = pageTotal;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}
}
