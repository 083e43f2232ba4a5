/*
 * List of strings that adds no behavior, only a named type.
 */
package com.obrevo.guogege.model;

import java.util.ArrayList;

public class Pics extends ArrayList<String> {
}
