import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Client loop: sends command, Kp and Kd as six bytes, high byte first, and reads back 22 bytes of
 * samples.
 */
class C_Thread extends Thread
{

	static final int ECHO_PORT = 7;

	String serverName = System.getProperty("serverName", "203.0.113.11");
	short command = 0;
	short kp = 500;
	short kd = -400;
	byte[] spidata = new byte[2];
	int ADC_bytecode;
	float[] voltage = new float[11];
	byte[] send = new byte[6];
	byte[] temp = new byte[2];
	int j = 0;
	int k = 0;
	/**
	 * A line missing from a short file falls back to these values. If the file cannot be opened,
	 * the previous values are kept.
	 */
	String L1 = "0", L2 = "0.5", L3 = "-0.4";
	BufferedReader sys_param;
	PrintWriter	out_data;


	public C_Thread() {
      // Constructor
      grab_parameters();
   }

   public void grab_parameters() {

        //BUFFERED READ of the editable parameters Read from FILE IN REALTIME
		try        // Read Command, Kp, and Kd in from the file "send.txt"
		{
			sys_param = new BufferedReader(new FileReader("c:\\send.txt"));
			L1 = sys_param.readLine();					// DC motor command input
			L2 = sys_param.readLine(); 					// Kp - Control gain
			L3 = sys_param.readLine();		 			// Kd - Control gain
			sys_param.close();
			} //end of try
		catch (IOException e) { System.out.println("READ FAILED"); }

		// readLine returns null when the file has fewer lines, so that parameter takes its
		// default.
		if (L1 == null) {
			command = 0; }
		else{
			// The cast drops the fraction, e.g. "12.7" becomes 12.
			command = (short) Double.parseDouble(L1); }

		if (L2 == null) {
			kp = 500; }
		else {
			// Gains are scaled by 1000 to fit a short, e.g. 0.5 becomes 500 and -0.4 becomes -400.
			// Values beyond about ±32.7 wrap in the cast.
			kp = (short) (1000*Double.parseDouble(L2));	}

		if (L3 == null) {
			kd = -400; }
		else{
			kd = (short) (1000*Double.parseDouble(L3)); }
   }

    public void save_data(){

    	try { 	out_data = new PrintWriter(new BufferedWriter(new FileWriter("c:\\plot.txt")));	//Output File
      		    for (k = 0; k < 11; k++)
      		    	out_data.println(Double.toString(voltage[k]));
      		    out_data.close();
      	     } //end of try
      	catch (IOException e) { System.out.println("WRITE FAILED"); }
      }

   			/**
   				ADC_Convert Method converts a 12 bit binary integer to Voltage value
   					Requires: input to vary inside a range 0 to 2^12 -1
   					Output  : converts input to float value and returns it
   			*/
	    float Convert_AtoD(int value){
        	// Treats the input as 12-bit two's complement. Codes 0..2048 map to 0..5 V. Higher
        	// codes have 4096 subtracted first, e.g. 3072 becomes -1024, which gives -2.5 V.
        	if (value>=0 & value<=(int)Math.pow(2,12)/2)
		        return (float)(5*(value/(Math.pow(2,12)/2)));
		    else
		   	 	return (float)(5*((value-(int)Math.pow(2,12))/(Math.pow(2,12)/2)));
		}

 		/**
 			ShortToByteArray Method converts short data type to byte data type array
			Requires: the parameter N, a byte data type array size 2 in bytes
			Output  : returns a short data value as byte array
 		*/
    	byte[] ShortToByteArray(short value){
    	byte[] N = new byte[2];				// need to hold 16 bits so the array size factor is 2.
		// High byte first, e.g. 500 gives {0x01, 0xF4}.
		N[0] = (byte) ((value & 0xFF00) >>> 8); //Get the first 8 bits into temp byte
		N[1] = (byte) (value & 0xFF);	//Get the last 8 bits into temp byte
    	return N;
		}

 		/**
 			ByteArrayToShort Method converts a Byte Array to short data type
			Requires: short value as divided in two byte bits
			Output  : returns a short data type
 		*/
		short ByteArrayToShort(byte[] N){
    	// Masking the low byte with 0xFF stops sign extension, e.g. {0x01, (byte)0xF4} gives 500.
    	short value = (short)((N[0] << 8) & 0xFF00 |	(N[1] & 0xFF));	//high byte shifted by 8 and masked,
    	  																//then combined with the low byte
    	return value;
		}

    	/**
    	 * Layout of send: bytes 0-1 command, 2-3 Kp, 4-5 Kd, each high byte first.
    	 */
    	void BuildByteArray(){

		// Convert command in to a byte array
		temp = ShortToByteArray(command);
		send[0] = temp[0];
		send[1] = temp[1];

		// Convert Kp in to a byte array
		temp = ShortToByteArray(kp);
		send[2] = temp[0];
		send[3] = temp[1];

		// Convert Kd in to a byte array
		temp = ShortToByteArray(kd);
		send[4] = temp[0];
		send[5] = temp[1];
		}


		/**
		 * b must hold at least 22 bytes: one raw 16-bit word, then ten sample pairs.
		 */
		public void decode_and_save(byte[] b) {

	        spidata[0] = b[0];
	        spidata[1] = b[1];
	        // Word 0 is kept as a raw signed value and is not converted to volts.
	        voltage[0] = ByteArrayToShort(spidata);

			for (j = 1; j < 11; j++)
	        {
				/** begin buffer shuffle and voltage calculation here */
	        	spidata[0] = b[2*j];
	        	spidata[1] = b[2*j + 1];
	        	// The low 7 bits of the first byte are shifted left 5 and ORed with bits 7-2 of
	        	// the second byte shifted right 2, e.g. {0x40, 0x00} gives 2048.
	        	ADC_bytecode = ( (spidata[0] & 0x007F) << 5) | ((spidata[1] & 0x00FC) >>> 2);
				voltage[j] = (float)(36.6693*Convert_AtoD(ADC_bytecode));
	       		/** end buffer shuffle and voltage calculation here */
	        }
	        System.out.println(voltage[0]);
		}


	/**	running the thread
		opens a client connection to the server, then repeatedly sends the
		command, Kp and Kd, reads back the sampled data, saves it and
		reloads the parameters from file.
	*/

		public void run()
    	{
    		//Declare variables
    		Socket s = null;

    		try {
    			// Connects on TCP port 7.
    			s = new Socket(InetAddress.getByName(serverName), ECHO_PORT);
    			DataInputStream in = new DataInputStream(s.getInputStream());
				OutputStream out = s.getOutputStream();
				byte[] b = new byte[22];

    			while(true)
    			{
    				BuildByteArray();	//Build A byte array cmd, kp, and kd
                    out.write(send);    //write this byte array to the out stream
                    // Waits for all 22 bytes, which may arrive in several pieces.
                    in.readFully(b);	        //read in the return buffer
                    decode_and_save(b);	//Convert the buffer to a workable array
                    save_data();		//save the decoded info into a text file
                    // The file is reloaded after every exchange, so edits made by the applets take
                    // effect on the next send.
                    grab_parameters();  //get the updated parameters into the out stream
				}
			}
            catch(IOException ioe) {
				System.out.println(ioe); ioe.printStackTrace();	}
  			finally {
				// The loop only ends through an IOException, so the socket is closed here.
				try { if (s != null) s.close();	}
					catch(IOException e){
						System.out.println(e); e.printStackTrace();	}
			}
    	}
	}  // end of Client_thread class
