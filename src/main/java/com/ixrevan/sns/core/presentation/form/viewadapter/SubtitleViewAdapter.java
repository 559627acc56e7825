/*
 * Binds subtitle form items. bind casts the view to SNSApplicantDataSubtitleView and the item to
 * FormItem.Subtitle, then calls bindSubtitle, which does nothing with them.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActions;
import com.ixrevan.sns.core.presentation.form.FormContext;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSubtitleView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class SubtitleViewAdapter extends FormItemViewAdapter {
    public SubtitleViewAdapter(SNSApplicantDataSubtitleView view, FormActions formActions, FormContext formContext) {
        super(view, formActions, formContext);
    }

    public void bindSubtitle(SNSApplicantDataSubtitleView view, FormItem.Subtitle item, int position) {
    }

    @Override
    public void bind(SNSApplicantDataBaseFieldView view, FormItem item, int position) {
        // Either cast throws ClassCastException when a different view or item type arrives, so
        // this adapter must be paired only with subtitle items.
        bindSubtitle((SNSApplicantDataSubtitleView) view, (FormItem.Subtitle) item, position);
    }
}
