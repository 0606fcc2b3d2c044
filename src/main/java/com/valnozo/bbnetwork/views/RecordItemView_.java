/*
 * RecordItemView subclass that inflates record_item into itself and looks up its six text views.
 * init_ registers the instance with its own notifier; onFinishInflate then inflates the layout and
 * fires that notifier, which calls onViewChanged to assign the fields. build creates an instance
 * and calls onFinishInflate at once, so the children exist before bind is used.
 */
package com.valnozo.bbnetwork.views;

import android.content.Context;
import android.widget.TextView;

import com.valnozo.bbnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecordItemView_ extends RecordItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs both from build and
     * from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecordItemView_(Context context) {
        super(context);
        init_();
    }

    public static RecordItemView build(Context context) {
        RecordItemView_ instance = new RecordItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.record_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, so this view's notifier
        // is swapped in for that one call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text_applyfor = ((TextView) hasViews.findViewById(R.id.text_applyfor));
        text_Withdraw = ((TextView) hasViews.findViewById(R.id.text_Withdraw));
        text_award = ((TextView) hasViews.findViewById(R.id.text_award));
        text_date = ((TextView) hasViews.findViewById(R.id.text_date));
        text_tx_type = ((TextView) hasViews.findViewById(R.id.text_tx_type));
        text_content = ((TextView) hasViews.findViewById(R.id.text_content));
    }
}
