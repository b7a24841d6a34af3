/*
 * Checks the plug-in through its String[] entry points, with each test on a fresh host Activity
 * whose RelativeLayout holds the page view, as setUp builds it. Results are read back from
 * Robolectric shadows: scripts the page view ran, Intents the host started, WebView clients driven
 * by hand, and the fragment found under the plug-in's tag. openActivity starts the full-screen
 * page and builds its Activity from the Intent, embedded finds the in-window page, and intercepts
 * asks a WebView's client whether it takes a link.
 */
package main.java.com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.zywx.wbpalmstar.engine.EBrowserView;

/** Drives the plug-in as the engine does: a host window holding the page, and String[] calls. */
@RunWith(RobolectricTestRunner.class)
public class EUExMyDemoTest {

	private Activity host;
	private RelativeLayout window;
	private EBrowserView page;
	private EUExMyDemo plugin;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		window = new RelativeLayout(host);
		page = new EBrowserView(host);
		window.addView(page);
		host.setContentView(window);
		plugin = new EUExMyDemo(host, page);
	}

	/** The last script the page ran, with its string arguments' quotes unescaped. */
	private String js() {
		// callbackToJs passes each argument through Gson, so a JSON string argument arrives with
		// its inner quotes escaped; undoing that lets the expectations use plain quotes.
		return shadowOf(page).getLastLoadedUrl().replace("\\\"", "\"");
	}

	private BcWebActivity openActivity() {
		// Empty size, place and bar arguments with type 1 open the separate Activity, whose Intent
		// is handed to a freshly built BcWebActivity.
		plugin.start_bcWeb(new String[] {"https://shop.example/a", "", "", "", "", "", "1"});
		Intent intent = shadowOf(host).getNextStartedActivity();
		return Robolectric.buildActivity(BcWebActivity.class, intent).setup().get();
	}

	private DemoFragment embedded() {
		return (DemoFragment) host.getFragmentManager().findFragmentByTag(EUExMyDemo.TAG);
	}

	private int id(String name) {
		return host.getResources().getIdentifier(name, "id", host.getPackageName());
	}

	private static boolean intercepts(WebView web, String url) {
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	@Test
	public void fullScreenPageLoadsUrlWithAgentScriptTitleBackAndClose() {
		plugin.setUserAgent(new String[] {" shopUA"});
		plugin.setJs(new String[] {"hello()"});
		// Close is later expected to report id 3, with hasNext false.
		plugin.callBackClosePage(new String[] {"3"});
		BcWebActivity activity = openActivity();
		WebView web = activity.webBc;
		assertEquals("https://shop.example/a", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getUserAgentString().endsWith(" shopUA"));

		shadowOf(web).getWebViewClient().onPageFinished(web, "https://shop.example/a");
		assertEquals("javascript:hello()", shadowOf(web).getLastLoadedUrl());

		TextView title = activity.findViewById(id("text"));
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Shop");
		assertEquals("Shop", title.getText().toString());
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "A very long shop page title");
		// Titles are expected to be cut to their first 15 characters plus an ellipsis: "A very
		// long sho" is 15 characters.
		assertEquals("A very long sho...", title.getText().toString());
		// The padded title is 18 characters long, yet it is expected to be shown unchanged with
		// its spaces kept.
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "   My shop page   ");
		assertEquals("   My shop page   ", title.getText().toString());

		// The shadow is told the page can go back, and one tap is expected to make one goBack
		// call.
		shadowOf(web).setCanGoBack(true);
		activity.findViewById(id("iv_back")).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());

		activity.findViewById(id("iv_close")).performClick();
		assertEquals("javascript:uexCallback(3,false)", js());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void matchingLinkGoesToCallbackInActivityAndEmbeddedPage() {
		plugin.intercept(new String[] {"[\"tmall://\",\"item.taobao\"]"});
		plugin.cbopen(new String[] {"5"});
		WebView web = openActivity().webBc;
		assertTrue(intercepts(web, "https://item.taobao.com/1"));
		assertEquals("javascript:uexCallback(5,true,\"https://item.taobao.com/1\")", js());
		// A link matching no pattern is left to the WebView.
		assertFalse(intercepts(web, "https://other.example/"));

		// The patterns and callback id carry over to an embedded page started afterwards.
		plugin.start_bcWeb(new String[] {"", "", "", "", "", "", "0"});
		assertTrue(intercepts(embedded().webBc, "tmall://shop"));
		assertEquals("javascript:uexCallback(5,true,\"tmall://shop\")", js());
	}

	@Test
	public void matchingLinkWithoutCallbackLoadsInPlace() {
		plugin.intercept(new String[] {"[\"tmall://\"]"});
		// With patterns set but no cbopen id, a matching link is expected not to be taken over.
		assertFalse(intercepts(openActivity().webBc, "tmall://shop"));
	}

	@Test
	public void embeddedPageIsSizedPlacedAndFadesOutOnClose() {
		plugin.callBackClosePage(new String[] {"4"});
		plugin.start_bcWeb(new String[] {"https://shop.example/e", "0.5", "0.5", "10", "20", "1", "0"});
		DemoFragment fragment = embedded();
		assertEquals("https://shop.example/e", shadowOf(fragment.webBc).getLastLoadedUrl());
		View bar = fragment.getView().findViewById(id("rl_bc_top"));
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(fragment.webBc).getWebChromeClient().onReceivedTitle(fragment.webBc, "   My shop page   ");
		assertEquals("   My shop page   ", ((TextView) bar.findViewById(id("text"))).getText().toString());
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((View) fragment.getView().getParent()).getLayoutParams();
		// Fractions of 0.5 are expected to give 160 by 235, half of 320 by 470; left 10 and top 20
		// become the container's margins.
		assertEquals(160, lp.width);
		assertEquals(235, lp.height);
		assertEquals(10, lp.leftMargin);
		assertEquals(20, lp.topMargin);

		fragment.getView().findViewById(id("iv_close")).performClick();
		// Close fades the page out, so the main looper is advanced 600 ms before the callback and
		// the removal are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("javascript:uexCallback(4,false)", js());
		assertNull(embedded());
		// Only the page view is left once the container is removed.
		assertEquals(1, window.getChildCount());
	}

	@Test
	public void secondEmbeddedStartKeepsEmptyArgsAndReplacesFirst() {
		plugin.start_bcWeb(new String[] {"https://shop.example/e", "0.5", "0.5", "10", "20", "1", "0"});
		// Empty arguments keep the earlier url, width and left. Height 1 gives 470 less 24, and
		// bar 0 hides the top bar. The first embedded page is replaced rather than stacked, so the
		// window holds two children.
		plugin.start_bcWeb(new String[] {"", "", "1", "", "", "0", ""});
		DemoFragment fragment = embedded();
		assertEquals("https://shop.example/e", shadowOf(fragment.webBc).getLastLoadedUrl());
		assertEquals(View.GONE, fragment.getView().findViewById(id("rl_bc_top")).getVisibility());
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((View) fragment.getView().getParent()).getLayoutParams();
		assertEquals(160, lp.width);
		assertEquals(470 - 24, lp.height);
		assertEquals(10, lp.leftMargin);
		assertEquals(2, window.getChildCount());
	}

	@Test
	public void finishRemovesEmbeddedPage() {
		plugin.start_bcWeb(new String[] {"https://shop.example/e", "1", "1", "0", "0", "1", "0"});
		plugin.finish(new String[0]);
		assertNull(embedded());
		assertEquals(1, window.getChildCount());
	}

	@Test
	public void paidOrderReachesCallbackAsUpperCamelJson() {
		plugin.getOrderNumber(new String[] {"7"});
		openActivity();
		// The show in openActivity registered the trade callback that reportPaid now invokes; paid
		// ids arrive as UpperCamel JSON with hasNext false.
		AlibcTrade.reportPaid("1001");
		assertEquals("javascript:uexCallback(7,false,\"{\"PaidOrderIds\":[\"1001\"]}\")", js());
	}

	@Test
	public void defaultWebOpensUrl() {
		plugin.getDefaultWeb(new String[] {"https://shop.example/d"});
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://shop.example/d", intent.getDataString());
	}

	@Test
	public void tbWebOpensUrlWithTaokeParams() {
		plugin.start_tbWeb(new String[] {"https://shop.example/t", "ad1", "key1", "pid1", "sub1", "union1"});
		assertEquals("https://shop.example/t", shadowOf(host).getNextStartedActivity().getDataString());
		String params = ShadowLog.getLogsForTag("test").get(0).msg;
		// The params are logged under tag test, with the appkey in extraParams as taokeAppkey.
		assertEquals("AlibcTaokeParams{adzoneid=ad1, pid=pid1, subPid=sub1, unionId=union1, extraParams={taokeAppkey=key1}}", params);
	}

	@Test
	public void loginSendsSessionAsUpperCamelJson() {
		// showLogin succeeds only for a user signed in first, and the callback id must be set
		// before login_tb.
		AlibcLogin.getInstance().signIn("buyer", "https://img.example/a.png");
		plugin.getLoginCallBack(new String[] {"9"});
		plugin.login_tb(new String[0]);
		assertEquals("javascript:uexCallback(9,true,\"{\"Nick\":\"buyer\",\"AvatarUrl\":\"https://img.example/a.png\"}\")", js());
	}

	@Test
	public void logoutNeedsNickAndAvatar() {
		AlibcLogin login = AlibcLogin.getInstance();
		// With no avatar, logout is expected not to happen and the nick stays; with both set, the
		// session is replaced and nick becomes null.
		login.signIn("buyer", null);
		plugin.loginout_tb(new String[0]);
		assertEquals("buyer", login.getSession().nick);
		login.signIn("buyer", "https://img.example/a.png");
		plugin.loginout_tb(new String[0]);
		assertNull(login.getSession().nick);
	}

	@Test
	public void sdkStartSetsOptions() {
		// setUp already built a plug-in, which set these flags, so they are cleared first to show
		// that construction sets them.
		AlibcTradeSDK.shouldUseAlipay = AlibcTradeSDK.syncForTaoke = AlibcTradeSDK.forceH5 = false;
		new EUExMyDemo(host, page);
		assertTrue(AlibcTradeSDK.shouldUseAlipay && AlibcTradeSDK.syncForTaoke && AlibcTradeSDK.forceH5);
	}

	@Test
	public void codeConversionEncodesDecodesAndFallsBack() {
		assertEquals("a+b%26c", CodeConversionUtil.encode("a b&c", "UTF-8"));
		assertEquals("a b&c", CodeConversionUtil.decode("a+b%26c", "UTF-8"));
		// An unknown charset is expected to give an empty string rather than an exception.
		assertEquals("", CodeConversionUtil.encode("a b", "no-such-charset"));
		assertEquals("", CodeConversionUtil.decode("a+b", "no-such-charset"));
	}
}
