package kotlinx.android.synthetic.main.dialog_activity_agreement

import android.app.Dialog
import android.widget.TextView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of dialog_activity_agreement: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Dialog.tvAgree: TextView get() = requireViewById<TextView>(R.id.tvAgree)
val Dialog.tvLookAgreement: TextView get() = requireViewById<TextView>(R.id.tvLookAgreement)
