/*
 * Adapter for the bank picker list, showing each AchieveBankIconUrls entry as a YinghangItemView
 * row.
 */
package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnozo.bbnetwork.datas.models.AchieveBankIconUrls;
import com.valnozo.bbnetwork.views.YinghangItemView;
import com.valnozo.bbnetwork.views.YinghangItemView_;

import java.util.List;

/**
 * @ClassName: YinghangAdapter
 * @Description: 银行选择列表适配器
 */
public class YinghangAdapter extends ModelListAdapter<AchieveBankIconUrls> {

    public YinghangAdapter(List<AchieveBankIconUrls> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YinghangItemView view;
        // Reuses a recycled row only if it is a YinghangItemView, else builds one via the
        // generated YinghangItemView_. It always rebinds so the row matches this position.
        if (convertView instanceof YinghangItemView) {
            view = (YinghangItemView) convertView;
        } else {
            view = YinghangItemView_.build(context);
        }
        view.bind(getItem(position));
        return view;
    }
}
