/*
 * Empty subclass of the push SDK's JCommonService; all behaviour is inherited.
 */
package com.symevik.kevenflyair.jpush;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {
}
