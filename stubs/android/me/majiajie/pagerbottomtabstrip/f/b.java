// Stand-in for PagerBottomTabStrip's SimpleTabItemSelectedListener
// (me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener), under the obfuscated
// name the app imports: me.majiajie.pagerbottomtabstrip.f.b with a(index, old) = onSelected.
package me.majiajie.pagerbottomtabstrip.f;

public interface b {
    /**
     * A tab became selected.
     *
     * @param index the newly selected tab
     * @param old   the tab selected before (-1 if none)
     */
    void a(int index, int old);
}
