package com.valnozo.bbnetwork;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.valnozo.bbnetwork.datas.finders.ProjectUrl_;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl_;
import com.valnozo.bbnetwork.datas.models.UserModel;
import com.valnozo.bbnetwork.server.StandInServer;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Runs each test against a fresh server stand-in on the port of Project.properties' haseUrl. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;
    private HttpServer fixed;
    private int port;

    @Before
    public void startServer() {
        String url = ProjectUrl_.getInstance_(RuntimeEnvironment.getApplication()).getHttpsUrl();
        port = URI.create(url).getPort();
        server = StandInServer.start(port);
    }

    @After
    public void stopServer() {
        server.stop();
        if (fixed != null) fixed.stop(0);
    }

    /** Puts a server in the stand-in's place that gives every request this reply. */
    protected void answerAll(String reply) throws Exception {
        server.stop();
        final byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        fixed = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        fixed.createContext("/", ex -> {
            ex.getRequestBody().close();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fixed.start();
    }

    /** Lets @Background threads and posted @UiThread work run until the condition holds. */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected Intent awaitStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = Shadows.shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** The app's own server client, for setting up what a test's screen is not about. */
    protected IBBNetworkFinderImpl_ finder() {
        return IBBNetworkFinderImpl_.getInstance_(RuntimeEnvironment.getApplication());
    }

    /** The load-more text of an XListView, in its footer row. */
    protected static View loadMore(ListView list) {
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    protected BBNetworkSharedPref_ prefs() {
        return new BBNetworkSharedPref_(RuntimeEnvironment.getApplication());
    }

    /** Registers a user through the app's finder and stores it as LoginActivity does; returns its id. */
    protected String signIn(String phone) {
        finder().getRegistCode(phone, null);
        UserModel user = finder().getVerifyRegistCode(phone, null, server.sentCode(phone)).getResObj();
        BBNetworkSharedPref_ sp = prefs();
        sp.userId().put(user.getUserId());
        sp.status().put(user.getStatus());
        sp.hasBankCard().put(user.getHasBankCard());
        sp.hasCashPassword().put(user.getHasCashPassword());
        sp.phone().put(phone);
        return user.getUserId();
    }
}
