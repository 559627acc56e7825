package kotlinx.android.synthetic.main.item_recycler_sudoku.view

import android.view.View
import android.widget.ImageView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of item_recycler_sudoku: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val View.mImageView: ImageView get() = requireViewById<ImageView>(R.id.mImageView)
val View.rightView: View get() = requireViewById<View>(R.id.rightView)
