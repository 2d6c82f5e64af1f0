/*
 * Runs the add-image flow for a life-show fragment as one suspend step. It signals start on the
 * main thread, uploads the picked image unless the path is blank, then posts the entry with the
 * upload result, name and type. On success it reloads the list and signals success, and a failed
 * upload or post shows a toast. The finish signal runs last whenever no exception escapes.
 */
package com.melsatix.common.ui.user.fragment

import android.widget.Toast

import com.melsatix.common.bean.UploadBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class FgtLifeShowAddImgCoroutine(
  private val imgPath: String,
  private val lifeShow: FgtLifeShow,
  private val name: String,
  private val type: Int,
) {
  public suspend operator fun invoke(scope: CoroutineScope) {
    withContext(Dispatchers.Main, FgtLifeShowAddImgStart(lifeShow))
    var uploadBean: UploadBean? = null
    if (imgPath.isBlank()) {
      // No image to upload, the entry is added with an empty upload
      uploadBean = UploadBean("", "")
    } else {
      val uploadRes = scope.async(block = FgtLifeShowUploadDeferred(imgPath)).await()
      if (uploadRes.getSuccess()) {
        uploadBean = uploadRes.data
      } else {
        Toast.makeText(lifeShow.requireActivity(), uploadRes.msg, Toast.LENGTH_SHORT).show()
      }
    }
    // A failed upload leaves uploadBean null, so the entry is never posted.
    if (uploadBean != null) {
      val res = scope.async(block = FgtLifeShowLifeDeferred(uploadBean, name, type)).await()
      if (res.getSuccess()) {
        lifeShow.getLifeShow()
        withContext(Dispatchers.Main, FgtLifeShowAddImgSuccess(lifeShow))
      } else {
        Toast.makeText(lifeShow.requireActivity(), res.msg, Toast.LENGTH_SHORT).show()
      }
    }
    withContext(Dispatchers.Main, FgtLifeShowAddImgFinish(lifeShow))
  }
}
