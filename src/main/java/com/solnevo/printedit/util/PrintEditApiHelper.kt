/*
 * Wraps the print editor's server calls: uploading template images and saving templates, saving
 * products, and sending images for text recognition, each reporting back through an ApiCallback.
 * Public entry points launch coroutines on a shared main-dispatcher scope, build form or multipart
 * parameters, call PQNetWork services, pass every response through ApiErrorHandler.ensureSuccess,
 * and turn any exception into onError. Template saving runs in a fixed order: local image paths
 * are swapped for generated file names, the files are uploaded in one batch, the returned URLs
 * replace those names, and only then are the final parameters built and sent. OCR uploads first
 * shrink large images to about one megabyte.
 */
package com.solnevo.printedit.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.solnevo.common.utils.GsonUtils
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.OcrResponse
import com.solnevo.printedit.bean.ProductBean
import com.solnevo.printedit.bean.UpLoadImageData
import com.solnevo.sdk.Base.PrintConstants
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state beyond its coroutine scope, so one instance can serve several requests at once.
 */
class PrintEditApiHelper {

    /**
     * Each public request reports through exactly one of these two methods, except that a template
     * save can also hear from its flow's catch block.
     */
    interface ApiCallback<T> {
        fun onSuccess(data: T)
        fun onError(msg: String)
    }

    /**
     * productId is the server's id, or a fallback chosen by resolveSavedProductId; state carries
     * the server's "msg" text, or empty.
     */
    data class ProductSaveResult(val productId: Int, val state: String)

