/*
 * Returns the URL unchanged when any pattern in the list contains it or is contained in it, and
 * returns null otherwise, including for an empty list.
 */
package main.java.com.test;

import android.app.Activity;
import android.util.Log;

import java.util.List;

public class BcUrl2App {
	//是否去第三方app
	public static String isGoApp(Activity context,String url,List<String> lists){
		String goUrl=null;
		Log.d("test", "百川webview中需要拦截的url:"+url);
		if (lists.size()>0) {
			for (String pattern : lists) {
				if (pattern.contains(url) || url.contains(pattern)) {
					goUrl=url;
				}
			}
		}
		
		return goUrl;
		
	}

}
