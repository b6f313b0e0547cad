/*
 * Formats, parses and compares dates with SimpleDateFormat patterns in the default time zone, and
 * builds relative labels for display. Each method creates its own formatter, so nothing is shared
 * between calls. formatTimeAgo(long) narrows step by step: under a minute, under an hour, same
 * calendar day through isSameDay, and otherwise formatRelativeDate. getCountdown picks between a
 * day count and an hours:minutes:seconds string, taking the clock fields of both the end time and
 * the current time through convertDateFormat.
 */
package com.garnelio.tools.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间处理 及 转换util类
 */
public class DateUtils {
	public static final String FORMAT_HTTP_DATE = "EEE, d MMM yyyy HH:mm:ss z";
	public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_DATETIME_MINUTE = "yyyy-MM-dd HH:mm";
	public static final String FORMAT_DATE = "yyyy-MM-dd";
	public static final String FORMAT_YEAR = "yyyy";
	public static final String FORMAT_MONTH = "MM";
	public static final String FORMAT_DAY = "dd";
	public static final String FORMAT_HOUR = "HH";
	public static final String FORMAT_MINUTE = "mm";
	public static final String FORMAT_SECOND = "ss";

	/**
	 * 距离dateStr的倒计时，一天以内返回"时:分:秒"，超过一天返回天数
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd HH:mm:ss格式的结束时间
	 * @return
	 */
	public static String getCountdown(String dateStr){
		String result = "";
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATETIME);
		// Formatted to the second so its fields can be pulled out with convertDateFormat the same
		// way as dateStr's.
		String now = format.format(new Date());
		try {
			// If parsing fails, end keeps the current time so flag is near zero, and
			// convertDateFormat then returns empty strings that parseInt rejects with
			// NumberFormatException.
			Date d = format.parse(dateStr);
			end.setTime(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}//结束
		// Remaining time in days as a float; e.g. 36 hours gives 1.5, shown as "1天" after the int
		// cast.
		float flag = (end.getTimeInMillis() - start.getTimeInMillis()) / (1000*60*60*24f);
		int hourEnd = Integer.parseInt(convertDateFormat(dateStr, FORMAT_HOUR));
		int minEnd = Integer.parseInt(convertDateFormat(dateStr, FORMAT_MINUTE));
		int secEnd = Integer.parseInt(convertDateFormat(dateStr, FORMAT_SECOND));
		int hourStart = Integer.parseInt(convertDateFormat(now, FORMAT_HOUR));
		int minStart = Integer.parseInt(convertDateFormat(now, FORMAT_MINUTE));
		int secStart = Integer.parseInt(convertDateFormat(now, FORMAT_SECOND));
		
		if(flag >= 1){
			result = (int)flag + "天";
		}else if(flag < 1 && flag >= 0){
			// With a later end hour, seconds and minutes borrow from the next unit: start 10:50:40
			// and end 12:20:30 take the minEnd < minStart, secEnd < secStart path, giving
			// (12-1-10):(59+20-50):(60+30-40) = 1:29:50. Fields are not zero-padded.
			if(hourEnd > hourStart){
				if(minEnd > minStart){
					if(secEnd - secStart < 0){
						result = (hourEnd - hourStart) + ":" + (minEnd - minStart - 1) + ":"+ (60 + secEnd - secStart);
					}else{
						result = (hourEnd - hourStart) + ":" + (minEnd - minStart) + ":"+ (secEnd - secStart);
					}
				}else if(minEnd < minStart){
					if(secEnd >= secStart){
						result = (hourEnd - 1 - hourStart) + ":" + (60 + minEnd - minStart) + ":"+ (secEnd - secStart);
					}else{
						result = (hourEnd - 1 - hourStart) + ":" + (59 + minEnd - minStart) + ":"+ (60 + secEnd - secStart);
					}
				}else if(minEnd == minStart){
					if(secEnd - secStart < 0){
						result = (hourEnd - hourStart - 1) + ":" +59+":"+ (60 + secEnd - secStart) ;
					}else{
						result = (hourEnd - hourStart) + ":" +0+":"+ (secEnd - secStart) ;
					}
				}
			}else if(hourEnd < hourStart){
				int minted = 59 - minStart;
				int hour = (23 - hourStart);
				int sec = 60 - secStart + secEnd;
				if(sec >= 60){
					sec = sec - 60;
					minted = minted +1+ minEnd;
					if(minted >= 60){
						minted = minted - 60;
						hour = hour + 1 + hourEnd;
					}else{
						hour = hour + hourEnd;
					}
				}else{
					minted = minted + minEnd;
					if(minted >= 60){
						minted = minted - 60;
						hour = hour + 1 + hourEnd;
					}else{
						hour = hour + hourEnd;
					}
				}
				result = hour + ":" + minted + ":"+ sec;
			}else if(hourEnd == hourStart){
				if(minEnd > minStart){
					if(secEnd - secStart < 0){
						result = 0 + ":" + (minEnd - minStart-1)
								+ ":" + (60 + secEnd - secStart);
					}else{
						result = 0 + ":" + (minEnd - minStart)
								+ ":" + (secEnd - secStart);
					}
				}else if(minEnd == minStart){
					if(secEnd > secStart){
						result = "0:0:"+(secEnd - secStart);
					}else if(secEnd == secStart){
						// An end clock time equal to the current one, with less than a day left,
						// is reported as a full 24 hours.
						result = "24:0:0";
					}else if(secEnd < secStart){
						result = 23+":"+59+":"+(60+secEnd-secStart);
					}
				}else if(minEnd < minStart){
					int minted = 60 - minStart;
					int hour = 23-hourStart;
					int sec = 60 - secStart + secEnd;
					if(sec >= 60){
						sec = sec - 60;
						minted = minted + 1 + minEnd;
						if(minted >= 60){
							minted = minted - 60;
							hour = hour + 1 + hourEnd;
						}else{
							hour = hour + hourEnd;
						}
					}else{
						minted = minted + minEnd;
						if(minted >= 60){
							minted = minted - 60;
							hour = hour + 1 + hourEnd;
						}else{
							hour = hour + hourEnd;
						}
					}
					result = hour + ":" + minted + ":"+ sec;
				}
			}
		}else if(flag < 0){
			// A negative flag means the end time has already passed.
			result = "已开奖...";
		}
		
		
		return result;
		
	}
	
