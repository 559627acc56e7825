/*
 * Binds divider form items. bind casts the generic view to SNSDividerView and delegates to
 * bindDivider, which does nothing with its arguments, so binding changes nothing on the view.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActions;
import com.ixrevan.sns.core.presentation.form.FormContext;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSDividerView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class DividerViewAdapter extends FormItemViewAdapter {
    public DividerViewAdapter(SNSDividerView view, FormActions formActions, FormContext formContext) {
        super(view, formActions, formContext);
    }

    public void bindDivider(SNSDividerView view, FormItem item, int position) {
    }

    @Override
    public void bind(SNSApplicantDataBaseFieldView view, FormItem item, int position) {
        // Throws ClassCastException if a view other than an SNSDividerView reaches this adapter.
        bindDivider((SNSDividerView) view, item, position);
    }
}
