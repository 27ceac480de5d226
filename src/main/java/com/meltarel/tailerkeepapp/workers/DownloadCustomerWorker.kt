/*
 * Runs a customer-list download as background work and turns its callback result into the worker's
 * outcome. startWork hands a ResponseListener to the download call; onSuccess completes the
 * returned future with success and onError completes it with failure.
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

class DownloadCustomerWorker(appContext: Context, workerParams: WorkerParameters) : ListenableWorker(
    appContext,
    workerParams
) {
    val TAG: String = DownloadCustomerWorker::class.java.simpleName
    override fun startWork(): ListenableFuture<Result> {
        // The work counts as finished only once one of the listener callbacks sets the completer,
        // so WorkManager keeps it running until then.
        return CallbackToFutureAdapter.getFuture { completer ->
            val response = object : ResponseListener<String> {
                override fun onSuccess(t: String) {
                    Utility.d(TAG, ">>>>> downloadCustomers -> onSuccess:: $t")
                    completer.set(Result.success())
                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>> downloadCustomers -> onError:: ${e.message}")
                    completer.set(Result.failure())
                }

            }
            NetworkUtil.downloadCustomersList(100, response)
            Utility.d(TAG, ">>>>>> downloadCustomers ")
            // The lambda's return value only serves as the future's debug label.
            response
        }
    }
}
