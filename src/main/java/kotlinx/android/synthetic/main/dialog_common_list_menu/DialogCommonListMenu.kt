package kotlinx.android.synthetic.main.dialog_common_list_menu

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of dialog_common_list_menu: one property a view,
// looked up by id on each access.

val Dialog.rcyCommonList: RecyclerView get() = findViewById<RecyclerView>(R.id.rcyCommonList)
