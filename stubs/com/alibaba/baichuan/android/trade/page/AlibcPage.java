// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// a page given by its url.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {

	public final String url;

	public AlibcPage(String url) {
		this.url = url;
	}
}
