/*
 * Declares a class whose only member is an empty companion object.
 */
package com.meltarel.tailerkeepapp.network

class ServiceNames {

    companion object {
    }
}
