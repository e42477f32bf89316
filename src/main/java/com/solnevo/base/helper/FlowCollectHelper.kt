/*
 * Collects a Flow only while a LifecycleOwner is at least in a given state, which defaults to
 * STARTED. Both functions launch in the owner's lifecycleScope and run the collect inside
 * repeatOnLifecycle. One function takes a FlowCollector and the other takes a plain callback. The
 * returned Job can cancel the collection, and the scope also cancels it when the lifecycle is
 * destroyed.
 */
package com.solnevo.base.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object FlowCollectHelper {
    /**
     * 从LifecycleOwner的lifecycleScope中收集Flow中的数据
     * @param flow 需要收集的Flow
     * @param lifecycleOwner 需要关联的LifecycleOwner
     * @param collector 收集数据的FlowCollector
     * @param minActiveState 最小活跃状态，决定何时停止收集数据
     * @return 返回协程启动的Job，用于取消协程
     */
    @JvmStatic
    fun <T> launchAndCollectIn(
        flow: Flow<T>,
        lifecycleOwner: LifecycleOwner,
        collector: FlowCollector<T>,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED
    ): Job {
        return lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the block when the owner reaches minActiveState and cancels
            // it when the owner drops below that state. It reruns the block on each re-entry, so a
            // cold flow starts over after every onStart when the state is STARTED.
            lifecycleOwner.repeatOnLifecycle(minActiveState) {
                flow.collect(collector)
            }
        }
    }

    /**
     * 该方法用于在指定的生命周期作用域内收集Flow数据，并执行指定的操作
     * @param flow 需要收集的数据流
     * @param lifecycleOwner 生命周期所有者，用于指定生命周期作用域
     * @param minActiveState 最小活跃状态，决定何时停止收集数据
     * @param action 收集数据后执行的操作
     * @return 返回一个Job对象，用于取消操作
     */
    @JvmStatic
    fun <T> launchAndCollectInWithAction(
        flow: Flow<T>,
        lifecycleOwner: LifecycleOwner,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        action: (T) -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(minActiveState) {
                // The action is not a suspend function, and it runs on lifecycleScope's
                // main-thread dispatcher for each emitted value.
                flow.collect {
                    action(it)
                }
            }
        }
    }
}
