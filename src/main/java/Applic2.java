/*
 * Starts the program by creating an FrJk2 window, then centres it vertically and places it a third
 * of the way across the screen before showing it.
 */
import java.awt.Dimension;
import java.awt.Toolkit;

public class Applic2 {
    boolean packFrame = false;
    public Applic2() 
    {
        FrJk2 jk = new FrJk2();
        if (packFrame) {
            jk.pack();
        } else {
            jk.validate();
        }
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = jk.getSize();
        if (size.height > screenSize.height) {size.height = screenSize.height;}
        if (size.width > screenSize.width) {size.width = screenSize.width;}
        // The size is first clamped to the screen, so the offsets stay non-negative; for example,
        // width 600 on a 1200 screen gives x = 200.
        jk.setLocation((screenSize.width - size.width)/3, (screenSize.height - size.height)/2);
        jk.setVisible(true);
    }
    public static void main(String[] args) 
    {
        new Applic2();
    }
}