	/**
	 * 重新进行日期格式化
	 * 
	 * @param date
	 * @return
	 */
	public static Date reformatDate(Date date, String pattern) {
		// Formats with the pattern and parses the result back, which drops every field the pattern
		// leaves out; with FORMAT_DATE the result is local midnight of that day. Returns null if
		// the parse fails.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String dateStr = sdf.format(date);
		Date result = null;
		try {
			result = sdf.parse(dateStr);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 日期格式化
	 * @param date
	 * @param format
	 * @return
	 */
	public static String formatDate(Date date , String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * 时间戳格式化
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String formatTimestamp(Timestamp timestamp, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(timestamp);
	}

	/**
	 * 时间格式化
	 * 
	 * @param dateStr
	 * @param format
	 * @return
	 */
	public static Date parseDate(String dateStr, String format) {
		DateFormat dateFormat = new SimpleDateFormat(format);
		Date date = null;
		try {
			// A ParseException is swallowed, so callers get null for bad input.
			date = dateFormat.parse(dateStr);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * 时间戳转换，若date为空，则返回空值
	 * 
	 * @param date
	 * @return
	 */
	public static Timestamp toTimestamp(Date date) {
		return date == null ? null : new Timestamp(date.getTime());
	}

	/**
	 * 获取年份
	 * 
	 * @return
	 */
	public static String getYear() {
		// Each of these getters returns one field of the current time as a zero-padded string,
		// e.g. "07" for July with FORMAT_MONTH.
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_YEAR);
		return formatter.format(new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * 获取月份
	 * 
	 * @return
	 */
	public static String getMonth() {
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_MONTH);
		return formatter.format(new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * 获取天数
	 * 
	 * @return
	 */
	public static String getDay() {
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DAY);
		return formatter.format(new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * 获取小时
	 * 
	 * @return
	 */
	public static String getHour() {
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_HOUR);
		return formatter.format(new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * 获取分钟
	 * 
	 * @return
	 */
	public static String getMinute() {
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_MINUTE);
		return formatter.format(new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * 获取秒钟
	 * 
	 * @return
	 */
	public static String getSecond() {
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_SECOND);
		return formatter.format(new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * 将 yyyy-MM-dd HH:mm:ss格式的时间转换为指定格式，解析失败返回空串
	 * 
	 * @param dateTime
	 * @param format
	 * @return
	 */
	public static String convertDateFormat(String dateTime, String format) {
		String date = "";
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATETIME);
		try {
			// The input must match FORMAT_DATETIME; on a parse failure the exception is printed
			// and the empty string is returned.
			date = new SimpleDateFormat(format).format(formatter.parse(dateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 跟当前时间差的时间格式
	 * 
	 * @param date
	 * @return
	 */
	public static String monthsAgo(Date date) {
		// 跟当前时间差的时间格式
		SimpleDateFormat MM = new SimpleDateFormat("MM");
		int nowMM = Integer.parseInt(MM.format(new Date()));
		int dateMM = Integer.parseInt(MM.format(date));
		// Only the month numbers are subtracted and the year plays no part; e.g. a March date seen
		// in May gives "2月前".
		int p = nowMM - dateMM;

		return p + "月前";
	}

	/**
	 * 返回格式 形如 <br/>
	 * "昨天08:00" <br/>
	 * "前天08:00" <br/>
	 * "08月20日  下午15:00" <br/>
	 * "08月20日  晚上20:00" <br/>
	 * 
	 * @param date
	 * @return
	 */
	public static String formatRelativeDate(Date date) {
		SimpleDateFormat DD = new SimpleDateFormat("dd");
		SimpleDateFormat HM = new SimpleDateFormat("HH:mm");

		// Both sides are cut to local midnight, so the difference counts calendar days; rounding
		// turns the 23- or 25-hour days around daylight-saving changes into whole days.
		long nowDay = reformatDate(new Date(), FORMAT_DATE).getTime();
		long dateDay = reformatDate(date, FORMAT_DATE).getTime();

		// Only p of 1 or 2 gets a day label; today, future dates and older dates all fall to the
		// month-and-day form.
		int p = (int) Math.round((nowDay - dateDay) / (1000 * 60 * 60 * 24d));
		if (p == 1) {
			return "昨天" + HM.format(date);
		} else if (p == 2) {
			return "前天" + HM.format(date);
		} else {
			String headerTime = "";

			SimpleDateFormat MM = new SimpleDateFormat("MM");
			SimpleDateFormat HH = new SimpleDateFormat("HH");

			int formatHH = Integer.parseInt(HH.format(date));
			// Hour bands are 0–8, 9–11, 12–13, 14–17 and 18–23.
			if (formatHH < 9) {
				headerTime = "早上";
			} else if (formatHH < 12) {
				headerTime = "上午";
			} else if (formatHH < 14) {
				headerTime = "中午";
			} else if (formatHH < 18) {
				headerTime = "下午";
			} else if (formatHH < 24) {
				headerTime = "晚上";
			}

			return MM.format(date) + "月" + DD.format(date) + "日  " + headerTime
					+ HM.format(date);
		}
	}

	/**
	 * 是否是同一天
	 * 
	 * @param time
	 * @return
	 */
	public static boolean isSameDay(long time) {

		SimpleDateFormat DD = new SimpleDateFormat("yyyyMMdd");

		// yyyyMMdd read as an int, so the two values are equal only when the local calendar date
		// is the same.
		int nowDate = Integer.parseInt(DD.format(new Date()));
		int date2Chat = Integer.parseInt(DD.format(new Date(time)));

		int p = nowDate - date2Chat;
		if (p == 0) {
			return true;
		}

		return false;
	}

	/**
	 * 根据时间戳返回距当前时间的描述
	 * 
	 * @param time
	 * @return
	 */
	public static String formatTimeAgo(long time) {
		Calendar now = Calendar.getInstance();
		long nowTime = now.getTimeInMillis();

		// A future time gives a negative distance and so lands in the first branch.
		long distance = nowTime - time;

		// 小于一分钟
		if (distance / 1000 < 60) {
			return "1分钟以内";
		}

		// 以分钟为单位
		long minute = distance / 1000 / 60;

		if (minute < 60) {
			return minute + "分钟前";
		}

		if (isSameDay(time)) {
			// Whole hours, truncated: 150 minutes gives "2小时前".
			return distance / 1000 / 60 / 60 + "小时前";
		}

		// Reached only when the time is more than an hour ago and on another calendar day.
		return formatRelativeDate(new Date(time));
	}
	
	public static String formatTimeAgo(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATETIME);
		String formatString = "";
		Date date;
		try {
			// Parse failures are printed and leave the empty string as the result.
			date = sdf.parse(time);
			formatString = formatTimeAgo(date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return formatString;
	}
}
