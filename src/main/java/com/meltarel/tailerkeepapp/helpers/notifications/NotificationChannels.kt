/*
 * Builds notification channels into a shared EnumMap held in the companion object whenever an
 * instance is constructed, and each new construction replaces that map.
 */
package com.meltarel.tailerkeepapp.helpers.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.util.Constants
import java.util.EnumMap

class NotificationChannels {
    enum class NotificationChannelNames {
        BACKUPS, REMINDERS, PINNED
    }

    init {
        // The map stays null until the first instance is created, so code reading channels must
        // construct NotificationChannels first.
        channels = EnumMap(NotificationChannelNames::class.java)

        // The channel uses default importance, and its name is null if appContext is null.
        channels!![NotificationChannelNames.BACKUPS] = NotificationChannel(
            Constants.CHANNEL_BACKUPS_ID,
            App.appContext?.getString(R.string.channel_backups_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )


    }

    companion object {

        // Notification channels keyed by channel name
        var channels: EnumMap<NotificationChannelNames, NotificationChannel>? = null

    }
}
