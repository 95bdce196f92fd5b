package com.sl.sdk.api.impl;

/**
 * @ClassName: StringResultListener
 * @Description: String类型的标准结果
 */
public interface StringResultListener {

    void onSuccess(String result);

    /**
     * Failure path; it receives an error description instead of a result string.
     */
    void onFailed(String error);
}
