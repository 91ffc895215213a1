package unnamed;

import javax.microedition.midlet.MIDlet;

/** The app's MIDlet base: onCreate sets up the toolkit's display; attributes come from the JAD and manifest. */
public abstract class BaseMidlet extends MIDlet {
    private AppController controller;

    public void onCreate(Object args) {
        controller = new AppController(this);
    }

    public String getAttribute(String name, String defaultValue) {
        String value = getAppProperty(name);
        return value == null ? defaultValue : value;
    }

    public AppController getController() {
        return controller;
    }

    protected void startApp() {
        if (controller == null) {
            onCreate(null);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
