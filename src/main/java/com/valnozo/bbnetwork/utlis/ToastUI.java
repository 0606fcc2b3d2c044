/*
 * Shows a toast message through ToastUtils. The UiThread annotation makes ShowToast run on the
 * main thread through ToastUI_.
 */
package com.valnozo.bbnetwork.utlis;

import android.content.Context;

import com.valnozo.common.trinea.utils.ToastUtils;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

@EBean
public class ToastUI
{
    @RootContext
    Context context;

    /**
     * Callers may call this from any thread. The toast itself is shown on the main thread.
     */
    @UiThread
    public void ShowToast(String str)
    {
        ToastUtils.show(context, str);
    }
}
