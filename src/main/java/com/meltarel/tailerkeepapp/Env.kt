/*
 * Process-wide flags; only DEBUG_MODE can change, and App.onCreate sets it.
 */
package com.meltarel.tailerkeepapp

class Env {

    companion object {
        val ENABLE_DEFAULT_VALUES = false
        var DEBUG_MODE = true
        val SHOW_LOGS = true
    }
}
