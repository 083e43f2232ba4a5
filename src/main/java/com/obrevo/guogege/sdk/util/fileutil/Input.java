package com.obrevo.guogege.sdk.util.fileutil;

/**
 * Serializable.deserialize的读取源
 */
public class Input {
}
