/*
 * Runs the plug-in end to end under Robolectric and prints what each call did, without asserting
 * anything. A host Activity gets a RelativeLayout holding the page view, and the plug-in is built
 * on both. Calls then go in as String arrays: callback ids and settings first, then the
 * full-screen page, the embedded page, outside pages and sign-in. Results are read back through
 * Robolectric shadows: the last URL the page or a WebView loaded, and the next Intent the host
 * started.
 */
package main.java.com.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExUtil;

/**
 * The start: does the engine's part. It builds the host window with its page, constructs the
 * plug-in and calls it as the page's JavaScript would, printing what reached the page and what
 * opened after each call. Run: mvn -B -ntp test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	private EBrowserView page;
	private Activity host;

	private void show(String call) {
		// Callbacks reach the page as loadUrl calls of javascript:uexCallback(...), so the last
		// loaded URL is the latest callback.
		System.out.println(call + "\n    page ran: " + shadowOf(page).getLastLoadedUrl());
	}

	private void opened(String call) {
		// Takes the oldest unread started Intent; it is null if the call started nothing, and the
		// next line then throws.
		Intent intent = shadowOf(host).getNextStartedActivity();
		System.out.println(call + "\n    opened: " + intent.getAction() + " " + intent.getDataString());
	}

	@Test
	public void run() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout window = new RelativeLayout(host);
		// The page view must sit in a RelativeLayout, because embedded pages are added as siblings
		// in that parent with RelativeLayout params.
		page = new EBrowserView(host);
		window.addView(page);
		host.setContentView(window);
		// Building the plug-in also sets the context that EUExUtil resource look-ups use, so the
		// id look-ups below depend on this line.
		EUExMyDemo plugin = new EUExMyDemo(host, page);

		plugin.getOrderNumber(new String[] {"7"});
		plugin.intercept(new String[] {"[\"tmall://\",\"item.taobao\"]"});
		plugin.cbopen(new String[] {"5"});
		plugin.callBackClosePage(new String[] {"3"});
		plugin.setUserAgent(new String[] {" shopUA"});
		plugin.setJs(new String[] {"hello()"});

		// The seven arguments are url, width and height fractions, left, top, title-bar flag and
		// type; type 1 opens a separate Activity, whose Intent is taken from the host next.
		plugin.start_bcWeb(new String[] {"https://shop.example/", "1", "1", "0", "0", "1", "1"});
		Intent intent = shadowOf(host).getNextStartedActivity();
		System.out.println("start_bcWeb type 1\n    opened: " + intent);
		BcWebActivity activity = Robolectric.buildActivity(BcWebActivity.class, intent).setup().get();
		WebView web = activity.webBc;
		System.out.println("    its page loaded: " + shadowOf(web).getLastLoadedUrl()
				+ "\n    user agent: " + web.getSettings().getUserAgentString());
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "A very long shop page title");
		System.out.println("    title shown: " + ((TextView) activity.findViewById(
				EUExUtil.getResIdID("text"))).getText());
		// Finishing the page runs the script given to setJs, so the last loaded URL becomes
		// javascript:hello().
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://shop.example/");
		System.out.println("    after the page finished it ran: " + shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://item.taobao.com/1");
		show("  link https://item.taobao.com/1 in it");
		// Close reports id 3 from callBackClosePage to the host page, with hasNext false.
		activity.findViewById(EUExUtil.getResIdID("iv_close")).performClick();
		show("  close tapped (finishing: " + activity.isFinishing() + ")");

		plugin.start_bcWeb(new String[] {"", "0.5", "0.5", "10", "20", "1", "0"});
		DemoFragment fragment = (DemoFragment) host.getFragmentManager().findFragmentByTag(EUExMyDemo.TAG);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((View) fragment.getView().getParent()).getLayoutParams();
		System.out.println("start_bcWeb type 0\n    shown: " + fragment + " at " + lp.leftMargin + "," + lp.topMargin
				+ " size " + lp.width + "x" + lp.height
				+ ", loaded " + shadowOf(fragment.webBc).getLastLoadedUrl());
		plugin.finish(new String[0]);
		System.out.println("finish\n    embedded page left: " + host.getFragmentManager().findFragmentByTag(EUExMyDemo.TAG));

		plugin.getDefaultWeb(new String[] {"https://shop.example/default"});
		opened("getDefaultWeb");
		plugin.start_tbWeb(new String[] {"https://shop.example/item", "ad1", "key1", "pid1", "sub1", "union1"});
		opened("start_tbWeb");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("test");
		System.out.println("    with " + logs.get(logs.size() - 2).msg);

		// showLogin fails while no nick is set, so a user is signed in first, and callback id 9 is
		// registered before login_tb.
		AlibcLogin.getInstance().signIn("buyer", "https://img.example/buyer.png");
		plugin.getLoginCallBack(new String[] {"9"});
		plugin.login_tb(new String[0]);
		show("login_tb (user buyer signed in on the SDK stand-in)");
		plugin.loginout_tb(new String[0]);
		System.out.println("loginout_tb\n    session nick now: " + AlibcLogin.getInstance().getSession().nick);
	}
}
