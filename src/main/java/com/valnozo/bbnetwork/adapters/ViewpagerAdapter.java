/*
 * Pager adapter for a looping image carousel. Each page builds a new ViewpagerItemView bound to
 * one ViwepagerModel, so page views are never reused.
 */
package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valnozo.bbnetwork.datas.models.ViwepagerModel;
import com.valnozo.bbnetwork.views.ViewpagerItemView;
import com.valnozo.bbnetwork.views.ViewpagerItemView_;

import java.util.List;

/**
 * @ClassName: ViewpagerAdapter
 * @Description: 主页轮播图适配器，页数无限，第position页显示第position % size张图
 */
public class ViewpagerAdapter extends PagerAdapter {

    private List<ViwepagerModel> list;
    private Context context;

    public ViewpagerAdapter(List<ViwepagerModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Returning Integer.MAX_VALUE lets the pager scroll almost without end while positions wrap
     * onto the real images.
     */
    @Override
    public int getCount() {
        // 没有图片时不显示任何页
        return list == null || list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewpagerItemView view = ViewpagerItemView_.build(context);
        // Modulo wraps the page onto the image list: with 3 images, page 7 shows index 7 % 3 = 1,
        // the second image. Because getCount is 0 for an empty list, this never divides by zero.
        view.bind(list.get(position % list.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
