// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// the result of a trade page.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {

	void onTradeSuccess(AlibcTradeResult result);

	void onFailure(int code, String msg);
}
