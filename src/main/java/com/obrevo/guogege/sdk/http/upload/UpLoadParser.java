/*
 * Single callback through which an upload hands back its resulting path when it ends.
 */
package com.obrevo.guogege.sdk.http.upload;

public interface  UpLoadParser {
      
	     // 当上传图片完成后回调
         void  onUpLoadFinished(String path);
}
