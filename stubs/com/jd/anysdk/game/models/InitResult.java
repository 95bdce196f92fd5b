// Stand-in of the JD channel framework: init result handed to the game's listener.
package com.jd.anysdk.game.models;

public class InitResult {

    private final boolean supportSwitchAccount;

    public InitResult(boolean supportSwitchAccount) {
        this.supportSwitchAccount = supportSwitchAccount;
    }
}
