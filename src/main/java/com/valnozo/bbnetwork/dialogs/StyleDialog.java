/*
 * A two-button dialog that reports which control the user tapped through an IStyleDialogResult
 * callback. It sends 0 for the close image and 1 for the go button. The callback must be set
 * through setOnIstyleDialogResult before either control is tapped, and the dialog does not dismiss
 * itself on either tap.
 */
package com.valnozo.bbnetwork.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valnozo.bbnetwork.R;

public class StyleDialog extends Dialog{

    private IStyleDialogResult iStyleDialogResult;

    public StyleDialog(Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stylo_dialog);

        ImageView image_close = (ImageView) findViewById(R.id.image_close);
        Button btn_go = (Button) findViewById(R.id.btn_go);

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 stands for the close image being tapped.
                iStyleDialogResult.returnCode(0);
            }
        });

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 stands for the go button being tapped.
                iStyleDialogResult.returnCode(1);
            }
        });
    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    public void setOnIstyleDialogResult(IStyleDialogResult iStyleDialogResult)
    {
        this.iStyleDialogResult = iStyleDialogResult;
    }

    public interface IStyleDialogResult
    {
        void returnCode(int code);
    }
}
