/*
 * Shows one recommended user's row: name, registration date, both reward amounts and whether each
 * has been withdrawn. A null model leaves the row unchanged.
 */
package com.valnozo.bbnetwork.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.models.RecommendRewardzModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_rewardz)
public class RewardzItemView extends RelativeLayout {
	public RewardzItemView(Context context) {
		super(context);
	}
	@ViewById
	TextView txt_name;
	@ViewById
	TextView txt_date;
	@ViewById
	TextView txt_shoutuitype;//收推状态
	@ViewById
	TextView txt_shoutuijiangli;//收推奖励
	@ViewById
	TextView txt_renzhengtype;//认证状态
	@ViewById
	TextView txt_renzhengjiangli;//认证奖励
	public void bind(RecommendRewardzModel model){
		if (model!=null) {
			txt_name.setText(model.getBeRecommendUserName());
			txt_date.setText(model.getRegistDate());
			// Both amounts are prefixed with a yuan sign, so a reward of 5 shows as ￥5.
			txt_renzhengjiangli.setText("￥"+model.getReward());
			txt_shoutuijiangli.setText("￥"+model.getRecommendCut());
			// Only "0" reads as not withdrawn; any other non-null value reads as withdrawn, and a
			// null flag leaves that status text unchanged.
			if (model.getIsRewardDraw()!=null) {
				if (model.getIsRewardDraw().equals("0")) {
					txt_renzhengtype.setText("未提取");
				}else {
					txt_renzhengtype.setText("已提取");
				}
			}
			if (model.getIsRecommendCutDraw()!=null) {
				if (model.getIsRecommendCutDraw().equals("0")) {
					txt_shoutuitype.setText("未提取");
				}else {
					txt_shoutuitype.setText("已提取");
				}
			}
		}
	}
}
