// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// a trade's result; payResult lists the orders that were paid.
package com.alibaba.baichuan.trade.biz.context;

import java.util.Arrays;
import java.util.List;

public class AlibcTradeResult {

	public PayResult payResult = new PayResult();

	public static class PayResult {
		public List<String> paidOrderIds;
	}

	public AlibcTradeResult(String... paidOrderIds) {
		payResult.paidOrderIds = Arrays.asList(paidOrderIds);
	}
}
