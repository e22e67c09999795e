/*
 * Supplies a tab title and two icon resource ids to FlycoTabLayout through CustomTabEntity.
 */
package com.garvetia.bqr.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabBean implements CustomTabEntity {



    public TabBean(String title){
        this.title = title;
        // Icons default to 0, which no Android resource id uses; the public fields can be set
        // later.
        selectedIcon = 0;
        unSelectedIcon = 0;

    }

    public String title;

    public int selectedIcon;

    public int unSelectedIcon;



    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
