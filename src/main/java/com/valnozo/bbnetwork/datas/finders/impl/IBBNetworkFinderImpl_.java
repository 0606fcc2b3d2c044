/*
 * Builds an IBBNetworkFinderImpl tied to an Android Context: getInstance_ returns a new object
 * each call, and init_ fills the inherited url field from ProjectUrl_, which rebind repeats for a
 * new context.
 */
package com.valnozo.bbnetwork.datas.finders.impl;

import android.content.Context;

import com.valnozo.bbnetwork.datas.finders.ProjectUrl_;

public final class IBBNetworkFinderImpl_
    extends IBBNetworkFinderImpl
{

    private Context context_;

    private IBBNetworkFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static IBBNetworkFinderImpl_ getInstance_(Context context) {
        return new IBBNetworkFinderImpl_(context);
    }

    private void init_() {
        url = ProjectUrl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
