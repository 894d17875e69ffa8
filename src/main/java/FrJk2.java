/*
 * Builds a tabbed Swing window for entering knot notations, reducing crossing matrices and drawing
 * knots. The matrix-tab buttons read the notation field, or the matrix text when that field holds
 * "mi", together with the checkbox and mod settings, and pass them to jZ. The returned string goes
 * into the output area. Finish reads the segment arrays of the drawing panel QpC, finds where
 * segments cross, labels the passes in traversal order and asks over or under at each crossing,
 * then writes a Dowker-style list or a notation string. The Options labels open colour choosers
 * that change the panel's colour fields and repaint it.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class FrJk2 extends JFrame {
  /**
   * Panel of the "Cross Mat" tab; its children are placed in jbInit using gridBagLayout2.
   */
  JPanel cP = new JPanel();
  jknot3 jZ = new jknot3();
  boolean isStandalone = false;
  boolean SeZ = false;
  JTextField txF = new JTextField();
  JButton btRd = new JButton();
  JButton btCr = new JButton();
  JCheckBox cbSm = new JCheckBox();
  JTextField txI = new JTextField();
  JTextField txJ = new JTextField();
  JCheckBox cbCf = new JCheckBox();
  JCheckBox cbAug = new JCheckBox();
  JCheckBox cbMap = new JCheckBox();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txOt = new JTextArea();
  //Construct the frame
  public FrJk2() {
    // Enabling window events lets processWindowEvent receive the closing event without a listener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // If jbInit throws, the stack trace is printed and the frame is still returned with whatever
    // layout was built before the failure.
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    // Instance field initializers run before the constructor body, so every component declared
    // below this method already exists here; only contentPane, border1 and border2 are assigned in
    // this method, and each is set before its first use.
    contentPane = (JPanel) this.getContentPane();
    border2= BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.cyan,Color.blue,new Color( 33, 151, 144),Color.green);
    contentPane.setLayout(gridBagLayout3);
    this.setSize(new Dimension(529, 354));
    this.setTitle("Knotster Draw");
    border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(134, 134, 134),new Color(93, 93, 93));
    txF.setMinimumSize(new Dimension(5, 20));
    txF.setPreferredSize(new Dimension(80, 20));
    txF.setToolTipText("My crossing notation");
    txF.setCaretColor(Color.red);
    txF.setText("4,5,1,2,3");
    txF.setColumns(10);
    btRd.setBorder(border1);
    btRd.setPreferredSize(new Dimension(60, 21));
    btRd.setToolTipText("reduces the crossing matrix C over the integers to R");
    btRd.setText("Reduce");
    // Each listener forwards to a named handler further down, so behaviour changes belong in those
    // handlers and not here.
    btRd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btRd_actionPerformed(e);
      }
    });
    btCr.setBorder(border1);
    btCr.setMinimumSize(new Dimension(50, 20));
    btCr.setPreferredSize(new Dimension(60, 20));
    btCr.setToolTipText("displays the crossing matrix C");
    btCr.setText("Cros Mat");
    btCr.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btCr_actionPerformed(e);
      }
    });
    cbSm.setToolTipText("When reducing use column ops to get Smith Normal form instead of just ro Hermite");
    cbSm.setText("Smith Form");
    txI.setToolTipText("I");
    txI.setCaretColor(Color.red);
    txI.setText("5");
    txI.setColumns(3);
    txJ.setToolTipText("J");
    txJ.setCaretColor(Color.red);
    txJ.setText("5");
    txJ.setColumns(3);
    cbCf.setText("Confine");
    cbCf.setToolTipText("When reducing only reduces to the ith jth position");
    cbAug.setText("Augment");
    cbAug.setToolTipText("augments identity matrix, when reducing it yeilds the matrix A | AC=R");
    cbMap.setText("Maple Text");
    cbMap.setToolTipText("maple code for the matrix");
    cbMap.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cbMap_actionPerformed(e);
      }
    });
    txOt.setColumns(20);
    txOt.setRows(9);
    txOt.setMargin(new Insets(5, 1, 10, 20));
    txOt.setCaretColor(Color.red);
    txOt.setText("  1  0  0  1 -2\n  0  1  0  2 -3\n  0  0  1 -2  1\n  0  0  0  5 -5\n  0  0  0  0  0\n");
    txOt.setToolTipText("Output Matrix");
    txOt.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    jScrollPane1.setMinimumSize(new Dimension(150, 200));
    jScrollPane1.setPreferredSize(new Dimension(100, 200));
    jP5.setLayout(gridBagLayout5);
    Qp.setBackground(Color.orange);
    Qp.setForeground(Color.red);
    Qp.setBorder(border2);
    Qp.setMinimumSize(new Dimension(100, 100));
    Qp.setToolTipText("");
    Qp.setLayout(gridBagLayout6);
    QpC.setBackground(Color.orange);
    btClr.setBorder(BorderFactory.createRaisedBevelBorder());
    btClr.setMaximumSize(new Dimension(100, 21));
    btClr.setMinimumSize(new Dimension(60, 21));
    btClr.setPreferredSize(new Dimension(60, 21));
    btClr.setToolTipText("Clears Drawing area");
    btClr.setText("Clear");
    btClr.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btClr_actionPerformed(e);
      }
    });
    btUnd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btUnd_actionPerformed(e);
      }
    });
    btUnd.setText("Undo");
    btUnd.setPreferredSize(new Dimension(60, 21));
    btUnd.setToolTipText("Undoez Last Move");
    btUnd.setMinimumSize(new Dimension(60, 21));
    btUnd.setMaximumSize(new Dimension(100, 21));
    btUnd.setBorder(BorderFactory.createRaisedBevelBorder());
    btFin.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btFin_actionPerformed(e);
      }
    });
    btFin.setText("Finish");
    btFin.setToolTipText("Close off knot Select over and under crossings and calc dowker notation");
    btFin.setPreferredSize(new Dimension(60, 21));
    btFin.setMinimumSize(new Dimension(60, 21));
    btFin.setMaximumSize(new Dimension(100, 21));
    btFin.setBorder(BorderFactory.createRaisedBevelBorder());
    txF1.setColumns(10);
    txF1.setText("12,18,26,24,28,14,2,10,20,4,16,8,6,22");
    txF1.setPreferredSize(new Dimension(80, 20));
    txF1.setToolTipText("Dowker");
    txF1.setMinimumSize(new Dimension(90, 20));
    btRdk.setBorder(BorderFactory.createRaisedBevelBorder());
    btRdk.setMaximumSize(new Dimension(100, 21));
    btRdk.setMinimumSize(new Dimension(60, 21));
    btRdk.setToolTipText("Converts the text on the left to my notation from dowker notation");
    btRdk.setPreferredSize(new Dimension(60, 21));
    btRdk.setText("Convert");
    btRdk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btRdk_actionPerformed(e);
      }
    });
    jP6.setLayout(gridBagLayout1);
    jP7.setLayout(gridBagLayout4);
    txOt1.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    txOt1.setToolTipText("Input matrix in maple format");
    txOt1.setText("[[  1,  0, -2,  0,  1],[  1,  1,  0, -2,  0],[  0,  1,  1,  0, -2],[ -2,  0,  1,  1,  0],[  0, -2,  0,  1,  1]]");
    txOt1.setRows(9);
    txOt1.setLineWrap(true);
    txOt1.setCaretColor(Color.red);
    txOt1.setColumns(20);
    jScrollPane2.setPreferredSize(new Dimension(100, 200));
    jScrollPane2.setMinimumSize(new Dimension(150, 200));
    btCr1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btCr1_actionPerformed(e);
      }
    });
    btCr1.setText("Use this Mat");
    btCr1.setToolTipText("Use this matrix for C");
    btCr1.setPreferredSize(new Dimension(120, 20));
    btCr1.setMinimumSize(new Dimension(120, 20));
    btCr1.setBorder(border1);
    jLabel1.setText("Knotster by Sampletonia");
    jTextArea1.setWrapStyleWord(true);
    jTextArea1.setLineWrap(true);
    jTextArea1.setText("Basic instructions: draw knot in Drawer tab   click Finish select the over/underality of the crossings   click Convert (Dowker->My Notation) goto Cross Mat tab   click Cros mat (displays crossing matrix)  click Reduce (reduces the crossing matrix)\n\n**Cross Mat    Tab************\nused for the displaying of a crossing matrix and its reduced form,  thus revealing a knots colorablities\n\nReduce - reduces the crossing matrix C over the integers to R\nCros Mat - displays the crossing matrix (C)\nSmith Form - when checked the matrix will be reduced using both column and row operations to the Smith normal form, when unchecked only row ops will be used to reduce to the Hermite normal form\nConfine -\u00a0when checked it will only reduce the matrix up to the ith jth position\nAugment - when checked it augments the identity matrix, when reducing it yields the matrix A | AC=R \nMaple text - when checked it displays the maple code for the matrix, else it will just align corresponding components of the matrix\nmod - when reducing, reduces modulo this  default=0  Use zero \"0\" to reduce over just the integers without modular reduction\n\nthe numbering sequence (\"My Notation\") placed in the first textbox is generated from a knot by starting at any none crossing point on the knot choosing an orientation, traversing the knot along that orientation and labelling the strands consecutively starting at one to n for a n-crossing knot, the first number represents the strand that crosses over the endpoints of the first and second strand, the ith number is the strand that passes over the ith and ith+1 endpoints .... consecutive numbers are separated by one and only one coma (the insertation of additional commas will be interpretated as a different knot)..... thus there are potentially 2n different sequences which can represent the same n-crossing knot, depending on which of the n strands the starting point was chosen on and the two possible orientations .... the default sequence \"4,5,1,2,3\" represents the knot 5_1 since it is symmetric torus knot all 10 of its sequences are the same\n\n**Drawer   Tab***************\nused for drawing a knot\n\nFinish - if the knot still has an open end (the knot is in edit mode) it closes it off to the starting point and turns the knot editing mode off. Finds the n-crossings and questions the user if the crossings are over or under  and calculates the Dowker notation of the knot and places it in the textbox next to Convert, if there are no crossings (ie the unknot) then it will produce an error in the textbox.  Note this button can be used to change the crossings of the knot, the knot does not need to be redrawn!\nClear - Clears the drawing area and restores the editing mode to on\nUndo - if in edit mode it removes the last line segment from the drawing\nConvert - converts the Dowker notation to the left to my notation on the first tab, if the inputed dowker notation is nonsense the output to my notation will be all zeros or will contain zeros\nLast textbox - sets the size (length) of the blue lines used to display the over/underality of a line at a crossing, the range is 3-18  and the default is 11\n\nDowker Notation - this is calculated by choosing a starting point and orientation of the knot, from this point one traverses the knot, the first crossing come to s labelled one, the next two, 3,4,...,2n-1,2n and when one comes back to the starting point each of the n crossings has two labels one of which is even and the other odd. then each even number is given its sign positive or negative depending on whether or not the crossing is over or under, respectively. Dowker notation is formed by the sequence of numbers that are paired with all the odd numbers 1,3,5,7,.. ie for the knot 5_1 the pairs are (1,6) (7,2) (3,8) (9,4) (5,10)    thus the dowker notation is 6,8,10,2,4  if one of the crossings was changed then one of the numbers would be negative   like my notation there are 2n potentially different dowker notations for the knot  and similarly all of the notations for 5_1 are the same\n\n**Mat Input    tab***********\nused to specify your own rectangular matrixes for reduction instead of knot crossing matrixes    ie link matrixes    or any matrix that you want to calculate the smith or hermite form of\n\ntextbox - input for matrix in maple format ie 5_1's crossing mat is\n  [[1,0,-2,0,1],[1,1,0,-2,0],[0,1,1,0,-2],[-2,0,1,1,0],[0,-2,0,1,1]]\nif the number of columns in each row are not equal then it will insert the proper number of zeros at the end of each row such that it is a rectangular matrix\nUse this Mat - places \"mi\" in my notation textbox which informs the program to use the matrix in the following box instead of the one generated from my notation ");
    jTextArea1.setToolTipText("Info");
    jTextArea1.setBackground(Color.lightGray);
    jTextArea1.setEditable(false);
    jLabel2.setText("written by Casey Sampleton \u00A92001");
    txI1.setColumns(3);
    txI1.setText("");
    txI1.setCaretColor(Color.red);
    txI1.setToolTipText("mod  when reducing reduces modulo this  Use zero to reduce over just the integers");
    jP5.setToolTipText("Draw the knot");
    jLabel3.setToolTipText("the magenta line shown when asking over under");
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel3.setText("Test Line");
    jLabel3.addMouseListener(new FrJk2_jLabel3_mouseAdapter(this));
    jPanel1.setLayout(gridBagLayout7);
    jLabel4.addMouseListener(new FrJk2_jLabel4_mouseAdapter(this));
    jLabel4.setText("Over Lines");
    jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel4.setToolTipText("Little blue lines that show the overality");
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel5.addMouseListener(new FrJk2_jLabel5_mouseAdapter(this));
    jLabel5.setText("Current Line");
    jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel5.setToolTipText("the cyan line which is current");
    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.addMouseListener(new FrJk2_jLabel6_mouseAdapter(this));
    jLabel6.setText("Lines");
    jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel6.setToolTipText("the poligonal black lines");
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel7.addMouseListener(new FrJk2_jLabel7_mouseAdapter(this));
    jLabel7.setText("Background");
    jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel7.setToolTipText("the gray backdrop");
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel8.setText("Set the Color of the");
    jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel8.setToolTipText("click word to change corresponding color");
    jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
    txDz.setToolTipText("Sets the size of the blue overcrossing lines range: 3-18");
    txDz.setText("11");
    txDz.setColumns(3);
    btNwLn.setBorder(BorderFactory.createRaisedBevelBorder());
    btNwLn.setMaximumSize(new Dimension(100, 21));
    btNwLn.setMinimumSize(new Dimension(70, 21));
    btNwLn.setPreferredSize(new Dimension(70, 21));
    btNwLn.setToolTipText("Close off the current link and start a new link");
    btNwLn.setText("New Link");
    btNwLn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btNwLn_actionPerformed(e);
      }
    });
    jDwN.setSelected(true);
    jDwN.setText("Calculate Dowker Notation");
    jDwN.setToolTipText("if not selected it only calcs my notation and consequatively answering yes yeilds uknotted link(s)");
    jDwN.setHorizontalTextPosition(SwingConstants.RIGHT);
    jDwN.setHorizontalAlignment(SwingConstants.CENTER);
    jDwN.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jDwN_itemStateChanged(e);
      }
    });
    jScrollPane1.getViewport().add(txOt, null);
    cP.setLayout(gridBagLayout2);
    // The tabbed pane is the content pane's only child, and weights of 1.0 with BOTH fill let it
    // take the whole frame.
    contentPane.add(jTP, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
    cP.add(txF, new GridBagConstraints(0, 0, 3, 2, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    cP.add(btRd, new GridBagConstraints(3, 0, 2, 2, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    cP.add(btCr, new GridBagConstraints(5, 0, 2, 2, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    cP.add(cbSm, new GridBagConstraints(7, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
    cP.add(txI, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    cP.add(txJ, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    cP.add(cbCf, new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    cP.add(cbAug, new GridBagConstraints(4, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    cP.add(cbMap, new GridBagConstraints(6, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the output scroll
    // pane spans the rest of the row and column under the controls, and its weight of 10 gives it
    // nearly all spare space.
    cP.add(jScrollPane1, new GridBagConstraints(0, 3, 0, 0, 10.0, 10.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), 0, 0));
    cP.add(txI1, new GridBagConstraints(8, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
    jTP.add(cP, "Cross Mat");
    jTP.add(jP5, "Drawer");
    // Remainder width and height again: the drawing panel fills everything below the row of
    // buttons at gridy 0.
    jP5.add(Qp, new GridBagConstraints(0, 1, 0, 0, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 1, 1, 1), 0, 0));
    jP5.add(btFin, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 0, 0));
    jP5.add(btNwLn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 0, 0));
    jP5.add(btClr, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 0, 0));
    jP5.add(btUnd, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 5), 0, 0));
    jP5.add(txF1, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 0, 0));
    jP5.add(btRdk, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    jScrollPane2.add(txOt1, null);
    jScrollPane2.getViewport().add(txOt1, null);
    jScrollPane1.getViewport().add(txOt, null);
    jTP.add(jP7, "Mat Input");
    jP7.add(btCr1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 20, 0, 20), -21, 0));
    jP7.add(jScrollPane2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 10, 10, 10), 0, 0));
    jTP.add(jP6, "About");
    jP6.add(jScrollPane3, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0));
    jScrollPane3.getViewport().add(jTextArea1, null);
    jP6.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
    jP6.add(jLabel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
    jTP.add(jPanel1, "Options");
    // An ipadx of 185 widens each colour label, so a wider area responds to the mouse.
    jPanel1.add(jLabel3, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 185, 0));
    jPanel1.add(jLabel4, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 185, 0));
    jPanel1.add(jLabel7, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 185, 0));
    jPanel1.add(jLabel6, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 185, 0));
    jPanel1.add(jLabel5, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 185, 0));
    jPanel1.add(jLabel8, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 185, 0));
    jPanel1.add(txDz, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jDwN, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // The "Cross Mat" tab is the one shown when the frame opens.
    jTP.setSelectedComponent(cP);
  }
  Border border1;
  /**
   * Qp and QpC refer to the same panel object: Qp is used where the layout only needs a JPanel,
   * and QpC where the panel's own arrays, colours and methods are used.
   */
  CubicPanelLink QpC = new CubicPanelLink();
  JPanel Qp = QpC;
  JPanel contentPane;
  JTabbedPane jTP= new JTabbedPane();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel jP5 = new JPanel();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  Border border2;
  GridBagLayout gridBagLayout6 = new GridBagLayout();
  JButton btClr = new JButton();
  JButton btUnd = new JButton();
  JButton btFin = new JButton();
  JTextField txF1 = new JTextField();
  JButton btRdk = new JButton();
  JPanel jP6 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Over-mark scale read by btFin from txDz. It is kept in 3..18 and falls back to 11.
   */
  int dz;
  JPanel jP7 = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JTextArea txOt1 = new JTextArea();
  JScrollPane jScrollPane2 = new JScrollPane();
  JButton btCr1 = new JButton();
  JScrollPane jScrollPane3 = new JScrollPane();
  JLabel jLabel1 = new JLabel();
  JTextArea jTextArea1 = new JTextArea();
  JLabel jLabel2 = new JLabel();
  JTextField txI1 = new JTextField();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel3 = new JLabel();
  GridBagLayout gridBagLayout7 = new GridBagLayout();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JTextField txDz = new JTextField();
  JButton btNwLn = new JButton();
  JCheckBox jDwN = new JCheckBox();

  /**
   * Reduce handler. It picks one of three jZ calls from the checkboxes and shows the returned
   * string.
   */
  void btRd_actionPerformed(ActionEvent e) {
    String code,out="";int nmod=0;String mod =txI1.getText();boolean mi=false;
    // An empty mod field means 0. Convert and "Use this Mat" clear the field, so the next Reduce
    // uses 0.
    if (mod.equals("")) nmod=0; else nmod = Integer.parseInt(mod);
    code=txF.getText();
    // "mi", in any case, is the marker written by btCr1. It swaps the notation for the raw matrix
    // text of the Mat Input tab and sets the mi flag passed along.
    if (code.equalsIgnoreCase("mi")) {
        mi=true;
        code=txOt1.getText();
    }
    // When Smith Form is checked, that branch wins: Confine, I, J and Augment are not read at all.
    if (cbSm.isSelected())
       out=jZ.b3zl(code,nmod,cbMap.isSelected(), mi);
    else {
       if (cbCf.isSelected()){
         int I =Integer.parseInt(txI.getText()),J =Integer.parseInt(txJ.getText());
         out=jZ.b2zl(I, J,code,nmod, cbAug.isSelected(), cbMap.isSelected(), mi);
       } else
         out=jZ.b2zl(code, nmod, cbAug.isSelected(), cbMap.isSelected(), mi);
    }
    txOt.setText(out);
  }

  /**
   * Cros Mat uses the same "mi" rule as Reduce but passes no mod, Smith or Confine setting, only
   * Augment and the text flag.
   */
  void btCr_actionPerformed(ActionEvent e) {
    String code=txF.getText();boolean mi=false;
    if (code.equalsIgnoreCase("mi")) {
        mi=true;
        code=txOt1.getText();
    }
    txOt.setText(jZ.b1zl(code, cbAug.isSelected(), cbMap.isSelected(), mi));
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // The superclass runs first so the normal window handling still happens. Then a closing event
    // ends the whole JVM.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.exit(0);
    }
  }

  /**
   * Clear and Undo delegate entirely to the drawing panel; no field of this frame is reset.
   */
  void btClr_actionPerformed(ActionEvent e) {QpC.ReSerect();}

  void btUnd_actionPerformed(ActionEvent e) {QpC.UnDoz();}

  /**
   * Finish handler. After FinClose, it returns early if the panel is still in edit mode. Otherwise
   * it intersects every pair of segments, numbers the passes along each component and asks over or
   * under per crossing. Then it draws the over marks and writes either the Dowker-style list into
   * txF1 or the notation string into txF.
   */
  void btFin_actionPerformed(ActionEvent e) {int jk;
    // The arrays and counts below are fetched after FinClose has run, so they reflect whatever it
    // changed.
    QpC.FinClose();
    txF1.setText("Nothing"); // stays if there is no knot to finish
    // Segment i runs from (ax[i],ay[i]) to (ax1[i],ay1[i]) for i in 0..klt-1. jl[c] is the first
    // segment of component c for c in 0..jp, and jl[jp+1] is one past the last segment, as the
    // loop at 474 relies on.
    int klt = QpC.klt;
    int ax[] = QpC.ax, ay[] = QpC.ay, ax1[] = QpC.ax1, ay1[] = QpC.ay1;
    int jl[]=QpC.jl,jp=QpC.jp;
    // Returning here leaves "Nothing" in the Dowker field, and no crossings are computed.
    if (QpC.editMode) return;
    try { dz = Integer.parseInt(txDz.getText()); }   // gets the size of the over lines from a textbox
    catch (NumberFormatException ex) { dz = 11; } // no number there defaults to 11 too
    if (dz < 3 || dz > 18) dz = 11; // if not between 3 and 18 it defaults to 11
    txDz.setText(String.valueOf(dz)); // writes dz in the textbox before using it
    // ii counts crossings found so far and ends as their total. xti and yti hold the current
    // candidate point.
    int i, j, k, ii = 0, xti = 0, yti = 0;
    int ct[] = new int[klt], rez1[][] = new int[2][3]; // ct counts the crossings along each segment
    int[] ixt = new int[1], iyt = new int[1];
    int[][] prs = new int[1][2], lns = new int[1][2];
    // prs[c] holds the two segments meeting at crossing c, lns[c] where the crossing lies on each of them as a percent of its length
    // crossings are numbered from 1
    for (i = 0,k=0; i < klt - 1; i++) {
        // The coefficients give a*x+b*y+c=0 through both endpoints, with a=dy, b=-dx and
        // c=ax1*ay-ay1*ax. For example, (0,0)-(200,50) gives (50,-200,0).
        rez1[0][0] = ay1[i] - ay[i]; rez1[0][1] = ax[i] - ax1[i]; rez1[0][2] = ax1[i] * ay[i] - ay1[i] * ax[i];
        // This needs jl[0]==0, so the first pass raises k to 1. From then on, jl[k-1] is the first
        // segment of i's component and jl[k] the first of the next.
        if (i==jl[k]) k++; // k counts how many link components have been entered
        // j starts at i+1 only when i is the last segment of its component, because i+1 then
        // begins another component. Otherwise i+1 shares an endpoint with i.
        for (j = i + (i == jl[k] - 1 ? 1 : 2); j <= klt - 1; j++) { // adjacent segments are not checked
            if (i!=jl[k-1] || j!=jl[k]-1) { // the segment closing a component is adjacent to its first segment
            rez1[1][0] = ay1[j] - ay[j]; rez1[1][1] = ax[j] - ax1[j]; rez1[1][2] = ax1[j] * ay[j] - ay1[j] * ax[j];
            int[][] red = jZ.kallsl(1, 1, rez1); // reduces the equations of segments i and j to find their intersection
            if ((red[0][0] == 0) || (red[1][1] == 0)) continue; // divide by zero trap, parallel lines never cross
            yti = jZ.rund(-red[1][2], red[1][1]); // y of the intersection
            xti = jZ.rund(red[0][1] * red[1][2] - red[0][2] * red[1][1], red[1][1] * red[0][0]); // x of the intersection
            // The point must lie inside the overlap of both segments' bounding boxes. The bounds
            // are inclusive, so a meeting exactly at an endpoint also counts.
            if ((xti <= jZ.min(jZ.max(ax[i],ax1[i]),jZ.max(ax[j],ax1[j])))&&(xti >=jZ.max(jZ.min(ax[i],ax1[i]),jZ.min(ax[j],ax1[j])))&&
              (yti <= jZ.min(jZ.max(ay[i],ay1[i]),jZ.max(ay[j],ay1[j])))&&(yti >=jZ.max(jZ.min(ay[i],ay1[i]),jZ.min(ay[j],ay1[j])))
               ) { // the intersection lies on both segments
            // ii is raised by two for the bars calls and then lowered by one, so it grows by one
            // per crossing and the new value is this crossing's index.
            ii += 2;
            ixt = jZ.bars(ixt, ii);iyt = jZ.bars(iyt, ii);prs = jZ.bars(prs, ii);lns = jZ.bars(lns, ii);
            ii--;
            // j always exceeds i, so strand 0 of a crossing is the lower-numbered segment and
            // strand 1 the higher. The my-notation branch depends on this order.
            ixt[ii] = xti; iyt[ii] = yti; prs[ii][0] = i; prs[ii][1] = j;ct[i]++;ct[j]++;
            // The position is measured on the axis along which the segment moves more, so the
            // divisor is the larger extent and is nonzero for any segment of nonzero length. For
            // (0,0)-(200,50) and xti=50, |-200|>|50|, so floor(100*50, 200) is taken, giving 25.
            if (jZ.abs(rez1[0][1]) > jZ.abs(rez1[0][0])) lns[ii][0] =jZ.floor(100*(xti-ax[i]),-rez1[0][1]); else lns[ii][0] = jZ.floor(100 * (yti - ay[i]), rez1[0][0]);
            if (jZ.abs(rez1[1][1]) > jZ.abs(rez1[1][0])) lns[ii][1] =jZ.floor(100*(xti-ax[j]),-rez1[1][1]); else lns[ii][1] = jZ.floor(100 * (yti - ay[j]), rez1[1][0]);
            }
            }
        }
    }
    // LNs[s] lists the crossings on segment s as [position, crossing, strand]. counter[s] is the
    // fill index and ends equal to ct[s].
    int LNs[][][] = new int[klt][][];int []counter= new int[klt];
    // Segments without crossings keep a null entry, which is why the loop at 475 checks counter
    // first.
    for (i = 0; i < klt; i++) {if (ct[i]>0) LNs[i] = new int[ct[i]][3];}
    // Crossings run from 1 to ii; index 0 of prs and lns is unused.
    for (i = 1; i <= ii; i++) {
      for (k = 0; k < 2; k++) {
        j = prs[i][k]; LNs[j][counter[j]][0] = lns[i][k]; LNs[j][counter[j]][1] = i; LNs[j][counter[j]][2] = k;counter[j]++;
      }
    }
    int[] sgn = new int[ii + 1]; // the value given to each crossing
    int[] jpnds1 = new int[jp + 2]; // first label of each link component
    int lk=0; int[][] lbl=new int[ii+1][2]; int[][] lks=new int[2*ii+1][2];
    // lbl[c][s] is the label met on strand s of crossing c, lks[l] is the crossing and strand of label l
    for (i=0;i<=jp;i++){jpnds1[i]=lk+1;
      for (k=jl[i];k<jl[i+1];k++){
        if (counter[k]>0){
             LNs[k]=jZ.kalsort(0,LNs[k]); // orders the crossings along the segment
             for (j=0;j<counter[k];j++){ lk++;lbl[LNs[k][j][1]][LNs[k][j][2]]=lk;lks[lk][0]=LNs[k][j][1];lks[lk][1]=LNs[k][j][2];}
        }
      }
    }
    // The sentinel one past the last label lets jpnds1[i+1] bound component i for every i,
    // including the last.
    jpnds1[jp+1]=lk+1;
    // The dialog returns 0 for "Yes Under", 1 for "No Over" and -1 when closed. Only 1 is treated
    // as over below, so closing counts as under.
    Object [] options={"Yes Under","No Over"};
    QpC.RemCros(); // removes the crossing marks drawn before
    // This text stays in txF1 only when no crossing was found, since otherwise the list replaces
    // it.
    String zsd="Default User Err: ie unkont";
    if (jDwN.isSelected()) {
        for (i=0;i<ii;i++) { // marks each crossing on the screen and asks whether it is over or under
            // Label 2i+1 walks the odd labels 1,3,5,... in turn. j is its crossing, k its strand,
            // cur the segment of that strand and oth the other segment at the same crossing.
            j=lks[2*i+1][0];k=lks[2*i+1][1];
            int oth=prs[j][1-k], cur=prs[j][k];
            QpC.ChckCros(ax[cur],ay[cur],ixt[j],iyt[j],ax[oth],ay[oth],ax1[oth],ay1[oth]);
            String hj="Does the cyan strand go under the purple strand?\n the default is under, responding with the same\n answer yields an alternating projection";
            jk=JOptionPane.showOptionDialog(btFin,hj, "Input crossing "+String.valueOf(i+1)+" of "+String.valueOf(ii) , JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
            // The stored value is the label of the other pass at this crossing, negated when the
            // answer is "No Over". For example, a crossing labelled 1 and 6 answered "No Over"
            // stores -6.
            sgn[i]=lbl[j][1-k]*((jk==1)? -1:1);
            // The over segment is cur when the cyan strand was answered over, and oth otherwise.
            // sz is that segment's larger axis extent.
            jk= (jk==1)? cur:oth; int sz=jZ.max(jZ.abs(ax1[jk]-ax[jk]),jZ.abs(ay1[jk]-ay[jk])); // size of the over block
            // The offset points along the over segment with its larger component scaled to dz. For
            // dz=11 and an over segment with dx=200, dy=50, sz is 200 and rund gets 2200/200 and
            // 550/200, that is 11 and 2.75. The mark runs from the crossing minus this offset to
            // the crossing plus it.
            int dx=jZ.rund(dz*(ax1[jk]-ax[jk]),sz), dy=jZ.rund(dz*(ay1[jk]-ay[jk]),sz);
            QpC.InsCros(ixt[j]-dx , iyt[j]-dy , ixt[j]+dx, iyt[j]+dy);
        }
        // Values are joined with commas in odd-label order, so entry i belongs to label 2i+1.
        if (ii>0){zsd=String.valueOf(sgn[0]);
           for (i=1;i<ii;i++) zsd=zsd+","+String.valueOf(sgn[i]);
        }
        txF1.setText(zsd);
    }// end of the condition that determines if the dowker notation is calculated or my notation
    else {  // this is to calc my notation and then determine the unknotted link(s)
        int cnt=0;
        // All 2*ii labels are walked in traversal order, not only the odd ones.
        for (i=0;i<2*ii;i++) {
            j=lks[i+1][0];k=lks[i+1][1];
            int oth=prs[j][1-k], cur=prs[j][k];
            // Since prs[c][0] is less than prs[c][1], oth<cur holds only for k==1. So each
            // crossing is asked once, at its strand-1 pass, and cnt numbers the dialogs in that
            // order.
            if (oth<cur) { // each crossing is asked only once
                cnt++;
                QpC.ChckCros(ax[cur],ay[cur],ixt[j],iyt[j],ax[oth],ay[oth],ax1[oth],ay1[oth]);
                String hj="Does the cyan strand go under the purple strand?\n the default is under, responding with the same\n answer yields an unknotted separable projection";
                jk=JOptionPane.showOptionDialog(btFin,hj, "Input crossing "+String.valueOf(cnt)+" of "+String.valueOf(ii) , JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
                // With k always 1 here, sgn[j] is +1 for "No Over" (strand 1 over) and -1 for "Yes
                // Under" or a closed dialog (strand 0 over). This branch indexes sgn by crossing,
                // unlike the Dowker branch.
                sgn[j]=-1*(2*k-1)*((jk==1)? -1:1);
                jk= (jk==1)? cur:oth; int sz=jZ.max(jZ.abs(ax1[jk]-ax[jk]),jZ.abs(ay1[jk]-ay[jk])); // size of the over block
                int dx=jZ.rund(dz*(ax1[jk]-ax[jk]),sz), dy=jZ.rund(dz*(ay1[jk]-ay[jk]),sz);
                QpC.InsCros(ixt[j]-dx , iyt[j]-dy , ixt[j]+dx, iyt[j]+dy);
            }
        }
        // pos is indexed by label and is filled in the second pass below.
        int nl=0; int[] ovc=new int[jp+1], jpnds2=new int[jp+2], pos=new int[2*ii+1];
        // ovc counts the over passes of each component, jpnds2 holds the first strand number of each component
        for (i=0;i<=jp;i++){int c=0; jpnds2[i]=nl+1;
            for (j=jpnds1[i];j<jpnds1[i+1];j++){
                int cr=lks[j][0];
                // Every sgn[c] for c in 1..ii is ±1, so the test holds for strand 0 when sgn is +1
                // and for strand 1 when sgn is -1. That is, it holds when the other strand of the
                // crossing was chosen as over.
                if ((1-2*lks[j][1])*sgn[cr]>=0) c++;
            }
            // A component with no passing test still gets one strand number. nl sums these, and
            // jpnds2[i] is the 1-based first strand number of component i.
            ovc[i]=c; nl+=c+(c==0? 1:0);
        }
        jpnds2[jp+1]=nl+1;
        int[] mine=new int[nl], ovl=new int[nl+1];
        for (i=0;i<=jp;i++){int c=0;
            for (j=jpnds1[i];j<jpnds1[i+1];j++){
                int cr=lks[j][0], st=lks[j][1];
                // At a pass meeting the test, its label is stored in ovl at the current strand
                // slot, and c advances via jZ.mder(c+1, ovc[i]). At any other pass, pos records
                // the current strand number under the label of the other pass at that crossing.
                if ((1-2*st)*sgn[cr]>=0){ ovl[jpnds2[i]+c]=j; c=jZ.mder(c+1,ovc[i]); }
                else pos[lbl[cr][1-st]]=jpnds2[i]+c;
            }
        }
        // The partner of a pass meeting the test always fails it, because sgn is shared and the
        // strand factor flips sign. So pos for each stored ovl label was filled by the else
        // branch, and mine[i] is the strand number in effect at that partner pass.
        for (i=0;i<nl;i++) mine[i]=pos[ovl[i+1]];
        // A component with no test passes has no ovl entry, so its single strand is given its own
        // number here.
        for (i=0;i<=jp;i++) if (ovc[i]==0) mine[jpnds2[i]-1]=jpnds2[i];
        // The last strand of component i has 0-based index jpnds2[i+1]-2. It is stored as -v-1 so
        // that even v=0 becomes negative; for example, 3 becomes -4.
        for (i=0;i<=jp;i++){ j=jpnds2[i+1]-2; mine[j]*=-1; mine[j]--; } // marks the last strand of each component
        if (nl>0){ zsd="";
            for (i=0;i<nl;i++){ j=mine[i]; String s1;
                // A negative entry is decoded back, -(-4)-1 giving 3, and followed by ";", while
                // others get ",". So each component's run ends with a semicolon.
                if (j<0) s1=String.valueOf(-j-1)+";"; else s1=String.valueOf(j)+",";
                zsd=zsd+s1;
            }
        }
        // This branch writes the notation field on the Cross Mat tab directly and leaves txF1
        // untouched.
        txF.setText(zsd);
    } QpC.renderShapeZ();// this just calls the paint function overriding "paint"    ie "paint" is being called
  }

  /**
   * Convert passes the Dowker field text to jZ.bfzl and puts the result in the notation field. It
   * also clears mod so the next Reduce uses 0.
   */
  void btRdk_actionPerformed(ActionEvent e) { txF.setText(jZ. bfzl(txF1.getText())); txI1.setText(""); }

  /**
   * Writing "mi" is what makes Reduce and Cros Mat read the Mat Input text instead of a notation.
   */
  void btCr1_actionPerformed(ActionEvent e) { txF.setText("mi");txI1.setText("");}

  /**
   * Line wrap follows the checkbox state each time it is clicked.
   */
  void cbMap_actionPerformed(ActionEvent e) { txOt.setLineWrap(cbMap.isSelected()); }

  void jLabel7_mousePressed(MouseEvent e) {
    // The chooser returns null on cancel, so the old colour is kept and no repaint is done.
    Color rg=JColorChooser.showDialog( null, "Background Color", QpC.bk);
    if (rg != null){ QpC.bk=rg; QpC.renderShapeZ();} //this just calls the paint function overriding "paint"    ie "paint" is being called
  }

  void jLabel6_mousePressed(MouseEvent e) {
    // The choices are the strings "1" to lmc, one per link of the drawing panel.
    int jk=QpC.lmc,j,kj;
    Object [] options=new Object [jk]; for (j=0;j<jk;j++)options[j]=String.valueOf(j+1);
    Object p=JOptionPane.showInputDialog(txOt,"Which link number do you want to\n change the color of? Default=1", "Input Link", JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
    // showInputDialog returns one of the option objects themselves, or null on cancel. An identity
    // match recovers the index, and null leaves kj at -1, so nothing changes.
    kj=-1;for (j=0;j<jk;j++) if (p==options[j]) kj=j;
    if (kj!=-1){
       // lmn[kj] is the colour of link kj. The chooser opens on the current colour and, as above,
       // null keeps it.
       Color rg=QpC.lmn[kj];Color RG=JColorChooser.showDialog( null, "Line Color of the "+String.valueOf(kj+1)+"th link", rg);
       if (RG != null){ QpC.lmn[kj]=RG; QpC.renderShapeZ();} //this just calls the paint function overriding "paint" ie "paint" is being called
    }
  }

  /**
   * Same pattern as the background label: a new colour is stored in bx and the panel repainted,
   * while cancel changes nothing.
   */
  void jLabel5_mousePressed(MouseEvent e) {
    Color rg=JColorChooser.showDialog( null, "Box and Current Line Color", QpC.bx);
    if (rg != null){ QpC.bx=rg; QpC.renderShapeZ();} //this just calls the paint function overriding "paint"    ie "paint" is being called
  }

  /**
   * Same pattern for ovr, the colour of the over marks drawn by InsCros calls in btFin.
   */
  void jLabel4_mousePressed(MouseEvent e) {
    Color rg=JColorChooser.showDialog( null, "Over Strand Color", QpC.ovr);
    if (rg != null){ QpC.ovr=rg; QpC.renderShapeZ();} //this just calls the paint function overriding "paint"    ie "paint" is being called
  }

  /**
   * Same pattern for tst; the chooser opens on the current value.
   */
  void jLabel3_mousePressed(MouseEvent e) {
    Color rg=JColorChooser.showDialog( null, "Test Line Color", QpC.tst);
    if (rg != null){ QpC.tst=rg; QpC.renderShapeZ();} //this just calls the paint function overriding "paint"    ie "paint" is being called
  }

  /**
   * New Link delegates entirely to the drawing panel.
   */
  void  btNwLn_actionPerformed(ActionEvent e) {QpC.NewLink();}

  /**
   * Entries 0..i-1 are copied from A and entries i..j-1 are set to black. The copy count i comes
   * from jZ.min of j and A.length, so every index it copies must exist in both arrays.
   */
  public Color[] bars(Color A[], int j) {// resizes a Color array, new entries are black
    Color[] B = new Color[j];
    int i=jZ.min(j,A.length);
    for (int k=0;k<i;k++) B[k] = A[k];
    for (int k=i;k<j;k++) B[k] = Color.black;
    return B;
  }

  void jDwN_itemStateChanged(ItemEvent e) {
    // The Dowker field and Convert are usable only while the box is checked. Unchecked, Finish
    // writes its notation straight into the notation field.
    txF1.setEnabled(jDwN.isSelected());
    btRdk.setEnabled(jDwN.isSelected());
  }

}
