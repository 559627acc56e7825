/*
 * Binds description form items. bind casts the generic view to SNSApplicantDataDescriptionView and
 * delegates to bindDescription, which does nothing with its arguments, so binding leaves the view
 * as it was.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActions;
import com.ixrevan.sns.core.presentation.form.FormContext;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDescriptionView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class DescriptionViewAdapter extends FormItemViewAdapter {
    public DescriptionViewAdapter(SNSApplicantDataDescriptionView view, FormActions formActions, FormContext formContext) {
        super(view, formActions, formContext);
    }

    public void bindDescription(SNSApplicantDataDescriptionView view, FormItem item, int position) {
    }

    @Override
    public void bind(SNSApplicantDataBaseFieldView view, FormItem item, int position) {
        // Throws ClassCastException if the view handed in is not an
        // SNSApplicantDataDescriptionView.
        bindDescription((SNSApplicantDataDescriptionView) view, item, position);
    }
}
