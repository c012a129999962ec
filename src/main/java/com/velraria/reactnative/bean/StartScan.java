package com.velraria.reactnative.bean;

/**
 * description: 在rn处开始扫描设备
 */
public class StartScan {
}
