/*
 * Binds hidden form items. bind casts the generic view to SNSHiddenView and delegates to
 * bindHidden, which does nothing with its arguments, so the view keeps its existing state.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActions;
import com.ixrevan.sns.core.presentation.form.FormContext;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSHiddenView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class HiddenViewAdapter extends FormItemViewAdapter {
    public HiddenViewAdapter(SNSHiddenView view, FormActions formActions, FormContext formContext) {
        super(view, formActions, formContext);
    }

    public void bindHidden(SNSHiddenView view, FormItem item, int position) {
    }

    @Override
    public void bind(SNSApplicantDataBaseFieldView view, FormItem item, int position) {
        // Throws ClassCastException if the view handed in is not an SNSHiddenView.
        bindHidden((SNSHiddenView) view, item, position);
    }
}
