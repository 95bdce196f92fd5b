package com.sl.sdk.api.impl;

import com.sl.sdk.models.SlNoticeBean;

/**
 * @ClassName: NoticeListener
 * @Description: 通知公告回调
 */
public interface NoticeListener {

	// 获取通知消息
	void onSuccess(SlNoticeBean noticeInfo);

	/**
	 * Failure path for fetching the notice; onSuccess receives an SlNoticeBean.
	 */
	void onFailed(String errorMsg);
}
