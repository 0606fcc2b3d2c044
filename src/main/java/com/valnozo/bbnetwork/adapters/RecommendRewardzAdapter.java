package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnozo.bbnetwork.datas.models.RecommendRewardzModel;
import com.valnozo.bbnetwork.views.RewardzItemView;
import com.valnozo.bbnetwork.views.RewardzItemView_;

import java.util.List;

/**
 * @ClassName: RecommendRewardzAdapter
 * @Description: 推荐奖励列表适配器
 */
public class RecommendRewardzAdapter extends BaseAdapter {

    private List<RecommendRewardzModel> list;
    private Context context;

    public RecommendRewardzAdapter(List<RecommendRewardzModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecommendRewardzModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardzItemView view;
        if (convertView instanceof RewardzItemView) {
            view = (RewardzItemView) convertView;
        } else {
            view = RewardzItemView_.build(context);
        }
        view.bind(getItem(position));
        return view;
    }
}
