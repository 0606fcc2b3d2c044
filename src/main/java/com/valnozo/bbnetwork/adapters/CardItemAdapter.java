/*
 * List adapter for the user's bound bank cards, turning each CurrentBankInfoModel into a
 * CardItemView row.
 */
package com.valnozo.bbnetwork.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnozo.bbnetwork.datas.models.CurrentBankInfoModel;
import com.valnozo.bbnetwork.views.CardItemView;
import com.valnozo.bbnetwork.views.CardItemView_;

import java.util.List;

/**
 * @ClassName: CardItemAdapter
 * @Description: 我的银行卡列表适配器
 */
public class CardItemAdapter extends ModelListAdapter<CurrentBankInfoModel> {

    /*删除成功后关闭的界面*/
    private Activity activity;

    public CardItemAdapter(List<CurrentBankInfoModel> list, Context context, Activity activity) {
        super(list, context);
        this.activity = activity;
    }

    /**
     * Reuses the recycled row only if it is already a CardItemView; otherwise it builds one
     * through the generated CardItemView_. Binding runs on every call so a reused row never shows
     * the previous card, and the activity is handed to the row as well.
     */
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
