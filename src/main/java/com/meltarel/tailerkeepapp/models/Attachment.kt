package com.meltarel.tailerkeepapp.models

/**
 * A file attached by the user, as reported to OnAttachingFileListener.
 */
class Attachment
