/*
 * An Activity that runs only the base class setup when created and sets no layout.
 */
package com.valnozo.common.dome.HTTPS;

import android.app.Activity;
import android.os.Bundle;

public class HttpsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
