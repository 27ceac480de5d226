/*
 * Declares a class with an empty companion object and no other members.
 */
package com.meltarel.tailerkeepapp.util

class MyLangUtil {
    companion object
}
