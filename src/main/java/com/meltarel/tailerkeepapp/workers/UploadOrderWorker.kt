/*
 * Uploads local order data through Utility.syncOrders as background work and turns its listener
 * callbacks into the worker's result. Success updates the last sync time held by the Utility
 * instance and then completes with success; an error completes with failure.
 */
package com.meltarel.tailerkeepapp.workers

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Utility
import java.util.Date

class UploadOrderWorker(appContext: Context, workerParams: WorkerParameters) : ListenableWorker(
    appContext,
    workerParams
) {
    val TAG: String = UploadOrderWorker::class.java.simpleName
    override fun startWork(): ListenableFuture<Result> {
        // The returned future stays pending until a callback sets the completer, and only the
        // first value set takes effect.
        return CallbackToFutureAdapter.getFuture { completer ->
            val response = object : ResponseListener<String> {
                override fun onSuccess(t: String) {
                    Utility.d(TAG, ">>>>> syncOrders -> onSuccess:: $t")
                    Utility.getInstance()!!.updateLastSyncTime(Date())
                    completer.set(Result.success())
                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>> syncOrders -> onError:: ${e.message}")
                    // No sync time is stored on this path, so the previous successful sync stays
                    // recorded.
                    completer.set(Result.failure())
                }

            }
            Utility.syncOrders(response)
            Utility.d(TAG, ">>>>>> syncOrders ")
            response
        }
    }
}
