/*
 * Shows the user's real-name verification record, lets the user fill in and submit name, company
 * and ID number, and manages up to two identity images. onCreate sets up imageUtil so that a
 * picked bitmap goes to uploadHeaderImage, then initInfo fetches the record off the UI thread and
 * initView applies its status on the UI thread. Server calls run in @Background methods, and their
 * results come back through @UiThread methods. The image views share state with the list:
 * listImage holds the attachments, imageSlot records which view was tapped last, and each view's
 * tag ("1" occupied, "0" or unset empty) decides whether a tap opens the delete dialog or
 * imageUtil's dialog.
 */
package com.valnozo.bbnetwork.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVAnalytics;
import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.finders.IBBNetworkFinder;
import com.valnozo.bbnetwork.datas.finders.ProjectUrl;
import com.valnozo.bbnetwork.datas.finders.impl.IBBNetworkFinderImpl;
import com.valnozo.bbnetwork.datas.models.BaseJsonToModel;
import com.valnozo.bbnetwork.datas.models.CertificationModel;
import com.valnozo.bbnetwork.datas.models.IdentityImageModel;
import com.valnozo.bbnetwork.datas.models.ResultModel;
import com.valnozo.bbnetwork.datas.models.ReturnCode;
import com.valnozo.bbnetwork.dialogs.DeleteDialog;
import com.valnozo.bbnetwork.utlis.ActivityUtils;
import com.valnozo.bbnetwork.utlis.BBNetworkSharedPref_;
import com.valnozo.bbnetwork.utlis.CommonUtils;
import com.valnozo.bbnetwork.utlis.ToastUI;
import com.valnozo.common.io.FileUtils;
import com.valnozo.common.net.NetworkUtil;
import com.valnozo.common.net.avatarupload.UploadFileUtil;
import com.valnozo.common.utils.setHeaderImage.HeaderImageUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 *界面的展示state的值为：1：表示等待审核；2：表示审核通过；0：信息标识为填写；3：表示信息审核失败
 */
@EActivity(R.layout.activity_myinfo)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class MyInfoActivity extends Activity{

    @ViewById
    EditText edit_auth_name,edit_company,edit_number;
    @ViewById ImageView image_touxiang1,image_touxiang2;
    @ViewById
    TextView text_phone,text_submit;
    @Bean(IBBNetworkFinderImpl.class)
    IBBNetworkFinder finder;
    @Pref
    BBNetworkSharedPref_ sp;
    @Bean
    ToastUI toast;
    @Bean
    ProjectUrl url;
    @ViewById
    RelativeLayout audit_notpass,audit_pass,audit_zhong,audit_defailt;

    /**
     * Created in onCreate, and its OnGetBitmap callback hands every picked bitmap to
     * uploadHeaderImage; onActivityResult forwards results to it.
     */
    HeaderImageUtil imageUtil;
    /**
     * Attachments shown in the two slots: index 0 belongs to the first view and the last entry to
     * the second. initView replaces the list, uploads add to it and deletes remove from it.
     */
    List<IdentityImageModel> listImage=new ArrayList<>();
    /**
     * Set to 1 or 2 by the click handlers before the image is picked. It then decides where
     * SetImage draws the bitmap and where uploadHeaderImage inserts the new attachment.
     */
    private int imageSlot=-1;
    /**
     * Holds the dialog opened most recently; updateView dismisses this instance after a delete
     * succeeds.
     */
    DeleteDialog deleteDialog=null; @AfterViews
    void onCreate(){
        text_phone.setText(sp.phone().get());
        // Built and given its callback before initInfo runs, so the callback is in place before
        // either slot can open imageUtil's dialog.
        imageUtil=new HeaderImageUtil(this);
        imageUtil.setZoom(false);
        imageUtil.setOnGetBitmap(new HeaderImageUtil.OnGetBitmap() {
            @Override
            public void getBitmap(Bitmap bitmap) {
               uploadHeaderImage(bitmap);
            }
        });
        initInfo();
    }

    @Background
    void initInfo(){
       // Runs on a background thread. On success the record, even a null one, goes to initView,
       // which does nothing for null; on failure the server message is shown in a toast.
       ResultModel<CertificationModel> res= finder.getRealNameAuth(sp.userId().get());
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)){
            initView(res.getResObj());
        }else {
            showTxt("信息读取错误！"+res.getMessage());
        }
    }

