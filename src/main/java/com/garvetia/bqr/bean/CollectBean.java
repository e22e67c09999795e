/*
 * Pairs a string count with a list of HousesTypeItem entries. Neither value is checked against the
 * other, and both stay null until they are set.
 */
package com.garvetia.bqr.bean;

import java.util.List;

public class CollectBean {
    private String modelCount;
    private List<HousesTypeItem> modelList;

    public String getModelCount() {
        return modelCount;
    }

    public List<HousesTypeItem> getModelList() {
        return modelList;
    }

    public void setModelCount(String modelCount) {
        this.modelCount = modelCount;
    }

    public void setModelList(List<HousesTypeItem> modelList) {
        this.modelList = modelList;
    }
}
