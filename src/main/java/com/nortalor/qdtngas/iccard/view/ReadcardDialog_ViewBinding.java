/*
 * Fills ReadcardDialog's view fields from a source view and attaches click listeners that call the
 * dialog's cancelClick, onChangeClick and retry. The constructor must run before any dialog method
 * touches a view. unbind clears the fields and detaches the listeners, and it can run only once.
 */
package com.nortalor.qdtngas.iccard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;

public class ReadcardDialog_ViewBinding implements Unbinder {
    private ReadcardDialog target;

    /**
     * Views that carry click listeners are kept so unbind can detach those listeners.
     */
    private View cancelClickView;
    @UiThread
    public ReadcardDialog_ViewBinding(final ReadcardDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.card_read_cancel_v, "field 'cancelView' and method 'cancelClick'");
        target.cancelView = view;
        cancelClickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick();
            }
        });
        target.msgTv = Utils.findRequiredViewAsType(source, R.id.card_read_msg_tv, "field 'msgTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.change_to_nfc, "field 'changeBtn' and method 'onChangeClick'");
        // castView also checks that the found view has the expected type.
        target.changeBtn = Utils.castView(view, R.id.change_to_nfc, "field 'changeBtn'", TextView.class);
        changeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_read_retry_btn, "field 'retyrBtn' and method 'retry'");
        target.retyrBtn = Utils.castView(view, R.id.card_read_retry_btn, "field 'retyrBtn'", Button.class);
        retryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
        target.progressIv = Utils.findRequiredViewAsType(source, R.id.card_read_retry_progress_iv, "field 'progressIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadcardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above and throws
        // IllegalStateException.
        this.target = null;

        target.cancelView = null;
        target.msgTv = null;
        target.changeBtn = null;
        target.retyrBtn = null;
        target.progressIv = null;

        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        changeClickView.setOnClickListener(null);
        changeClickView = null;
        retryClickView.setOnClickListener(null);
        retryClickView = null;
    }

    private View retryClickView;
    private View changeClickView;
}
