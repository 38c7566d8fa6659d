/*
 * Reacts to the chat SDK's new-message broadcast. It first relays a second broadcast, then, unless
 * the chat screen is in front, posts a notification whose tap opens ChatActivity. Whether the chat
 * is in front is judged only by the top activity of the most recent task.
 */
package com.daltefen.creator.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.m7.imkfsdk.chat.ChatActivity;
import com.moor.imkf.IMChatManager;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;

import java.util.List;

/**
 *
 * 有新消息接收广播
 * 
 *
 */
public class NewMsgReceiver extends BroadcastReceiver {

	/**
	 * 通知管理器
	 */
	private NotificationManager mNotificationManager;

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(IMChatManager.NEW_MSG_ACTION)) {
			mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// Relayed on every new message, whether or not a notification follows.
			context.sendBroadcast(new Intent("com.m7.imkfsdk.msgreceiver"));
			if (!isChatOnTop(context)) {
				Intent mIntent = new Intent(MyApplication.getInstance(),
						ChatActivity.class);
				// With these flags the tap starts ChatActivity in a new, cleared task.
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				PendingIntent pendingIntent = PendingIntent.getActivity(
						MyApplication.getInstance(), 0, mIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				Notification notification = new NotificationCompat.Builder(MyApplication.getInstance())
						.setTicker("您有新的消息").setDefaults(-1).setSmallIcon(R.drawable.kf_ic_launcher)
						.setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).setContentTitle("新消息")
						.setContentText("您有新的消息").setAutoCancel(true).build();

				if (mNotificationManager != null && notification != null) {
					// The fixed id 1 makes each new message replace the previous notification
					// instead of adding another.
					mNotificationManager.notify(1, notification);
				}
			}
		}
	}
	
	
	public boolean isChatOnTop(Context context)
	{
		ActivityManager manager = (ActivityManager)context.getSystemService(
				Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
		// An empty task list counts as chat on top, so no notification is posted.
		if (list.isEmpty())
		{
			return true;
		}
		else
		{
			if (list.get(0).topActivity.getClassName().equals(ChatActivity.class.getName()))
				return true;
			else
				return false;
		}
	}

}
