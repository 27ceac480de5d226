/*
 * Runs an order-list download as background work and maps its callback result onto the worker's
 * outcome. startWork passes a ResponseListener to the download call, and whichever callback it
 * receives resolves the future returned to WorkManager.
 */
package com.meltarel.tailerkeepapp.workers

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.NetworkUtil
import com.meltarel.tailerkeepapp.util.Utility

class DownloadOrderWorker(appContext: Context, workerParams: WorkerParameters) : ListenableWorker(
    appContext,
    workerParams
) {
    val TAG: String = DownloadOrderWorker::class.java.simpleName
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val response = object : ResponseListener<String> {
                override fun onSuccess(t: String) {
                    Utility.d(TAG, ">>>>> downloadOrders -> onSuccess:: $t")
                    completer.set(Result.success())
                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>> downloadOrders -> onError:: ${e.message}")
                    // Failure rather than retry, so WorkManager does not reschedule this run by
                    // itself after an error.
                    completer.set(Result.failure())
                }
            }
            // The log below is written as soon as this call returns, which can be before either
            // callback fires.
            NetworkUtil.downloadOrdersList(100, response)
            Utility.d(TAG, ">>>>>> downloadOrders ")
            response
        }
    }
}
