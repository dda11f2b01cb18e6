/*
 * Receives push SDK results. The registration callback stores the returned register ID in the
 * PushManager singleton and then reports it, while the other result callbacks only log their
 * codes. createNotificationChannel2 separately sets up a high-importance notification channel on
 * API 26 and above.
 */
package app.push;

import am.PushManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

public class PushResultCallback implements ICallBackResultService {
    public static final String TAG = "a";

    @Override
    public void onRegister(int i, String registerID) {
        Log.i(TAG, "onRegister responseCode: " + i +" registerID: "+ registerID);
        // reportRegisterId takes no argument, so the ID is stored on the singleton first.
        PushManager.getInstance().setRegisterId(registerID);
        PushManager.getInstance().reportRegisterId();
    }

    @Override
    public void onUnRegister(int i) {
        Log.i(TAG, "onUnRegister responseCode: " + i);
    }

    @Override
    public void onGetPushStatus(int i, int i1) {
        Log.i(TAG, "onGetPushStatus responseCode: " + i +" status: "+ i1);
    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {
        Log.i(TAG, "onGetNotificationStatus responseCode: " + i +" status: "+ i1);

    }

    @Override
    public void onSetPushTime(int responseCode, String s) {
        Log.i(TAG, "onSetPushTime responseCode: " + responseCode +" s: "+ s);
    }

    @Override
    public void onError(int code, String msg) {

    }

    public void createNotificationChannel2(Context context) {
        // 在API>=26的时候，构建NotificationChannel对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "初爱";
            String description = "推送消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("huantang", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
