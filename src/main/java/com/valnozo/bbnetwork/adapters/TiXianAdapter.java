/*
 * Adapter that turns DrawHistoryModel entries into TiXianItemView rows. Unlike its sibling
 * adapters, its constructor takes the context first.
 */
package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnozo.bbnetwork.datas.models.DrawHistoryModel;
import com.valnozo.bbnetwork.views.TiXianItemView;
import com.valnozo.bbnetwork.views.TiXianItemView_;

import java.util.List;

/**
 * @ClassName: TiXianAdapter
 * @Description: 提现记录列表适配器
 */
public class TiXianAdapter extends ModelListAdapter<DrawHistoryModel> {

    public TiXianAdapter(Context context, List<DrawHistoryModel> list) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TiXianItemView view;
        // Recycled rows are reused only when they are TiXianItemView. Every call rebinds the item
        // at this position so old data never lingers.
        if (convertView instanceof TiXianItemView) {
            view = (TiXianItemView) convertView;
        } else {
            view = TiXianItemView_.build(context);
        }
        view.bind(getItem(position));
        return view;
    }
}
