/*
 * Stand-in for the ad server, which can't be had here. Its banner and billboard are blank
 * pictures of the asked size, and a click is printed to standard output.
 */
package ads;

import javax.microedition.lcdui.Image;

public final class AdServer {

    /** A blank ad picture of the asked size: the banner for the ad bands or the billboard. */
    public static Image picture(int width, int height) {
        return Image.createImage(width, height);
    }

    public static void click() {
        System.out.println("AdServer: ad clicked");
    }
}
