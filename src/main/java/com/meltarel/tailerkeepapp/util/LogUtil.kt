/*
 * Passes the tag, message and optional throwable unchanged to android.util.Log at debug or error
 * level.
 */
package com.meltarel.tailerkeepapp.util

import android.util.Log

object LogUtil {
    fun debugLog(tag:String?,msg: String?){
        Log.d(tag, msg)
    }
    fun errorLog(tag:String?,msg: String?){
        Log.e(tag,msg)
    }
    fun errorLog(tag:String?,msg:String?,throwable: Throwable?){
        Log.e(tag,msg,throwable)
    }
}
