/*
 * Holds one server reply: a payload of type T plus a result code, message, page count and server
 * time, each with a getter and setter.
 */
package com.garvetia.bqr.base;

public class BaseResponse<T> {
  private T data;
  private int code;
  private String msg;
  private int totalPage;
  private long serverTime;
  
  public int getCode() {
    return code;
  }
  
  public T getData() {
    return data;
  }
  
  public String getMsg() {
    return msg == null ? "" : msg;
  }
  
  public long getServerTime() {
    return serverTime;
  }
  
  public int getTotalPage() {
    return totalPage;
  }
  
  public boolean isOk() {
    // Only code 0 counts as success, and an unset code is also 0.
    return code == 0;
  }
  
  public void setCode(int code) {
    this.code = code;
  }
  
  public void setData(T data) {
    this.data = data;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setServerTime(long serverTime) {
    this.serverTime = serverTime;
  }
  
  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }
  
  @Override
  public String toString() {
    // totalPage and serverTime are left out of this text.
    return "BaseResponse{" +
        "data=" + data +
        ", code=" + code +
        ", msg='" + msg + '\'' +
        '}';
  }
}
