/*
 * Shows one withdrawal record with its time, amount and a status that reads in progress only for
 * status "0".
 */
package com.valnozo.bbnetwork.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.models.DrawHistoryModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tixian_item)
public class TiXianItemView extends LinearLayout {
	public TiXianItemView(Context context) {
		super(context);
	}
	@ViewById
	TextView tixian_time;
	@ViewById
	TextView tixian_money;
	@ViewById
	TextView txt_state;
	public void bind(DrawHistoryModel model){
		if (model!=null) {
			tixian_time.setText(model.getDrawTime());
			tixian_money.setText(model.getDrawAmount());
			// A null status, or any value other than "0", is shown as withdrawn.
			if (model.getStatus()!=null&&model.getStatus().equals("0")) {
				txt_state.setText("处理中");
			}else {
				txt_state.setText("已提现");
			}
		}
	}
}
