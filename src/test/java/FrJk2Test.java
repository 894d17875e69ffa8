/*
 * Each test builds the application on the Swing event thread, picks out the showing FrJk2 frame,
 * and disposes every window afterwards. Button clicks, synthetic mouse events and direct calls to
 * the panel's mouseReleased all pass through invokeAndWait, so assertions read fields only after
 * the event thread has finished. A click that opens a modal dialog blocks until the dialog closes,
 * so answer must start its polling thread before that click. Results are checked by reading the
 * frame's text fields and the panel's public fields directly.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import static org.junit.Assert.*;

// Drives the frame as Applic2 builds it: its own buttons, the drawing panel's
// mouse-released handler, and the dialogs answered with their own buttons
public class FrJk2Test {
  FrJk2 fr;
  @Rule public Timeout timeout = Timeout.seconds(60); // a dialog left unanswered fails the test

  @Before public void open() throws Exception {
    edt(new Runnable() { public void run() { new Applic2(); } });
    // Frame.getFrames can still return frames that are not showing, so isShowing narrows the
    // search; if no FrJk2 shows, fr stays null and every test fails on first use.
    for (Frame f : Frame.getFrames()) if (f instanceof FrJk2 && f.isShowing()) fr = (FrJk2) f;
  }

  @After public void close() throws Exception {
    // Closing dialogs as well as frames keeps the next test's window scan from finding leftovers.
    edt(new Runnable() { public void run() { for (Window w : Window.getWindows()) w.dispose(); } });
  }

  static void edt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

  static void click(final AbstractButton b) throws Exception {
    edt(new Runnable() { public void run() { b.doClick(); } });
  }

  void point(final int x, final int y) throws Exception {
    edt(new Runnable() { public void run() {
      // The handler is called directly, not dispatched, so only mouseReleased runs, with panel
      // coordinates x and y and a click count of 1.
      fr.QpC.mouseReleased(new MouseEvent(fr.QpC, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
    } });
  }

  static void press(final JComponent c) throws Exception {
    edt(new Runnable() { public void run() {
      // This goes through dispatchEvent, so every mouse listener on the component sees the press
      // at (5,5).
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    } });
  }

  // answers the next dialogs in turn: a String clicks the button of that text,
  // a Color is set in the dialog's colour chooser and then OK is clicked
  static void answer(final Object... answers) {
    Thread t = new Thread() { public void run() {
      // The dialog just answered may still show for a moment, so it is skipped until a new one
      // appears.
      Window last = null;
      // The 20-second limit is below the 60-second rule, so a missed dialog stops this thread and
      // the blocked click then fails through the timeout.
      long end = System.currentTimeMillis() + 20000;
      // i advances only when a dialog is answered, so each answer is used exactly once, in order.
      for (int i = 0; i < answers.length && System.currentTimeMillis() < end; ) {
        for (final Window w : Window.getWindows()) {
          if (!(w instanceof JDialog) || !w.isShowing() || w == last) continue;
          final Object a = answers[i];
          try {
            edt(new Runnable() { public void run() {
              // The colour is set before OK so the chooser's value is read when the dialog closes.
              if (a instanceof Color) ((JColorChooser) find(w, JColorChooser.class, null)).setColor((Color) a);
              ((AbstractButton) find(w, AbstractButton.class, a instanceof Color ? "OK" : (String) a)).doClick();
            } });
          } catch (Exception e) { throw new RuntimeException(e); }
          last = w; i++;
          // Rescans the window list from the start after each answer.
          break;
        }
        try { Thread.sleep(20); } catch (InterruptedException e) { return; }
      }
    } };
    // A daemon thread left polling does not keep the JVM alive.
    t.setDaemon(true);
    t.start();
  }

  static Component find(Container c, Class<?> type, String text) {
    for (Component k : c.getComponents()) {
      // A non-null text casts the match to AbstractButton, so text is only given with that type;
      // the search is depth-first and returns the first hit.
      if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) return k;
      if (k instanceof Container) { Component f = find((Container) k, type, text); if (f != null) return f; }
    }
    return null;
  }

  /**
   * Output rows are joined by CRLF, so splitting on it gives the rows.
   */
  String firstRow() { return fr.txOt.getText().split("\r\n")[0]; }

  @Test public void startOpensTheFrameWithItsFiveTabs() {
    assertEquals("Knotster Draw", fr.getTitle());
    String[] tabs = {"Cross Mat", "Drawer", "Mat Input", "About", "Options"};
    assertEquals(tabs.length, fr.jTP.getTabCount());
    for (int i = 0; i < tabs.length; i++) assertEquals(tabs[i], fr.jTP.getTitleAt(i));
  }

  @Test public void crosMatShowsTheCrossingMatrixAugmentedAndAsMapleText() throws Exception {
    click(fr.btCr);
    assertEquals("  1  1  0 -2  0", firstRow());
    click(fr.cbAug);
    click(fr.btCr);
    // Augmented rows have ten entries: the five crossing-matrix entries, then row i of a 5-by-5
    // identity, so row 0 ends 1 0 0 0 0.
    assertEquals("  1  1  0 -2  0  1  0  0  0  0", firstRow());
    assertEquals("  1  0 -2  0  1  0  0  0  0  1", fr.txOt.getText().split("\r\n")[4]);
    // Augmentation is switched off first so the Maple text shows only the plain matrix.
    click(fr.cbAug);
    click(fr.cbMap);
    click(fr.btCr);
    assertTrue(fr.txOt.getText().startsWith("[[  1,  1,  0, -2,  0],[  0,  1,"));
    assertTrue(fr.txOt.getLineWrap());
  }

  @Test public void reduceGivesHermiteModAndSmithForms() throws Exception {
    click(fr.btRd);
    assertTrue(fr.txOt.getText().contains("  0  0  0  5 -5\r\n"));
    fr.txI1.setText("5");
    click(fr.btRd);
    // With 5 in txI1 the row 0 0 0 5 -5 becomes zero, leaving two zero rows at the end.
    assertTrue(fr.txOt.getText().endsWith("  0  0  0  0  0\r\n  0  0  0  0  0\r\n"));
    // Cleared so the Smith run takes no value from txI1.
    fr.txI1.setText("");
    click(fr.cbSm);
    click(fr.btRd);
    assertEquals("  1  0  0  0  0\r\n  0  1  0  0  0\r\n  0  0  1  0  0\r\n  0  0  0  5  0\r\n  0  0  0  0  0\r\n", fr.txOt.getText());
  }

  @Test public void confineReducesOnlyUpToIJ() throws Exception {
    click(fr.cbCf);
    fr.txI.setText("2");
    fr.txJ.setText("2");
    click(fr.btRd);
    assertEquals("  1  0 -1 -2  2\r\n  0  1  1  0 -2\r\n  0  0 -1 -3  4\r\n  0  0  2  1 -3\r\n  0  0 -1  2 -1\r\n", fr.txOt.getText());
  }

  @Test public void useThisMatReducesTheMatInputMatrix() throws Exception {
    // The rows are ragged; the 2-by-3 result matches the short row padded with 0: all entries
    // share gcd 2, and the 2-by-2 minors -8, 20 and 40 share gcd 4, so the second diagonal entry
    // is 4/2 = 2.
    fr.txOt1.setText("[[2,4],[6,8,10]]");
    click(fr.btCr1);
    assertEquals("mi", fr.txF.getText());
    click(fr.cbSm);
    click(fr.btRd);
    assertEquals("  2  0  0\r\n  0  2  0\r\n", fr.txOt.getText());
  }

  @Test public void convertTurnsDowkerIntoMyNotation() throws Exception {
    fr.txF1.setText("4,6,2");
    click(fr.btRdk);
    assertEquals("3,1,2;", fr.txF.getText());
    fr.txF1.setText("4,6,3");
    click(fr.btRdk);
    // 3 is odd, so the list is rejected.
    assertEquals("Default User Err: ie unkont", fr.txF.getText());
  }

  void pentagram() throws Exception {
    for (int i = 0; i < 5; i++) {
      // Each step turns four fifths of a circle from the top, so the five points of radius 100
      // around (150,130) are joined in star order and the edges cross five times, one dialog per
      // crossing.
      double a = Math.PI * (4 * i / 5.0 - 0.5);
      point(150 + (int) (100 * Math.cos(a)), 130 + (int) (100 * Math.sin(a)));
    }
  }

  @Test public void finishOnAPentagramWritesDowkerAndOverLines() throws Exception {
    pentagram();
    fr.txDz.setText("40");
    answer("Yes Under", "Yes Under", "Yes Under", "Yes Under", "Yes Under");
    click(fr.btFin);
    assertEquals("6,8,10,2,4", fr.txF1.getText());
    assertEquals(5, fr.QpC.klo);
    assertEquals("11", fr.txDz.getText());
  }

  @Test public void finishAgainChangesTheCrossings() throws Exception {
    pentagram();
    answer("Yes Under", "Yes Under", "Yes Under", "Yes Under", "Yes Under");
    click(fr.btFin);
    fr.txDz.setText("");
    answer("No Over", "No Over", "No Over", "No Over", "No Over");
    click(fr.btFin);
    // Answering Over at every crossing negates each Dowker entry.
    assertEquals("-6,-8,-10,-2,-4", fr.txF1.getText());
    assertEquals("11", fr.txDz.getText());
    assertEquals(5, fr.QpC.klo);
  }

  @Test public void finishWithoutDowkerWritesMyNotationOfALink() throws Exception {
    click(fr.jDwN);
    assertFalse(fr.txF1.isEnabled());
    assertFalse(fr.btRdk.isEnabled());
    // Two overlapping squares drawn as separate components cross twice, so two dialogs are
    // answered.
    point(50, 50); point(150, 50); point(150, 150); point(50, 150);
    click(fr.btNwLn);
    point(100, 100); point(200, 100); point(200, 200); point(100, 200);
    answer("Yes Under", "No Over");
    click(fr.btFin);
    // Each semicolon closes one of the two link components.
    assertEquals("2;1;", fr.txF.getText());
  }

  @Test public void finishOnAnOpenDrawingLeavesNothing() throws Exception {
    point(50, 50); point(150, 50);
    click(fr.btFin);
    assertEquals("Nothing", fr.txF1.getText());
  }

  @Test public void undoRemovesTheLastPointAndClearEmpties() throws Exception {
    point(50, 50); point(150, 50); point(150, 150);
    click(fr.btUnd);
    assertEquals(2, fr.QpC.klt);
    // The first entry of Li still ends at the second point's x of 150.
    assertEquals(150, (int) fr.QpC.Li[0].x2);
    click(fr.btClr);
    assertEquals(0, fr.QpC.klt);
    assertTrue(fr.QpC.editMode);
  }

  @Test public void colourWordsSetThePanelsColours() throws Exception {
    // Each colour word opens a chooser dialog on the press, so its answer is queued first.
    answer(Color.red);
    press(fr.jLabel7);
    assertEquals(Color.red, fr.QpC.bk);
    answer(Color.green);
    press(fr.jLabel4);
    assertEquals(Color.green, fr.QpC.ovr);
    answer(Color.yellow);
    press(fr.jLabel5);
    assertEquals(Color.yellow, fr.QpC.bx);
    answer(Color.pink);
    press(fr.jLabel3);
    assertEquals(Color.pink, fr.QpC.tst);
  }

  @Test public void linesAsksWhichLinkAndColoursIt() throws Exception {
    // The first dialog is closed with OK before the chooser; only lmn[0] changes and lmn[1] stays
    // red.
    answer("OK", Color.green);
    press(fr.jLabel6);
    assertEquals(Color.green, fr.QpC.lmn[0]);
    assertEquals(Color.red, fr.QpC.lmn[1]);
  }
}
