/*
 * Subclasses ToastUI to supply its context and to move ShowToast onto the main thread. An instance
 * binds a Context through init_, and each ShowToast call posts the parent's toast code to a
 * main-looper Handler.
 */
package com.valnozo.bbnetwork.utlis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ToastUI_
        extends ToastUI
{
    private Context context_;
    /**
     * The Handler is bound to the main looper, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private ToastUI_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on each call, so instances share no state.
     */
    public static ToastUI_ getInstance_(Context context) {
        return new ToastUI_(context);
    }

    private void init_() {
        context = context_;
    }

    /**
     * Replaces the bound context. Toasts already posted run later and read the context field when
     * they run.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void ShowToast(final String str) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // The parent method shows the toast, now running inside the posted Runnable on the
                // main thread.
                ToastUI_.super.ShowToast(str);
            }
        });
    }
}
