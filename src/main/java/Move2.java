/*
 * Shows a draggable red block and a slider that both set the horizontal value oX, and writes that
 * value as the command line of c:\send.txt. The canvas and the panel are static nested classes
 * that reach their shared state through their owner Move2. Clicks and drags on the canvas move the
 * block, clamp it to ±160 and push oX into the slider. The slider's change listener copies its
 * value back into oX, repaints the canvas and calls testbutton, which rewrites the file. Only oX
 * reaches the file; oY changes only what is drawn.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Move2 extends JApplet {
   MyCanvas mycanvas;
   MyPanel2 mypanel2;
   /**
    * Top-left corner of the block in canvas pixels; paint, the mouse handlers and the slider
    * listener all read and write these.
    */
   int oX, oY;
   String outfile = "c:\\send.txt";
	PrintWriter wrtr = null;
	String line;
	String line2;
	String line3;
	int gain;
	int value = 120;


	public void init() {
      Container container = getContentPane();
      mycanvas = new MyCanvas(this);
      mypanel2 = new MyPanel2(this);

      container.add(mycanvas,"Center");
      container.add(mypanel2,"North");

      oX = 100;
      oY = 100;
   }

/**
 * Only the first line (command) is replaced; Kp and Kd are read and written back unchanged, and
 * take C_Thread's defaults if the file lacks them. The parameter hides the field of the same name.
 */
public void testbutton(int value) throws IOException{

//-----------------------------------------------------------------------------------------------------------------------------------------------
        		try {
		        		BufferedReader in = new BufferedReader(new FileReader(outfile));

		          			line = in.readLine();
		          			line2 = in.readLine();
		          			line3 = in.readLine();

          				in.close();
		        		}  //end of try
        		catch (IOException e) {		System.out.println("READ FAILED"); }
        		// line is not defaulted here because it is overwritten with the new command before
        		// the write.
        		if (line2 == null) line2 = "0.5"; if (line3 == null) line3 = "-0.4";

//-----------------------------------------------------------------------------------------------------------------------------------------------
// LIMITED

          			if(value >= 180){value = 180;}
					else if(value <= -180){value = -180;}
//-----------------------------------------------------------------------------------------------------------------------------------------------

// WRITE UPDATE TO TEXT FILE
				line = Integer.toString(value);

	        		try {
		        		wrtr = new PrintWriter(new BufferedWriter(new FileWriter(outfile)));

		        			wrtr.println(line);
		        			wrtr.println(line2);
		        			wrtr.println(line3);

		        		}  //end of try
   			catch (IOException e) {		System.out.println("fail"); }

		        		// Closing flushes the buffered writer; without it the three lines may
		        		// never reach the file.
		        		if (wrtr != null) wrtr.close();

//-----------------------------------------------------------------------------------------------------------------------------------------------

	 	      System.out.println(value);

		  } //end of testbutton method

//_______MY CANVAS-------------------------------------------------------------------------------------------------------------------------
   static class MyCanvas extends Canvas implements
                                    MouseListener, MouseMotionListener {
      Rectangle2D rect;
      int x1, y1, x2, y2;
      Cursor curCursor;
		private final Move2 owner;

		public MyCanvas(final Move2 owner) {
			this.owner = owner;
			addMouseListener(this);
			addMouseMotionListener(this);
		}

      public void paint(Graphics g) {
         Graphics2D g2D = (Graphics2D)g;

         // The rectangle is rebuilt on every paint, so the hit tests in the drag and move handlers
         // use the block as last drawn.
         rect = new Rectangle2D.Double(owner.oX,owner.oY,60,60);
         g2D.setPaint(Color.red);
         g2D.fill(rect);
         g2D.setPaint(Color.blue);
	      g2D.drawString("position of block: " + owner.oX + ", " + owner.oY,10,20);
         setCursor(curCursor);
      }
      public void mousePressed(MouseEvent e) {
         x1 = e.getX(); y1 = e.getY();
      }
      public void mouseReleased(MouseEvent e) {}

      public void mouseClicked(MouseEvent e) {
         // A click jumps the block's corner to the click point; for example, a click at (150, 40)
         // gives oX 150 and oY 40, which is within the ±160 clamp.
         owner.oX = e.getX(); owner.oY = e.getY(); //abs position
         if (owner.oX < -160) owner.oX =-160; if (owner.oX > 160) owner.oX = 160;
         if (owner.oY < -160) owner.oY =-160; if (owner.oY > 160) owner.oY = 160;

			// The slider keeps its own -100 to 100 range, so setValue(150) leaves it at 100; when
			// that changes its value, its listener sets oX back to 100 and writes 100 to the file.
			owner.mypanel2.slider1.setValue(owner.oX);

         repaint();
      }
      public void mouseEntered(MouseEvent e) {}
      public void mouseExited(MouseEvent e) {}

      public void mouseDragged(MouseEvent e) {

         x2 = e.getX(); y2 = e.getY();    // end point x and y
         // The block moves only while both the press point and the current point lie inside it, so
         // a drag that starts outside the block does nothing.
         if (rect.contains(x1, y1) && rect.contains(x2, y2)) {
            // x1 and y1 advance to each event's point, so each step adds only the new movement:
            // pressed at (110,110), an event at (115,108) moves the corner from (100,100) to
            // (105,98).
            owner.oX = owner.oX + x2 - x1; owner.oY = owner.oY + y2 - y1;
            x1 = x2;  y1 = y2;

            if (owner.oX < -160) owner.oX =-160; if (owner.oX > 160) owner.oX = 160;	//abs limit -160 to 160
            if (owner.oY < -160) owner.oY =-160; if (owner.oY > 160) owner.oY = 160;

			owner.mypanel2.slider1.setValue(owner.oX);

            repaint();
         }
      }

      public void mouseMoved(MouseEvent e) {
         // Picks a hand cursor over the block; the repaint lets paint apply curCursor.
         if (rect.contains(e.getX(), e.getY()))
            curCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
         else
            curCursor = Cursor.getDefaultCursor();
         repaint();
      }
   }


//_______MY PANEL-------------------------------------------------------------------------------------------------------------------------


    static class MyPanel2 extends JPanel {
      JLabel label1;
      JSlider slider1;
		private final Move2 owner;

		public MyPanel2(final Move2 owner) {
			this.owner = owner;
         setLayout(new GridLayout(2,2));
                  //JSlider(int orientation, int min, int max, int value)
         slider1 = new JSlider(JSlider.HORIZONTAL, -100, 100, 0);

         slider1.setMajorTickSpacing(25);
         slider1.setPaintLabels(true);

         label1 = new JLabel("DC Motor Command Angle:",JLabel.CENTER);

         // Any value change, including each step while the knob is dragged, rewrites the file
         // through testbutton.
         slider1.addChangeListener(new SliderListener());

         add(label1);add(slider1);
      }

//SLIDER LISTENER----------------------------------------------------------------------------------------------------------------------------------------------

      class SliderListener implements ChangeListener {
         public void stateChanged(ChangeEvent e) {
            JSlider tempSlider = (JSlider)e.getSource();
            if (tempSlider.equals(slider1)){
               // The slider value overwrites oX, so the block follows the knob while oY is left as
               // it was.
               owner.oX = slider1.getValue();
               owner.mycanvas.repaint();

 				try{
 					owner.testbutton(owner.oX);

				}
        			catch (IOException f){}

               }

         }
      }
   }

//------------------------------------------------------------------------------------------------------------------------------------

}   // end class Move2
