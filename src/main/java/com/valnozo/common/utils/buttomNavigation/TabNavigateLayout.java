package com.valnozo.common.utils.buttomNavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏；宿主界面实现 OnItemSelectedListener 接收子项选中
 */
public class TabNavigateLayout extends LinearLayout {

	public TabNavigateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 子项选中监听
	 */
	public interface OnItemSelectedListener {
		void OnItemSelected(View v, int position);
	}
}
