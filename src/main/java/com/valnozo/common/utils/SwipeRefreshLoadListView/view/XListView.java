package com.valnozo.common.utils.SwipeRefreshLoadListView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带上拉加载更多的 ListView：滑到底部停下或点击底部提示时回调 onLoadMore，
 * 直到 stopLoadMore 前不会再次回调。下拉刷新开启时，在顶部继续下拉回调 onRefresh（每次手势一次）。
 * 底部提示在代码中创建，不用资源文件。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final String TEXT_IDLE = "上拉加载更多";
	private static final String TEXT_LOADING = "正在加载...";

	private IXListViewListener listener;
	private boolean enablePullRefresh = false; // 是否可下拉刷新
	private boolean refreshFired = false; // 本次手势是否已回调 onRefresh
	private boolean enablePullLoad = false; // 是否可上拉加载
	private boolean pullLoading = false; // 是否正在加载
	private TextView footerText; // 底部提示

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// 外层容器在 setAdapter 之前加入；隐藏时只隐藏文字，容器高度随之为 0
		LinearLayout footer = new LinearLayout(context);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(pad, pad, pad, pad);
		footerText.setText(TEXT_IDLE);
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			pullLoading = false;
		}
		footerText.setText(TEXT_IDLE);
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 加载完成，底部恢复为"上拉加载更多"
	 */
	public void stopLoadMore() {
		pullLoading = false;
		footerText.setText(TEXT_IDLE);
	}

	private void startLoadMore() {
		if (enablePullLoad && !pullLoading) {
			pullLoading = true;
			footerText.setText(TEXT_LOADING);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			refreshFired = false;
			// 最后一项（即底部提示）可见时加载下一页
			if (getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// 在顶部手指继续下拉
		if (enablePullRefresh && isTouchEvent && deltaY < 0 && !refreshFired && listener != null) {
			refreshFired = true;
			listener.onRefresh();
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
