/*
 * Forwards mouse presses on one label to FrJk2.jLabel5_mousePressed with the same event.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FrJk2_jLabel5_mouseAdapter extends MouseAdapter {
      private final FrJk2 adaptee;
      FrJk2_jLabel5_mouseAdapter(FrJk2 adaptee) {this.adaptee = adaptee;}
      public void mousePressed(MouseEvent e){adaptee.jLabel5_mousePressed(e);}
}
