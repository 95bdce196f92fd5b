package com.sl.sdk.api.impl;

import android.view.View;

/**
 * @ClassName: ViewInitializer
 * @Description: 视图默认的方法接口
 */
public interface ViewInitializer extends View.OnClickListener {

    // 初始化控制
    void initView();

    // 初始化数据
    void initData();

    // 初始化事件的监听
    void initOnClick();
}
