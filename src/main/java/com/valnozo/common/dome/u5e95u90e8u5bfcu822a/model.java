/*
 * A FragmentActivity that listens for tab selections from TabNavigateLayout. It runs only base
 * setup when created and does nothing when an item is selected.
 */
package com.valnozo.common.dome.u5e95u90e8u5bfcu822a;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnozo.common.utils.buttomNavigation.TabNavigateLayout;

public class model extends FragmentActivity implements TabNavigateLayout.OnItemSelectedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void OnItemSelected(View v, int position) {
	}
}
