/*
 * Binds section form items. bind casts the view to SNSApplicantDataSectionView, and bindSection
 * then copies the item descriptor's description into it, formatted by TextFormatter with the
 * view's own Context.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.content.Context;

import com.ixrevan.sns.core.presentation.form.FormActions;
import com.ixrevan.sns.core.presentation.form.FormContext;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSectionView;
import com.ixrevan.sns.internal.core.common.TextFormatter;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDescriptor;

public final class SectionViewAdapter extends FormItemViewAdapter {

    public SectionViewAdapter(SNSApplicantDataSectionView view, FormActions formActions, FormContext formContext) {
        super(view, formActions, formContext);
    }

    @Override
    public void bind(SNSApplicantDataBaseFieldView view, FormItem item, int position) {
        // Throws ClassCastException if another view type reaches this adapter.
        bindSection((SNSApplicantDataSectionView) view, item, position);
    }

    public void bindSection(SNSApplicantDataSectionView view, FormItem item, int position) {
        FieldDescriptor descriptor = item.getDescriptor();
        Context context = view.getContext();
        String description = descriptor.getDescription();
        // A null description is passed through to the view as null without formatting. A non-null
        // description is formatted against the view's Context before being set.
        view.setDescription(description != null ? TextFormatter.format(description, context) : null);
    }
}
