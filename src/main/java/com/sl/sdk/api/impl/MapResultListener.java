package com.sl.sdk.api.impl;

import java.util.Map;

/**
 * @ClassName: MapResultListener
 * @Description: 键值对回调的标准接口
 */
public interface MapResultListener {

	// 成功返回Map集合
    void onSuccess(Map<String, String> mapObj);

    /**
     * Failure path; it receives an error string instead of the map.
     */
    void onFailed(String error);
}
