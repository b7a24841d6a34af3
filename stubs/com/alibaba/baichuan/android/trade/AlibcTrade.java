// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// a page opens in the given WebView, or else outside the app. It answers unpaid: it never
// reports a paid order by itself; only reportPaid, a test's own call, does.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

	private static AlibcTradeCallback lastCallback;

	public static int show(Activity activity, AlibcPage page, AlibcShowParams showParams,
			AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
		lastCallback = callback;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.url)));
		return 0;
	}

	public static int show(Activity activity, WebView webView, WebViewClient webViewClient,
			WebChromeClient webChromeClient, AlibcPage page, AlibcShowParams showParams,
			AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
		lastCallback = callback;
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.loadUrl(page.url);
		return 0;
	}

	/** Reports the given orders as paid to the callback of the last show. */
	public static void reportPaid(String... orderIds) {
		lastCallback.onTradeSuccess(new AlibcTradeResult(orderIds));
	}
}
