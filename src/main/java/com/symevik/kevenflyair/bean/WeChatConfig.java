/*
 * Groups the settings a WeChat Pay client needs. These are the app id and a mini program app id,
 * the merchant id and certificate serial number, the payment notify URL, and paths to the WeChat
 * Pay certificate and the merchant private key. It holds only strings; nothing here opens, reads
 * or checks those files.
 */
package com.symevik.kevenflyair.bean;

public class WeChatConfig {

    public String appId;
    public String merchantId;
    public String merchantSerialNumber;
    public String notifyUrl;
    public String miniAppId;
    /**
     * These hold file paths, not key contents. Each getter returns the string as set, which is
     * null before a setter is called.
     */
    public String wechatPayCertificatePath;
    public String privateKeyPath;

    public String getAppId() {
        return appId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantSerialNumber() {
        return merchantSerialNumber;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPrivateKeyPath() {
        return privateKeyPath;
    }

    public String getWechatPayCertificatePath() {
        return wechatPayCertificatePath;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantSerialNumber(String merchantSerialNumber) {
        this.merchantSerialNumber = merchantSerialNumber;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPrivateKeyPath(String privateKeyPath) {
        this.privateKeyPath = privateKeyPath;
    }

    public void setWechatPayCertificatePath(String wechatPayCertificatePath) {
        this.wechatPayCertificatePath = wechatPayCertificatePath;
    }
}
