/*
 * Lets the user draw one closed polyline by clicking, and shows crossing marks that callers pass
 * in. Each mouse release adds a vertex to ax/ay and a segment to Li, and the newest segment
 * follows the pointer. UnDoz drops the newest vertex, and FinClose joins the last vertex to the
 * first and ends editing. ChckCros, InsCros and RemCros manage the highlighted test pair L1/L2 and
 * the over-strand list Lo. Every change sets stchange and repaints; update redraws the off-screen
 * image only when stchange is set, and otherwise just copies that image.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class CubicPanel extends JPanel implements MouseListener, MouseMotionListener{
    BufferedImage bi;
    Graphics2D big;
    Rectangle rect;
    jknot3 jZ = new jknot3();
    /**
     * klt counts the placed vertices, and Li[i] runs from vertex i to vertex i+1, with Li[klt-1]
     * being the open segment; klo counts the used entries of Lo.
     */
    int klt,klo,ax[],ay[];
    Line2D.Double Li[],Lo[],L1,L2;
    int x,y;
    /**
     * stchange marks the buffered image as stale, and firstTime forces a new image to be created
     * on the next paint.
     */
    boolean firstTime=true,editMode=true,crosDet=false,stchange=true;
    Color bk=Color.lightGray,bx=Color.cyan,lin=Color.black,tst=Color.magenta,ovr=Color.blue;

    public CubicPanel()
    {
        addMouseMotionListener(this);
        addMouseListener(this);
        ReSerect();
    }

    /**
     * Returns the panel to an empty drawing in edit mode; the one-slot arrays let the first click
     * store vertex 0 without resizing.
     */
    public void ReSerect()
    {
        firstTime=true;
        editMode=true;
        Li=new Line2D.Double[1];
        RemCros();
        L1 = new Line2D.Double();
        L2 = new Line2D.Double();
        klt=0;
        ax=new int[1];
        ay=new int[1];
        rect = new Rectangle(50,50,8,8);
        repaint();
    }

    public void UnDoz()
    {
        // klt > 1 keeps at least one vertex, and after FinClose editMode is false, so a closed
        // shape cannot be undone.
        if(editMode && klt>1)
        {
            klt--;
            ax=jZ.bars(ax,klt);
            ay=jZ.bars(ay,klt);
            Li=bars(Li,klt);
            x=ax[klt-1];
            y=ay[klt-1];
            // The new last segment used to end at the removed vertex, so it is reset to a short
            // stub; with 3 vertices, klt becomes 2 and Li[1] restarts at vertex 1.
            Li[klt-1]=new Line2D.Double(x,y,x+18,y+8);
            rect.setLocation(x-4,y-4);
            stchange=true;
            repaint();
        }
    }

    public void FinClose()
    {
        // Closing needs at least two vertices; the new last slot of ax/ay repeats vertex 0, while
        // Li keeps klt segments.
        if(editMode && klt>1)
        {
            ax=jZ.bars(ax,klt+1);
            ay=jZ.bars(ay,klt+1);
            x=ax[0];
            y=ay[0];
            Li[klt-1].x2=x;
            Li[klt-1].y2=y;
            ax[klt]=x;
            ay[klt]=y;
            editMode=false;
            stchange=true;
            repaint();
        }
    }

    public void ChckCros(int x1,int y1,int x2,int y2,int x3,int y3,int x4,int y4)
    {
        // Shows one candidate crossing: L1 in cyan with the marker at its start, and L2 in
        // magenta.
        crosDet=true;stchange=true;
        L1=new Line2D.Double(x1,y1,x2,y2);
        L2=new Line2D.Double(x3,y3,x4,y4);
        rect.setLocation(x1-4,y1-4);
        repaint();
    }

    public void InsCros(int x1,int y1,int x2,int y2)
    {
        crosDet=false;stchange=true;
        // Appends one over-strand to Lo and clears the test highlight.
        klo++;
        Lo=bars(Lo,klo);
        Lo[klo-1]=new Line2D.Double(x1,y1,x2,y2);
    }

    public void RemCros()
    {
        crosDet=false;
        klo=0;
        Lo=new Line2D.Double[1];
        Lo[0]=new Line2D.Double(0,0,0,0);
        stchange=true;
    }

    public void renderShapeZ()
    {
        stchange=true;
        repaint();
    }

    public void mousePressed(MouseEvent event) {}

    public void mouseDragged(MouseEvent event) {}

    public void mouseReleased(MouseEvent event)
    {
        if(editMode)
        {
            x=event.getX();
            y=event.getY();
            // The first click has no earlier segment to end, and the arrays already have the one
            // slot it needs.
            if(klt>0)
            {
                ax=jZ.bars(ax,klt+1);
                ay=jZ.bars(ay,klt+1);
                Li=bars(Li,klt+1);
                // The previous open segment is pinned to the clicked point before a new one starts
                // there.
                Li[klt-1].x2=x;
                Li[klt-1].y2=y;
            }
            ax[klt]=x;
            ay[klt]=y;
            // The stub offset (18, 8) keeps the new segment visible until the pointer moves.
            Li[klt]=new Line2D.Double(x,y,x+18,y+8);
            klt++;
            rect.setLocation(x-4,y-4);
            stchange=true;
            repaint();
        }
    }

    public void mouseMoved(MouseEvent event)
    {
        if(editMode)
        {
            x=event.getX();
            y=event.getY();
            if(klt>0)
            {
                Li[klt-1].x2=x;
                Li[klt-1].y2=y;
                stchange=true;
                repaint();
            }
        }
    }

    public void mouseClicked(MouseEvent event) {}

    public void mouseExited(MouseEvent event) {}

    public void mouseEntered(MouseEvent event) {}

    public void updateLocation(MouseEvent e) {}

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        update(g);
    }

    public void update(Graphics g)
    { //Just for Double buffering code see paintComponent
        Dimension d = getSize();
        int w = d.width;
        int h = d.height;
        // A resized panel forces a new image of the new size, which also sets stchange.
        if(!firstTime && (w != bi.getWidth() || h != bi.getHeight())){ firstTime = true; }
        if (firstTime )
        {
            bi = (BufferedImage)createImage(w, h);
            big = bi.createGraphics();
            firstTime = false;
            stchange=true;
        }
        big.setBackground(bk);
        if(stchange)
        {
            big.clearRect(0,0,w, h);
            big.setStroke(new BasicStroke(3));
            big.setPaint(lin);
            for(int i=0;i<klt-1;i++){big.draw(Li[i]);}
            // The paint stays cyan here, so the open segment is drawn cyan while editing and black
            // after FinClose.
            if(editMode){big.setPaint(bx);big.fill(rect);}
            if(klt>0){big.draw(Li[klt-1]);}
            big.setStroke(new BasicStroke(10));
            // Each over-strand is first drawn 10 px wide in the background colour to cut a gap in
            // the lines below, then 3 px wide in blue.
            big.setPaint(big.getBackground());
            for(int i=0;i<klo;i++){big.draw(Lo[i]);}
            big.setStroke(new BasicStroke(3));
            big.setPaint(ovr);
            for(int i=0;i<klo;i++){big.draw(Lo[i]);}
            if(crosDet)
            {
                big.setPaint(bx);
                big.draw(L1);
                big.fill(rect);
                big.setPaint(tst);
                big.draw(L2);
            }
        }
        // Cleared here, so later repaints with no change only copy the cached image.
        stchange=false;
        g.drawImage(bi, 0,0,this);
    }

    /**
     * Builds a new array of length n holding clones of the first jZ.min(n, Li1.length) lines, and
     * fills the remaining slots with zero-length lines so that no slot is null.
     */
    public Line2D.Double[] bars(Line2D.Double[] Li1,int n)
    {
        Line2D.Double[] shape = new Line2D.Double[n];
        int k;
        int min=jZ.min(n,Li1.length);
        for(k=0;k<min;k++){shape[k] = (Line2D.Double)Li1[k].clone();}
        for(k=min;k<n;k++){shape[k] = new Line2D.Double(0,0,0,0);}
        return shape;
    }
}
