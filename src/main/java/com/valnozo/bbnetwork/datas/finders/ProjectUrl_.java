/*
 * Builds a ProjectUrl from a context, then runs onCreate so the properties are loaded before use.
 */
package com.valnozo.bbnetwork.datas.finders;

import android.content.Context;

public final class ProjectUrl_
    extends ProjectUrl
{

    private Context context_;

    private ProjectUrl_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    /**
     * Creates a new instance on each call, so nothing is shared or cached.
     */
    public static ProjectUrl_ getInstance_(Context context) {
        return new ProjectUrl_(context);
    }

    private void init_() {
        context = context_;
        onCreate();
    }

    /**
     * Replaces the context and reloads the properties from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
