/*
 * Charset round trips, plus literal (non-regex) replace and split helpers built on indexOf and
 * substring.
 */
package com.garnelio.tools.util;

import java.io.UnsupportedEncodingException;

public class StringUtils {

	public static String toUtf8(String str) {
		String out = str;
		try {
			// Encodes with the platform default charset and decodes as UTF-8, so text comes back
			// unchanged only when the default charset is UTF-8.
			byte[] bs = str.getBytes();
			out = new String(bs, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return out;
	}

	public static String toGb2312(String str) {
		String out = str;
		try {
			// A GB2312 round trip; characters GB2312 cannot encode come back as '?'.
			byte[] bs = str.getBytes("gb2312");
			out = new String(bs,"gb2312");
		} catch (UnsupportedEncodingException e) {
		}
		return out;
	}

	/**
	 * 把在字符串sSource中的sMatchStr字符串用NewStr替换，只替换第一次出现的地方。
	 * 
	 * @param sSource
	 *            :在这个字符串中替换.
	 * @param sMatchStr
	 *            :被替换的字符串.
	 * @param sNewStr
	 *            :替换成的样子.
	 * @return :完成替换后的字符串.
	 */
	public static final String replaceFirst(String sSource, String sMatchStr,
			String sNewStr) {
		int nIndexOfMatchStr;
		String sReturn;
		// Literal match; an empty sMatchStr is found at index 0, so sNewStr is put in front of the
		// source.
		nIndexOfMatchStr = sSource.indexOf(sMatchStr);
		if (nIndexOfMatchStr >= 0) {
			sReturn = sSource.substring(0, nIndexOfMatchStr) + sNewStr
					+ sSource.substring(nIndexOfMatchStr + sMatchStr.length());
			return sReturn;
		} else {
			return sSource;
		}
	}

	/**
	 * 把在字符串sSource中的sMatchStr字符串用NewStr替换，所有出现的地方都替换。
	 * 
	 * @param sSource
	 *            :在这个字符串中替换.
	 * @param sMatchStr
	 *            :被替换的字符串.
	 * @param sNewStr
	 *            :替换成的样子.
	 * @return :完成替换后的字符串.
	 */
	public static final String replaceAll(String sSource, String sMatchStr,
			String sNewStr) {
		int nIndexOfMatchStr, nStartIndex = 0;
		// Each search starts just after the previous match, so matches never overlap: replacing
		// "aa" with "b" in "aaa" gives "ba".
		nIndexOfMatchStr = sSource.indexOf(sMatchStr, nStartIndex);
		StringBuffer sb = new StringBuffer();
		while (nIndexOfMatchStr > -1) {
			sb.append(sSource.substring(nStartIndex, nIndexOfMatchStr)).append(
					sNewStr);
			nStartIndex = nIndexOfMatchStr + sMatchStr.length();
			nIndexOfMatchStr = sSource.indexOf(sMatchStr, nStartIndex);
		}
		sb.append(sSource.substring(nStartIndex));
		return sb.toString();
	}

	/**
	 * 返回一个数组，这个数字用sKey做关键字对sSource拆分.
	 * 
	 * @param sSource
	 *            ：待拆分的原文.
	 * @param sKey
	 *            ：关键字的符号.
	 * @return
	 */
	public static String[] split(String sSource, String sKey) {
		// Grows the result array by one for each key found, copying the old entries. The trailing
		// piece is always appended because a length is never negative, so "a,b," split on ","
		// gives ["a","b",""], ",a" gives ["","a"], and a source without the key gives a
		// one-element array.
		String[] sResult = null;
		int nKeyIndex, nCount = 0, nPrevIndex;
		nPrevIndex = sKey.length();
		boolean bSourceEmpty = sSource.endsWith(sKey);
		while ((nKeyIndex = sSource.indexOf(sKey)) >= 0) {
			int nResultLength;
			if (nCount > 0)
				nResultLength = sResult.length;
			else
				nResultLength = 0;
			nCount++;
			String[] sTemp = new String[nResultLength + 1];
			if (nCount > 1) {
				for (int j = 0; j < sResult.length; j++) {
					sTemp[j] = sResult[j];
				}
			}
			sTemp[nCount - 1] = sSource.substring(0, nKeyIndex);
			// Cuts off the piece and the key itself; nPrevIndex holds the key length.
			sSource = sSource.substring(nKeyIndex + nPrevIndex);
			sResult = sTemp;
		}
		if (sSource.length() >= 0 || bSourceEmpty) {
			int nResultLength;
			if (nCount > 0)
				nResultLength = sResult.length;
			else
				nResultLength = 0;
			nCount++;
			String[] sTemp = new String[nResultLength + 1];
			if (nCount > 1) {
				for (int j = 0; j < sResult.length; j++) {
					sTemp[j] = sResult[j];
				}
			}
			sTemp[nCount - 1] = sSource;
			sResult = sTemp;
		}
		return sResult;
	}

}
