/*
 * Shows the stored user's report records page by page. The first page loads once the views are
 * ready, and each pull-up on the list footer fetches the page named by pageNum. Requests run on a
 * background thread and their results come back through UI-thread methods, which alone change list
 * and pageNum. The adapter wraps this same list instance, so changes are made in place and
 * followed by notifyDataSetChanged. Loading more stops for good once a page comes back empty.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.adapters.RecordItemAdapter;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.ReportInfoModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.utils.SwipeRefreshLoadListView.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 报单记录（分页，上拉加载下一页）
 */
@EActivity(R.layout.activity_baodan_list)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class BaoDanListActivity extends Activity {

	@ViewById
	XListView xListView;

	@ViewById
	TextView text_empty; // 没有报单时显示

	@Bean(IBBNetworkFinderImpl.class)
	IBBNetworkFinder finder;

	@Bean
	ToastUI toast;

	@Pref
	BBNetworkSharedPref_ sp;

	/**
	 * Advanced only after a page is shown, so a failed request leaves it unchanged and the next
	 * pull retries the same page. Example: it is 2 after the first load and 3 after one more
	 * non-empty page.
	 */
	Integer pageNum = 1; // 下一次请求的页码

	List<ReportInfoModel> list = new ArrayList<ReportInfoModel>(); // 报单列表

	RecordItemAdapter adapter;

	@AfterViews
	void onCreate() {
		// Only pull-up loading is used, and the refresh callback below is left empty.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				getLoad();
			}
		});
		adapter = new RecordItemAdapter(list, this);
		xListView.setAdapter(adapter);
		getData();
	}

	@Background
	void getData() {
		ResultModel<List<ReportInfoModel>> res = finder.getBaodanList(sp.userId().get(), pageNum.toString());
		if (ReturnCode.SUCCEED.equals(res.getReturnCode())) {
			initData(res.getResObj());
		} else {
			showTxt("数据读取错误！" + res.getMessage());
		}
	}

	@UiThread
	void initData(List<ReportInfoModel> data) {
		// Replaces rather than appends, since this shows the first page.
		list.clear();
		if (data != null) {
			list.addAll(data);
		}
		adapter.notifyDataSetChanged();
		// An empty first page shows the empty text and turns off loading more, though pageNum
		// still moves on to 2.
		if (list.size() == 0) {
			text_empty.setVisibility(View.VISIBLE);
			xListView.setPullLoadEnable(false);
		}
		pageNum++;
	}

	@Background
	void getLoad() {
		ResultModel<List<ReportInfoModel>> res = finder.getBaodanList(sp.userId().get(), pageNum.toString());
		if (ReturnCode.SUCCEED.equals(res.getReturnCode())) {
			addLoad(res.getResObj());
		} else {
			// Ends the footer's loading state so the user can pull again.
			stopLoad();
			showTxt("数据读取错误！" + res.getMessage());
		}
	}

	@UiThread
	void addLoad(List<ReportInfoModel> data) {
		// 非空页追加到列表，空页表示已到末尾
		xListView.stopLoadMore();
		if (data != null && data.size() > 0) {
			list.addAll(data);
			adapter.notifyDataSetChanged();
			pageNum++;
		} else {
			xListView.setPullLoadEnable(false);
			showTxt("没有更多数据了！");
		}
	}

	@UiThread
	void stopLoad() {
		xListView.stopLoadMore();
	}

	@UiThread
	void showTxt(String txt) {
		toast.ShowToast(txt);
	}

	@Click
	void txt_back() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
	}
}
