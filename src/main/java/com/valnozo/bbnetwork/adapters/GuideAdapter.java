/*
 * Pages map one-to-one onto the supplied views, and a null list yields zero pages.
 */
package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @ClassName: GuideAdapter
 * @Description: 引导页适配器，每页显示一个给定的View
 */
public class GuideAdapter extends PagerAdapter {

    private List<View> list;

    public GuideAdapter(List<View> list, Context context) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same View object is added each time its page is created. destroyItem must remove it
        // first, because Android refuses to add a view that already has a parent.
        View view = list.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
