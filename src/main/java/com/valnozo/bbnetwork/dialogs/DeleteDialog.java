/*
 * Confirmation dialog that reports the choice through ISetOnClick: delete passes 1 and cancel
 * passes 2. The listener is read at click time, so setOnClick may be called before or after show.
 * The buttons are wired in onCreate, which runs when the dialog is first shown.
 */
package com.valnozo.bbnetwork.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnozo.bbnetwork.R;

/**
 * @ClassName: DeleteDialog
 * @Description: 删除确认框，删除返回1，取消返回2；不自行关闭，由监听者关闭
 */
public class DeleteDialog extends Dialog {

    private ISetOnClick iSetOnClick;

    public DeleteDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must provide btn_delete and btn_cancel; otherwise findViewById returns null
        // and setting the listeners below throws.
        setContentView(R.layout.delete_dialog);

        Button btn_delete = (Button) findViewById(R.id.btn_delete);
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener both buttons do nothing.
                if (iSetOnClick != null) {
                    iSetOnClick.returnCode(1);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSetOnClick != null) {
                    iSetOnClick.returnCode(2);
                }
            }
        });
    }

    public void setOnClick(ISetOnClick iSetOnClick) {
        this.iSetOnClick = iSetOnClick;
    }

    public interface ISetOnClick {
        void returnCode(int type);
    }
}
