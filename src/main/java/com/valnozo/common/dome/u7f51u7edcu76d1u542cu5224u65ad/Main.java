/*
 * Shows the current network type in a TextView by handling NetReceiver events. The activity adds
 * itself to NetReceiver's shared handler list in onResume and removes itself in onPause, so it is
 * in that list only between those two calls.
 */
package com.valnozo.common.dome.u7f51u7edcu76d1u542cu5224u65ad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valnozo.common.R;
import com.valnozo.common.net.NetReceiver;

public class Main extends Activity implements NetReceiver.NetEventHandle {

	private TextView tv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		tv = (TextView) findViewById(R.id.tv);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate has already set tv by now, so netState never finds tv unset.
		NetReceiver.ehList.add(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This stops the shared static list from keeping this activity after it leaves the
		// foreground.
		NetReceiver.ehList.remove(this);
	}

	@Override
	public void netState(NetReceiver.NetState netCode) {
		// Each NetState value gets its own label, and default covers any value not listed.
		switch (netCode) {
			case NET_NO:
				tv.setText("没有网络连接");
				break;
			case NET_2G:
				tv.setText("2g网络");
				break;
			case NET_3G:
				tv.setText("3g网络");
				break;
			case NET_4G:
				tv.setText("4g网络");
				break;
			case NET_WIFI:
				tv.setText("WIFI网络");
				break;
			case NET_UNKNOWN:
				tv.setText("未知网络");
				break;
			default:
				tv.setText("不知道什么情况~>_<~");
				break;
		}
	}
}
