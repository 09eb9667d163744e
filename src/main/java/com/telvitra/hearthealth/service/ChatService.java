/*
 * A started-only service: onBind returns null, so clients cannot bind to it.
 */
package com.telvitra.hearthealth.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 聊天服务：用户登录后由首页启动，退出或强制更新时停止
 */
public class ChatService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
