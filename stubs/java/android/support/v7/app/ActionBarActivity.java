package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry reached here serves. It is a
 * FragmentActivity from support-v4 and adds nothing; the app's screens that use it hide the title.
 */
public class ActionBarActivity extends FragmentActivity {
}
