// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// how a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
	Native, H5
}
