/*
 * Lists the user's withdrawal history in pages, with pull-up load-more only. onCreate wires the
 * load-more listener and calls getData, which fetches page pageNum in the background and passes it
 * to initData on the UI thread. initData creates the adapter over the shared list. Later load-more
 * gestures call getLoad, whose page addLoad appends to the same list before notifying the adapter.
 * pageNum is advanced only on the UI thread, after a page has been handled.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.adapters.TiXianAdapter;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.DrawHistoryModel;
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
 * 提现记录
 *
 */
@EActivity(R.layout.activity_tixianjilu)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class TiXianListActivity extends Activity{
	
	@ViewById
	XListView listview_tixian; 
	
	@ViewById
	TextView text;
	
	@Bean(IBBNetworkFinderImpl.class)
	IBBNetworkFinder finder; // 实现Finder接口
	
	@Bean
	ToastUI toast; // 自定义Toast工具类
	
	@Pref
	BBNetworkSharedPref_ sp; // 保存数据本地数据
	
	/**
	 * Next page to request. initData raises it from 1 to 2 even when the first page is empty,
	 * while addLoad raises it only when a page has rows.
	 */
	Integer pageNum = 1; // 页码
	
	List<DrawHistoryModel> list = new ArrayList<DrawHistoryModel>(); // 提现列表
	
	TiXianAdapter adapter; // 提现列表适配器
	
	
	
	@AfterViews
	void onCreate(){
		// 加载更多
		listview_tixian.setPullRefreshEnable(false);
		listview_tixian.setPullLoadEnable(true);
		listview_tixian.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadMore() {
				// 加载下一页数据
				getLoad();
			}
		});
		
		getData();
	}
	
	@Background
	void getLoad(){
		ResultModel<List<DrawHistoryModel>> res = finder.getTixianList(sp.userId().get(), pageNum.toString());
		if(res.getReturnCode().equals(ReturnCode.SUCCEED)){
			addLoad(res.getResObj());
		}else{
			// On failure the footer is stopped but pageNum is unchanged, so the next load-more
			// asks for the same page again.
			stopLoad();
			showTxt("数据读取错误！"+res.getMessage());
		}
	}
	
	@UiThread
	void stopLoad(){
		listview_tixian.stopLoadMore();
	}
	
	@UiThread
	void addLoad(List<DrawHistoryModel> data){
		// A non-empty page is appended and the footer stopped; with pageNum at 2, a page of rows
		// makes the next request page 3.
		if(data!=null&&data.size()>0){
			list.addAll(data);
			adapter.notifyDataSetChanged();
			listview_tixian.stopLoadMore();
			pageNum++;
		}else{
			// A null or empty page ends paging: load-more is switched off so no further request
			// can be triggered.
			listview_tixian.stopLoadMore();
			listview_tixian.setPullLoadEnable(false);
			showTxt("没有更多数据了！");
		}
	}
	
	@Background
	void getData(){
		ResultModel<List<DrawHistoryModel>> res = finder.getTixianList(sp.userId().get(), pageNum.toString());
		if(res.getReturnCode().equals(ReturnCode.SUCCEED)){
			initData(res.getResObj());
		} else{
			showTxt("数据读取错误！"+res.getMessage());
		}
	}
	
	@UiThread
	void initData(List<DrawHistoryModel> data){
		// The list is cleared and refilled in place because the adapter holds this same list
		// object.
		list.clear();
		if (data!=null) list.addAll(data);
		if (list!=null&&list.size()>0){
			adapter = new TiXianAdapter(this,list);
			listview_tixian.setAdapter(adapter);
		}else{
			// With no rows, no adapter is created and the empty-state text is shown instead.
			text.setVisibility(View.VISIBLE);
		}
		pageNum ++ ;
	}
	
	@UiThread
	void showTxt(String txt){
		toast.ShowToast(txt);
	}
	
	@Click
	void tixian_back(){
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The AVAnalytics onResume/onPause pair brackets the time this screen is visible.
		AVAnalytics.onResume(TiXianListActivity.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(TiXianListActivity.this);
	}
}
