// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// its start always succeeds here, and the options are only kept.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

	public static boolean shouldUseAlipay, syncForTaoke, forceH5;

	public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
		callback.onSuccess();
	}

	public static void setShouldUseAlipay(boolean value) {
		shouldUseAlipay = value;
	}

	public static void setSyncForTaoke(boolean value) {
		syncForTaoke = value;
	}

	public static void setForceH5(boolean value) {
		forceH5 = value;
	}
}
