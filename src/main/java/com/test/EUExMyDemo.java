/*
 * Plugin entry point that JavaScript calls with string arrays. It stores settings from
 * setter-style calls, opens trade pages, handles Alibc login and logout, and adds or removes an
 * embedded trade fragment. The URL, callback ids, user agent, script and interception patterns
 * persist on the instance between calls, so they must be set before start_bcWeb copies them into a
 * DemoFragment or into Intent extras for BcWebActivity. The constructor records itself and its
 * context in static fields that the other classes read, and it starts the trade SDK
 * asynchronously.
 */
package main.java.com.test;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

public class EUExMyDemo extends EUExBase {

	public static final String TAG = "uexBcWeb";

	private String url, userAgent, js, type,top;
	private List<String> interLists;
	int mFuncActivityCallback = -1;
	private int callbackClose,orderNumber;
	/**
	 * Each constructor overwrites this field, so getInstance returns the most recently created
	 * plugin.
	 */
	public static EUExMyDemo demo;
	private int screenHeight;
	private int screenWidth;
	public static Context context;
	private DemoFragment mAddFragmentView;
	int mLoginCallback=-1;

	public EUExMyDemo(Context context, EBrowserView eBrowserView) {
		super(context, eBrowserView);
		demo = this;
		this.context = mContext;
		// Width is read once here. Height is computed only in initFragmentView.
		screenWidth = DensityUtil.getScreenWidth(mContext);
		interLists = new ArrayList<String>();
		// The SDK settings are applied only after asynchronous initialization succeeds; a failure
		// leaves them unset.
		AlibcTradeSDK.asyncInit((Application) mContext.getApplicationContext(),
				new AlibcTradeInitCallback() {

					@Override
					public void onSuccess() {
						AlibcTradeSDK.setShouldUseAlipay(true);
						AlibcTradeSDK.setSyncForTaoke(true);
						AlibcTradeSDK.setForceH5(true);
					}

					@Override
					public void onFailure(int code, String msg) {
					}
				});

	}

