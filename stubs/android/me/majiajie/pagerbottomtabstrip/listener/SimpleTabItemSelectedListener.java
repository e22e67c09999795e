// Stand-in for PagerBottomTabStrip's listener interface
// me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener: told when a tab of the
// bottom bar becomes selected.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    /**
     * A tab became selected.
     *
     * @param index the newly selected tab
     * @param old   the tab selected before (-1 if none)
     */
    void onSelected(int index, int old);
}
