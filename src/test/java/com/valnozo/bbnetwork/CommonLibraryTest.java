/*
 * Exercises two parts of the common library under Robolectric. One stores a list object in shared
 * preferences and reads it back. The other is the network-state demo screen, which a connectivity
 * broadcast updates through NetReceiver only while that screen is resumed.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.valnozo.common.dome.u7f51u7edcu76d1u542cu5224u65ad.Main;
import com.valnozo.common.io.SharedPreferencesUtil;
import com.valnozo.common.net.NetReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;

import biz.source_code.base64Coder.Base64Coder;

/** An object kept in preferences; the network-state demo told by NetReceiver. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

    @Test
    public void objectIsStoredAsBase64AndReadBackEqual() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> object = new ArrayList<String>(Arrays.asList("a", "银行"));
        SharedPreferencesUtil util = new SharedPreferencesUtil(context, "objects");
        util.SetObject(object, "list");

        // Decoding the raw preference string fails the test if what was stored is not Base64 text.
        Base64Coder.decode(util.GetSp().getString("list", null));
        assertEquals(object, util.GetObject("list"));
        // A second util over the same preferences name reads back the same list, so the value
        // lives in the preferences and not only in the first instance.
        assertEquals(object, new SharedPreferencesUtil(context, "objects").GetObject("list"));
    }

    @Test
    public void connectivityBroadcastIsShownByTheDemoWhileItIsResumed() {
        ActivityController<Main> demo = Robolectric.buildActivity(Main.class).setup();
        TextView tv = (TextView) demo.get().findViewById(R.id.tv);

        tell(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI网络", tv.getText().toString());
        tell(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4g网络", tv.getText().toString());
        // A null active network is how the no-connection text is reached.
        tell(null);
        assertEquals("没有网络连接", tv.getText().toString());

        demo.pause();
        // Pausing takes the screen out of NetReceiver.ehList, and after resuming it gets updates
        // again, as the final WIFI check shows.
        assertFalse(NetReceiver.ehList.contains(demo.get()));
        demo.resume();
        tell(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI网络", tv.getText().toString());
    }

    /**
     * Makes the given network the active one in the shadow ConnectivityManager, sends the
     * connectivity broadcast and drains the main looper, so the receiver has run before the caller
     * reads the text.
     */
    private static void tell(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
