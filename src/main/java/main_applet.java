/*
 * Builds a Swing control panel that edits the three-line parameter file c:\send.txt read by
 * C_Thread: a slider sets the command, and two text fields set Kp and Kd. The constructor starts a
 * C_Thread, lays out the panels, starts a plot in an internal frame and then writes the starting
 * values. Every edit takes the same path: new text replaces one of line1, line2 or line3,
 * check_parameters parses and clamps all three, and send_to_file rewrites the whole file. The
 * three line fields are this class's only copy of the file's contents; it never reads the file
 * back.
 */
import java.awt.Label;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JApplet;

public class main_applet extends JApplet {

    private int Command = 0;   // last command angle taken from the slider
    /**
     * This is the same path C_Thread reads, with one value per line in the order command, Kp, Kd.
     */
    String outfile = "c:\\send.txt";
    /**
     * These are the starting file contents written by the constructor; C_Thread multiplies Kp and
     * Kd by 1000, so 0.8 and -0.4 reach it as 800 and -400.
     */
    String line1 = "0";
    String line2 = "0.8";
    String line3 = "-0.4";


    private javax.swing.JPanel mid_panel;
    private javax.swing.JLabel XLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel left_mid_panel;
    private javax.swing.JTextField Kp_field;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JButton Clear_Kd;
    private javax.swing.JButton Clear_Kp;
    private javax.swing.JPanel top_panel;
    private javax.swing.JButton Update_Kd;
    private javax.swing.JSlider jSlider1;
    private javax.swing.JTextField Kd_field;
    private javax.swing.JPanel right_mid_panel;
    private javax.swing.JLabel YLabel;
    private javax.swing.JButton Update_Kp;
    private javax.swing.JInternalFrame frame;
    private javax.swing.JPanel bot_panel;
    private Label label1;





    /**
     * Overwrites the file with line1, line2 and line3 in that order; a failure is only printed,
     * leaving the fields holding values the file does not.
     */
    public void send_to_file (){

	try {
			PrintWriter wrtr = new PrintWriter(new BufferedWriter(new FileWriter(outfile)));

   			wrtr.println(line1);
			wrtr.println(line2);
			wrtr.println(line3);

   			wrtr.close();
		}  //end of try
		catch (IOException e) {		System.out.println("WRITE FAILED"); }

	}

/**
 * Parses all three lines, then clamps the command to [-100, 100], Kp to [0, 1] and Kd to [-0.6,
 * 0], and stores them back as Double strings. For example, Kp text 1.7 becomes 1.0 and Kd text 0.2
 * becomes 0.0. A line that does not parse throws NumberFormatException before anything is stored,
 * which the Update handlers rely on to restore the old text.
 */
public void check_parameters(){

	double CMD = Double.parseDouble(line1);
	double Kp =  Double.parseDouble(line2);
	double Kd = Double.parseDouble(line3);

	if(CMD <= -100){CMD = -100;}
	else if(CMD >= 100){CMD = 100;}

	if(Kp >= 1){Kp = 1;}
	else if(Kp <= 0){Kp = 0;}

	if(Kd >= 0){Kd = 0;}
	else if(Kd <= -0.6){Kd = -0.6;}

	// Double.toString turns a slider value of 25 into 25.0; C_Thread parses it as a double and
	// casts it to short, so it still reads 25.
	line1 = Double.toString(CMD);
	line2 = Double.toString(Kp);
	line3 = Double.toString(Kd);
}

 /**
  * Needs frame, which initComponents creates, so the constructor calls this after it; the plot
  * goes in the frame's centre, between the axis labels.
  */
 public void Load_Plot_Frame(){

        PlotLiveDemo Plot = new PlotLiveDemo();

	    frame.getContentPane().add("Center", Plot);
        frame.show();
	    Plot.setButtons(true);
	    Plot.start();

       frame.pack();

			}

