// Stand-in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.NavigationController:
// controls the selection of the tabs of a PageNavigationView and keeps a ViewPager in step.
package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<SimpleTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> select(index, true));
            items.get(i).setChecked(false);
        }
        // The first tab starts selected; no listener has been added yet, so nobody is told.
        select(0, false);
    }

    /** Taps switch the pager's page and page changes select the tab. */
    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, true);
            }
        });
        if (selected >= 0 && pager.getAdapter() != null && selected < pager.getAdapter().getCount()
                && pager.getCurrentItem() != selected) {
            pager.setCurrentItem(selected, false);
        }
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Selects the tab at index as a tap would (the pager follows, the listeners are told). */
    public void setSelect(int index) {
        select(index, true);
    }

    private void select(int index, boolean notify) {
        if (index < 0 || index >= items.size() || index == selected) {
            return;
        }
        int old = selected;
        selected = index;
        if (old >= 0) {
            items.get(old).setChecked(false);
        }
        items.get(index).setChecked(true);
        if (viewPager != null && viewPager.getAdapter() != null
                && index < viewPager.getAdapter().getCount() && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        if (notify) {
            // A listener may select another tab from inside its callback; work on a copy.
            for (SimpleTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onSelected(index, old);
            }
        }
    }
}
