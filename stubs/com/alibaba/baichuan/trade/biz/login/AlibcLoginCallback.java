// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// the result of a sign-in or sign-out.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

	void onSuccess(int code);

	void onFailure(int code, String msg);
}
