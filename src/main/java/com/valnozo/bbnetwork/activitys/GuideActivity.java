/*
 * Onboarding pager built from four inflated guide layouts and handed to GuideAdapter. Only the
 * fourth page has a start image, and tapping it is the only way this code leaves the screen. The
 * tap writes "2" into the cound preference, opens login and finishes this activity. Because
 * BlinkActivity opens the guide only when cound is "1", later launches go straight to login.
 * onResume and onPause forward to AVAnalytics.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.adapters.GuideAdapter;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_guide)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GuideActivity extends Activity {

    @ViewById
    ViewPager viewpager_guide;

    @Pref
    BBNetworkSharedPref_ sp;

    GuideAdapter adapter;

    @AfterViews
    void onCreate() {
        LayoutInflater layout = LayoutInflater.from(this);
        // The order in which views are added here is the order of pages the adapter receives.
        List<View> list = new ArrayList<View>();
        list.add(layout.inflate(R.layout.guide_ydy1_item, null));
        list.add(layout.inflate(R.layout.guide_ydy2_item, null));
        list.add(layout.inflate(R.layout.guide_ydy3_item, null));

        // The last page is inflated separately because its start image needs a click listener
        // before it joins the list.
        View view = layout.inflate(R.layout.guide_ydy4_item, null);
        ImageView startImage = (ImageView) view.findViewById(R.id.startImage);
        startImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Written before navigating so that the next splash no longer sees "1" and skips
                // the guide.
                sp.cound().put("2");
                Intent i = new Intent(GuideActivity.this, LoginActivity_.class);
                startActivity(i);
                finish();
            }
        });

        list.add(view);

        adapter = new GuideAdapter(list, this);
        viewpager_guide.setAdapter(adapter);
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

}