    /**
     * The C_Thread starts first, so its constructor reads whatever the file held before
     * send_to_file writes the starting values; it picks those up when it reloads the file after
     * its first exchange with the server.
     */
    public main_applet() {


	 C_Thread Client_thread;
	 Client_thread = new C_Thread();
	 Client_thread.start();

	 initComponents();

     Load_Plot_Frame();

     send_to_file();

    }
    /**
     * Fills three BorderLayout regions of the content pane: the slider panel at North, the Kp and
     * Kd panels at Center and the plot frame at South.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        mid_panel = new javax.swing.JPanel();
        left_mid_panel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        Kp_field = new javax.swing.JTextField();
        Update_Kp = new javax.swing.JButton();
        Clear_Kp = new javax.swing.JButton();
        right_mid_panel = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        Kd_field = new javax.swing.JTextField();
        Update_Kd = new javax.swing.JButton();
        Clear_Kd = new javax.swing.JButton();
        top_panel = new javax.swing.JPanel();
        label1 = new java.awt.Label();
        jSlider1 = new javax.swing.JSlider();
        bot_panel = new javax.swing.JPanel();
        frame = new javax.swing.JInternalFrame();
        YLabel = new javax.swing.JLabel();
        XLabel = new javax.swing.JLabel();

        mid_panel.setBackground(new java.awt.Color(204, 204, 204));
        mid_panel.setMaximumSize(new java.awt.Dimension(750, 50));
        mid_panel.setMinimumSize(new java.awt.Dimension(750, 50));
        mid_panel.setName("Kp and Kd Control Gains");
        mid_panel.setPreferredSize(new java.awt.Dimension(750, 50));
        left_mid_panel.setBackground(new java.awt.Color(204, 204, 204));
        left_mid_panel.setMaximumSize(new java.awt.Dimension(350, 50));
        left_mid_panel.setMinimumSize(new java.awt.Dimension(350, 50));
        left_mid_panel.setPreferredSize(new java.awt.Dimension(350, 50));
        jLabel1.setText("Kp Control Gain:");
        left_mid_panel.add(jLabel1);

        Kp_field.setColumns(7);
        Kp_field.setText("0");
        left_mid_panel.add(Kp_field);

        Update_Kp.setText("Update");
        Update_Kp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                Update_KpMousePressed(evt);
            }
        });

        left_mid_panel.add(Update_Kp);

        Clear_Kp.setText("Clear");
        Clear_Kp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                Clear_KpMousePressed(evt);
            }
        });

        left_mid_panel.add(Clear_Kp);

        mid_panel.add(left_mid_panel);

        right_mid_panel.setBackground(new java.awt.Color(204, 204, 204));
        right_mid_panel.setMaximumSize(new java.awt.Dimension(350, 50));
        right_mid_panel.setMinimumSize(new java.awt.Dimension(350, 50));
        right_mid_panel.setPreferredSize(new java.awt.Dimension(350, 50));
        jLabel2.setText("Kd Control Gain:");
        right_mid_panel.add(jLabel2);

        Kd_field.setColumns(7);
        Kd_field.setText("0");
        right_mid_panel.add(Kd_field);

        Update_Kd.setText("Update");
        Update_Kd.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                Update_KdMousePressed(evt);
            }
        });

        right_mid_panel.add(Update_Kd);

        Clear_Kd.setText("Clear");
        Clear_Kd.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                Clear_KdMousePressed(evt);
            }
        });

        right_mid_panel.add(Clear_Kd);

        mid_panel.add(right_mid_panel);

        getContentPane().add(mid_panel, "Center");

        top_panel.setBackground(new java.awt.Color(204, 204, 204));
        top_panel.setForeground(new java.awt.Color(0, 0, 0));
        top_panel.setMaximumSize(new java.awt.Dimension(750, 100));
        top_panel.setMinimumSize(new java.awt.Dimension(750, 100));
        top_panel.setPreferredSize(new java.awt.Dimension(750, 100));
        label1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 18));
        label1.setText("DC Motor Command Angle:");
        top_panel.add(label1);

        jSlider1.setMajorTickSpacing(20);
        // JSlider's no-argument constructor gives a 0 to 100 range, so lowering the minimum makes
        // it -100 to 100, matching the command clamp in check_parameters.
        jSlider1.setMinimum(-100);
        jSlider1.setMinorTickSpacing(20);
        jSlider1.setPaintLabels(true);
        jSlider1.setPaintTicks(true);
        jSlider1.setValue(0);
        jSlider1.setPreferredSize(new java.awt.Dimension(600, 50));
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        top_panel.add(jSlider1);

        getContentPane().add(top_panel, "North");

        bot_panel.setBackground(new java.awt.Color(204, 204, 204));
        bot_panel.setMaximumSize(new java.awt.Dimension(750, 305));
        bot_panel.setMinimumSize(new java.awt.Dimension(750, 305));
        bot_panel.setPreferredSize(new java.awt.Dimension(750, 305));
        frame.setMaximumSize(new java.awt.Dimension(730, 300));
        frame.setMinimumSize(new java.awt.Dimension(730, 300));
        frame.setPreferredSize(new java.awt.Dimension(730, 300));
        frame.setVisible(true);
        YLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        YLabel.setText("Position (deg)");
        // The axis labels sit West and South inside the frame; Load_Plot_Frame later adds the plot
        // at Center.
        frame.getContentPane().add(YLabel, "West");

        XLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        XLabel.setText("Sample Number");
        XLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        frame.getContentPane().add(XLabel, "South");

        bot_panel.add(frame);

        getContentPane().add(bot_panel, "South");

    }//GEN-END:initComponents

    final void Clear_KdMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_Clear_KdMousePressed

	// Clearing only resets the text to 0; line3 and the file keep their values until Update is
	// pressed.
	Kd_field.setText("0");
    }//GEN-LAST:event_Clear_KdMousePressed

    final void Update_KdMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_Update_KdMousePressed

	// The raw field text replaces line3 before it is limited and written; text that is not a
	// number leaves line3 and the file as they were.
	String last = line3;
	line3 = Kd_field.getText();
	try { check_parameters(); }
	catch (NumberFormatException e) { System.out.println("NOT A NUMBER"); line3 = last; return; }
	System.out.println(line3);
	send_to_file();
    }//GEN-LAST:event_Update_KdMousePressed

    final void Clear_KpMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_Clear_KpMousePressed

	// As with Kd, line2 and the file are untouched until Update is pressed.
	Kp_field.setText("0");
    }//GEN-LAST:event_Clear_KpMousePressed

    final void Update_KpMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_Update_KpMousePressed

	// The same restore rule as the Kd button applies: text that does not parse leaves line2 and
	// the file unchanged.
	String last = line2;
	line2 = Kp_field.getText();
	try { check_parameters(); }
	catch (NumberFormatException e) { System.out.println("NOT A NUMBER"); line2 = last; return; }
	System.out.println(line2);
	send_to_file();

    }//GEN-LAST:event_Update_KpMousePressed

    private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider1StateChanged
	    // Each change, including each step of a knob drag, rewrites the whole file; line2 and
	    // line3 always hold parseable text here because the Update handlers restore them on
	    // failure.
	    Command = jSlider1.getValue();
		line1 = Integer.toString(Command);
		check_parameters();
		System.out.println(line1);
		send_to_file();


    }//GEN-LAST:event_jSlider1StateChanged


}
