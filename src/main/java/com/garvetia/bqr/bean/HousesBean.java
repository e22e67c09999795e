/*
 * Holds one house listing result, exposed through plain getters and setters: the house count as a
 * long, the HousesListItem entries carried in it, and the total page count.
 */
package com.garvetia.bqr.bean;

import java.util.List;

public class HousesBean {

    private long houseCount;
    private List<HousesListItem> houseList;
    private int totalPage;

    public long getHouseCount() {
        return houseCount;
    }

    public List<HousesListItem> getHouseList() {
        return houseList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setHouseCount(long houseCount) {
        this.houseCount = houseCount;
    }

    public void setHouseList(List<HousesListItem> houseList) {
        this.houseList = houseList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


}
