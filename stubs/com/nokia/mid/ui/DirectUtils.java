/* Stand-in for Nokia's com.nokia.mid.ui.DirectUtils (Nokia device API): a mutable image filled with one ARGB colour. */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public class DirectUtils {
    public static Image createImage(int width, int height, int argb) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = argb;
        }
        Image image = Image.createImage(width, height);
        image.getGraphics().drawRGB(pixels, 0, width, 0, 0, width, height, true);
        return image;
    }
}
