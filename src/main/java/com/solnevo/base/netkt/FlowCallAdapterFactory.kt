/*
 * Claims only service methods whose raw return type is Flow, and hands each one a FlowCallAdapter
 * built for the Flow's element type. create is the only way to get an instance.
 */
package com.solnevo.base.netkt

import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets service methods return Flow<T>: each such call goes through a [FlowCallAdapter].
 */
class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    companion object {
        fun create(): FlowCallAdapterFactory = FlowCallAdapterFactory()
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        require(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<T>" }
        // For Flow<List<User>> this is List<User>; a bare Flow fails the check above with
        // IllegalArgumentException.
        val responseType = getParameterUpperBound(0, returnType)
        return FlowCallAdapter<Any>(responseType, isNullable = false)
    }
}
