/*
 * Subclasses the JPush JCommonService and adds or overrides nothing.
 */
package com.daltefen.creator.jpush.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