    /**
     * Every launch starts on the main dispatcher, so callbacks made directly from these coroutines
     * also arrive on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Changes the given style in place: image fields end up holding uploaded URLs, and a new
     * template gets its server id. The caller's object is the one passed to onSuccess.
     */
    fun submit(style: SavePrintStyleBean, folderId: Int = 0, callback: ApiCallback<SavePrintStyleBean>) {
        scope.launch {
            try {
                // 1. Prepare Images
                val parts = prepareImageParts(style)

                // 2. Batch Upload Images
                if (parts.isNotEmpty()) {
                    // Throws if the server sends no data, which skips the rest and goes to onError
                    // with the style still holding generated file names.
                    val uploadData = performBatchUpload(parts.toTypedArray())
                    
                    // 3. Map Uploaded Image URLs back to Style
                    if (uploadData.count > 0) {
                        // Each returned image is matched by comparing its name with the generated
                        // file names set by prepareImageParts, so the server must echo those exact
                        // names back.
                        uploadData.images.forEach { imgData ->
                            val originalName = imgData.name
                            val newUrl = imgData.url
                            
                            // The photos are checked before the content list. A name matching the
                            // template photo therefore never updates a content item, even if one
                            // holds the same name.
                            if (originalName == style.templatePhoto) {
                                style.templatePhoto = newUrl
                            } else if (originalName == style.backgroundPhoto) {
                                style.backgroundPhoto = newUrl
                            } else {
                                // Check content list
                                style.templateContent.forEach { content ->
                                    if ((content.viewType == PrintConstants.YUNIMAGETYPE || content.viewType == PrintConstants.IMAGETYPE) && content.contentText == originalName) {
                                        content.contentText = newUrl
                                    }
                                }
                            }
                        }
                    }
                }

                // 4. Prepare Final Params
                val gson = Gson()
                // Built after the URL mapping, so the photo fields and content JSON carry the
                // uploaded URLs rather than local paths.
                val params = buildTemplateParams(style, folderId, gson)

                // 5. Save or Update
                saveOrUpdateTemplate(style, params, callback)

            } catch (e: Exception) {
                // Catches failures from preparing, uploading and building parameters; request
                // errors from the save itself are reported inside saveOrUpdateTemplate.
                e.printStackTrace()
                callback.onError(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Sends every product field as a string, with null fields sent as empty strings. The map is
     * built on the calling thread before the coroutine starts.
     */
    fun saveProduct(data: ProductBean, isEdit: Boolean, callback: ApiCallback<ProductSaveResult>) {
        val params = HashMap<String, String>().apply {
            put("userId", PrintApplication.getPrintUserId().toString())
            put("img", data.img ?: "")
            put("productTypeName", data.goodsType ?: "")
            put("code", data.code ?: "")
            put("goodsName", data.goodsName ?: "")
            put("price", data.price ?: "")
            put("price2", data.price2 ?: "")
            put("spec", data.spec ?: "")
            // The product's punit value goes out under the key "uint".
            put("uint", data.punit ?: "")
            put("trademark", data.trademark ?: "")
            put("manuName", data.manuName ?: "")
            put("manuAddress", data.manuAddress ?: "")
            put("note", data.note ?: "")
            put("area", data.area ?: "")
        }

        scope.launch {
            try {
                val response = if (isEdit) {
                    // Only edits send an id. An add lets the server assign one, which comes back
                    // as "goodsId".
                    params["id"] = data.productId.toString()
                    // single() throws if the flow emits nothing or more than one value, and that
                    // exception ends up in onError.
                    PQNetWork.apiService.updProduct(params).single()
                } else {
                    PQNetWork.apiService.addProduct(params).single()
                }

                // A null body becomes an IllegalArgumentException carrying this message, reported
                // through onError.
                val payload = requireNotNull(response) {
                    "Empty response body"
                }
                // Throws for a failed server response, so nothing below runs and the catch reports
                // the error.
                val handledPayload = ApiErrorHandler.ensureSuccess(payload)
                val msg = GsonUtils.getString(handledPayload.data, "msg")
                val msg2 = GsonUtils.getString(handledPayload.data, "goodsId")
                val productId = resolveSavedProductId(
                    explicitIdText = msg2,
                    isEdit = isEdit,
                    currentProductId = data.productId
                )
                callback.onSuccess(ProductSaveResult(productId = productId, state = msg.orEmpty()))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError(e.message ?: "Save failed")
            }
        }
    }

    /** The id the server answered with; an edit keeps the product's own id when none comes back. */
    private fun resolveSavedProductId(explicitIdText: String?, isEdit: Boolean, currentProductId: Int): Int =
        explicitIdText?.toIntOrNull() ?: if (isEdit) currentProductId else 0

    /**
     * Returns one multipart part per local image that exists. As it goes, it overwrites each field
     * with the part's generated file name so that submit can later match the upload results. Paths
     * that are empty or name missing files are left unchanged and not uploaded.
     */
    private fun prepareImageParts(style: SavePrintStyleBean): List<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()

        // Template Photo
        if (!style.templatePhoto.isNullOrEmpty()) {
            createImagePart(style.templatePhoto, "template")?.let {
                // Replaces the local path with the generated name, such as
                // "template<millis>_ab12.jpg"; submit later replaces that name with the URL.
                style.templatePhoto = it.first // Temporary set to filename, will update with URL later
                parts.add(it.second)
            }
        }

        // Background Photo
        if (!style.backgroundPhoto.isNullOrEmpty()) {
            createImagePart(style.backgroundPhoto, "background")?.let {
                style.backgroundPhoto = it.first
                parts.add(it.second)
            }
        }

        // Content Images
        style.templateContent.forEach { content ->
            if (content.viewType == PrintConstants.YUNIMAGETYPE || content.viewType == PrintConstants.IMAGETYPE) {
                val path = content.contentText
                // Values starting with "http" are treated as already uploaded and are skipped.
                if (!path.isNullOrEmpty() && !path.startsWith("http")) {
                    createImagePart(path, "p")?.let {
                        content.contentText = it.first // Will become filename -> then URL
                        // Every uploaded content image is switched to the YUNIMAGETYPE type, even
                        // if it started as IMAGETYPE.
                        content.viewType = PrintConstants.YUNIMAGETYPE
                        parts.add(it.second)
                    }
                }
            }
        }

        return parts
    }

    /**
     * Returns null for an empty path or a missing file, so callers simply skip that image.
     * Otherwise the extension comes from the file's decoded MIME type, not from its path.
     */
    private fun createImagePart(
        path: String?,
        prefix: String,
        filekey: String = "fileimg"
    ): Pair<String, MultipartBody.Part>? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        if (!file.exists()) return null

        return createImagePart(
            file = file,
            prefix = prefix,
            extension = getImageType(path),
            filekey = filekey
        )
    }

    /**
     * The name is the prefix, current millis, an underscore, the first four hex characters of a
     * random UUID, and the extension, for example "p<millis>_3f2a.png". The file's bytes are
     * streamed as the part body under the filekey form field.
     */
    private fun createImagePart(
        file: File,
        prefix: String,
        extension: String,
        filekey: String = "fileimg"
    ): Pair<String, MultipartBody.Part> {
        val uuid = UUID.randomUUID().toString().substring(0, 4) // Shorten for unique ID
        val fileName = "$prefix${System.currentTimeMillis()}_$uuid.$extension"
        
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData(filekey, fileName, requestBody)
        
        return Pair(fileName, part)
    }

    /**
     * Public wrapper that uploads caller-built parts and reports the parsed result or the error
     * message.
     */
    fun batchUploadImages(parts: List<MultipartBody.Part>, callback: ApiCallback<UpLoadImageData>) {
        scope.launch {
            try {
                val result = performBatchUpload(parts.toTypedArray())
                callback.onSuccess(result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError(e.message ?: "Upload failed")
            }
        }
    }

    /**
     * Sends appId, userId and a year-month ctime as plain-text parts next to the image parts. It
     * must be called from a coroutine.
     */
    suspend fun performBatchUpload(parts: Array<MultipartBody.Part>): UpLoadImageData {
        val mediaTypeTextPlain = "text/plain".toMediaTypeOrNull()
        val appIdRequestBody = "1".toRequestBody(mediaTypeTextPlain)
        val userIdRequestBody = PrintApplication.getPrintUserId().toString().toRequestBody(mediaTypeTextPlain)
        // A missing user or ctime sends an empty string.
        val ctimeRequestBody = formatCtimeYearMonth(PrintApplication.getPrintUser()?.ctime).toRequestBody(mediaTypeTextPlain)

        val params = hashMapOf<String, RequestBody>(
            "appId" to appIdRequestBody,
            "userId" to userIdRequestBody,
            "ctime" to ctimeRequestBody,
        )
        val demoString = GsonUtils.toJson(PrintApplication.getPrintUserId())
        LogUtils.i("${formatCtimeYearMonth(PrintApplication.getPrintUser()?.ctime)},$demoString")
        var result: UpLoadImageData? = null

        // If the flow emits more than once, the last payload with non-null data wins. A failed
        // payload throws out of collect to the caller.
        PQNetWork.imageApiService.batchUploadImages(params, parts).collect {
            val handledPayload = ApiErrorHandler.ensureSuccess(it)
            if (handledPayload.data != null) {
                result = GsonUtils.fromJson(
                    handledPayload.data,
                    UpLoadImageData::class.java
                )
            }
        }
        // Reaching here with nothing parsed, whether from an empty flow or only null data, throws,
        // so callers never get a null result.
        return result ?: throw Exception("Upload returned no data")
    }

    /**
     * Reduces the user's creation time to a six-digit year-month. Six digits pass through
     * unchanged. A full "yyyy-MM-dd HH:mm:ss" value is parsed and reformatted as yyyyMM. A string
     * that only begins with yyyy-MM has its dash removed from the first seven characters. Anything
     * else is returned trimmed, and blank or null gives "".
     */
    private fun formatCtimeYearMonth(ctime: String?): String {
        val raw = ctime?.trim().orEmpty()
        if (raw.isBlank()) {
            return ""
        }
        if (raw.matches(Regex("\\d{6}"))) {
            return raw
        }
        val parsedCtime = runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                // Strict parsing rejects impossible fields such as month 13 instead of rolling
                // them over, and the value then falls through to the prefix check.
                isLenient = false
            }.parse(raw)
        }.getOrNull()
        if (parsedCtime != null) {
            return SimpleDateFormat("yyyyMM", Locale.getDefault()).format(parsedCtime)
        }
        if (raw.length >= 7 && raw.substring(0, 7).matches(Regex("\\d{4}-\\d{2}"))) {
            return raw.substring(0, 7).replace("-", "")
        }
        return raw
    }

    private fun buildTemplateParams(style: SavePrintStyleBean, folderId: Int, gson: Gson): MutableMap<String, String> {
        val params = HashMap<String, String>()
        
        val appCode = PrintApplication.getAppCode()
        // The template type id is the app code itself for codes 7, 9 and 10, and "6" for any other
        // code.
        val templateCateId = if (appCode == 7 || appCode == 9 || appCode == 10) {
            appCode.toString()
        } else {
            "6"
        }

        params["userId"] = PrintApplication.getPrintUserId().toString()
        params["templateName"] = style.templateName ?: ""
        // getFileName keeps only the text after the last slash of the uploaded URL. A value with
        // no slash, such as an unmapped generated name, becomes "".
        params["templatePhoto"] = getFileName(style.templatePhoto) // Uses URL now if updated
        params["templatePhotoUrl"] = style.templatePhoto ?: ""
        params["templateTypeIds"] = templateCateId
        params["type"] = "0"
        // pageTotal and pageNumber are assigned again further down from the style, and those later
        // values are the ones sent.
        params["dataList"] = ""
        params["dataFile"] = style.dataFile ?: ""
        params["pageTotal"] = "0"
        params["pageNumber"] = "0"
        params["comment"] = ""
        params["width"] = style.width.toString()
        params["height"] = style.height.toString()
        params["isMirror"] = style.isMirror.toString()
        params["mirrorOffset"] = style.mirrorOffset.toString()
        params["mirrorDirection"] = style.mirrorDirection.toString()
        params["tailOffset"] = style.tailOffset.toString()
        params["tailDirection"] = style.tailDirection.toString()
        params["horizontalOffset"] = style.horizontalOffset.toString()
        params["verticalOffset"] = style.verticalOffset.toString()
        params["direction"] = style.direction.toString()
        params["isBackground"] = style.isBackground.toString()
        params["backgroundPhoto"] = getFileName(style.backgroundPhoto)
        params["backgroundPhotoUrl"] = style.backgroundPhoto ?: ""
        params["folderId"] = folderId.toString()
        params["templateCateId"] = style.templateCateId.toString()
        params["paperType"] = style.paperType.toString()
        params["darkness"] = style.darkness.toString()
        params["speed"] = style.speed.toString()
        params["pageNumber"] = style.pageNumber.toString()
        params["pageTotal"] = style.pageTotal.toString()
        params["clearanceHeight"] = style.clearanceHeight.toString()

        val contentJson = gson.toJson(style.templateContent)
        // Deletes every backslash-quote pair from the JSON, so quotes that were escaped inside
        // string values are removed rather than kept.
        params["templateContent"] = contentJson.replace("\\\"", "")
        
        return params
    }

    /**
     * A templateId of -1 or 0 means an add; any other id means an update. Both paths require the
     * server's "templateId" to parse as an integer of -1 or more to count as success.
     */
    private suspend fun saveOrUpdateTemplate(style: SavePrintStyleBean, params: MutableMap<String, String>, callback: ApiCallback<SavePrintStyleBean>) {
        if (style.templateId == -1 || style.templateId == 0) {
            // Add new
            val displayStyleName = "YMB" + SimpleDateFormat("yyyyMMddHHmmssSS").format(Date())
            params["templateNum"] = displayStyleName
            
            // catch only handles errors raised by the request flow itself. Errors thrown while
            // handling the response are handled by the try inside collect.
            PQNetWork.apiService.addTemplate(params)
                .catch { e ->
                    e.printStackTrace()
                    callback.onError(e.message ?: "Request failed")
                }
                .collect {
                    try {
                        val handledPayload = ApiErrorHandler.ensureSuccess(it)
                        val msg = GsonUtils.getString(handledPayload.data, "msg")
                        val msg2 = GsonUtils.getString(handledPayload.data, "templateId")
                        // A missing templateId turns into the text "null", and toInt throws on it,
                        // so the inner catch reports a parse error.
                        if (msg2.toString().toInt() > -1) {
                            // Only the add path writes the server's id back into the style; an
                            // update leaves it as it was.
                            style.templateId = msg2.toString().toInt()
                            withContext(Dispatchers.Main) { callback.onSuccess(style) }
                        } else {
                            withContext(Dispatchers.Main) {
                                callback.onError("Save failed: " + msg + " - " + msg2)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            callback.onError("Parse error: ${e.message}")
                        }
                    }
                }
        } else {
            // Update existing
            params["templateId"] = style.templateId.toString()
            // An update sends the style's existing templateNum, or an empty string, instead of
            // generating a new one.
            params["templateNum"] = style.templateNum ?: ""

            PQNetWork.apiService.updTemplate(params)
                .catch { e ->
                    e.printStackTrace()
                    callback.onError(e.message ?: "Request failed")
                }
                .collect {
                    try {
                        val handledPayload = ApiErrorHandler.ensureSuccess(it)
                        val msg = GsonUtils.getString(handledPayload.data, "msg")
                        val msg2 = GsonUtils.getString(handledPayload.data, "templateId")
                        if (msg2.toString().toInt() > -1) {
                            withContext(Dispatchers.Main) { callback.onSuccess(style) }
                        } else {
                            withContext(Dispatchers.Main) {
                                callback.onError("Update failed: " + msg + " - " + msg2)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Unlike the add path, this message leaves out the exception text.
                        withContext(Dispatchers.Main) { callback.onError("Parse error") }
                    }
                }
        }
    }

    /**
     * Reads only the image header. For example, "image/jpeg" gives "jpg" and "image/png" gives
     * "png", and a file that can't be decoded gets "png".
     */
    fun getImageType(path: String): String {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val mimeType = options.outMimeType
        return if (mimeType != null) {
            val type = mimeType.substring(mimeType.lastIndexOf("/") + 1)
            if (type == "jpeg") "jpg" else type
        } else {
            "png"
        }
    }
    
    /**
     * For example, "dir/sub/name.png" gives "name.png". A null or empty path, a path with no
     * slash, or one ending in a slash gives "".
     */
    fun getFileName(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val index = path.lastIndexOf("/")
        if (index != -1 && index + 1 < path.length) {
            return path.substring(index + 1)
        }
        return ""
    }

    /**
     * Uploads one image for text recognition and passes the parsed OcrResponse to the callback. A
     * missing path or file is reported as an error without any request being sent.
     */
    fun getOCR(path: String, callback: ApiCallback<OcrResponse>) {
        scope.launch {
            try {
                val part = createOcrImagePart(path, "ocr")
                if (part == null) {
                    withContext(Dispatchers.Main) {
                        callback.onError("图片不存在或格式不支持")
                    }
                    return@launch
                }

                // The uid part is added only when the user id's string form is not blank.
                val requestParts = buildList {
                    add(part.second)
                    PrintApplication.getPrintUserId().toString().takeIf { it.isNotBlank() }?.let {
                        add(MultipartBody.Part.createFormData("uid", it))
                    }
                }
                val requestBodyParts = requestParts.map { it.body }

                // Sends no text parameters; the user id travels only as the optional multipart
                // field.
                PQNetWork.imageApiService.getOCR(emptyMap(), requestParts.toTypedArray()).collect {
                    try {
                        val handledPayload = ApiErrorHandler.ensureSuccess(it)
                        val result = GsonUtils.fromJson(handledPayload.data, OcrResponse::class.java)
                        if (result != null) {
                            withContext(Dispatchers.Main) {
                                callback.onSuccess(result)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                callback.onError("OCR returned no data")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            callback.onError("Parse error: ${e.message}")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback.onError(e.message ?: "OCR request failed")
                }
            }
        }
    }

    private fun createOcrImagePart(
        path: String?,
        prefix: String,
        filekey: String = "fileimg"
    ): Pair<String, MultipartBody.Part>? {
        if (path.isNullOrEmpty()) return null
        val originalFile = File(path)
        if (!originalFile.exists()) return null

        // May return a new compressed JPEG in the cache directory. Its "jpg" extension then
        // decides the upload name, while an uncompressed file keeps its own extension.
        val uploadFile = compressOcrImageIfNeeded(originalFile)
        val extension = uploadFile.extension.ifBlank { "jpg" }
        return createImagePart(
            file = uploadFile,
            prefix = prefix,
            extension = extension,
            filekey = filekey
        )
    }

    /**
     * Files of 1 MiB or less are returned untouched. Larger ones are re-encoded as JPEG, first by
     * lowering quality and then by shrinking. If decoding fails or anything throws, the original
     * file is returned.
     */
    private fun compressOcrImageIfNeeded(sourceFile: File): File {
        if (sourceFile.length() <= OCR_COMPRESS_THRESHOLD_BYTES) return sourceFile

        val decoded = decodeBitmapForOcrCompression(sourceFile) ?: return sourceFile
        var outputBitmap = decoded

        try {
            var quality = 90
            var outputBytes = compressBitmapBytes(outputBitmap, quality)
            // Quality steps 90, 80, 70, 60, 50, 40 and stops at 40, because the loop needs quality
            // above the minimum before stepping.
            while (outputBytes.size > OCR_COMPRESS_THRESHOLD_BYTES && quality > OCR_COMPRESS_MIN_QUALITY) {
                quality -= 10
                outputBytes = compressBitmapBytes(outputBitmap, quality)
            }

            // Shrinking stops once either side is 200 pixels or less, so a very detailed image can
            // still end up above the threshold.
            while (outputBytes.size > OCR_COMPRESS_THRESHOLD_BYTES &&
                outputBitmap.width > 200 &&
                outputBitmap.height > 200
            ) {
                // Each round keeps 85 percent of each side; for example, 2000 by 1500 becomes 1700
                // by 1275.
                val scaledWidth = max(1, (outputBitmap.width * OCR_SCALE_FACTOR).toInt())
                val scaledHeight = max(1, (outputBitmap.height * OCR_SCALE_FACTOR).toInt())
                val scaledBitmap = Bitmap.createScaledBitmap(outputBitmap, scaledWidth, scaledHeight, true)
                // createScaledBitmap can return its input unchanged, so a bitmap is recycled only
                // when it is a discarded intermediate copy, not the decoded original or the new
                // result.
                if (outputBitmap !== decoded && outputBitmap !== scaledBitmap && !outputBitmap.isRecycled) {
                    outputBitmap.recycle()
                }
                outputBitmap = scaledBitmap

                // Quality restarts at 85 after each shrink and steps 75, 65, 55, 45, 35. It can
                // reach 35 here because 45 is still above the minimum.
                quality = 85
                outputBytes = compressBitmapBytes(outputBitmap, quality)
                while (outputBytes.size > OCR_COMPRESS_THRESHOLD_BYTES && quality > OCR_COMPRESS_MIN_QUALITY) {
                    quality -= 10
                    outputBytes = compressBitmapBytes(outputBitmap, quality)
                }
            }

            // Each call writes a new uniquely named file to the cache directory.
            val compressedFile = File(
                com.solnevo.printedit.base.PrintApplication.getPrintApplication().cacheDir,
                "ocr_${System.currentTimeMillis()}_${UUID.randomUUID().toString().substring(0, 4)}.jpg"
            )
            FileOutputStream(compressedFile).use { output ->
                output.write(outputBytes)
            }

            LogUtils.i("OCR image compressed: ${sourceFile.length()} -> ${compressedFile.length()}")
            return compressedFile
        } catch (e: Exception) {
            e.printStackTrace()
            return sourceFile
        } finally {
            // Runs on success and on error. The bytes are already written by now, so the final
            // bitmap and the decoded original can both be freed.
            if (outputBitmap !== decoded && !outputBitmap.isRecycled) {
                outputBitmap.recycle()
            }
            if (!decoded.isRecycled) {
                decoded.recycle()
            }
        }
    }

    /**
     * The first pass reads only the dimensions; the second decodes with a power-of-two sample size
     * so very large images never load at full resolution. It returns null when the file can't be
     * decoded.
     */
    private fun decodeBitmapForOcrCompression(sourceFile: File): Bitmap? {
        val boundsOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(sourceFile.absolutePath, boundsOptions)

        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = calculateOcrInSampleSize(boundsOptions.outWidth, boundsOptions.outHeight)
        }
        return BitmapFactory.decodeFile(sourceFile.absolutePath, decodeOptions)
    }

    /**
     * Doubles the sample size until both sides fit within 2048 pixels; for example, 5000 by 3000
     * needs 4, giving 1250 by 750. Unknown sizes, which come back as -1, give 1.
     */
    private fun calculateOcrInSampleSize(width: Int, height: Int): Int {
        if (width <= 0 || height <= 0) return 1
        var sampleSize = 1
        while (width / sampleSize > OCR_DECODE_MAX_SIDE || height / sampleSize > OCR_DECODE_MAX_SIDE) {
            sampleSize *= 2
        }
        return sampleSize
    }

    private fun compressBitmapBytes(bitmap: Bitmap, quality: Int): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        return output.toByteArray()
    }

    /**
     * componentType wins when it is not blank; otherwise nativeType is used. The result is trimmed
     * and lowercased, "header_image" becomes "image", and when both are blank the result is "".
     */
    private fun normalizeOcrType(componentType: String?, nativeType: String?): String {
        val rawType = when {
            !componentType.isNullOrBlank() -> componentType
            !nativeType.isNullOrBlank() -> nativeType
            else -> ""
        }.trim().lowercase()
        return when (rawType) {
            "header_image" -> "image"
            else -> rawType
        }
    }

    companion object {
        /**
         * Files larger than this are compressed. Compression also aims to bring the encoded bytes
         * down to this size.
         */
        private const val OCR_COMPRESS_THRESHOLD_BYTES = 1024 * 1024L
        /**
         * The quality loops stop stepping once quality reaches this value or drops below it.
         */
        private const val OCR_COMPRESS_MIN_QUALITY = 40
        /**
         * Longest side, in pixels, allowed after sampled decoding.
         */
        private const val OCR_DECODE_MAX_SIDE = 2048
        /**
         * Share of each side kept in each shrink round.
         */
        private const val OCR_SCALE_FACTOR = 0.85f
    }
}
