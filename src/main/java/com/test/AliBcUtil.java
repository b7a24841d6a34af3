/*
 * Opens trade pages through the Alibc trade SDK in three ways. getAliBc shows a page natively with
 * taoke tracking parameters. getAliBcWeb loads a page as H5 inside a caller-supplied WebView with
 * the caller's clients, and forwards a successful payment result to JavaScript. getDefaultBc shows
 * a page as H5 in the SDK's own page. Each method builds an AlibcPage from the URL, calls
 * AlibcTrade.show and logs the integer it returns.
 */
package main.java.com.test;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class AliBcUtil {
	
	/**
	 * Each of the six strings goes straight into the taoke params, and appkey is the only one
	 * passed through extraParams, under the key taokeAppkey. Both trade callbacks are empty, so
	 * neither success nor failure reaches any caller.
	 */
	public static void getAliBc(Activity activity,String url,String adzoneid,String appkey,String pid,String subpid,String unionid){
		AlibcPage page=new AlibcPage(url);
		AlibcShowParams showParam = new AlibcShowParams(OpenType.Native, false);
		AlibcTaokeParams taokeParams = new AlibcTaokeParams();
		taokeParams.setAdzoneid(adzoneid);
		taokeParams.setPid(pid);
		taokeParams.setSubPid(subpid);
		taokeParams.setUnionId(unionid);
		Map<String, String> map = new HashMap<String, String>();
		map.put("taokeAppkey",appkey);
		taokeParams.extraParams = map;
		Log.d("test", taokeParams.toString());
		int native_show = AlibcTrade.show(activity, page, showParam, taokeParams, null, new AlibcTradeCallback() {
			@Override
			public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
			}
			@Override
			public void onFailure(int code, String msg) {
			}
		});
		Log.d("test", "native："+native_show);
	}
	
	
	
	public static void getAliBcWeb(Activity activity,WebView webview, WebViewClient webViewClient, WebChromeClient webChromeClient,String url,final int orderNumber){
	
	Log.d("test", "百川拦截的..url:"+url);
	AlibcPage page=new AlibcPage(url);
	AlibcShowParams showParam = new AlibcShowParams(OpenType.H5, false);
	// The caller's WebView and both clients go to the SDK together with the page. No taoke params
	// are passed on this path.
	int is_wb_show = AlibcTrade.show(activity, webview, webViewClient, webChromeClient,
		page, showParam, null, null, new AlibcTradeCallback() {
		@Override
		public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
			Log.d("test", "123");
			// Gson with UPPER_CAMEL_CASE capitalizes the first letter of each field name, so a
			// field named status is written as Status. orderNumber is the callback id captured
			// from the caller.
			Gson gson=new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
			String json = gson.toJson(alibcTradeResult.payResult);
			EUExMyDemo.getInstance().callbackToJs(orderNumber, false, json);
		}
		@Override
		public void onFailure(int code, String msg) {
			Log.d("test", "错误码"+code+"错误信息"+msg);
		}
	});
	Log.d("test", "自定义百川："+is_wb_show);

		
}	
	
	
	public static void getDefaultBc(Activity activity,String url,final int orderNumber){
		AlibcPage page=new AlibcPage(url);
		AlibcShowParams showParam = new AlibcShowParams(OpenType.H5, false);
		int default_wb_show = AlibcTrade.show(activity, page, showParam, null, null, new AlibcTradeCallback() {
			@Override
			public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
			}
			@Override
			public void onFailure(int code, String msg) {
			}
		});
		Log.d("test", "default："+default_wb_show);
	}
	

}
