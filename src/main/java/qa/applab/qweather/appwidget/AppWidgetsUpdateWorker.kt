/*
 * Refreshes the app's home-screen widgets as background work. doWork hands the worker's context to
 * a fixed sequence of update calls and reports success once all of them return. getForegroundInfo
 * is what lets the same work run as a foreground service: it registers a high-importance
 * notification channel and builds a dismissible "updating" notification for it.
 */
package qa.applab.qweather.appwidget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result

import common.CommonUtils
import common.WidgetUpdater
import core.CoreUtils
import qa.applab.qweather.R
import widgets.WidgetUtils

class AppWidgetsUpdateWorker(
    val context: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(context, workerParams) {
    /**
     * The calls run one after another on the worker's coroutine. An exception from any of them
     * leaves doWork before the calls after it, and before the success result.
     */
    override suspend fun doWork(): Result {
        com.bumptech.glide.c_2.y(context)
        com.bumptech.glide.d_2.y(context)
        CoreUtils.updateWidgets(context)
        WidgetUtils.updateWidgets(context)
        CommonUtils.updateWidgets(context)
        WidgetUpdater.updateWidgets(context)
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = context.getString(R.string.notification_channel_id)
        val audioAttributes: AudioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
        val notificationSound: Uri = Settings.System.DEFAULT_NOTIFICATION_URI
        val notificationChannelName = context.getString(R.string.notification_channel_name)
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // This runs on every foreground request. Creating a channel whose id already exists is
        // allowed, and the system keeps the user's existing importance and sound choices for that
        // channel.
        val notificationChannel = NotificationChannel(
            channelId,
            notificationChannelName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = null
            group = null
            setShowBadge(true)
            // The only alert the channel makes is the default notification sound; lights and
            // vibration are switched off below.
            setSound(notificationSound, audioAttributes)
            enableLights(false)
            lightColor = Color.TRANSPARENT
            vibrationPattern = null
            enableVibration(false)
        }

        notificationManagerCompat.createNotificationChannel(notificationChannel)

        val notification = NotificationCompat.Builder(context, channelId).apply {
            setOngoing(false)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_app_round))
            setSmallIcon(R.drawable.ic_app_round)
            setContentTitle(context.getString(R.string.app_name))
            setContentText(context.getString(R.string.updating))
        }.build()

        // The data-sync service type exists only from Android Q, so older releases use the
        // two-argument form. Both forms use notification id 10, so a later run replaces the same
        // notification.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ForegroundInfo(
            10,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        ) else ForegroundInfo(10, notification)
    }
}
