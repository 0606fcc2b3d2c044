package com.valnozo.common.ui.scrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动翻页的 ViewPager：每隔 interval 毫秒翻到下一页
 */
public class AutoScrollViewPager extends ViewPager {

	private long interval = 3000; // 翻页间隔（毫秒）
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 0) {
				setCurrentItem(getCurrentItem() + 1);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * 开始自动翻页（重复调用只保留一个定时任务）
	 */
	public void startAutoScroll() {
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// 界面销毁时停止定时任务，避免泄漏
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
