// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// how a page is shown.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

	public final OpenType openType;
	public final boolean backToApp;

	public AlibcShowParams(OpenType openType, boolean backToApp) {
		this.openType = openType;
		this.backToApp = backToApp;
	}
}
