/*
 * Uploads locally stored customers and orders to the server and downloads them in pages, recording
 * each outcome in the local database through DbUtil. All state lives in the companion object:
 * applicationContext must be assigned before any upload error path or worker scheduling runs, and
 * the download methods read and advance a paging cursor and a completion flag kept on the Utility
 * instance. Each upload checks connectivity and calls Api, then in the callback either marks the
 * record synced or stores a status for a later pass, and forwards the result to the optional
 * listener. Update methods fall back to the matching add method when the record has no server id.
 * Periodic WorkManager jobs run the downloads in the background.
 */
package com.meltarel.tailerkeepapp.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.workers.DownloadCustomerWorker
import com.meltarel.tailerkeepapp.workers.DownloadOrderWorker
import java.util.concurrent.TimeUnit

class NetworkUtil {

    companion object {
        val TAG: String = NetworkUtil::class.java.simpleName

        /**
         * Reading this before assignment throws UninitializedPropertyAccessException; the upload
         * error branches and startPeriodicWorker use it, while the upload success branches use
         * Api.instance.context instead.
         */
        lateinit var applicationContext: Context

        /**
         * The TYPE_ and NETWORK_STATUS_ codes share the same numbers (0 none, 1 wifi, 2 mobile),
         * so getNetworkStatus hands back the value it received; the setters are private so other
         * code cannot change these codes.
         */
        var TYPE_WIFI = 1
            private set
        var TYPE_MOBILE = 2
            private set
        val TYPE_NOT_CONNECTED = 0
        val NETWORK_STATUS_NOT_CONNECTED = 0
        var NETWORK_STATUS_WIFI = 1
            private set
        var NETWORK_STATUS_MOBILE = 2
            private set

        /**
         * Maps only the active network's type: no active network, or an active one that is neither
         * wifi nor mobile (for example ethernet), yields TYPE_NOT_CONNECTED.
         */
        fun getConnectivityStatus(context: Context): Int {

            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            if (null != activeNetwork) {
                if(activeNetwork.type == ConnectivityManager.TYPE_WIFI)
                    return TYPE_WIFI
                if(activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                    return TYPE_MOBILE
            }
            return TYPE_NOT_CONNECTED
        }

        /**
         * getConnectivityStatus only returns one of the three TYPE_ codes, so exactly one branch
         * matches, and the last branch restates the initial value.
         */
        fun getNetworkStatus(context: Context): Int {
            val conn = NetworkUtil.getConnectivityStatus(context)
            var status = NetworkUtil.NETWORK_STATUS_NOT_CONNECTED
            if (conn == NetworkUtil.TYPE_WIFI) {
                status = NetworkUtil.NETWORK_STATUS_WIFI
            } else if (conn == NetworkUtil.TYPE_MOBILE) {
                status = NetworkUtil.NETWORK_STATUS_MOBILE
            } else if (conn == NetworkUtil.TYPE_NOT_CONNECTED) {
                status = NetworkUtil.NETWORK_STATUS_NOT_CONNECTED
            }
            return status
        }

        /**
         * On success the passed customer is marked synced, takes the server's customer_no only
         * when it is nonzero, is saved whole, and the listener receives the server's entity. On a
         * number conflict the method resubmits itself with the server's suggested number. A
         * connection error stores LOCAL_MODIFIED and a server error stores ERROR_DURING_SYNCED;
         * any other code leaves the status alone but still reaches the listener.
         */
        fun performAddCustomerToServer(customer: CustomerEntity, response: ResponseListener<CustomerEntity>? = null) {

            Utility.d(TAG, ">>>>>>>>> performUserRegistration")

            // This throws if Utility.getInstance() is unset. When offline, nothing is sent, no listener
            // is called and the stored status is unchanged.
            if (Utility.getInstance()!!.checkInternet()) {

                Utility.d(TAG, ">>>>>>>> Adding customer: local_id, customer_id, user_defined_customer_no = ${customer.localId}, ${customer.customer_id}, ${customer.user_defined_customer_no} ")

                Api.instance.registerCustomer(customer, object : ResponseListener<CustomerEntity> {
                    override fun onSuccess(cust: CustomerEntity) {

                        Utility.d(TAG, ">>>>>>>>> performUserRegistration -> onSuccess")

                        // The caller's customer object is changed in place, so the caller sees the
                        // new status and number once the callback has run.
                        customer.serverUploadStatus = Constants.DATA_STATUS_SYNCED
                        if(cust.customer_no != 0) {
                            customer.customer_no = cust.customer_no
                        }
                        DbUtil.instance(Api.instance.context).updateCustomer(customer)
                        response?.onSuccess(cust)
                    }

                    override fun onError(e: ErrorInfo) {

                        Utility.d(TAG, ">>>>>>>>> performUserRegistration -> onError")

                        // Example: if customer_no 12 is taken and the server offers availableNo
                        // 13, customer_no becomes 13 and the same customer is sent again. The
                        // retries continue for as long as the server keeps reporting a conflict.
                        if(e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST) {
                            customer.customer_no = e.availableNo
                            performAddCustomerToServer(customer, response)
                        } else if (e.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR) {
                            DbUtil.instance(applicationContext).updateCustomerServerUploadStatus(Constants.DATA_STATUS_LOCAL_MODIFIED, customer.localId)
                        } else if (e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_ERROR) {
                            DbUtil.instance(applicationContext).updateCustomerServerUploadStatus(Constants.DATA_STATUS_ERROR_DURING_SYNCED, customer.localId)
                        }
                        // A conflict is not reported here because the resubmitted call reports its
                        // own success or error to the same listener.
                        if (e.errorCode != ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST) response?.onError(e)
                    }

                })
            } else {
                Utility.d(TAG, ">>>>>>> no internet")
            }
        }

        /**
         * A customer_id of 0 means the server never registered this customer, so the add path is
         * used instead. Unlike add, a successful update copies nothing back from the server's
         * reply. A conflict retry re-enters this method, so the customer_id check runs again.
         * Offline, the method returns with no log and no callback.
         */
        fun performUpdateCustomerToServer(customer: CustomerEntity, response: ResponseListener<CustomerEntity>? = null) {

            Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer")

            if (Utility.getInstance()!!.checkInternet()) {

                if(customer.customer_id == 0) {
                    performAddCustomerToServer(customer, response)
                } else {

                    Utility.d(TAG, ">>>>>>>> Updating customer: local_id, customer_id, user_defined_customer_no = ${customer.localId}, ${customer.customer_id}, ${customer.user_defined_customer_no} ")

                    Api.instance.updateCustomer(customer, object: ResponseListener<CustomerEntity> {
                        override fun onSuccess(cust: CustomerEntity) {

                            Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer -> onSuccess")

                            customer.serverUploadStatus = Constants.DATA_STATUS_SYNCED
                            DbUtil.instance(Api.instance.context).updateCustomer(customer)
                            response?.onSuccess(cust)
                        }

                        override fun onError(e: ErrorInfo) {

                            Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer -> onError")

                            if(e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST) {
                                customer.customer_no = e.availableNo
                                performUpdateCustomerToServer(customer, response)
                            } else if (e.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR) {
                                DbUtil.instance(applicationContext).updateCustomerServerUploadStatus(Constants.DATA_STATUS_LOCAL_MODIFIED, customer.localId)
                            } else if (e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_ERROR) {
                                DbUtil.instance(applicationContext).updateCustomerServerUploadStatus(Constants.DATA_STATUS_ERROR_DURING_SYNCED, customer.localId)
                            }

                            if (e.errorCode != ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST) response?.onError(e)
                        }

                    })
                }

            }
        }

        /**
         * Pages through the server: each call asks for up to noOfRecords customers after
         * lastDownloadedCustomerId. An empty page sets the completion flag, and from then on calls
         * report success without using the network. The offline error carries only a message, with
         * no error code set.
         */
        fun downloadCustomersList(noOfRecords: Int, response: ResponseListener<String>? = null) {

            Utility.d(TAG, ">>>>>>> downloadCustomersList")

            if (Utility.getInstance()!!.checkInternet()==false) {
                val e = ErrorInfo()
                e.message = "Internet is not available"
                response?.onError(e)
                return
            }

            if (Utility.getInstance()!!.isCustomerDownloadingCompleted) {
                response?.onSuccess("All Customers are already downloaded")
                return
            }

            // The cursor is read when the request is made, and it only moves after a page has been
            // stored locally.
            Api.instance.downloadCustomers(noOfRecords, Utility.getInstance()!!.lastDownloadedCustomerId, object : ResponseListener<ArrayList<CustomerEntity>> {
                override fun onSuccess(customers: ArrayList<CustomerEntity>) {

                    Utility.d(TAG, ">>>>>>> downloadCustomersList -> onSuccess :: total_customers = ${customers.size}")

                    if (customers.isEmpty()) {
                        Utility.getInstance()?.isCustomerDownloadingCompleted = true
                        response?.onSuccess("All customers are downloaded")
                        return
                    }

                    DbUtil.instance(Api.instance.context).insertBatchOfDownloadedCustomers(customers, object: ResponseListener<Int> {
                        override fun onSuccess(t: Int) {
                            Utility.d(TAG, ">>>>>>> localDb InsertBatchOfDownloadedCustomers -> success:")
                            if (! customers.isEmpty())
                                // The next call starts after this page's last customer. The !!
                                // throws if that customer has a null customer_id.
                                Utility.getInstance()?.lastDownloadedCustomerId = customers.last().customer_id!!
                            response?.onSuccess("Batch of ${customers.size} Customers is downloaded")
                        }

                        override fun onError(e: ErrorInfo) {
                        }

                    })
                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>>>> downloadCustomersList -> onError")
                    response?.onError(e)
                }

            })
        }

        /**
         * Works like downloadCustomersList, but uses isOrderDownloadingCompleted and
         * lastDownloadedOrderId. Its batch message reports the count returned by the insert
         * instead of the list size.
         */
        fun downloadOrdersList(noOfRecords: Int, response: ResponseListener<String>? = null) {

            Utility.d(TAG, ">>>>>>> downloadOrdersList")

            if (Utility.getInstance()!!.checkInternet()==false) {
                val e = ErrorInfo()
                e.message = "Internet is not available"
                response?.onError(e)
                return
            }

            if (Utility.getInstance()!!.isOrderDownloadingCompleted) {
                response?.onSuccess("All Orders are already downloaded")
                return
            }

            Api.instance.downloadOrders(noOfRecords, Utility.getInstance()!!.lastDownloadedOrderId, object : ResponseListener<ArrayList<OrderEntity>> {
                override fun onSuccess(orders: ArrayList<OrderEntity>) {

                    Utility.d(TAG, ">>>>>>> downloadOrdersList -> onSuccess")

                    if (orders.isEmpty()) {
                        Utility.getInstance()?.isOrderDownloadingCompleted = true
                        response?.onSuccess("All Orders are already downloaded")
                        return
                    }

                    DbUtil.instance(Api.instance.context).insertBatchOfDownloadedOrders(orders, object: ResponseListener<Int> {
                        override fun onSuccess(t: Int) {
                            // The cursor advances only once the insert succeeds, so a page that is
                            // not stored is not skipped by the next request.
                            Utility.getInstance()?.lastDownloadedOrderId = orders.last().order_id!!
                            response?.onSuccess("Batch of ${t} orders downloaded")
                        }

                        override fun onError(e: ErrorInfo) {

                        }

                    })
                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>>>> downloadOrdersList -> onError")
                    response?.onError(e)
                }

            })
        }

        /**
         * Unlike customers, an order has no number-conflict retry, and the listener receives a
         * fixed message rather than the server's entity. The status updates use order.id, the
         * local key, while order_id holds the server id. An invalid token logs the user out before
         * the error is forwarded. Offline, the method returns with no callback.
         */
        fun performAddOrderToServer(order: OrderEntity, response: ResponseListener<String>? = null) {

            Utility.d(TAG, ">>>>>>>>> performAddOrderToServer")

            if (Utility.getInstance()!!.checkInternet()) {
                Api.instance.addOrder(order, object : ResponseListener<OrderEntity> {
                    override fun onSuccess(ord: OrderEntity) {

                        Utility.d(TAG, ">>>>>>>>> performAddOrderToServer -> onSuccess")

                        order.serverUploadStatus = Constants.DATA_STATUS_SYNCED
                        // A reply with order_id 0 keeps the existing value. Once order_id is
                        // nonzero, performUpdateOrderToServer takes its update branch for this
                        // order.
                        if(ord.order_id != 0) {
                            order.order_id = ord.order_id
                        }
                        DbUtil.instance(Api.instance.context).updateOrder(order)
                        response?.onSuccess("Order Successfully Added")
                    }

                    override fun onError(e: ErrorInfo) {

                        Utility.d(TAG, ">>>>>>>>> performAddOrderToServer -> onError")

                        if(e.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR) {
                            DbUtil.instance(applicationContext).updateOrderServerUploadStatus(Constants.DATA_STATUS_LOCAL_MODIFIED, order.id)
                        } else if(e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_ERROR) {
                            DbUtil.instance(applicationContext).updateOrderServerUploadStatus(Constants.DATA_STATUS_ERROR_DURING_SYNCED, order.id)
                        } else if(e.errorCode == ErrorInfo.ERROR_TYPE_INVALID_TOKEN) {
                            Utility.getInstance()?.logOut()
                        }

                        response?.onError(e)
                    }

                })
            } else {
                Utility.d(TAG, ">>>>>>> no internet")
                return
            }
        }

        /**
         * An order_id of 0 means the server has no copy of this order, so the add path is used and
         * its messages and status handling apply. Otherwise the server's message is passed through
         * on success, and errors update the status the same way add does.
         */
        fun performUpdateOrderToServer(order: OrderEntity, response: ResponseListener<String>? = null) {

            Utility.d(TAG, ">>>>>>>>> performUpdateOrderToServer")

            if (Utility.getInstance()!!.checkInternet()) {
                if(order.order_id == 0) {
                    performAddOrderToServer(order, response)
                } else {
                    // Api.updateOrder reports only a String message, so nothing from the server is
                    // copied into the order; only its status changes.
                    Api.instance.updateOrder(order, object: ResponseListener<String> {
                        override fun onSuccess(msg:String) {

                            Utility.d(TAG, ">>>>>>>>> performUpdateOrderToServer -> onSuccess")

                            order.serverUploadStatus = Constants.DATA_STATUS_SYNCED
                            DbUtil.instance(Api.instance.context).updateOrder(order)
                            response?.onSuccess(msg)
                        }

                        override fun onError(e: ErrorInfo) {

                            Utility.d(TAG, ">>>>>>>>> performUpdateOrderToServer -> onError")

                            if(e.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR) {
                                DbUtil.instance(applicationContext).updateOrderServerUploadStatus(Constants.DATA_STATUS_LOCAL_MODIFIED, order.id)
                            } else if(e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_ERROR) {
                                DbUtil.instance(applicationContext).updateOrderServerUploadStatus(Constants.DATA_STATUS_ERROR_DURING_SYNCED, order.id)
                            } else if(e.errorCode == ErrorInfo.ERROR_TYPE_INVALID_TOKEN) {
                                Utility.getInstance()?.logOut()
                            }

                            response?.onError(e)
                        }

                    })
                }

            }
        }

        /**
         * Both helpers schedule through startPeriodicWorker, and the worker class's simple name
         * keeps each class on its own schedule.
         */
        fun startDownloadCustomerWorker() = startPeriodicWorker(DownloadCustomerWorker::class.java)

        fun startDownloadOrderWorker() = startPeriodicWorker(DownloadOrderWorker::class.java)

        /**
         * The 15-minute interval is the shortest period WorkManager accepts for periodic work. The
         * CONNECTED constraint holds each run until some network is available. The context used
         * here requires applicationContext to be assigned first.
         */
        fun startPeriodicWorker(workerClass: Class<out ListenableWorker>) {

            // Any network type satisfies CONNECTED, so downloads can run over mobile data as well
            // as wifi.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val worker = PeriodicWorkRequest.Builder(
                workerClass, 15,
                TimeUnit.MINUTES
            ).setConstraints(constraints).build()
            // Unique by name, so each start of the app keeps the request already queued.
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(workerClass.simpleName, ExistingPeriodicWorkPolicy.KEEP, worker)
        }


    }
}
