/*
 * Started service that does no work when started and refuses binding by returning null.
 */
package com.nortalor.qdtngas.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 上传服务，主页面打开时启动，不提供绑定
 */
public class UpLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system won't recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
