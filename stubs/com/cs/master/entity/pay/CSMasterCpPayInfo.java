// Stand-in of the CS-master channel framework: the game's order (amount in whole yuan).
package com.cs.master.entity.pay;

public class CSMasterCpPayInfo {

    private String productId;
    private String productName;
    private String amount;
    private int ratio;
    private String zoneId;
    private String zoneName;
    private String developerUrl;
    private CSMasterCpUserInfo cpUserInfo;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public int getRatio() { return ratio; }
    public void setRatio(int ratio) { this.ratio = ratio; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getZoneName() { return zoneName; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public String getDeveloperUrl() { return developerUrl; }
    public void setDeveloperUrl(String developerUrl) { this.developerUrl = developerUrl; }
    public CSMasterCpUserInfo getCpUserInfo() { return cpUserInfo; }
    public void setCpUserInfo(CSMasterCpUserInfo cpUserInfo) { this.cpUserInfo = cpUserInfo; }
}
