/*
 * Holds the intent action and extra key strings used for Springpad data imports.
 */
package com.meltarel.tailerkeepapp.helpers

class SpringImportHelper {


    companion object {
        const val ACTION_DATA_IMPORT_SPRINGPAD = "action_data_import_springpad"

        const val EXTRA_SPRINGPAD_BACKUP = "extra_springpad_backup"

    }

}
