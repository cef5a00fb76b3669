/*
 * Saves known voltages through C_Thread, then reads them with PlotLiveDemo, whose addPoint is
 * replaced by a recorder. It checks sample numbers, values, connection and that a missing file
 * adds nothing.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PlotTest {

    final List<double[]> points = new ArrayList<>();

    final PlotLiveDemo plot = new PlotLiveDemo() {
        public void addPoint(int dataset, double x, double y, boolean connected) {
            points.add(new double[] {x, y, connected ? 1 : 0});
        }
    };

    @Test
    public void plotsSavedSamplesAtNextSampleNumbers() throws Exception {
        C_Thread client = new C_Thread();
        for (int k = 0; k < 11; k++) client.voltage[k] = 1.5f * k;
        client.save_data();
        plot.addPoints();
        // The second call goes on from sample 10, since sample is kept between calls.
        plot.addPoints();
        assertEquals(20, points.size());
        for (int n = 0; n < 20; n++) {
            assertEquals(n, points.get(n)[0], 0);
            assertEquals(1.5 * (n % 10 + 1), points.get(n)[1], 1e-6);
            assertEquals(1, points.get(n)[2], 0);
        }
        Files.delete(Paths.get("c:\\plot.txt"));
        // The read fails and returns before adding, so the count stays at 20.
        plot.addPoints();
        assertEquals(20, points.size());
    }
}
