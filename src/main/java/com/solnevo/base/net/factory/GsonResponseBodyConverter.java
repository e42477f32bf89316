/*
 * Converts a Retrofit response body into the requested type by reading it as a JSON envelope,
 * checking its returnCode and decoding only the data member. A code other than the success code,
 * or a data member that is null, becomes a ResultException carrying the text and the code. The
 * body is closed on every path by the finally block.
 */
package com.solnevo.base.net.factory;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.netkt.factory.SimplifiedGsonResponseBodyConverter;
import com.solnevo.common.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * FileName: GsonResponseBodyConverter
 * Description: 网络请求返回数据处理、解析成功数据返回结果
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;

    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() reads the whole body into memory and the body can be consumed only once, so
        // every later step works on this copy.
        String response = responseBody.string();
        LogUtils.i(response);

        try {
            //解析json：returnCode为10001表示成功，数据在data中
            JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
            JsonElement returnCodeJsonElement = jsonObject.get("returnCode");
            int code = Integer.valueOf(returnCodeJsonElement.toString());


            if (code != SimplifiedGsonResponseBodyConverter.SUCCESS_CODE) {
                //返回信息
                JsonElement totalJsonElement = jsonObject.get("data");
                String msg;
                // A string data value is taken without its quotes, so "bad token" becomes bad
                // token; objects and arrays are passed on as their JSON text.
                if (totalJsonElement.isJsonPrimitive() && totalJsonElement.getAsJsonPrimitive().isString()) {
                    msg = totalJsonElement.getAsString();
                } else {
                    msg = totalJsonElement.toString();
                }

                throw new ResultException(msg, code); //返回msg

            }

            if (TextUtils.isEmpty(jsonObject.get("data").toString()) || jsonObject.get("data").toString().equals("null")) {
                // 当type为String时不抛出异常
                if (type == String.class) {
                    // Gson decodes the literal null to a null String, so callers asking for a
                    // String get null instead of an error.
                    return gson.fromJson(jsonObject.get("data").toString(), type);
                }
                throw new ResultException(jsonObject.get("data").toString(), code);

            }

            //转换成特定数据
            return gson.fromJson(jsonObject.get("data").toString(), type);
        } finally {
            responseBody.close();
        }


    }

}
