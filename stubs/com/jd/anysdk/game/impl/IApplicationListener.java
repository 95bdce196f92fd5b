// Stand-in of the JD channel framework: application hook a plug-in implements.
package com.jd.anysdk.game.impl;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyAttachBaseContext(Context base);
}
