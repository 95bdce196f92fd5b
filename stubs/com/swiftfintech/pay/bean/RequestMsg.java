// Stand-in for the swiftfintech pay SDK: the pay request PayPlugin takes.
package com.swiftfintech.pay.bean;

public class RequestMsg {
    private String tokenId;
    private String tradeType;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
