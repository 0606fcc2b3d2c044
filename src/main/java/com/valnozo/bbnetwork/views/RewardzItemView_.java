/*
 * RewardzItemView subclass that inflates item_rewardz into itself and finds its six text views.
 * The constructor's init_ registers this instance on a private notifier; onFinishInflate inflates
 * the layout once and fires that notifier, whose callback onViewChanged fills the fields. build
 * runs the constructor and onFinishInflate together, so a view from build is ready for bind.
 */
package com.valnozo.bbnetwork.views;

import android.content.Context;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RewardzItemView_ extends RewardzItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a second call skips inflating and does not add the
     * children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RewardzItemView_(Context context) {
        super(context);
        init_();
    }

    public static RewardzItemView build(Context context) {
        RewardzItemView_ instance = new RewardzItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_rewardz, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration uses the current static notifier, so this view's own one is installed for
        // the call and the earlier one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txt_name = ((TextView) hasViews.findViewById(R.id.txt_name));
        txt_date = ((TextView) hasViews.findViewById(R.id.txt_date));
        txt_shoutuitype = ((TextView) hasViews.findViewById(R.id.txt_shoutuitype));
        txt_shoutuijiangli = ((TextView) hasViews.findViewById(R.id.txt_shoutuijiangli));
        txt_renzhengtype = ((TextView) hasViews.findViewById(R.id.txt_renzhengtype));
        txt_renzhengjiangli = ((TextView) hasViews.findViewById(R.id.txt_renzhengjiangli));
    }
}
