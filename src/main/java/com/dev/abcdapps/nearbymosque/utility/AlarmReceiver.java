package com.dev.abcdapps.nearbymosque.utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dev.abcdapps.nearbymosque.R;
import com.dev.abcdapps.nearbymosque.clasess.Function;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Receives a prayer alarm and posts a notification with the alarm's time from the "when" extra,
 * naming the prayer whose hour and minute, as setHHAndMM stored them in Function, match that time.
 * An alarm that matches none is named by the prayer that setHHAndMM saved last.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Function function = new Function(context);
        long when = intent.getLongExtra("when", System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(when);
        int hm = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        String prayerName = function.getCurPrayerName();
        if (hm == function.getFajrHr() * 60 + function.getFajrMin()) {
            prayerName = "Fajr";
        } else if (hm == function.getDhuhrHr() * 60 + function.getDhuhrMin()) {
            prayerName = "Dhuhr";
        } else if (hm == function.getAsrHr() * 60 + function.getAsrMin()) {
            prayerName = "Asr";
        } else if (hm == function.getMagribHr() * 60 + function.getMagribMin()) {
            prayerName = "Maghrib";
        } else if (hm == function.getIsaHr() * 60 + function.getIsaMin()) {
            prayerName = "Isha";
        }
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
