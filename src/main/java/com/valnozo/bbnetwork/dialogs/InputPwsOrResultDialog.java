/*
 * A withdrawal dialog that shows the target card and amount from an InputTixianPwdModel, collects
 * a password and hands both to a listener. The model is set in the constructor and read in
 * onCreate. setIResultClick must be called before the submit button is tapped, because the click
 * handler calls the listener directly. The dialog never dismisses itself, so the listener must
 * close it.
 */
package com.valnozo.bbnetwork.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;
import com.valnozo.bbnetwork.datas.models.InputTixianPwdModel;

/**
 * @ClassName: InputPwsOrResultDialog
 * @Description: 提现时输入密码
 */
public class InputPwsOrResultDialog extends Dialog {

    TextView text_yinhang;
    TextView text_Amount;

    EditText dialong_edit;

    Button btn_submit;

    InputTixianPwdModel model;

    private IResultClick irResultClick = null;

    /**
     * The model may be null. In that case onCreate leaves the two text views with their layout
     * text.
     */
    public InputPwsOrResultDialog(Context context, int theme, InputTixianPwdModel model) {
        super(context, theme);

        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the findViewById calls below can find the views.
        setContentView(R.layout.activity_tixiandialog);

        text_yinhang = (TextView) findViewById(R.id.text_yinhang);
        text_Amount = (TextView) findViewById(R.id.text_Amount);
        dialong_edit = (EditText) findViewById(R.id.dialong_edit);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        if (model != null)
        {
            // Takes the last four characters of the card number: "1234567890" gives "7890". The
            // number must have at least four characters.
            String lastFour = model.getCardNum().substring(model.getCardNum().length()-4, model.getCardNum().length());
            text_yinhang.setText("转出到" + model.getCardName() + "储蓄卡(" + lastFour + ")");
            text_Amount.setText("￥" + model.getAmount());
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = dialong_edit.getText().toString();
                // Passes the model's amount, not a value typed by the user, together with the raw
                // password text, which may be empty.
                irResultClick.returnData(model.getAmount(), pwd);
            }
        });

    }



    public void setIResultClick(IResultClick irResultClick)
    {
        this.irResultClick = irResultClick;
    }

    public interface IResultClick {
        void returnData(String amount, String pwd);
    }

}
