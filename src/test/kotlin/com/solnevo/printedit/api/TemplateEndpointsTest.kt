/*
 * Takes one template through its life on the server: a folder is made, a template saved into it,
 * listed, renamed and found by its share code. The template is then copied, the copy moved out,
 * and both are deleted. IDs returned by earlier calls feed every later call, so the steps only
 * work in this order.
 */
package com.solnevo.printedit.api

import com.google.gson.Gson
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cloud templates, folders and share codes through PQApiService. */
@RunWith(RobolectricTestRunner::class)
class TemplateEndpointsTest : LabelServerTestBase() {
    @Test
    fun saveListRenameShareCopyMoveDelete() = runBlocking {
        val api = PQNetWork.apiService
        val folderId = api.createFolder(mapOf("userId" to "1", "folderName" to "Shop", "parentFolderId" to "0", "folderColor" to "0")).single()
        assertEquals("Shop", api.getUserFolderTree("1").single().single().folderName)
        // templateContent is sent as a JSON string of elements and comes back parsed into a list,
        // as the read below shows.
        val content = Gson().toJson(listOf(ViewParmasBean().apply { viewType = 111; contentText = "hello" }))
        val saved = api.addTemplate(mapOf("userId" to "1", "templateName" to "Tag", "width" to "50", "height" to "30",
            "folderId" to folderId, "templateContent" to content)).single()
        val id = saved["templateId"].asInt

        val list = api.getTemplateListUser(mapOf("userId" to "1", "folderId" to folderId, "where" to "", "pageSize" to "0", "page" to "0")).single()
        assertEquals("hello", list.single().templateContent[0].contentText)
        // typeId 1 with a value renames the template, as the detail read confirms.
        api.updTemplateByType(mapOf("userId" to "1", "typeId" to "1", "templateId" to "$id", "value" to "Tag 2")).single()
        val detail = api.getTemplateDetail(mapOf("userId" to "1", "templateId" to "$id", "templateType" to "1")).single()
        assertEquals("Tag 2", detail.templateName)
        assertEquals(id, api.getTemplateByShareCode(mapOf("shareCode" to detail.shareCode!!, "appid" to "1")).single()[0].templateId)

        val copy = api.copyTemplate(mapOf("userId" to "1", "templateId" to "$id")).single()
        // Moving the copy to folder 0 leaves only the original in Shop, hence the count of 1.
        api.batchMoveTemplatesToFolder(mapOf("userId" to "1", "templateIds" to "${copy.templateId}", "targetFolderId" to "0")).single()
        assertEquals(1, api.getTemplateListUser(mapOf("userId" to "1", "folderId" to folderId)).single().size)
        // templateIds takes a comma-separated list, here the ids of both the original and the
        // copy.
        api.batchDeleteTemplates(mapOf("action" to "batchDelTemplate", "userId" to "1", "templateIds" to "$id,${copy.templateId}")).single()
        assertTrue(api.getTemplateListUser(mapOf("userId" to "1", "folderId" to "-1")).single().isEmpty())
    }
}
