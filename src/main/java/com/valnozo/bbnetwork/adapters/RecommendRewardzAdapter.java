/*
 * Adapter that renders each RecommendRewardzModel as a RewardzItemView row.
 */
package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnozo.bbnetwork.datas.models.RecommendRewardzModel;
import com.valnozo.bbnetwork.views.RewardzItemView;
import com.valnozo.bbnetwork.views.RewardzItemView_;

import java.util.List;

/**
 * @ClassName: RecommendRewardzAdapter
 * @Description: 推荐奖励列表适配器
 */
public class RecommendRewardzAdapter extends ModelListAdapter<RecommendRewardzModel> {

    public RecommendRewardzAdapter(List<RecommendRewardzModel> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a RewardzItemView; otherwise a new one comes
        // from the generated RewardzItemView_. Rebinding on every call keeps reused rows in step
        // with their new position.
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
