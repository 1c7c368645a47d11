/*
 * Connects UploadCarPhotoActivity's annotated fields and handlers to views in its layout. The
 * constructor looks up each required view by id, stores it in the activity's field, and attaches
 * debounced click listeners or a text watcher that call the activity's methods. unbind reverses
 * every step: it clears the fields, detaches the listeners and drops its own references. The
 * constructor needs a view tree that already contains the layout, and unbind may run only once.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.fs_app.R;

public class UploadCarPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private UploadCarPhotoActivity target;

    /**
     * Views kept separately from the activity's fields so unbind can still detach their listeners
     * after those fields are nulled.
     */
    private View viewIvBack;
    private View viewIv0;
    private View viewIv1;
    private View viewIv2;
    private View viewIv3;
    private View viewEtRemark;
    private TextWatcher viewEtRemarkTextWatcher;
    private View viewTvCommit;
    private View viewTvMemberCensor;

    @UiThread
    public UploadCarPhotoActivity_ViewBinding(final UploadCarPhotoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Debounced so a rapid second tap is dropped instead of running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_0, "field 'iv0' and method 'select0'");
        target.iv0 = Utils.castView(view, R.id.iv_0, "field 'iv0'", ImageView.class);
        viewIv0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select0();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'select1'");
        target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
        viewIv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select1();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'select2'");
        target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
        viewIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select2();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'select3'");
        target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
        viewIv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select3();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_remark, "field 'etRemark', method 'beforeTextChanged', and method 'afterTextChanged'");
        target.etRemark = Utils.castView(view, R.id.et_remark, "field 'etRemark'", EditText.class);
        viewEtRemark = view;
        // Only onTextChanged forwards: it calls the activity's beforeTextChanged and then
        // afterTextChanged, casting the CharSequence to Editable, because both activity methods
        // are bound to the TEXT_CHANGED callback. The other two callbacks do nothing.
        viewEtRemarkTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.beforeTextChanged(p0, p1, p2, p3);
                target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
            @Override
            public void afterTextChanged(Editable p0) {}
        };
        ((TextView) view).addTextChangedListener(viewEtRemarkTextWatcher);
        // tvCount has no listener, so it is looked up and cast in one step.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_MemberCensor, "field 'tvMemberCensor' and method 'jump'");
        target.tvMemberCensor = Utils.castView(view, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
        viewTvMemberCensor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadCarPhotoActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds the views.
        target.ivBack = null;
        target.tvTitle = null;
        target.iv0 = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.etRemark = null;
        target.tvCount = null;
        target.tvCommit = null;
        target.tvMemberCensor = null;

        // Removing the listeners and the watcher drops the views' references back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIv0.setOnClickListener(null);
        viewIv0 = null;
        viewIv1.setOnClickListener(null);
        viewIv1 = null;
        viewIv2.setOnClickListener(null);
        viewIv2 = null;
        viewIv3.setOnClickListener(null);
        viewIv3 = null;
        ((TextView) viewEtRemark).removeTextChangedListener(viewEtRemarkTextWatcher);
        viewEtRemarkTextWatcher = null;
        viewEtRemark = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
        viewTvMemberCensor.setOnClickListener(null);
        viewTvMemberCensor = null;
    }
}
