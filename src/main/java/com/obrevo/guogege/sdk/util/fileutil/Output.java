package com.obrevo.guogege.sdk.util.fileutil;

/**
 * Serializable.serialize的写入目标
 */
public class Output {
}
