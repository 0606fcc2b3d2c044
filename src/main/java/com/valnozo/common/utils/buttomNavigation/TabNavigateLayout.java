package com.valnozo.common.utils.buttomNavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 底部导航栏：点击任一子项时回调监听者（子项与其下标）
 */
public class TabNavigateLayout extends LinearLayout {

	private OnItemSelectedListener listener;

	public TabNavigateLayout(Context context) {
		super(context);
	}

	public TabNavigateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * 所有添加方式（含布局填充）都经过此方法，在此给子项设置点击
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		child.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.OnItemSelected(v, indexOfChild(v));
				}
			}
		});
	}

	/**
	 * 子项选中监听
	 */
	public interface OnItemSelectedListener {
		void OnItemSelected(View v, int position);
	}
}
