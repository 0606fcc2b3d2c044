package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnozo.bbnetwork.datas.models.ReportInfoModel;
import com.valnozo.bbnetwork.views.RecordItemView;
import com.valnozo.bbnetwork.views.RecordItemView_;

import java.util.List;

/**
 * 报单记录列表适配器
 */
public class RecordItemAdapter extends BaseAdapter {

	List<ReportInfoModel> list;
	Context context;

	public RecordItemAdapter(List<ReportInfoModel> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用已有的行视图
		RecordItemView view = convertView instanceof RecordItemView ? (RecordItemView) convertView
				: RecordItemView_.build(context);
		view.bind(list.get(position));
		return view;
	}
}
