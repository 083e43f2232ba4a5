/*
 * Parses and formats times for the app's screens, building a new SimpleDateFormat on every call so
 * no formatter is shared between threads. Most helpers use java.util.Date's field accessors, which
 * work in the default time zone and roll out-of-range fields over into the next unit. They cover
 * parsing server "yyyy-MM-dd HH:mm" strings, "start - end" range text, booking slots, a
 * today/yesterday classification, the minute count URLUtil hashes, and a wait check against
 * WAIT_TIME.
 */
package com.obrevo.guogege.sdk.util.javautil;

import android.content.Context;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateUtil {
	//for date comparison    
	public static int TODAY=0;
	public static int YESTERDAY=-1;
	
	/**
	 * Milliseconds that checkTime requires to have passed.
	 */
	public static int WAIT_TIME=2000;//等待验证码
	
	/**
	 * get time stamp from string
	 * 
	 * @param date
	 *            format:"yyyy-MM-dd HH:mm"
	 * @return the parsed time, or the current time if parsing fails
	 */
	public static long getTimeFromDate(String date) {
		SimpleDateFormat sdf = getServerFormat();
		Date d = null;
		// Kept as the fallback, so a string that fails to parse yields the current time rather
		// than an error.
		long time = System.currentTimeMillis();
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (d != null)
			time = d.getTime();
		return time;
	}

	public static CharSequence getDateFromTime(Long time, String patten) {
		
		if(time==null)
			return "";
		Date date = new Date(time);
		String s = getDateFormat(patten).format(date);
		if (s != null)
			return s;
		else
			return "";
	}

	public static SimpleDateFormat getDateFormat(String patten) {
		return new SimpleDateFormat(patten);
	}
	
	public static SimpleDateFormat getDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
	public static SimpleDateFormat getTimeFormat() {
		return new SimpleDateFormat("HH:mm");
	}
	
	
	public static SimpleDateFormat getTimeWithDay(String day) {
		// day is placed in the pattern unquoted, so ASCII letters in it are read as pattern
		// letters; non-ASCII text such as Chinese stays literal.
		return new SimpleDateFormat("M月dd日 "+day+" HH:mm");
	}
	
	
	public static boolean equalDate(Date date1,Date date2){
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(date1).equals(sf.format(date2));
	}
	public static SimpleDateFormat getServerFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}
	
	public static SimpleDateFormat getHistoryFormat() {
		return new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	}
	
	public static String formatDate(Context context,Date date){
		// The weekday index is (getDay()+1)%7, which is tomorrow's weekday; a Saturday (getDay 6)
		// picks entry 0. The resource string then serves as the date pattern.
		String order = context.getString(R.string.bookingTime,
				context.getResources().getStringArray(R.array.week)[(date.getDay() + 1) % 7]);
		
		// Changes the caller's Date in place: the day moves forward one and the hour becomes 8,
		// with minutes kept, so the end clone reads 20 with those minutes.
		date.setDate(date.getDate()+1);
		date.setHours(8);
		Date dateEnd=(Date) date.clone();
		dateEnd.setHours(20);
		StringBuffer sb=new StringBuffer(new SimpleDateFormat(order).format(date));
		sb.append("-");
		sb.append(DateUtil.getDateFormat("HH:mm").format(dateEnd));
		return sb.toString();
	}
	
	public static List<Date> getDates(){
		List<Date> dates=new ArrayList<Date>();
		for(int i=0;i<7;i++){
			Date d=new Date();
			d.setDate(d.getDate()+i);
			System.out.println(DateUtil.getServerFormat().format(d));
			dates.add(d);
		}
		return dates;
	}
	
	public static List<Date> getTimes(){
		List<Date> dates=new ArrayList<Date>();
		// Hours 15 to 19 give five one-hour slots, stored flat as start/end pairs, ten Dates in
		// all; seconds and milliseconds come from now.
		for(int i=15;i<20;i++){
			final Date start=new Date();
			final Date end=new Date();
			start.setHours(i);
			start.setMinutes(0);
			
			end.setHours(i+1);
			end.setMinutes(0);
			dates.add(start);
			dates.add(end);
		}
		return dates; 
	}
	
	public static String getDateSection(Long start, Long end) {
		return getDateSection(start,end,"yyyy年MM月");
	}
	
	public static String getDateSection(Long start, Long end,String formatter) {
		
		if (start == null || end == null)
			return "";
		StringBuffer sb = new StringBuffer();
		sb.append(getDateFromTime(start, formatter)).append(" - ")
				.append(end==0?"":getDateFromTime(end, formatter));
		return sb.toString();
	}
	 
	public static String getDateSection(Date dateStart,Date dateEnd) {
		
		StringBuffer sb = new StringBuffer();
		sb.append(getDateFormat("yyyy年MM月").format(dateStart)).append(" - ")
				.append(getDateFormat("yyyy年MM月").format(dateEnd));
		return sb.toString();
	}
	
	
	public static String getDateSectoinChractor(long start, int month) {
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}
	
	public static String getDatePreMonth(int months,long dateTime) {
		Date dateStart=new Date(dateTime);
		Date dateEnd=(Date) dateStart.clone();
		// Months past December roll into the next year, and a day missing from the target month
		// rolls into the next month.
		dateEnd.setMonth(dateEnd.getMonth()+months);
		return getDateSection(dateStart,dateEnd);
	}
	
	public static String getDateToPay(long time,int months) {
		Date dateStart=new Date(time);
		Date dateEnd=(Date) dateStart.clone();
		dateEnd.setMonth(dateEnd.getMonth()+months);
		return  getDateSection(dateStart,dateEnd);
	}

	/**
	 * 
	 * @param time
	 * @return 
	 *     -1 yesterday
	 *     0 today
	 *     -10 others
	 */
	public static int dateCompare(Date time){
		Date today = new Date();
		int result=-10;
		if(compareDate(today,time)){
			result=TODAY;
		}else{
			// Only past times are checked against yesterday, so a time on any later day, or two or
			// more days back, gives -10.
			if(today.compareTo(time)>0){
				today.setDate(today.getDate()-1);
				if(compareDate(today,time)){
					result=YESTERDAY;
				}
			}
		}
		return result;
		
	}
	
	
	private static boolean compareDate(Date date1,Date date2){
		return date1.getYear()==date2.getYear()
				&& date1.getMonth()==date2.getMonth()
				&& date1.getDate()==date2.getDate();
	}
	
	public static String getDeliveryDateString(Long time) {
		
		if(time==null){
			return "";
		}else{
			Date today = new Date();
			Date goalDate = new Date(time);
			
			SimpleDateFormat sdf ;
			// Any earlier year uses the before-date pattern; this year or a later one uses the
			// plain delivery pattern.
			if(today.getYear()>goalDate.getYear()){
				sdf=new SimpleDateFormat(Constants.PATTERN_DELIVERY_BEFORE_DATE);
			}else{
				sdf=new SimpleDateFormat(Constants.PATTERN_DELIVERY_DATE);
			}
			return sdf.format(goalDate);
		}
	}
	
	public static long getMinites(){
		Date date = new Date();
		// An integer division truncates, e.g. 119999 ms gives minute 1.
		return date.getTime() / (60 * 1000);
	}

	/**
	 * Returns true for 0 or when more than 2000 ms have passed, e.g. a stamp 2500 ms old gives
	 * true, while 1500 ms or exactly 2000 ms gives false.
	 */
	public static boolean checkTime(long timeTemp) {
		if(timeTemp==0)
			System.currentTimeMillis();
		else {
				long now = System.currentTimeMillis();
				if (now - timeTemp > WAIT_TIME) {
					LoggerUtil.info(DateUtil.class.getName()," time = "+(now - timeTemp));
					return true;
				}else
					return false;
		}
		
		return true;
	}

 
}
