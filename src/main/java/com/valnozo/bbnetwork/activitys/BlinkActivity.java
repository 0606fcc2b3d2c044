/*
 * Splash screen that fetches version info on a background thread and either lets VersionUpdate
 * take over or moves on to the next screen after a delay. On success, data goes from getModel to
 * init on the UI thread. On failure, getModel toasts the server message and calls go directly. go
 * reads the cound preference to choose between the guide and the login screen, then finishes this
 * activity.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.utils.versionupdate.VersionModel;
import com.valnozo.common.utils.versionupdate.VersionUpdate;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_blink)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class BlinkActivity extends Activity{

    @Pref
    BBNetworkSharedPref_ sp;
    @Bean
    ToastUI toast;

    @Bean(IBBNetworkFinderImpl.class)
    IBBNetworkFinder finder;

    /**
     * Created in init on the UI thread, from the model that getModel fetched.
     */
    VersionUpdate versionUpdate;

    @AfterViews
    void onCreate() {
        getModel();
    }

    /**
     * 更新
     */
    @Background
    void getModel() {
        ResultModel<VersionModel> res = finder.getVersion();
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
            init(res.getResObj());
        } else {
            showTxt("获取版本信息失败！" + res.getMessage());
            go();
        }
    }

    @UiThread
    void init(VersionModel model) {
        versionUpdate = new VersionUpdate(this);
        // When this returns false, init calls go to leave the splash. When it returns true, this
        // path never calls go and the activity stays open.
        boolean isversion = versionUpdate.versionUpdate(model, "BBNetwork", "", false, true);

        if (!isversion) {
            go();
        }
    }

    @UiThread
    void showTxt(String txt) {
        toast.ShowToast(txt);
    }

    /**
     * Runs on a background thread 2000 ms after it is called, so the splash shows for a fixed
     * pause. A cound value of "1" opens the guide; any other value opens login. GuideActivity
     * writes "2" into cound when the user leaves it.
     */
    @Background(delay = 2000)
    void go() {

        if (sp.cound().get().equals("1")) {
            Intent intent = new Intent(this, GuideActivity_.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity_.class);
            startActivity(intent);
        }
        finish();

    }

}
