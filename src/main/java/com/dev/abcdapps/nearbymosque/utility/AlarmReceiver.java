package com.dev.abcdapps.nearbymosque.utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dev.abcdapps.nearbymosque.R;
import com.dev.abcdapps.nearbymosque.clasess.Function;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives a prayer alarm and posts a notification naming the prayer that setHHAndMM saved last,
 * with the alarm's time from the "when" extra.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String prayerName = new Function(context).getCurPrayerName();
        long when = intent.getLongExtra("when", System.currentTimeMillis());
        String time = new SimpleDateFormat("hh:mm a").format(new Date(when));

        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_alarm)
                .setContentTitle(prayerName)
                .setContentText("Time for " + prayerName + " prayer: " + time)
                .setWhen(when)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, notification);
    }

}