/**
 *界面的展示state的值为：1：表示等待审核；2：表示审核通过；0：信息标识为填写；3：表示信息审核失败
 */
@UiThread
    void initView(CertificationModel model){
    if (model!=null){

        // Each status is compared separately. A null or unlisted status shows no panel and leaves
        // text_submit as the layout sets it; for example, "3" shows audit_notpass and keeps submit
        // visible so the user can resubmit.
        if (model.getStatus()!=null){

            if (model.getStatus().equals("0")){
                audit_defailt.setVisibility(View.VISIBLE);
                text_submit.setVisibility(View.VISIBLE);
            }
           if(model.getStatus().equals("1")){
               audit_zhong.setVisibility(View.VISIBLE);
               text_submit.setVisibility(View.GONE);
            }
           if (model.getStatus().equals("2")){
               audit_pass.setVisibility(View.VISIBLE);
               // Only status "2" is written to the preferences, so other statuses leave any stored
               // value unchanged.
               sp.status().put("2");//保存审核状态
               text_submit.setVisibility(View.GONE);
           }
           if (model.getStatus().equals("3")){
               audit_notpass.setVisibility(View.VISIBLE);
               text_submit.setVisibility(View.VISIBLE);
           }
        }
            // For status "1" or "2" each field is locked, but only when the record has a value for
            // it; a null field stays editable.
            if (model.getRealName()!=null){
                edit_auth_name.setText(model.getRealName());
                if ("1".equals(model.getStatus())||"2".equals(model.getStatus())){
                    edit_auth_name.setEnabled(false);
                }
            }
            if (model.getCompany()!=null){
                edit_company.setText(model.getCompany());
                if ("1".equals(model.getStatus())||"2".equals(model.getStatus())){
                    edit_company.setEnabled(false);
                }
            }
            if (model.getIDCardNo()!=null){
                edit_number.setText(model.getIDCardNo());
                if ("1".equals(model.getStatus())||"2".equals(model.getStatus())){
                    edit_number.setEnabled(false);
                }
            }

            // Replaces the list built so far when the record has attachments; their order decides
            // which image view gets which entry: index 0 goes to the first view, index 1 to the
            // second, and any further entries are ignored.
            if (model.getAttachments()!=null) listImage=model.getAttachments();
            if (listImage!=null&&listImage.size()>0){
                for (int i=0;i<listImage.size();i++){
                    IdentityImageModel imgModel=listImage.get(i);
                    if (i==0){
                        showImage(imgModel.getThumbnailFileInformationUrl(), image_touxiang1);
                        if ("1".equals(model.getStatus())||"2".equals(model.getStatus())){
                            image_touxiang1.setClickable(false);
                        }
                        // Tag "1" marks the slot as occupied, so the next tap opens the delete
                        // dialog instead of imageUtil's dialog.
                        image_touxiang1.setTag("1");
                    }
                    if (i==1){
                        showImage(imgModel.getThumbnailFileInformationUrl(), image_touxiang2);
                        if ("1".equals(model.getStatus())||"2".equals(model.getStatus())){
                            image_touxiang2.setClickable(false);
                        }
                        image_touxiang2.setTag("1");
                    }
                }
            }
        }
    }

    @Background
    void showImage(String url,ImageView imageview){
        // Downloads the thumbnail off the UI thread, then showImageView posts the bitmap to the
        // view on the UI thread.
        Bitmap bitmap= UploadFileUtil.httpsGetBitmap(url);
        showImageView(imageview, bitmap);
    }
   @UiThread
    void showImageView(ImageView imageview,Bitmap bitmap){
       imageview.setImageBitmap(bitmap);

   }


   /*****
     *上传头像******
     */
    @Background
    void uploadHeaderImage(Bitmap bitmap) {
        // Compresses the bitmap, writes it to the cache file and posts it together with userId as
        // multipart data. A null response or an IOException shows a failure toast.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 writes the full-quality JPEG, then the bytes are copied to a fixed file in the
        // app's private cache, which every upload overwrites and which is deleted once sent.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        InputStream isbm = new ByteArrayInputStream(out.toByteArray());
        File tempFile = new File(getCacheDir(), "feImage.jpg");
        FileUtils.writeFile(tempFile, isbm);
        Map<String, String> params = new HashMap<>();
        params.put("userId", sp.userId().get());
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put(tempFile.getName(), tempFile);
        try {
          String json= UploadFileUtil.post(url.getUploadFile(),params,fileMap);
            if (json==null){
                showTxt("头像上传失败");
            }else {
                BaseJsonToModel jsonModel= JSON.parseObject(json,BaseJsonToModel.class);
                if (jsonModel.getResultCode().equals(ReturnCode.SUCCEED)){
                // Only a successful upload is kept; the first slot's attachment goes to the front of
                // listImage and the second slot's to its end, so the list follows the slots.
                if (jsonModel.getReturnData()!=null) {
                    IdentityImageModel model = JSON.parseObject(jsonModel.getReturnData().toString(), IdentityImageModel.class);
                    // Example: listImage is [B] after an upload to the second slot; an upload to
                    // the first slot (imageSlot 1) inserts at 0, giving [A, B].
                    listImage.add(imageSlot==1?0:listImage.size(), model);
                }
                    // Reached on any successful result code, even when returnData is null, so the
                    // slot shows the image without a list entry.
                    SetImage(bitmap);
                }else{
                    showTxt("上传失败！"+jsonModel.getResultMessage());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            showTxt("头像上传失败");
        } finally {
            // Runs whatever the outcome, including runtime exceptions, so the cache file does not
            // outlive the upload.
            tempFile.delete();
        }
    }
    @UiThread
    void SetImage(Bitmap bitmap){
        // imageSlot is 1 after a tap on the first slot and 2 after the second; any value other than
        // 1, including the initial -1, updates the second slot.
        if (imageSlot==1){
            image_touxiang1.setImageBitmap(bitmap);
            image_touxiang1.setTag("1");
        }else {
            image_touxiang2.setImageBitmap(bitmap);
            image_touxiang2.setTag("1");
        }
    }

    /**
     * 点击事件，如果存在有图片数据则显示删除dialog如果没有则实现照片上传
     */
    @Click
    void image_touxiang1(){
        boolean isnet=NetworkUtil.checkNetworkInfo(this);
        if (!isnet){
            showTxt("请检查网络是否正常！");
        }else{
        // imageSlot changes only when the network check passes.
        imageSlot=1;
            // Tag "1" opens the delete dialog; a null or "0" tag opens imageUtil's dialog to pick
            // a new image.
            String type= (String) image_touxiang1.getTag();
            if (type!=null&&type.equals("1")){
               deleteDialog= new DeleteDialog(this, R.style.MyDialog);
                deleteDialog.setOnClick(new DeleteDialog.ISetOnClick() {
                    @Override
                    public void returnCode(int type) {
                        // Type 1 deletes the slot's attachment and type 2 only closes the dialog.
                        // This slot always uses index 0, so with a single entry in the list both
                        // slots refer to the same attachment.
                        if (type==1){
                            if (listImage!=null&&listImage.size()>0) {
                                IdentityImageModel identity = listImage.get(0);
                                DeleteImage(identity,image_touxiang1);
                            }
                        }
                        if (type==2){
                            deleteDialog.dismiss();
                        }
                    }
                });
                deleteDialog.show();
            }else {
            imageUtil.showDialog();
            }
        }
    }

    @Background
    void DeleteImage(IdentityImageModel model,ImageView imageView){
        // Deletes on the server by the original file id; only on success does updateView reset the
        // slot on the UI thread.
        ResultModel<String> res=finder.getDeleteFile(sp.userId().get(),model.getOriginalFileInformationId());
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)){
           updateView(model,imageView);
        }else{
            showTxt("删除失败！"+res.getMessage());
        }
    }

    @UiThread
    void updateView(IdentityImageModel model,ImageView imageView){
        // Tag "0" makes the next tap open imageUtil's dialog; the model is removed by
        // List.remove(Object), which matches entries with equals.
        imageView.setTag("0");
        imageView.setImageResource(R.drawable.jiahao);
        if (listImage!=null){
            listImage.remove(model);
        }

        deleteDialog.dismiss();
    }
    @Click
    void image_touxiang2(){
        boolean isnet=NetworkUtil.checkNetworkInfo(this);
        if (!isnet){
            showTxt("请检查网络是否正常！");
        }else{
            imageSlot=2;
            String type = (String) image_touxiang2.getTag();
            if (type != null && type.equals("1")) {
                deleteDialog = new DeleteDialog(this, R.style.MyDialog);
                deleteDialog.setOnClick(new DeleteDialog.ISetOnClick() {
                    @Override
                    public void returnCode(int type) {
                        if (type == 1) {
                            if (listImage != null && listImage.size() > 0) {
                                // The second slot takes the last entry, matching the order
                                // uploadHeaderImage keeps.
                                IdentityImageModel identity = listImage.get(listImage.size()-1);
                                DeleteImage(identity,image_touxiang2);
                            }
                        }if (type == 2) {
                            deleteDialog.dismiss();
                        }
                    }
                });
                deleteDialog.show();
            } else {
                imageUtil.showDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to imageUtil, which is how a picked image gets back to the
        // getBitmap callback.
        imageUtil.onResultActiivty(requestCode, resultCode, data);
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
    @UiThread
    void showTxt(String txt){
        toast.ShowToast(txt);
    }
  @Click
    void image_back(){
      finish();
  }
    /**
     * 提交审核信息
     */
    @Click
     void text_submit(){
        // Checks run in order: network, name, company, ID number, then the ID format through
        // CommonUtils.isShenfen. The first check that fails shows its toast and stops the submit.
        boolean isnet=NetworkUtil.checkNetworkInfo(this);
        if (!isnet){
            showTxt("请检查网络是否正常！");
        }else{
        String realName=edit_auth_name.getText().toString();
        String company=edit_company.getText().toString();
        String IDCardNo=edit_number.getText().toString();
        if (realName==null||realName.equals("")){
            showTxt("请输入姓名！");
        }else if (company==null||company.equals("")){
            showTxt("请输入公司名称！");
        }else if (IDCardNo==null||IDCardNo.equals("")){
            showTxt("请输入身份证号！");
        }else{
            boolean isShen=CommonUtils.isShenfen(IDCardNo);
            if (!isShen){
                showTxt("身份证格式不正确！");
            }else{
                audit(realName,company,IDCardNo);
            }
        }
        }
    }
    @Background
    void audit(String realName,String company,String IDCardNo){
        // On success the toast is posted and the activity finishes; on failure the server message
        // is shown and the form stays open.
        ResultModel<String> res=finder.getAudit(sp.userId().get(),realName,company,IDCardNo);
        if (res.getReturnCode().equals(ReturnCode.SUCCEED)){
             showTxt("认证请求提交成功！");
            finish();
        }else {
            showTxt(res.getMessage());
        }

    }

    /**
     * 点击跳转UpFileDefaileActivity界面
     */
    @Click
    void txt_defaile(){
        Intent intent=new Intent(this,UpFileDefaileActivity_.class);
        startActivity(intent);
    }
    @Click
    void btn_quit(){
        // Closes activities through ActivityUtils and clears the stored phone, which onCreate
        // shows, before opening the login screen.
        ActivityUtils.closeActivity();
        sp.phone().put("");
        Intent intent =new Intent(this,LoginActivity_.class);
        startActivity(intent);
        finish();
    }
}
