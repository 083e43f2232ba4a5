package com.obrevo.guogege.sdk.util.javautil;

import java.util.List;

public class MathUtil {

	/**
	 * 将 type 的低 8 位依次（0 or 1）加入 topBytes
	 * 
	 * @param type
	 * @param topBytes
	 */
	public static void setStatus(Long type, List<Byte> topBytes) {
		for (int i = 0; i < 8; i++)
			topBytes.add((byte) ((type >> i) & 1));
	}

	public static int getTag(int status){
		return (int) Math.pow(2, status);
	}
}
