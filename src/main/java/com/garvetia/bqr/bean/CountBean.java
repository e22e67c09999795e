/*
 * Holds three integer counts, attention, collect and response, each with a getter and setter, and
 * each 0 until set.
 */
package com.garvetia.bqr.bean;

public class CountBean {
  private int attention;
  private int collect;
  private int response;

  public int getAttention() {
    return attention;
  }

  public int getCollect() {
    return collect;
  }

  public int getResponse() {
    return response;
  }

  public void setAttention(int attention) {
    this.attention = attention;
  }

  public void setCollect(int collect) {
    this.collect = collect;
  }

  public void setResponse(int response) {
    this.response = response;
  }
}
