/*
 * Home screen that fetches the home data once on a background thread, then on the UI thread fills
 * three areas from it: an auto-scrolling banner pager with one indicator dot per page, a ranking
 * of up to five names and amounts, and two counts drawn one digit image at a time. The banner
 * items kept in the list field are shared by initViewpager, initIcon and scrollView, so the dots
 * and the pager describe the same items. Clicks open other screens, and the add button opens a
 * different screen depending on the stored status. Leaving takes two back presses within two
 * seconds.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.adapters.ViewpagerAdapter;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.MainModel;
import com.valnozo.bbnetwork.datas.models.RankingInfosModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.datas.models.ViwepagerModel;
import com.valnozo.bbnetwork.dialogs.StyleDialog;
import com.valnozo.bbnetwork.utlis.ActivityUtils;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.trinea.utils.ListUtils;
import com.valnozo.common.ui.scrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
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

@EActivity(R.layout.activity_main2)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class Main2Activity extends Activity {
    @Pref
    BBNetworkSharedPref_ sp;
    @Bean(IBBNetworkFinderImpl.class)
    IBBNetworkFinder finder;
    @ViewById
    TextView txtName1, txtName2, txtName3, txtName4, txtName5, txtRmb1, txtRmb2,
            txtRmb3, txtRmb4, txtRmb5;
    @ViewById
    LinearLayout image_layout, image_layout2;
    /**
     * Black numeral drawables indexed by digit, so blackNumbers[d] shows digit d; used for the
     * project count.
     */
    int[] blackNumbers = new int[]{R.drawable.bb_number_black_0, R.drawable.bb_number_black_1, R.drawable.bb_number_black_2,
            R.drawable.bb_number_black_3, R.drawable.bb_number_black_4, R.drawable.bb_number_black_5,
            R.drawable.bb_number_black_6, R.drawable.bb_number_black_7, R.drawable.bb_number_black_8,
            R.drawable.bb_number_black_9};
    /**
     * Red numeral drawables with the same index rule, used for the transaction count.
     */
    int[] redNumbers = new int[]{R.drawable.bb_number_red_0, R.drawable.bb_number_red_1, R.drawable.bb_number_red_2,
            R.drawable.bb_number_red_3, R.drawable.bb_number_red_4, R.drawable.bb_number_red_5,
            R.drawable.bb_number_red_6, R.drawable.bb_number_red_7, R.drawable.bb_number_red_8,
            R.drawable.bb_number_red_9};

    @AfterViews
    void onCreate() {
        // Joins the shared activity list; onDestroy removes it again, so the two must stay paired.
        ActivityUtils.listActivity.add(this);

        getData();
    }


    @Background
    void getData() {
        // This network call runs off the UI thread because of @Background. Both outcomes go
        // through @UiThread methods, since views and toasts must be touched on the main thread.
        ResultModel<MainModel> res = finder.getHomeData();
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)) {
            initView(res.getResObj());
        } else {
            showTxt(res.getMessage());
        }
    }

    @UiThread
    void initView(MainModel model) {
        // A null model, or one whose toString is empty, leaves the screen as laid out.
        if(model==null||model.toString().equals(""))return;
        initViewpager(model.getAppActivityInfoGroup());
        initRankingInfos(model.getWithdrawalsRankingInfos());
        initXiaoliang(model);
    }
    /**
     * Draws the project count as black digits in image_layout and the transaction count as red
     * digits in image_layout2, one ImageView per digit in reading order. A null count draws
     * nothing for its row. Images are appended after any children the layout already holds.
     */
    void initXiaoliang(MainModel model){
        String baodanCount=model.getProjectsNo();
        String chengjiaoCount=model.getTransactionsNo();
        List<Integer> baodanList=toDigits(baodanCount);
        List<Integer> chengjiaoList=toDigits(chengjiaoCount);

        if(baodanList!=null){
            for(Integer integer:baodanList){//bb_number_black_
                ImageView images = new ImageView(this);
                // Exactly one branch matches each digit, so each digit adds one view.
                if(integer==0){images.setImageResource(blackNumbers[0]);image_layout.addView(images);}
                if(integer==1){images.setImageResource(blackNumbers[1]);image_layout.addView(images);}
                if(integer==2){images.setImageResource(blackNumbers[2]);image_layout.addView(images);}
                if(integer==3){images.setImageResource(blackNumbers[3]);image_layout.addView(images);}
                if(integer==4){images.setImageResource(blackNumbers[4]);image_layout.addView(images);}
                if(integer==5){images.setImageResource(blackNumbers[5]);image_layout.addView(images);}
                if(integer==6){images.setImageResource(blackNumbers[6]);image_layout.addView(images);}
                if(integer==7){images.setImageResource(blackNumbers[7]);image_layout.addView(images);}
                if(integer==8){images.setImageResource(blackNumbers[8]);image_layout.addView(images);}
                if(integer==9){images.setImageResource(blackNumbers[9]);image_layout.addView(images);}
            }
        }
        if(chengjiaoList!=null){
            // Same as above, but uses the red numerals in redNumbers and adds them to image_layout2.
            for(Integer integer:chengjiaoList){
                ImageView images = new ImageView(this);
                if(integer==0){images.setImageResource(redNumbers[0]);image_layout2.addView(images);}
                if(integer==1){images.setImageResource(redNumbers[1]);image_layout2.addView(images);}
                if(integer==2){images.setImageResource(redNumbers[2]);image_layout2.addView(images);}
                if(integer==3){images.setImageResource(redNumbers[3]);image_layout2.addView(images);}
                if(integer==4){images.setImageResource(redNumbers[4]);image_layout2.addView(images);}
                if(integer==5){images.setImageResource(redNumbers[5]);image_layout2.addView(images);}
                if(integer==6){images.setImageResource(redNumbers[6]);image_layout2.addView(images);}
                if(integer==7){images.setImageResource(redNumbers[7]);image_layout2.addView(images);}
                if(integer==8){images.setImageResource(redNumbers[8]);image_layout2.addView(images);}
                if(integer==9){images.setImageResource(redNumbers[9]);image_layout2.addView(images);}

            }

        }



    }

    /**
     * Splits a string into its characters and parses each one as an int, so "305" gives [3, 0, 5].
     * Null gives null and an empty string gives an empty list. Any character that is not a digit
     * makes Integer.valueOf throw NumberFormatException.
     */
    private List<Integer> toDigits(String str) {

        if (str == null)
            return null;
        else {
            List<Integer> list = new ArrayList<Integer>();
            int i = 0;
            int j = i + 1;
            // Each pass reads substring(i, j) with j = i + 1, then the update moves i to j. Trace
            // for "42": "4" is read at i=0 and "2" at i=1, then i becomes 2, the length, and the
            // loop ends.
            for (i = 0; i < str.length(); i = j, j = i + 1) {
                String temp = str.substring(i, j);
                int s = Integer.valueOf(temp);
                list.add(s);


                if (j >= str.length()) {
                    j = str.length();
                }
            }
            return list;
        }
    }

    /**
     * Fills the five name and amount rows by each entry's order string, "1" to "5". Entries with
     * any other order are skipped, and a later entry with the same order overwrites an earlier
     * one. Each order must be non-null, since equals is called on it.
     */
    void initRankingInfos(List<RankingInfosModel> list) {
        if (list == null || list.size() <= 0) return;
        for (RankingInfosModel model : list) {
            if (model.getOrder().equals("1")){
                txtName1.setText(model.getName());
                txtRmb1.setText(model.getAmount());
            }
            if (model.getOrder().equals("2")){
                txtName2.setText(model.getName());
                txtRmb2.setText(model.getAmount());
            }
            if (model.getOrder().equals("3")){
                txtName3.setText(model.getName());
                txtRmb3.setText(model.getAmount());
            }
            if (model.getOrder().equals("4")){
                txtName4.setText(model.getName());
                txtRmb4.setText(model.getAmount());
            }
            if (model.getOrder().equals("5")){
                txtName5.setText(model.getName());
                txtRmb5.setText(model.getAmount());
            }
        }

    }

    /********************************以下是viewpager部分********************************************************/
    @ViewById
    LinearLayout gallery_point_linear;
    @ViewById
    AutoScrollViewPager autoViewPager;
    ViewpagerAdapter pagerAdapter;
    /**
     * scrollView and initIcon both read this list's size, so it must match the pager's items while
     * the pager runs.
     */
    List<ViwepagerModel> list;

    /**
     * A null or empty list leaves the pager and the dots empty. initIcon must add the dots before
     * scrolling starts, because scrollView indexes into gallery_point_linear.
     */
    void initViewpager(List<ViwepagerModel> pagerList) {
        this.list=pagerList;
        if (ListUtils.getSize(list) > 0) {
            // Set before setCurrentItem so scrollView can follow page changes from the start.
            autoViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            initIcon();
            pagerAdapter=new ViewpagerAdapter(list,this);
            autoViewPager.setAdapter(pagerAdapter);
            autoViewPager.setInterval(2000);
            // Rounding Integer.MAX_VALUE / 2 down to a multiple of the list size starts the pager
            // far from both ends, on an index where index % size is 0. So the first page shows
            // item 0 and the user can swipe either way for a long time. Example: with 3 items,
            // 1073741823 % 3 = 0, so currentItem = 1073741823.
            int currentItem = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(list);
            autoViewPager.setCurrentItem(currentItem);
            // Auto-scroll starts only after the adapter, the dots and the starting page are all in
            // place.
            autoViewPager.startAutoScroll();

        }
    }

    /**
     * Forwards each page selection to scrollView so the dots track the pager. Scroll progress and
     * state changes are ignored.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int index) {
            scrollView(index);
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * 高亮当前页对应的指示点，并复位左右两侧的指示点
     */
    public void scrollView(int index) {
        View leftView;
        // Pager indices grow without bound, so dots are picked by index modulo the item count. A
        // position of 0 wraps the left neighbour to the last dot. Example with 3 items and index
        // 1073741823: position 0, left dot 2, current dot 0, right dot 1.
        if (index % ListUtils.getSize(list) - 1 == -1) {
            leftView = gallery_point_linear.getChildAt(list.size() - 1);
        } else {
            leftView = gallery_point_linear.getChildAt(index % ListUtils.getSize(list) - 1);
        }
        View curView = gallery_point_linear.getChildAt(index % ListUtils.getSize(list));

        View rightView;
        // On the last item the right neighbour wraps to dot 0. With 3 items, position 2 gives left
        // 1, current 2, right 0.
        if (index % ListUtils.getSize(list)+1 > list.size()-1 ) {
            rightView = gallery_point_linear.getChildAt(0);
        } else {
            rightView = gallery_point_linear.getChildAt(index % ListUtils.getSize(list)+1 );
        }
        // Only the current dot and its two neighbours are restyled, which clears the previous
        // highlight when the page moves by one step. With one item all three views are dot 0, and
        // the last call below sets it to feature_point.
        ImageView img1=(ImageView)leftView;
        ImageView img2=(ImageView)curView;
        ImageView img3=(ImageView)rightView;
        img1.setBackgroundResource(R.drawable.feature_point);
        img2.setBackgroundResource(R.drawable.feature_point_cur);
        img3.setBackgroundResource(R.drawable.feature_point);

    }
    @Click
    void relative_tixian(){
        Intent intent = new Intent(this,TiXianActivity_.class);
        startActivity(intent);
    }
    @Click
    void layout_my(){
        Intent i=new Intent(this,MyActivity_.class);
        startActivity(i);
    }
    @Click
    void image_add(){
        // Status "2" goes straight to BaoDanActivity_, and any other value shows a dialog instead.
        // The stored value must be non-null, since equals is called on it.
        if(sp.status().get().equals("2")){
            Intent i=new Intent(this,BaoDanActivity_.class);
            startActivity(i);
        }else{
            final StyleDialog dialog=new StyleDialog(Main2Activity.this,R.style.MyDialog);
            dialog.setOnIstyleDialogResult(new StyleDialog.IStyleDialogResult() {
                @Override
                public void returnCode(int type) {
                    // Result 0 only closes the dialog, and result 1 opens MyInfoActivity_ before
                    // closing it. Any other result leaves it open.
                    if(type==0){
                        dialog.dismiss();
                    }
                    if(type==1){
                        Intent i=new Intent(Main2Activity.this,MyInfoActivity_.class);

                        startActivity(i);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();

        }
    }


    /**
     * 初始化滚动显示的图标
     */
    private void initIcon() {
        ImageView pointView;
        // One dot per banner item. Dot 0 is highlighted to match the starting page, whose index is
        // a multiple of the item count.
        for (int i = 0; i < list.size(); i++) {
            pointView = new ImageView(this);
            if (i == 0) {
                pointView.setBackgroundResource(R.drawable.feature_point_cur);
            } else {
                pointView.setBackgroundResource(R.drawable.feature_point);
            }

            gallery_point_linear.addView(pointView);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to AVAnalytics; onPause reports the matching pause.
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
    }
     @Override
     protected void onDestroy() {
         super.onDestroy();
         ActivityUtils.listActivity.remove(this);
     }
    @Bean
    ToastUI toast;
    @UiThread
    void showTxt(String txt) {
        toast.ShowToast(txt);
    }
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    //对返回键进行监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // A press more than 2000 ms after the recorded one only shows the toast and records
            // the time. A press within 2000 ms finishes the activity.
            if((System.currentTimeMillis()-mExitTime) > 2000){
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            }else{
                finish();
            }
            // Consuming the key stops the default back handling from closing the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
