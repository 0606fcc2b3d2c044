package com.valnozo.bbnetwork.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnozo.bbnetwork.datas.models.CurrentBankInfoModel;
import com.valnozo.bbnetwork.views.CardItemView;
import com.valnozo.bbnetwork.views.CardItemView_;

import java.util.List;

/**
 * @ClassName: CardItemAdapter
 * @Description: 我的银行卡列表适配器
 */
public class CardItemAdapter extends BaseAdapter {

    private List<CurrentBankInfoModel> list;
    private Context context;
    /*删除成功后关闭的界面*/
    private Activity activity;

    public CardItemAdapter(List<CurrentBankInfoModel> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CurrentBankInfoModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardItemView view;
        if (convertView instanceof CardItemView) {
            view = (CardItemView) convertView;
        } else {
            view = CardItemView_.build(context);
        }
        view.bind(getItem(position), activity);
        return view;
    }
}
