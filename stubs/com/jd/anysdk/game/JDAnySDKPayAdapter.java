// Stand-in of the JD channel framework: base of the pay plug-in.
package com.jd.anysdk.game;

import com.jd.anysdk.game.models.PayParams;

public class JDAnySDKPayAdapter {

    public void pay(PayParams params) {
    }
}
