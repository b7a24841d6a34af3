// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// how a page is shown; nothing here reads it.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

	public AlibcShowParams(OpenType openType, boolean backToApp) {
	}
}
