/*
 * Picks random colors, either as a packed ARGB int or as a resource id from a fixed palette of
 * eight colors.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import com.obrevo.guogege.R;

public class TestUtil {
    private static int[] colors = new int[]{
            R.color.md_blue_900,
            R.color.md_indigo_500,
            R.color.md_purple_700,
            R.color.md_red_900,
            R.color.md_teal_600,
            R.color.md_green_700,
            R.color.md_light_green_900,
            R.color.md_deep_orange_500
    };

    /**
     * The int cast truncates to 0 through 0xFFFFFE, so the RGB part never spills into the alpha
     * byte.
     */
    public static int getRandomColor() {
        // opaque alpha plus a random RGB value
        return (int) (0xFFFFFF * Math.random()) + (255 << 24);
    }

    public static int getRandomcolorRes(){
        return colors[(int)(Math.random() * colors.length)];
    }
}
