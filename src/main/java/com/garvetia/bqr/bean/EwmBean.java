/*
 * Holds three strings, codeUrl, inviteCode and qrCode, each with a getter and setter, and each
 * null until set.
 */
package com.garvetia.bqr.bean;

public class EwmBean {
  private String codeUrl;
  private String inviteCode;
  private String qrCode;

  public String getCodeUrl() {
    return codeUrl;
  }

  public String getInviteCode() {
    return inviteCode;
  }

  public String getQrCode() {
    return qrCode;
  }

  public void setCodeUrl(String codeUrl) {
    this.codeUrl = codeUrl;
  }

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }

  public void setQrCode(String qrCode) {
    this.qrCode = qrCode;
  }
}
