/*
 * Bank card list screen. On start it asks the finder, on a background thread, for the cards of the
 * user id stored in preferences. Then, on the UI thread, it either binds the returned list to
 * list_card through a CardItemAdapter or shows the failure message as a toast. The back image just
 * finishes the screen.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.view.Window;
import android.widget.ListView;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.adapters.CardItemAdapter;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.CurrentBankInfoModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.ToastUI;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_mycard)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class MyCardActivity extends Activity {
    @ViewById
    ListView list_card;
    @Pref
    BBNetworkSharedPref_ sp;
    @Bean(IBBNetworkFinderImpl.class)
    IBBNetworkFinder finder;
    @AfterViews
    void onCreate(){
        getInfo();
    }
    @Bean
    ToastUI toast;
    @UiThread
    void showTxt(String txt) {
        toast.ShowToast(txt);
    }
    @Background
    void getInfo(){
        // This call blocks on the network, which is why getInfo is @Background.
        ResultModel<List<CurrentBankInfoModel>> res=finder.getCardInfo(sp.userId().get());
        if(res.getReturnCode().equals(ReturnCode.SUCCEED)){
            init(res.getResObj());
        }else{
            showTxt(res.getMessage());
        }
    }
    List<CurrentBankInfoModel> list;
    CardItemAdapter adapter;
    /**
     * Runs on the UI thread because it sets the adapter on list_card. The list is kept in the list
     * field as well as passed to the adapter.
     */
    @UiThread
    void init(List<CurrentBankInfoModel> list){
        this.list=list;
        adapter=new CardItemAdapter(this.list,MyCardActivity.this,this);
        list_card.setAdapter(adapter);

    }


    @Click
    void image_back(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to AVAnalytics, as the other screens do.
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }
}
