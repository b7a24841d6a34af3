/*
 * Shows the same H5 trade page as BcWebActivity, but as a fragment placed over the current window
 * at a size and offset chosen by EUExMyDemo. State arrives through setters rather than Intent
 * extras. onCreateView inflates the shared layout, wires the buttons and calls init, which
 * configures the WebView and hands it with its clients to AliBcUtil.getAliBcWeb. Closing fades the
 * content out and then asks EUExMyDemo to remove the fragment.
 */
package main.java.com.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.zywx.wbpalmstar.base.view.BaseFragment;
import org.zywx.wbpalmstar.engine.universalex.EUExUtil;

/**
 * Embedded form of BcWebActivity. EUExMyDemo.initFragmentView fills every field through setters,
 * and this must happen before onCreateView, because init reads them there.
 */
public class DemoFragment extends BaseFragment {

	private EUExMyDemo demo;
	public WebView webBc;
	private TextView tv_title;
	private WebViewClient webViewClient;
	private WebChromeClient webChromeClient;

	private List<String> lists;

	private RelativeLayout rlTop;
	private ImageView ivBack, ivClose;
	private Context context;
	private String userAgent, url, js, top;
	private int callback, closeBack, orderNumber;
	private LinearLayout ll_webBc;

	public void setTop(String top) {
		this.top = top;
	}

	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void setJs(String js) {
		this.js = js;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCallBackClose(int closeBack) {
		this.closeBack = closeBack;
	}

	public void setLists(List<String> lists) {
		this.lists = lists;
	}

	public void setCallback(int callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflation uses the stored context rather than the supplied inflater, so a null context
		// from a missing setContext call makes LayoutInflater.from throw.
		View view_frg = LayoutInflater.from(context).inflate(
				EUExUtil.getResLayoutID("activity_bcweb"), container, false);

		demo = EUExMyDemo.getInstance();

		ll_webBc = view_frg.findViewById(EUExUtil
				.getResIdID("ll_webBc"));

		webBc = view_frg.findViewById(EUExUtil.getResIdID("web"));
		tv_title = view_frg.findViewById(EUExUtil.getResIdID("text"));// 标题
		rlTop = view_frg.findViewById(EUExUtil
				.getResIdID("rl_bc_top"));
		ivBack = view_frg.findViewById(EUExUtil
				.getResIdID("iv_back"));
		ivClose = view_frg.findViewById(EUExUtil
				.getResIdID("iv_close"));
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (webBc.canGoBack()) {
					webBc.goBack();
				}
			}
		});
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Close fades the content from opaque to transparent over 500 ms. fillAfter keeps
				// it transparent until the fragment is gone.
				AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);// 初始化Alpha动画渐变。
				alphaAnimation.setDuration(500);// 设置动画持续时间
				alphaAnimation.setFillAfter(true);// true表示图片停在动画结束位置
				alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}

					// 设置透明动画结束的监听事件
					public void onAnimationEnd(Animation animation) {
						// Removal waits for the fade to end. It then reports the close through the
						// closeBack callback and detaches this fragment via EUExMyDemo, which also
						// drops its reference to it.
						animation.cancel();
						ll_webBc.clearAnimation();
						EUExMyDemo.getInstance().callbackToJs(closeBack, false);
						demo.test_removeFragment(null);
					}

					public void onAnimationRepeat(Animation animation) {
					}
				});
				ll_webBc.startAnimation(alphaAnimation);

			}
		});
		// Consumes taps on the top bar so they do not fall through to views beneath.
		rlTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		init();
		return view_frg;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		// Only the string "0" hides the top bar; null or any other value shows it.
		if ("0".equals(top)) {
			rlTop.setVisibility(View.GONE);
		} else {
			rlTop.setVisibility(View.VISIBLE);
		}

		WebSettings webSettings = webBc.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		String userAgentString = webSettings.getUserAgentString();
		webSettings.setUserAgentString(userAgentString + userAgent);
		webSettings.setBlockNetworkImage(false);

		webViewClient = new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isGo = false;
				// The stored context is cast to Activity here, so it must be one; EUExMyDemo
				// passes its own mContext.
				String goUrl = BcUrl2App.isGoApp((Activity) context, url, lists);
				if (!TextUtils.isEmpty(goUrl)) {
					// callback comes from EUExMyDemo.mFuncActivityCallback, which stays -1 until
					// cbopen sets it, so without cbopen no URL is intercepted.
					if (callback != -1) {
						demo.callbackToJs(callback, true, goUrl);
						isGo = true;
					}
				}
				return isGo;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (!TextUtils.isEmpty(js)) {
					// Runs the script after each page finishes loading, once that page's content
					// is in place.
					webBc.loadUrl("javascript:" + js);
				}
			}

		};
		// 获取title
		webChromeClient = new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
			}

			public void onReceivedTitle(WebView view,
					String title) {
				super.onReceivedTitle(view, title);
				// Titles over 15 characters once trimmed are cut to 15 plus "...".
				String trimmed = title.trim();
				if (trimmed.length() > 15) {
					tv_title.setText(trimmed.substring(0, 15) + "...");
				} else {
					// Titles of 15 characters or fewer after trimming keep their original
					// surrounding spaces.
					tv_title.setText(title);
				}
			};
		};
		// The Activity comes from EUExMyDemo's static context, not from this fragment's stored
		// context.
		AliBcUtil.getAliBcWeb(
				(Activity) EUExMyDemo.getContext(), webBc, webViewClient,
				webChromeClient, url, orderNumber);
	}

}
