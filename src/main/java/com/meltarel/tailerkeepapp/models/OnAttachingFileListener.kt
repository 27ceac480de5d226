/*
 * Callbacks for when attaching a file finishes or fails.
 */
package com.meltarel.tailerkeepapp.models

interface OnAttachingFileListener {
    fun onAttachingFileFinished(attachment: Attachment?)
    fun onAttachingFileErrorOccurred(attachment: Attachment?)
}
