/*
 * Loads an image resource by name. When the name is null or the file is missing or invalid, it
 * prints a message and returns null.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageResources {

    private static Hashtable images = new Hashtable();

    public static Image loadImage(String fileName) {

        Image i = null;

        try {

            i = Image.createImage(fileName);

        } catch (NullPointerException e) {

            System.out.println("No image file name specified");

        } catch (IOException e2) {

            System.out.println("Image not found or invalid: " + fileName);

        }

        return i;

    }
}
