/*
 * A withdrawal-success notice that fills its text with an HTML-styled message and closes itself
 * when its close image is tapped. It needs no callback.
 */
package com.valnozo.bbnetwork.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;

public class TixianSucceedDialog extends Dialog {

    public TixianSucceedDialog(Context context, int theme)
    {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.tixiansucceed_dialog);

        TextView txt_show = (TextView) findViewById(R.id.txt_show);

        // Html.fromHtml turns the font tag into a colored span, so only the phone number part is
        // shown in that color.
        txt_show.setText(Html.fromHtml("我们将在2个工作日内为您完成提现,请及时查收。若有疑问,联系客服,服务电话<font color=\"#50cacd\">400-0000-000</font>"));

        final ImageView image_close = (ImageView) findViewById(R.id.image_close);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close image dismisses the dialog from this code.
                dismiss();
            }
        });

    }
}
