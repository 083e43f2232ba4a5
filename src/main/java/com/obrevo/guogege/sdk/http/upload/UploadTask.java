/*
 * Uploads one image off the main thread, with params[0] as the local path and params[1] as an
 * action name such as an ACTION_ constant. doInBackground builds a storage key from login data,
 * action, date and file name, then signs an upload policy (adding a rotate option for rotated
 * photos). It saves a downsampled copy of the image and uploads that copy. onPostExecute deletes
 * the copy and passes the URL to the UpLoadParser. The URL is null when the source is missing or
 * an UpYunException is thrown.
 */
package com.obrevo.guogege.sdk.http.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.javautil.Base64Util;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class  UploadTask  extends AsyncTask<String , Void, String>
{
	
	   // 物业报修
       public  static final String ACTION_REAIR = "HouseFix";
       
       // 家政服务
       public  static final String ACTION_HOUSEWORK = "HouseClean";
       
       // 意见反馈
       public static final String ACTION_SUGGEST = "Suggest";
       
       // 个人信息
       public static final String ACTION_PROFILE = "profile";
       
       // 圈子的详情
       public static final String ACTION_SNSSEND = "snsSend";
       
       // 默认的压缩文件
       public  static  int MAX_SIZE = 1 * 1000000;
	
	   UpLoadParser parser;
	   
	   /**
	    * Downsampled copy written by getThumbailsPath in the background and deleted in
	    * onPostExecute; stays null when the source file is missing.
	    */
	   File  thumbFile;
	   
	   Context context;
	   
	   public UploadTask(Context context,UpLoadParser parser)
	   {
		       this.parser = parser;
		       
		       this.context = context;
	   }

	@Override
	protected String doInBackground(String... params) {
		
		    String   path = null;
		
			// Newlines and semicolons are stripped from the key before it goes into the signed
			// policy.
			try 
			{
				
				// 1.获取保持路径
				String  SAVE_KEY = getFilePath(params)
						.replaceAll("[\n;]", "");
				LoggerUtil.info(getClass().getName(), "save key = "+SAVE_KEY);
				
				// Stays null for upright photos, so makePolicy gets no extra options then.
				HashMap<String, Object> options = null;
				
				// 2.旋转
				float rotate = BitmapUtil.getDegreeFromPath(params[0]);
				
				// A nonzero angle is sent as the string form of the float, e.g. 90f becomes "90.0"
				// under x-gmkerl-rotate.
				if(rotate!=0)
				{
					 options = new HashMap<String, Object>();
					  
					 options.put("x-gmkerl-rotate", ""+rotate);
				}
				
				// 3.获取policy和token
	            String policyForImage = UpYunUtils.makePolicy(SAVE_KEY, System.currentTimeMillis()
	            		/ 1000+50000, "your-upyun-bucket" ,options);						
				
				// The signature covers the policy joined by '&' to the form secret; the policy
				// expires 50000 seconds after the current Unix time.
				String signatureForImage = UpYunUtils.signature(policyForImage + "&YOUR_UPYUN_FORM_API_SECRET");
				
                //4 .压缩图片
				String sourcePath = getThumbailsPath(params[0]);
				
				// An empty path means the source file did not exist, so no upload happens and null
				// is returned.
				if(!"".equals(sourcePath))
				{
				   path = Uploader.upload(policyForImage,
				    		                   signatureForImage,"your-upyun-bucket", sourcePath );
				
				   if(StringUtil.isNotEmpty(path))
					   path = StringUtil.getUploadUrl(path);
				}
				
				Log.i("UpYun", "file url = "+SAVE_KEY+" path = "+path);
				
						
			} catch (UpYunException e) {
				
				e.printStackTrace();
			}
		      
		      return path;
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		     super.onPostExecute(result);
		     
		     // The copy is deleted only here, after the background work, so it exists for the
		     // whole upload.
		     if(thumbFile !=null && thumbFile.exists())
		    	 thumbFile.delete();
		     
		     parser.onUpLoadFinished(result);
	}
	
	private String   getFilePath(String[] params)
	{
		    String path = params[0];
		    
		    String  action = params[1];
		
		    String s = File.separator;
		    
		    StringBuffer sb = new StringBuffer();
		    
		    Date date = new Date();
		    
		    LoginDataResponse response = 
		    		UserDataCommon.getInstance().getLoginResponse();
		    
		    sb.append(s).append("1").append(s)
		      .append(getBase64Code(response.getCommunity()))
		      .append(s)
		      .append(getBase64Code(action)).append(s)
		      .append(0).append(s)
		      .append(DateUtil.getDateFormat("yyyyMMdd").format(date))
		      .append(s)
		      .append(response.getUid())
		      .append("-").append(0).append("-")
		      .append(date.getTime()).append("-")
		      .append(StringUtil.getFileName(path));
		    
		    return  sb.toString();
	}
	
	/**
	 * Returns the Base64 form of a non-empty string, or "0" when it is empty or the encoder gives
	 * null.
	 */
	private String  getBase64Code(String str)
	{
		            if(StringUtil.isNotEmpty(str))
		            {
		        	    String s = Base64Util.encryptBASE64(str);
		        	     
		        	    if(s!=null)
		        	       return s;
		            }
		        
		            return "0";
	}
	
	private String getThumbailsPath(String path)
	{
			    File file = new File(path);
			    
			    String thumbPath;
			    
			    if(file.exists())
			    {
			    	LoggerUtil.info(getClass().getName(), "file length = "+file.length());
			    	
			    	BitmapFactory.Options  opts = new BitmapFactory.Options();
			    	
			    	opts.inJustDecodeBounds = true;
			    	
			    	BitmapFactory.decodeFile(path, opts);
			    	
			    	opts.inSampleSize = getSampleSize(opts, file.length());
			    	
			    	LoggerUtil.info(getClass().getName(), "inSampleSize = "+opts.inSampleSize);
			    	
			    	opts.inJustDecodeBounds = false;
			    	
			    	Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
			    	
					 File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
					   
					 if(!dir.exists())
						      dir.mkdirs();	    	
					
					  String fileName = StringUtil.getFileName(path);
					 	
				      StringBuffer sb = new StringBuffer("test");
					  			
				      sb.append(File.separator).append(fileName);
				      
				      thumbFile = new File(dir, sb.toString());
				      
				      thumbPath = BitmapUtil.saveThumbail(thumbFile, bitmap);
				      
				      
			    }else
			    	 thumbPath = "";
			    
			    return thumbPath;
			
	}
	
	/**
	 * Compares file length with MAX_SIZE (1,000,000 bytes): 800 KB gives 1, 1.5 MB gives 2, 3 MB
	 * gives 4; opts is not consulted.
	 */
	private int  getSampleSize(BitmapFactory.Options opts, long length )
	{
		    return length < MAX_SIZE ? 1 : length<MAX_SIZE*2 ? 2 : 4; 
	}

}
