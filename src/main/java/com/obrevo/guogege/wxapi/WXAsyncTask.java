/*
 * Parses a flat JSON object string off the main thread into a new instance of the given response
 * class, then hands the result to the parser's onFinish on the main thread. Each key is matched to
 * a field declared by that class and copied in through its setter. A caught reflection failure
 * leaves the result null or only partly filled.
 */
package com.obrevo.guogege.wxapi;

import android.os.AsyncTask;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WXAsyncTask extends AsyncTask<Void, Void, BaseResponse>{

	String json;
	MyParser parser;
	Class cls;
	public WXAsyncTask(String json, Class cls, MyParser parser) {
		super();
		this.json = json;
		this.cls = cls;
		this.parser = parser;
	}

	@Override
	protected BaseResponse doInBackground(Void... params) {
		return parseStr(json, cls);
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		super.onPostExecute(result);
		// Runs on the UI thread, so the callback may touch views; it receives null when
		// instantiation failed.
		parser.onFinish(result);
	}

	private BaseResponse parseStr(String str,Class cls){
		BaseResponse baseResponse = null;
		try {
			// Needs an accessible no-argument constructor; the raw text is stored in msg before
			// any field is set.
			baseResponse = (BaseResponse) cls.newInstance();
			baseResponse.setMsg(str);
			Field[] fields = cls.getDeclaredFields();
			
			// Drops the outer braces, then splits pairs on commas: {"a":"b","c":"1"} gives "a":"b"
			// and "c":"1".
			str = str.substring(1, str.length()-1);
			String[] lists = str.split(",");
			for (String s : lists) {
				String[] entry = s.split(":");
				if (entry.length < 2) {
					continue; // a piece of a value that held a comma (an array, an object): no key of its own
				}
				String key = entry[0].replaceAll("\"", "");
				String value = "";
				for (int i = 1; i < entry.length; i++) {
					value += entry[i].replaceAll("\"", "") + ":";
				}
				value = value.substring(0, value.length() - 1).replaceAll("\\\"", "");
				System.out.println(key + "," +value);
				// Only fields declared by cls itself are searched, not inherited ones; a key such
				// as nickname calls setNickname, whose parameter type must equal the field's type.
				for (Field field : fields) {
					String filedName = field.getName();
					if(StringUtil.isNotEmpty(filedName) && StringUtil.isNotEmpty(key)){
						if(filedName.equals(key)){
							String methodName = "set"
									+ filedName.substring(0,1)
											.toUpperCase()
									+ filedName.substring(1);
							Method method = cls
									.getDeclaredMethod(
											methodName,
											field.getType());
							// Only String and Integer fields are filled; fields of any other type
							// are skipped.
							if (field.getType() == String.class) {
								method.invoke(baseResponse, value);
							}else if(field.getType() == Integer.class){
								Integer in = Integer.parseInt(value);
								method.invoke(baseResponse, in);
							}
						}
					}
				}
			}
			System.out.println(baseResponse.toString());
			
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return baseResponse;
	}
}
