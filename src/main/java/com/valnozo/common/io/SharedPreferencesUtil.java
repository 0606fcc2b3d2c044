package com.valnozo.common.io;

import android.content.Context;
import android.content.SharedPreferences;

import biz.source_code.base64Coder.Base64Coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreferences对象的一些操作工具类
 *  暂只用于存储一个对象或类保存在sp中
 *  传存放的对象转网络(byte[]流) -> 再转成字符串 -> 存sp
 *  传取出的字符串  -> 再转成网络(byte[]流) -> 再转成对象
 */
public class SharedPreferencesUtil {

	/**
	 * @Fields sp : 按名称取得的SharedPreferences
	 */
	SharedPreferences sp;

	/**
	 * @Fields _context : 上下文对象
	 */
	Context _context;

	/**
	 * Private mode, so the preference file is readable only by this app.
	 */
	public SharedPreferencesUtil(Context context, String SpName) {
		_context = context;
		// 取得SP
		sp = _context.getSharedPreferences(SpName, Context.MODE_PRIVATE);
	}

	/**
	 * 获取getSharedPreferences
	 *
	 * @return
	 */
	public SharedPreferences GetSp() {
		return sp;
	}

	/**
	 * 保存一个对象到SharedPreferences
	 *
	 * @param o
	 * @param key
	 * @throws IOException
	 */
	public void SetObject(Object o, String key) throws IOException {

		ByteArrayOutputStream toByte = new ByteArrayOutputStream();
		// The object must be Serializable, otherwise writeObject throws and nothing is stored.
		ObjectOutputStream oos = new ObjectOutputStream(toByte);
		oos.writeObject(o);
		// Base64 turns the serialized bytes into text, since SharedPreferences stores strings
		// rather than byte arrays.
		String objectBase64 = new String(Base64Coder.encode(toByte.toByteArray()));
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, objectBase64);
		// commit writes synchronously and blocks the calling thread until the disk write finishes.
		editor.commit();
	}

	/**
	 * 拿到一个存入sp的对象
	 *
	 * @param key
	 * @return
	 * @throws StreamCorruptedException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public Object GetObject(String key)
			throws StreamCorruptedException, IOException,
			ClassNotFoundException {

		byte[] base64Bytes = Base64Coder.decode(sp.getString(key, null));
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		ObjectInputStream ois = new ObjectInputStream(bais);
		// Reading back needs the same class to be loadable, otherwise ClassNotFoundException is
		// thrown.
		return ois.readObject();
	}
}
