package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnozo.bbnetwork.datas.models.DrawHistoryModel;
import com.valnozo.bbnetwork.views.TiXianItemView;
import com.valnozo.bbnetwork.views.TiXianItemView_;

import java.util.List;

/**
 * @ClassName: TiXianAdapter
 * @Description: 提现记录列表适配器
 */
public class TiXianAdapter extends BaseAdapter {

    private Context context;
    private List<DrawHistoryModel> list;

    public TiXianAdapter(Context context, List<DrawHistoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public DrawHistoryModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TiXianItemView view;
        if (convertView instanceof TiXianItemView) {
            view = (TiXianItemView) convertView;
        } else {
            view = TiXianItemView_.build(context);
        }
        view.bind(getItem(position));
        return view;
    }
}
