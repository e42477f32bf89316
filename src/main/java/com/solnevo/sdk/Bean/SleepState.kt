/*
 * Maps an integer code to a sleep phase: 1 and 2 select phases, any other value means normal.
 */
package com.solnevo.sdk.Bean

enum class SleepState {
    NORMAL,
    PAUSING,
    PREPARING;

    companion object {
        fun fromValue(value: Int): SleepState {
            return when (value) {
                1 -> PAUSING
                2 -> PREPARING
                else -> NORMAL
            }
        }
    }
}
