// Stand-in for AMap's Tip: one input suggestion.
package com.amap.api.services.help;

public class Tip {

    private final String name;

    public Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