	/**
	 * @return get Instance
	 */
	public static EUExMyDemo getInstance() {
		return demo;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 拦截第三方app的链接
	 * @param parm
	 */
	public void intercept(String[] parm) {
		if (parm.length > 0) {
			interLists = new Gson().fromJson(parm[0],
					new TypeToken<List<String>>() {
					}.getType());
		}
	}
	/**
	 * 百川webView回调
	 * @param parm
	 */
	public void cbopen(String[] parm) {
		if (parm.length > 0) {
			// parseInt throws NumberFormatException on a non-numeric id such as "cb1".
			mFuncActivityCallback = Integer.parseInt(parm[0]);
		}
	}

	public void setUserAgent(String[] parm) {
		if (parm.length > 0) {
			userAgent = parm[0];
		}
	}

	public void setJs(String[] parm) {
		if (parm.length > 0) {
			js = parm[0];
		}
	}

	public void callBackClosePage(String[] parm) {
		if (parm.length > 0) {
			callbackClose = Integer.valueOf(parm[0]);
		}
	}
	
	public void getOrderNumber(String[] parm) {
		if (parm.length > 0) {
			orderNumber = Integer.parseInt(parm[0]);
		}
	}
	/**
	 * 获取百川默认的h5
	 * @param parm
	 */
	public void getDefaultWeb(String[] parm) {
		// Only parm[0], the URL, is read.
		AliBcUtil.getDefaultBc((Activity) mContext, parm[0],orderNumber);
	}

	/**
	 * 自定义百川h5
	 * @param parm
	 */
	public void start_bcWeb(String[] parm) {
			getData(parm);
			// type "0" embeds the page as a fragment; any other value, or none set yet, opens
			// BcWebActivity.
			if ("0".equals(type)) {
				initFragmentView(parm);

			} else {
				Intent intent = new Intent(mContext, BcWebActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("mFuncActivityCallback", mFuncActivityCallback);
				intent.putExtra("userAgent", userAgent);
				intent.putExtra("callbackClose", callbackClose);
				intent.putExtra("js", js);
				intent.putExtra("orderNumber", orderNumber);
				intent.putStringArrayListExtra("interLists",
						(ArrayList<String>) interLists);
				startActivity(intent);

			}

	}

	/**
	 * 原生h5
	 * @param parm
	 */
	public void start_tbWeb(String[] parm) {
		// Needs at least six entries in this order: URL, adzone id, app key, pid, sub-pid and
		// union id.
		AliBcUtil.getAliBc((Activity) mContext, parm[0], parm[1], parm[2],
				parm[3], parm[4], parm[5]);
	}

	/**
	 * 销毁内嵌的百川webView
	 * @param parm
	 */
	public void finish(String[] parm) {
		test_removeFragment(null);
	}

	/**
	 * 淘宝登录
	 * @param parm
	 */
	public void login_tb(String[] parm) {
		AlibcLogin alibcLogin = AlibcLogin.getInstance();
		alibcLogin.showLogin(new AlibcLoginCallback() {
			
			@Override
			public void onSuccess(int code) {
				Log.d("test", AlibcLogin.getInstance().getSession().toString());
				// Session fields are written with capitalized names, so nick becomes Nick. The
				// JSON is sent to the id set by getLoginCallBack.
				Gson gson=new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
				String json = gson.toJson(AlibcLogin.getInstance().getSession());
				callbackToJs(mLoginCallback, true, json);
			}
			
			@Override
			public void onFailure(int code, String msg) {				
				
			}
		});
		
	}
	
	/**
	 * 淘宝退出登录，不管是否登录过，都可以去调用退出登录
	 * @param parm
	 */
	public void loginout_tb(String[] parm){
		AlibcLogin alibcLogin = AlibcLogin.getInstance();
		// Logout runs only when the current session has both a non-empty nick and a non-empty
		// avatarUrl; otherwise the call does nothing.
		if ( !TextUtils.isEmpty(alibcLogin.getSession().nick)
				&& !TextUtils.isEmpty(alibcLogin.getSession().avatarUrl)) {
			alibcLogin.logout(new AlibcLoginCallback() {
				
				@Override
				public void onSuccess(int code) {
					
				}
				
				@Override
				public void onFailure(int code, String msg) {
					
				}
			});
		}
	}
	
	/**
	 * 淘宝登录的回调
	 * @param parm
	 */
	public void getLoginCallBack(String[] parm){
		if (parm.length>0) {
			mLoginCallback=Integer.parseInt(parm[0]);
		}
	}

	public void test_removeFragment(String[] parm) {
		removeFragmentFromWindow(mAddFragmentView);
		mAddFragmentView = null;
	}

	/**
	 * 使用内嵌百川webView时，需要先初始化FragmentView
	 * @param parm
	 */
	private void initFragmentView(String[] parm) {
		if (parm.length >= 1) {
			// Any fragment already shown is removed first, so at most one embedded page exists at
			// a time.
			if (mAddFragmentView != null) {
				test_removeFragment(null);
			}
			mAddFragmentView = new DemoFragment();

			mAddFragmentView.setContext(mContext);
			mAddFragmentView.setCallback(mFuncActivityCallback);
			mAddFragmentView.setUserAgent(userAgent);
			mAddFragmentView.setUrl(url);
			mAddFragmentView.setCallBackClose(callbackClose);
			mAddFragmentView.setJs(js);
			mAddFragmentView.setLists(interLists);
			mAddFragmentView.setTop(top);
			mAddFragmentView.setOrderNumber(orderNumber);

			// Height is a fraction of the screen height; "1" spans it minus the status bar.
			screenHeight = DensityUtil.getScreenHeight(mContext);
			// For example, a screen height of 1920 with a 72 px status bar and height "1" gives
			// 1848. height "0.5" skips the subtraction and gives 960.
			if ("1".equals(height)) {
				screenHeight -= getBarHeight(mContext);
			}

			// width and height are fractions parsed as doubles. For example, width "0.5" on a 1080
			// px screen gives 540, and the product is truncated toward zero.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					(int) (screenWidth * (Double.valueOf(width))),
					(int) (screenHeight * (Double.valueOf(height))));
			// Offsets must be integer strings; "10.5" throws NumberFormatException.
			lp.leftMargin = Integer.valueOf(xPoi);
			lp.topMargin = Integer.valueOf(yPoi);
			addFragmentToCurrentWindow(mAddFragmentView, lp, TAG);
		}
	}

	/**
	 * The defaults give a full-width, full-height view at the top-left. getData keeps the previous
	 * value for any empty entry, so settings carry over between calls.
	 */
	private String width="1",height="1",xPoi="0",yPoi="0";

	private void getData(String[] parm) {
		// parm must hold at least seven entries (url, width, height, x, y, top, type), or indexing
		// throws.
		if (!TextUtils.isEmpty(parm[0])) {
			url = parm[0];
		}
		if (!TextUtils.isEmpty(parm[1])) {
			width = parm[1];
		}
		if (!TextUtils.isEmpty(parm[2])) {
			height = parm[2];
		}
		if (!TextUtils.isEmpty(parm[3])) {
			xPoi = parm[3];
		}
		if (!TextUtils.isEmpty(parm[4])) {
			yPoi = parm[4];
		}
		if (!TextUtils.isEmpty(parm[5])) {
			top = parm[5];
		}
		if (!TextUtils.isEmpty(parm[6])) {
			type = parm[6];
		}

	}

	@Override
	protected boolean clean() {
		return true;
	}
	
	public static int getBarHeight(Context context){
		int result = -1;
        // Looks up the platform's status_bar_height dimension, and returns -1 when that resource
        // is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
	}

}
