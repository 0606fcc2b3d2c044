/*
 * Menu screen like the home screen, but with no network load: both count rows are built at start
 * from fixed arrays of numeral drawables. Clicks open the same screens, and the add button is
 * gated by the stored status in the same way. Leaving takes two back presses within two seconds.
 */
package com.valnozo.bbnetwork.activitys;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.dialogs.StyleDialog;
import com.valnozo.bbnetwork.utlis.ActivityUtils;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_main)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class MainActivity extends ActionBarActivity {
    @Pref
    BBNetworkSharedPref_ sp;
    /**
     * The black row shows these drawables in array order, one image each, so changing the shown
     * count means changing this array.
     */
    int[] blackNumbers = new int[]{R.drawable.bb_number_black_1, R.drawable.bb_number_black_0, R.drawable.bb_number_black_7,
            R.drawable.bb_number_black_6, R.drawable.bb_number_black_3};
    /**
     * The same rule applies to the red row, which goes into image_layout2.
     */
    int[] redNumbers = new int[]{R.drawable.bb_number_red_3, R.drawable.bb_number_red_9, R.drawable.bb_number_red_1,
            R.drawable.bb_number_red_4};
    @ViewById
    LinearLayout image_layout, image_layout2;

    @AfterViews
    void oncreate() {
        // Paired with the removal in onDestroy.
        ActivityUtils.listActivity.add(this);
        int i;
        // One ImageView per array entry, appended in array order.
        for (i = 0; i < blackNumbers.length; i++) {
            ImageView images = new ImageView(this);
            images.setImageResource(blackNumbers[i]);

            image_layout.addView(images);
        }

        for (i = 0; i < redNumbers.length; i++) {
            ImageView images = new ImageView(this);
            images.setImageResource(redNumbers[i]);
            image_layout2.addView(images);
        }
    }

    @Click
    void relative_tixian() {
        Intent intent = new Intent(this, TiXianActivity_.class);
        startActivity(intent);
    }

    @Click
    void layout_my() {
        Intent i = new Intent(this, MyActivity_.class);
        startActivity(i);
    }

    @Click
    void image_add() {
        // Status "2" opens BaoDanActivity_. Otherwise a dialog opens, where result 0 closes it and
        // result 1 opens MyInfoActivity_ first. The status must be non-null.
        if (sp.status().get().equals("2")) {
            Intent i = new Intent(this, BaoDanActivity_.class);
            startActivity(i);
        } else {
            final StyleDialog dialog = new StyleDialog(MainActivity.this, R.style.MyDialog);
            dialog.setOnIstyleDialogResult(new StyleDialog.IStyleDialogResult() {
                @Override
                public void returnCode(int type) {
                    if (type == 0) {
                        dialog.dismiss();
                    }
                    if (type == 1) {
                        Intent i = new Intent(MainActivity.this, MyInfoActivity_.class);

                        startActivity(i);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }

    private long mExitTime;

    //对返回键进行监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first back press only shows the toast and records the
            // time. A second press within 2000 ms finishes the screen.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                finish();
            }
            // The key is consumed so the first press does not close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.listActivity.remove(this);
    }
}
