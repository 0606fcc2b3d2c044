/*
 * Adapter behind BaoDanListActivity's list, rendering each ReportInfoModel as a RecordItemView
 * row. It keeps the list it is given, so the activity's in-place additions appear after
 * notifyDataSetChanged.
 */
package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnozo.bbnetwork.datas.models.ReportInfoModel;
import com.valnozo.bbnetwork.views.RecordItemView;
import com.valnozo.bbnetwork.views.RecordItemView_;

import java.util.List;

/**
 * 报单记录列表适配器
 */
public class RecordItemAdapter extends ModelListAdapter<ReportInfoModel> {

    public RecordItemAdapter(List<ReportInfoModel> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordItemView view;
        // Any other kind of recycled view is ignored and a fresh row is built.
        if (convertView instanceof RecordItemView) {
            view = (RecordItemView) convertView;
        } else {
            view = RecordItemView_.build(context);
        }
        view.bind(getItem(position));
        return view;
    }
}
