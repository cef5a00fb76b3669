import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Label;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class AWTEventDemo2 extends Applet
{

    // methods
    public void init(){

      //build the control panels
	String msg = getParameter("Gain");

	// Any "Gain" parameter other than exactly "1" selects the Kd mode; a missing parameter selects
	// Kp.
	if(msg == null){gain = 1;}
	else if ("1".equals(msg)){gain = 1;}
	else{gain = 2;}
	setBackground(Color.white);

	setLayout(new FlowLayout());

         if(gain == 1) {add (new Label("Kp control gain"));}
         else {add (new Label("Kd control gain"));}

	numberField = new NumberTextField(10);
    add(numberField);

    send = new Button("Update");
	clear = new Button("Clear");
    add(send);
    add(clear);
   }

         /**
          * The file holds three lines: command, Kp, Kd. Only the line for the current gain is
          * replaced; the other two are read and written back unchanged. If the read fails, values
          * from the last successful read are written; a line never read takes C_Thread's default.
          */
         public void testbutton(double value) throws IOException{

        		try {
        			BufferedReader in = new BufferedReader(new FileReader(outfile));
          			line = in.readLine();
          			line2 = in.readLine();
          			line3 = in.readLine();
          			in.close();
        		}  //end of try
        		catch (IOException e) {		System.out.println("READ FAILED"); }
        		if (line == null) line = "0"; if (line2 == null) line2 = "0.5"; if (line3 == null) line3 = "-0.4";

// LIMIT AND FORMAT THE UPDATE VALUE

		if (gain == 1){

            // Kp is kept within 0.01 to 1, e.g. 2.5 becomes 1.
            if(value >= 1){value = 1;}
			else if(value <= 0.01){value = 0.01;}

			line2 = Double.toString(value);

			System.out.println(line2);}

		else {

			// Kd is kept within -0.5 to 0, e.g. -3 becomes -0.5 and 0.2 becomes 0.
			if(value <= -0.5){value = -0.5;}
			else if(value >= 0){value = 0;}

			System.out.println(value);

			line3 = Double.toString(value);
		}
// WRITE UPDATE TO TEXT FILE

        		try {
        			PrintWriter wrtr = new PrintWriter(new BufferedWriter(new FileWriter(outfile)));
        			wrtr.println(line);
          			wrtr.println(line2);
          			wrtr.println(line3);
          			wrtr.close();
        		}  //end of try
        		catch (IOException e) {		System.out.println("WRITE FAILED"); }
		  } //end of testbutton method

  public boolean action(Event evt, Object obj) {

		if (evt.target == send){ 	//  straight write button
        	text = numberField.getText();
        		try { number = Double.parseDouble(text); }
        		catch (NumberFormatException e) { System.out.println("NOT A NUMBER"); return true; }
                 try{
        			testbutton(number);}
        		catch (IOException f){}
			return true;}


        else if(evt.target == clear) {
		   numberField.setText("");
		   return true;
        }
		else return false;

	}   //End of the action method

	private NumberTextField numberField;
	private Button send;
	private Button clear;
	String text;

	String outfile = "c:\\send.txt";
  	PrintWriter wrtr = null;
  	String line;
	String line2;
	String line3;
	int gain;
  	double number = 1.0;
 }
