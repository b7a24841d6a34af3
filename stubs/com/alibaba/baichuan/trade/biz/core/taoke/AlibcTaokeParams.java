// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// the affiliate params a page opens with.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {

	private String adzoneid, pid, subPid, unionId;
	public Map<String, String> extraParams;

	public void setAdzoneid(String adzoneid) {
		this.adzoneid = adzoneid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSubPid(String subPid) {
		this.subPid = subPid;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	@Override
	public String toString() {
		return "AlibcTaokeParams{adzoneid=" + adzoneid + ", pid=" + pid + ", subPid=" + subPid
				+ ", unionId=" + unionId + ", extraParams=" + extraParams + "}";
	}
}
