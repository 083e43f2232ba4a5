/*
 * String-to-string map that adds no behavior, only a named type.
 */
package com.obrevo.guogege.model;

import java.util.HashMap;

public class Feature extends HashMap<String, String> {
}
