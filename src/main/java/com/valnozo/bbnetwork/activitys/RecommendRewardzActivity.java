/*
 * Shows the current user's recommendation-reward list page by page in an XListView that supports
 * only pull-up load-more. onCreate opens a loading dialog and starts getData, which fetches page
 * pageNum on a background thread. getData hands the page to showView on the UI thread, which
 * builds the adapter over the shared list and advances pageNum. Each later load-more gesture calls
 * load, whose page addLoad appends to that same list. Both fetches read the user id from shared
 * preferences and send pageNum as a string, and pageNum changes only on the UI thread after a page
 * with rows has been added.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.adapters.RecommendRewardzAdapter;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.RecommendRewardzModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.CommonUtils;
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
 * 推荐得奖励列表
 *
 */
@EActivity(R.layout.activity_recommend_rewardz)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class RecommendRewardzActivity extends Activity{
	
	@ViewById
	XListView xListView;
	
	@ViewById
	TextView showtext;
	
	/**
	 * The adapter is built over this same list object, so appending to it and calling
	 * notifyDataSetChanged is how new rows appear.
	 */
	List<RecommendRewardzModel> list = new ArrayList<RecommendRewardzModel>();//推荐列表
	
	RecommendRewardzAdapter adapter;//推荐得奖励列表适配器
	
	@Bean(IBBNetworkFinderImpl.class)
	IBBNetworkFinder finder;//实现Finder接口
	
	@Bean
	ToastUI toast;//自定义Toast工具类
	
	@Pref
	BBNetworkSharedPref_ sp; // 本地数据存储 
	
	/**
	 * Next page to request, starting at 1; it rises by one each time a non-empty page is added, so
	 * after the first page lands it is 2 and the next load-more asks for page 2.
	 */
	private Integer pageNum = 1;//页码
	
	@AfterViews
	void onCreate(){
		xListView.setPullRefreshEnable(false);//关闭下拉刷新功能
		xListView.setPullLoadEnable(true);//启用上拉加载更多

		// onRefresh is left empty because pull-down refresh is disabled above; only load-more does
		// anything.
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadMore() {
				// 加载下一页数据
				load();
			}
		});
		// The dialog opened here is closed by closeDialog at the end of getData, on success and
		// failure alike.
		CommonUtils.showDialog(this);
		getData();
	}
	
	// 加载下一页数据
	@Background
	void load(){
		ResultModel<List<RecommendRewardzModel>> res = finder.getRecommendRewardzList(
						sp.userId().get(),
						pageNum.toString());
			
		if (res.getReturnCode().equals(ReturnCode.SUCCEED)){
				// 加载数据到视图中
				addLoad(res.getResObj());
			}else {
				// On failure the footer leaves its loading state and pageNum is unchanged, so the
				// next load-more asks for the same page again.
				stopLoad();
				showTxt(res.getMessage());
			}			
	}
	
	@UiThread
	void stopLoad(){
		xListView.stopLoadMore();
	}
	
	// 加载数据到视图中
	@UiThread
	void addLoad(List<RecommendRewardzModel> data){
		// A null or empty page is taken as the end: load-more is switched off so no further
		// requests are made, and pageNum stays as it was.
		if (data == null || data.size() <= 0) {
			xListView.stopLoadMore();
			xListView.setPullLoadEnable(false);
			showTxt("没有更多的数据了!");
		}else {
			list.addAll(data);
			adapter.notifyDataSetChanged();
			xListView.stopLoadMore();
			pageNum ++;
		}
	}
	
	@Background
	void getData(){
		ResultModel<List<RecommendRewardzModel>> res = finder.getRecommendRewardzList(
						sp.userId().get(),
						pageNum.toString());
		if (res.getReturnCode().equals(ReturnCode.SUCCEED)){
			showView(res.getResObj());
		}else{
			showTxt(res.getMessage());
		}	
		closeDialog();
	}
	
	@UiThread
	void closeDialog(){
		CommonUtils.closeDialog();
	}
	
	@UiThread
	void showView(List<RecommendRewardzModel> data){
		// Clearing first means a repeated first-page load replaces the rows instead of duplicating
		// them.
		list.clear();
		// If the first page is empty, no adapter is created and the empty-state text is shown
		// instead.
		if (data != null && data.size() > 0){
			list.addAll(data);
			adapter = new RecommendRewardzAdapter(list,this);
			xListView.setAdapter(adapter);
			pageNum ++ ;
		}else{
			//没有数据注册者获得奖励的
			showtext.setVisibility(View.VISIBLE);
		}
	}
	
	@Click
	void image_back(){
		finish();
	}
	
	@UiThread
	void showTxt(String txt) {
		toast.ShowToast(txt);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The AVAnalytics onResume/onPause pair brackets the time this screen is visible.
		AVAnalytics.onResume(RecommendRewardzActivity.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(RecommendRewardzActivity.this);
	}
}
