/*
 * Mutable bean for one order, with paired getters and setters and no checks of its own. The two
 * amounts are floats, and every other field is a String that stays null until set. FYGameSDK.pay
 * reads it as the game's request.
 */
package com.zendeno.groupsdk.core;

/**
 * An order: the game fills it for FYGameSDK.pay, and the group server's order data fills it back.
 */
public class FYPayInfo {
    /**
     * Set by the game from FYUserInfo.getUserid, as GameActivity does.
     */
    private String userId;
    /**
     * Free text chosen by the game; GameActivity passes an order reference.
     */
    private String attach;
    private String serverId;
    /**
     * The role's id, not its name; GameActivity puts the same id it submits as roleId.
     */
    private String role;
    private String ip;
    private String productName;
    private String productDesc;
    private String sign;
    private String level;
    /**
     * The amount the game asks to charge; FYGameSDKTest expects pay with 0 to end in payFailure
     * with code 0 and "money must be more than 0".
     */
    private float orderMoney;
    /**
     * Stays 0 unless set; GameActivity and the tests only set orderMoney.
     */
    private float money;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
