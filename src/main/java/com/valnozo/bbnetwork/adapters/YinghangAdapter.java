package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnozo.bbnetwork.datas.models.AchieveBankIconUrls;
import com.valnozo.bbnetwork.views.YinghangItemView;
import com.valnozo.bbnetwork.views.YinghangItemView_;

import java.util.List;

/**
 * @ClassName: YinghangAdapter
 * @Description: 银行选择列表适配器
 */
public class YinghangAdapter extends BaseAdapter {

    private List<AchieveBankIconUrls> list;
    private Context context;

    public YinghangAdapter(List<AchieveBankIconUrls> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AchieveBankIconUrls getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YinghangItemView view;
        if (convertView instanceof YinghangItemView) {
            view = (YinghangItemView) convertView;
        } else {
            view = YinghangItemView_.build(context);
        }
        view.bind(getItem(position));
        return view;
    }
}
