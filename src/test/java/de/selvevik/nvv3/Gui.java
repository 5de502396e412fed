package de.selvevik.nvv3;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from a test: starts it, finds windows and buttons, answers dialogs.
 */
final class Gui {

    /** The map's tile loader logs every tile it cannot fetch without network. */
    private static final Logger KACHELN = Logger.getLogger("OsmTileLoader");

    private Gui() {
    }

    /** Starts the program as its main method does, with an empty network, and waits for the main window. */
    static Gleisplan start() {
        KACHELN.setLevel(Level.OFF);
        Main.s().h().clear();
        Main.s().s().clear();
        Main.s().l().clear();
        Main.setSelStr(null);
        Main.main(new String[0]);
        return warte(() -> Main.getGui() != null && Main.getGui().isShowing() ? Main.getGui() : null);
    }

    static <T> T edt(Callable<T> c) {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> fehler = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    r.set(c.call());
                } catch (Exception ex) {
                    fehler.set(ex);
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        if (fehler.get() != null) {
            throw new IllegalStateException(fehler.get());
        }
        return r.get();
    }

    static void edt(Runnable r) {
        edt(() -> {
            r.run();
            return null;
        });
    }

    /** Waits up to ten seconds for a non-null answer. */
    static <T> T warte(Callable<T> c) {
        for (int i = 0; i < 200; i++) {
            T t = edt(c);
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        }
        throw new AssertionError("nicht erschienen");
    }

    /** The newest showing window of this class. */
    static <T extends Window> T fenster(Class<T> c) {
        return warte(() -> {
            T gefunden = null;
            for (Window w : Window.getWindows()) {
                if (c.isInstance(w) && w.isShowing()) {
                    gefunden = c.cast(w);
                }
            }
            return gefunden;
        });
    }

    /** Clicks a button by its text; a modal dialog it opens does not block the test. */
    static void klick(Container c, String text) {
        AbstractButton b = edt(() -> finde(c, AbstractButton.class, text));
        SwingUtilities.invokeLater(b::doClick);
        edt(() -> null);
    }

    /** The first component of this class below c, with this text if text is not null. */
    static <T extends Component> T finde(Container c, Class<T> cls, String text) {
        for (Component k : c.getComponents()) {
            if (cls.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) {
                return cls.cast(k);
            }
            if (k instanceof Container) {
                T t = finde((Container) k, cls, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A private field of a window, as its generated code names it. */
    @SuppressWarnings("unchecked")
    static <T> T feld(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Waits for an option pane dialog. */
    static JDialog meldung() {
        return dialogMit(JOptionPane.class);
    }

    /** Waits for a showing dialog that holds a component of this class. */
    static JDialog dialogMit(Class<? extends Component> cls) {
        return warte(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && finde((Container) w, cls, null) != null) {
                    return (JDialog) w;
                }
            }
            return null;
        });
    }

    /** Answers an option pane: types text into its field, if given, and presses its first button. */
    static void antworte(String text) {
        JDialog d = meldung();
        edt(() -> {
            if (text != null) {
                finde(d, JTextField.class, null).setText(text);
            }
            finde(d, AbstractButton.class, null).doClick();
        });
        warte(() -> d.isShowing() ? null : d);
    }

    /** Cancels an option pane, as its close box does. */
    static void abbrechen() {
        JDialog d = meldung();
        edt(() -> finde(d, JOptionPane.class, null).setValue(JOptionPane.CLOSED_OPTION));
        warte(() -> d.isShowing() ? null : d);
    }

    /** Chooses a file in the open file chooser. */
    static void waehle(File f) {
        JDialog d = dialogMit(JFileChooser.class);
        edt(() -> {
            JFileChooser ch = finde(d, JFileChooser.class, null);
            ch.setSelectedFile(f);
            ch.approveSelection();
        });
        warte(() -> d.isShowing() ? null : d);
    }

    /** Sends a mouse event to a component, as a user's mouse would. */
    static void maus(Component c, int id, int x, int y, int taste) {
        maus(c, id, x, y, taste, 0);
    }

    /** The same with modifier keys held down. */
    static void maus(Component c, int id, int x, int y, int taste, int mod) {
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mod, x, y, 1, false, taste)));
        edt(() -> null);
    }
}
