/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.meltarel.tailerkeepapp.util

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
