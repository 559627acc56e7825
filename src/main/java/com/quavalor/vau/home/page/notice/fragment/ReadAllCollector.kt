/*
 * On each event from the shared NoticeViewModel flow, a READ_ALL DataEvent marks every loaded
 * unread notice read. Unlike a single tap, it calls no read API and logs nothing.
 */
package com.quavalor.vau.home.page.notice.fragment

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.business.bean.NoticeBean
import unnamed.z96

class ReadAllCollector(private val fragment: NoticeFragment) :
  z96 {
  /**
   * Marks every loaded notice as read when a READ_ALL event arrives.
   */
  override suspend fun emit(value: Any?) {
    if (value !is DataEvent) {
      return
    }

    if (value.tag == "READ_ALL") {
      this.fragment.getAdapter().data.forEachIndexed { index, obj ->
        val notice: NoticeBean = obj as NoticeBean
        // Items with a null flag stay unchanged.
        if (notice.getRead() == false) {
          notice.setRead(true)
          this.fragment.getAdapter().notifyItemChanged(index, "READ")
        }
      }
    }
  }
}
