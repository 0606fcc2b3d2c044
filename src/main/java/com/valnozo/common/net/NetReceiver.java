/*
 * Classifies the current connection on each connectivity broadcast and passes the result to every
 * handler in the static ehList. Other code registers by adding a NetEventHandle to that shared
 * list. getState checks for no connection first, then Wi-Fi, then other non-mobile types. Only
 * after that does it map the mobile subtype to 2G, 3G or 4G.
 */
package com.valnozo.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

/**
 * 网络变化广播接收者（android.net.conn.CONNECTIVITY_CHANGE）
 * 判断当前网络类型后通知ehList中所有注册的处理者
 */
public class NetReceiver extends BroadcastReceiver {

	/** 注册的网络状态处理者 */
	public static ArrayList<NetEventHandle> ehList = new ArrayList<NetEventHandle>();

	@Override
	public void onReceive(Context context, Intent intent) {
		NetState state = getState(context);
		// 遍历副本，处理者回调中可安全增删列表
		for (NetEventHandle handle : new ArrayList<NetEventHandle>(ehList)) {
			handle.netState(state);
		}
	}

	/**
	 * 由当前活动网络得出网络状态
	 */
	private static NetState getState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated the same as having no active network, giving
		// NET_NO.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetState.NET_NO;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetState.NET_WIFI;
		}
		// Any connected type other than Wi-Fi or mobile, such as Ethernet, is reported as
		// NET_UNKNOWN.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NetState.NET_UNKNOWN;
		}
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return NetState.NET_2G;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return NetState.NET_3G;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return NetState.NET_4G;
			// Subtypes not listed above, including newer ones, fall back to NET_UNKNOWN rather
			// than a guessed generation.
			default:
				return NetState.NET_UNKNOWN;
		}
	}

	/**
	 * 网络状态回调接口
	 */
	public interface NetEventHandle {
		void netState(NetState netCode);
	}

	/**
	 * 网络状态
	 */
	public enum NetState {
		NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
	}
}
