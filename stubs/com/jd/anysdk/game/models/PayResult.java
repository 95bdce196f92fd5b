// Stand-in of the JD channel framework: pay result handed to the game's listener.
package com.jd.anysdk.game.models;

public class PayResult {

    private final String productID;
    private final String productName;
    private final String extension;

    public PayResult(String productID, String productName, String extension) {
        this.productID = productID;
        this.productName = productName;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
