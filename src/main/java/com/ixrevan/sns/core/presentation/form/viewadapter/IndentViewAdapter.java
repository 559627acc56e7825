/*
 * Binds indent form items. bind casts the generic view to SNSIndentView and delegates to
 * bindIndent, which does nothing with its arguments, so binding does not touch the view.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActions;
import com.ixrevan.sns.core.presentation.form.FormContext;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSIndentView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class IndentViewAdapter extends FormItemViewAdapter {
    public IndentViewAdapter(SNSIndentView view, FormActions formActions, FormContext formContext) {
        super(view, formActions, formContext);
    }

    public void bindIndent(SNSIndentView view, FormItem item, int position) {
    }

    @Override
    public void bind(SNSApplicantDataBaseFieldView view, FormItem item, int position) {
        // Throws ClassCastException if the view handed in is not an SNSIndentView.
        bindIndent((SNSIndentView) view, item, position);
    }
}
