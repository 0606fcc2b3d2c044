/*
 * Fills the six text views of one declared-project row from a ReportInfoModel; a null model leaves
 * the row as it was.
 */
package com.valnozo.bbnetwork.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.models.ReportInfoModel;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One declared-project row: date, project, reward, cut, applications and withdrawal state.
 */
@EViewGroup(R.layout.record_item)
public class RecordItemView extends RelativeLayout  {
	public RecordItemView(Context context) {
		super(context);
	}
	@ViewById
	TextView text_date;//申请日期
	@ViewById
	TextView text_content;//提现项目
	@ViewById
	TextView text_award;//奖金
	@ViewById
	TextView text_Withdraw;//提金
	@ViewById
	TextView text_applyfor;//申请数量
	@ViewById
	TextView text_tx_type;//提现状态
	public void bind(ReportInfoModel model){
		if (model!=null) {
			// The apply date is shown as a four-digit year, two-digit month and two-digit day
			// joined by dashes.
			text_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(model.getApplyDate()));
			text_content.setText(model.getProjectName());
			text_award.setText(model.getReward());
			text_Withdraw.setText(model.getCut());
			text_applyfor.setText(model.getApplications());
			// isDraw values "0", "1" and "2" map to not withdrawn, withdrawn and partly withdrawn;
			// any other value keeps the status text from the layout or from an earlier bind.
			String draw=model.getIsDraw();
			if (draw.equals("0")) {
				text_tx_type.setText("未提现");
			}
			if (draw.equals("1")) {
				text_tx_type.setText("已提现");
			}
			if (draw.equals("2")) {
				text_tx_type.setText("部分提现");
			}
		}
	}
}
