// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// the result of the SDK's start.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

	void onSuccess();

	void onFailure(int code, String msg);
}
