/*
 * Binds title form items. bind casts the view to SNSApplicantDataTitleView and the item to
 * FormItem.Title, then calls bindTitle, which does nothing with them.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActions;
import com.ixrevan.sns.core.presentation.form.FormContext;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTitleView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class TitleViewAdapter extends FormItemViewAdapter {
    public TitleViewAdapter(SNSApplicantDataTitleView view, FormActions formActions, FormContext formContext) {
        super(view, formActions, formContext);
    }

    public void bindTitle(SNSApplicantDataTitleView view, FormItem.Title item, int position) {
    }

    @Override
    public void bind(SNSApplicantDataBaseFieldView view, FormItem item, int position) {
        // Either cast throws ClassCastException when a different view or item type arrives, so
        // this adapter must see only title items.
        bindTitle((SNSApplicantDataTitleView) view, (FormItem.Title) item, position);
    }
}
