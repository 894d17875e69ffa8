import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FrJk2Closure12 extends MouseAdapter {
      private final FrJk2 adaptee;
      FrJk2Closure12(FrJk2 adaptee) {this.adaptee = adaptee;}
      public void mousePressed(MouseEvent e){adaptee.jLabel6_mousePressed(e);}
}
