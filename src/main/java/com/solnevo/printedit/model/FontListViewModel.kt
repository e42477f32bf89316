/*
 * Keeps a font catalogue as two state flows: the full list with category header rows, and the
 * subset whose progress is 100. Data comes from a cached JSON string or, failing that, the
 * network, and processFontData sets each font's progress from the file on disk and from any queued
 * download task. Download, cancel and delete actions and a progress collector started in init
 * change progress by replacing entries with copies matched on downUrl. Progress 0 means absent, -1
 * is set just before enqueueing, 1..99 is in flight and 100 is present.
 */
package com.solnevo.printedit.model

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.utils.DownloadTask
import com.solnevo.base.utils.DownloadUtil
import com.solnevo.base.utils.MVUtils
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.common.utils.GsonUtils
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.bean.FontBean
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FontListViewModel(application: Application) : BaseComposeModel(application) {

    /**
     * Full list: header rows with type 1, each followed by that category's fonts, in the order the
     * categories arrive.
     */
    private val _fonts = MutableStateFlow<List<FontBean>>(emptyList())
    val fonts: StateFlow<List<FontBean>> = _fonts.asStateFlow()

    private val _fontExists = MutableStateFlow<List<FontBean>>(emptyList())
    val fontExists: StateFlow<List<FontBean>> = _fontExists.asStateFlow()


    /**
     * The collector starts before any list is loaded; progress emitted while the list is empty
     * matches no entry and changes nothing.
     */
    init {
        observeDownloadProgress()
        setTitleBar(R.string.font_management)
    }

    override fun initModel() {
        super.initModel()
        getFont()
    }

    /**
     * The network is called only when the cached string is null or empty, so a non-empty cache is
     * never refreshed here; if it parses to null, both lists keep their current values.
     */
    fun getFont() {
        val cachedFontList =
            MVUtils.getString("save_font_list", "")

        if (!cachedFontList.isNullOrEmpty()) {
            val type = object : TypeToken<List<FontTypeBean>>() {}.type
            val fontList: List<FontTypeBean>? = GsonUtils.gson.fromJson(cachedFontList, type)
            fontList?.let {
                processFontData(it)
            }
        } else {
            // On a network error handleGlobalError runs and both lists keep their previous values.
            launchDataLoad(false) {
                PQNetWork.apiService.getFont("", "0")
                    .catch { handleGlobalError(it) }
                    .collect { data ->
                        processFontData(data)
                    }
            }
        }
    }


    /**
     * A category whose fontMX is null is skipped entirely, header included.
     */
    private fun processFontData(data: List<FontTypeBean>) {
        val newList = mutableListOf<FontBean>()
        val existingList = mutableListOf<FontBean>()


        data.forEach { item ->
            val fontMX = item.fontMX ?: return@forEach
            // Section header row for this font category
            FontBean().apply {
                type = 1
                fontName = item.fontTypeName ?: ""
            }.let { newList.add(it) }
            fontMX.forEach { font ->
                val fontFileValid: Boolean = SDCardUtil.isFontFileValid(
                    "/pqprint/font/" +
                            MyUtil.getNameFromUrl(font.downUrl),
                    app,
                )
                if (fontFileValid) {
                    font.progress = 100
                } else {
                    font.progress = 0
                }
                // A running download overrides the on-disk state
                DownloadUtil.get().taskQueue.forEach { task ->
                    if (font.downUrl == task.url) {
                        font.progress = task.progress
                    }
                }
                // This check runs after the task override, so a font whose file is invalid but
                // whose queued task reports 100 still lands in the downloaded list.
                if (font.progress == 100) {
                    existingList.add(font)
                }
                newList.add(font)
            }

        }

        // Both lists are replaced wholesale, discarding any progress copies made into the previous
        // lists.
        _fonts.value = newList
        _fontExists.value = existingList
    }


    /**
     * A tap cancels when progress is -1 or 1..99, and starts a download only when progress is 0;
     * at 100 nothing happens.
     */
    fun onDownloadAction(font: FontBean) {
        val url = font.downUrl
        if (font.progress == -1 || font.progress in 1..99) {
            DownloadUtil.get().cancel(url)
        } else {
            if (font.progress == 0) {
                // Marking -1 before enqueueing means a second tap cancels rather than enqueueing
                // the same URL again.
                updateFontProgress(url, -1)
                DownloadUtil.get().enqueue(
                    DownloadTask(
                        url = font.downUrl,
                        savePath = "/pqprint/font/",
                        tag = font,
                    ), app
                )
            }
        }
    }

    /**
     * The file is deleted on the IO dispatcher, then both flows are updated on Main; the lists are
     * reset even when no file existed.
     */
    fun deleteFont(font: FontBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val fileName = MyUtil.getNameFromUrl(font.downUrl)
            val targetDir = SDCardUtil.isExistDir("/pqprint/font/", app)
            val file = File(targetDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            launch(Dispatchers.Main) {
                _fonts.update { currentFonts ->
                    currentFonts.map {
                        if (it.downUrl == font.downUrl) {
                            it.copy(progress = 0)
                        } else {
                            it
                        }
                    }
                }
                _fontExists.update { currentFonts ->
                    currentFonts.filterNot {
                        it.downUrl == font.downUrl
                    }
                }
            }
        }
    }

    /**
     * Each emission copies the matching font with the new progress; at 100 the font is also added
     * to the downloaded list.
     */
    private fun observeDownloadProgress() {
        viewModelScope.launch {
            DownloadUtil.get().downloadProgress.collect { (url, progress) ->
                updateFontProgress(url, progress)
                if (progress == 100) {
                    updateFontStatus(url, true, 100)
                }
            }
        }
    }

    /**
     * Only entries whose downUrl equals url are replaced; an unknown url leaves both lists
     * unchanged.
     */
    private fun updateFontProgress(url: String, progress: Int) {
        LogUtils.i(progress)
        _fonts.update { currentFonts ->
            currentFonts.map {
                if (it.downUrl == url) {
                    it.copy(progress = progress)
                } else {
                    it
                }
            }
        }


        _fontExists.update { currentFonts ->
            currentFonts.map {
                if (it.downUrl == url) {
                    it.copy(progress = progress)
                } else {
                    it
                }
            }
        }
    }

    /**
     * fontToMove is assigned inside the update lambda, so it is null when url is not in the full
     * list, and then nothing is appended.
     */
    private fun updateFontStatus(url: String, isExist: Boolean, progress: Int) {
        var fontToMove: FontBean? = null
        _fonts.update { currentFonts ->
            currentFonts.map {
                if (it.downUrl == url) {
                    val copied = it.copy(progress = progress)
                    fontToMove = copied
                    copied
                } else {
                    it
                }
            }
        }

        if (isExist) {
            _fontExists.update { currentList ->
                val index = currentList.indexOfFirst { it.downUrl == url }
                // An existing entry is updated in place instead of being appended again, so the
                // downloaded list holds no duplicates for one URL.
                if (index != -1) {
                    currentList.map {
                        if (it.downUrl == url) it.copy(progress = progress) else it
                    }
                } else {
                    fontToMove?.let { currentList + it } ?: currentList
                }
            }
        } else {
            _fontExists.update { currentList ->
                currentList.filterNot { it.downUrl == url }
            }
        }
    }
}
