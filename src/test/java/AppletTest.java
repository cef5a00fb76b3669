/*
 * Drives the parameter applets and the number field through their AWT and Swing components, then
 * checks c:\send.txt, which they share and which holds one value a line: command, Kp, Kd. Private
 * components are reached by reflection and fed synthetic events. Each test therefore depends on
 * field names, and for AWTEventDemo2 on the order in which init adds components.
 * numberFieldDropsLetters types through Robot, so it needs a real screen.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Test;

public class AppletTest {

    static void setFile(String... lines) throws Exception {
        // Files.write creates or truncates the file, so each call replaces the whole parameter
        // file.
        Files.write(Paths.get("c:\\send.txt"), List.of(lines));
    }

    static List<String> file() throws Exception {
        return Files.readAllLines(Paths.get("c:\\send.txt"));
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses; setAccessible lets
     * the test read private components.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Only a mouse press is sent, with no release or ActionEvent, so these tests expect the
     * buttons to act on the press itself.
     */
    static void press(Object button) {
        Component c = (Component) button;
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    }

    @Test
    public void mainAppletWritesLimitedParameters() throws Exception {
        main_applet applet = new main_applet();
        ((JSlider) field(applet, "jSlider1")).setValue(30);
        // Moving the slider alone rewrites the file, with the gains still at their starting 0.8
        // and -0.4.
        assertEquals(List.of("30.0", "0.8", "-0.4"), file());
        JTextField kp = (JTextField) field(applet, "Kp_field"), kd = (JTextField) field(applet, "Kd_field");
        kp.setText("1.5");
        press(field(applet, "Update_Kp"));
        kd.setText("0.2");
        press(field(applet, "Update_Kd"));
        // Kp 1.5 is expected to be saved as 1.0 and Kd 0.2 as 0.0, each held to its limit.
        assertEquals(List.of("30.0", "1.0", "0.0"), file());
        // Clear_Kp is expected to reset only the Kp text and leave the file alone until the next
        // write.
        press(field(applet, "Clear_Kp"));
        assertEquals("0", kp.getText());
        assertEquals("0.2", kd.getText());
        assertEquals(List.of("30.0", "1.0", "0.0"), file());
        // Text that does not parse must leave the saved Kp at 1.0, as the slider write below
        // shows.
        kp.setText("abc");
        press(field(applet, "Update_Kp"));
        ((JSlider) field(applet, "jSlider1")).setValue(40);
        assertEquals(List.of("40.0", "1.0", "0.0"), file());
    }

    static void gainUpdate(String param, String value) {
        AWTEventDemo2 applet = new AWTEventDemo2() {
            // Every parameter name gets param; with null the update is expected to land on the Kp
            // line.
            public String getParameter(String name) { return param; }
        };
        applet.init();
        ((NumberTextField) applet.getComponent(1)).setText(value);
        Button update = (Button) applet.getComponent(2);
        update.dispatchEvent(new ActionEvent(update, ActionEvent.ACTION_PERFORMED, "Update"));
    }

    @Test
    public void gainAppletUpdatesOnlyItsLine() throws Exception {
        setFile("30", "0.8", "-0.4");
        // Parameter "2" selects the Kd line; -3 is expected to be limited to -0.5, with the other
        // lines kept as written.
        gainUpdate("2", "-3");
        assertEquals(List.of("30", "0.8", "-0.5"), file());
        // 2.5 is expected to be limited to 1.0 on the Kp line.
        gainUpdate(null, "2.5");
        assertEquals(List.of("30", "1.0", "-0.5"), file());
        Files.delete(Paths.get("c:\\send.txt"));
        // With no file, the lines not being set are expected to start as command 0 and Kp 0.5.
        gainUpdate("2", "-0.2");
        assertEquals(List.of("0", "0.5", "-0.2"), file());
    }

    @Test
    public void numberFieldDropsLetters() throws Exception {
        Frame frame = new Frame();
        NumberTextField number = new NumberTextField(10);
        frame.add(number);
        frame.pack();
        frame.setVisible(true);
        Robot robot = new Robot();
        // Waiting lets the window appear and settle before the click gives the field focus.
        robot.waitForIdle();
        robot.delay(500);
        Point p = number.getLocationOnScreen();
        robot.mouseMove(p.x + 5, p.y + 5);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        for (int key : new int[] {KeyEvent.VK_A, KeyEvent.VK_5}) {
            robot.keyPress(key);
            robot.keyRelease(key);
        }
        robot.waitForIdle();
        robot.delay(500);
        // The letter A must be dropped and only the digit kept.
        assertEquals("5", number.getText());
        frame.dispose();
    }

    @Test
    public void blockClickSetsCommand() throws Exception {
        setFile("0", "0.8", "-0.4");
        Move2 applet = new Move2();
        applet.init();
        // A click at x 150 is expected to move the slider to 100 and write it as the command,
        // keeping both gains.
        applet.mycanvas.dispatchEvent(
            new MouseEvent(applet.mycanvas, MouseEvent.MOUSE_CLICKED, 0, 0, 150, 50, 1, false));
        assertEquals(100, applet.mypanel2.slider1.getValue());
        assertEquals(List.of("100", "0.8", "-0.4"), file());
        // A file holding only a command: the next click, at x 50, should write 50 and fill the
        // gains as 0.5 and -0.4.
        setFile("0");
        applet.mycanvas.dispatchEvent(
            new MouseEvent(applet.mycanvas, MouseEvent.MOUSE_CLICKED, 0, 0, 50, 50, 1, false));
        assertEquals(List.of("50", "0.5", "-0.4"), file());
    }
}
