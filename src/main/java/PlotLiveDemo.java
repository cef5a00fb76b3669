import java.io.BufferedReader;
import java.io.FileReader;

import ptolemy.plot.PlotLive;

/**
 * Live plot of the positions that C_Thread saves to c:\plot.txt: line 1 is the raw word 0, lines
 * 2 to 11 the ten positions in degrees.
 */
public class PlotLiveDemo extends PlotLive {

	int sample = 0;		// sample number of the next position

	/**
	 * Each call adds the ten positions in the file at the next ten sample numbers, connected.
	 */
	public void addPoints() {

		double[] position = new double[10];
		try
		{
			BufferedReader in = new BufferedReader(new FileReader("c:\\plot.txt"));
			in.readLine();									// raw word 0
			for (int k = 0; k < 10; k++)
				position[k] = Double.parseDouble(in.readLine());
			in.close();
			} //end of try
		// A file being rewritten by C_Thread may be short for a moment; it is read again next time.
		catch (Exception e) { System.out.println("READ FAILED"); return; }

		for (int k = 0; k < 10; k++)
			addPoint(0, sample++, position[k], true);
	}
}
