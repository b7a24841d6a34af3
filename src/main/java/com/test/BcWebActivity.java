/*
 * Full-screen Activity that shows an H5 trade page in its own WebView. onCreate inflates a layout
 * looked up by name and wires the back and close buttons. init then reads the URL, interception
 * patterns, callback ids, user-agent suffix and script from the Intent extras that
 * EUExMyDemo.start_bcWeb sets. It builds the WebView and Chrome clients and hands them, with the
 * WebView, to AliBcUtil.getAliBcWeb to load the page.
 */
package main.java.com.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.zywx.wbpalmstar.engine.universalex.EUExUtil;

public class BcWebActivity extends Activity {

	private EUExMyDemo demo;
	public WebView webBc;
	private TextView tv_title;
	private WebViewClient webViewClient;
	private WebChromeClient webChromeClient;

	private List<String> lists;

	private RelativeLayout rlTop;
	private ImageView ivBack,ivClose;


	private String userAgent,url,js;
	private int callback,closeBack,orderNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(EUExUtil.getResLayoutID("activity_bcweb"));
		demo = EUExMyDemo.getInstance();
		webBc = findViewById(EUExUtil.getResIdID("web"));
		tv_title = findViewById(EUExUtil.getResIdID("text"));// 标题
		rlTop=findViewById(EUExUtil.getResIdID("rl_bc_top"));
		ivBack=findViewById(EUExUtil.getResIdID("iv_back"));
		ivClose=findViewById(EUExUtil.getResIdID("iv_close"));
		// Back steps through the WebView history and does nothing on the first page; it does not
		// close the screen.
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
				// The close callback is sent before finish, while the Activity is still alive.
				EUExMyDemo.getInstance().callbackToJs(closeBack, false);
				BcWebActivity.this.finish();
			}
		});
		// An empty listener makes the top bar clickable, so taps on it are consumed and do not
		// reach views beneath.
		rlTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});

		init();
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		url = getIntent().getStringExtra("url");
		lists=getIntent().getStringArrayListExtra("interLists");
		// -1 means no interception callback was set, and shouldOverrideUrlLoading then lets every
		// URL load.
		callback=getIntent().getIntExtra("mFuncActivityCallback", -1);
		userAgent=getIntent().getStringExtra("userAgent");
		closeBack=getIntent().getIntExtra("callbackClose", -1);
		orderNumber=getIntent().getIntExtra("orderNumber", -1);
		js=getIntent().getStringExtra("js");
		
		Log.d("test", "activity");

		WebSettings webSettings = webBc.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		String userAgentString = webSettings.getUserAgentString();
		// The extra string is appended to the WebView's default user agent; it does not replace
		// it.
		webSettings.setUserAgentString(userAgentString+userAgent);
		webSettings.setBlockNetworkImage(false);
		
		webViewClient=new WebViewClient() {
			// Returning true stops the WebView from loading the URL. That happens only when the
			// URL matches a pattern and a callback id exists, and the URL is then sent to script
			// instead.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isGo=false;
				String goUrl = BcUrl2App.isGoApp(BcWebActivity.this, url,lists);
				if (!TextUtils.isEmpty(goUrl)) {
					if (callback!=-1) {
						demo.callbackToJs(callback, true, goUrl);
						isGo=true;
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
					// The script is injected after every finished page load, not only the first
					// one.
					webBc.loadUrl("javascript:"+js);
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
					// Titles of 15 characters or fewer after trimming are shown untrimmed, so "
					// Shop " keeps its spaces.
					tv_title.setText(title);
				}
			};
		};
		AliBcUtil.getAliBcWeb(BcWebActivity.this, webBc, webViewClient, webChromeClient, url,orderNumber);
	}

}
