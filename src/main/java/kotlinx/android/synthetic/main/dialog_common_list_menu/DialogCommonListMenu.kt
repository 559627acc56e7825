package kotlinx.android.synthetic.main.dialog_common_list_menu

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of dialog_common_list_menu: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Dialog.rcyCommonList: RecyclerView get() = requireViewById<RecyclerView>(R.id.rcyCommonList)
