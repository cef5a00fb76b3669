/*
 * Runs C_Thread against a loopback server socket on port 7, then checks the six-byte frame it
 * sends and the positions it saves to c:\plot.txt. The frame holds the command, Kp times 1000 and
 * Kd times 1000, each as a big-endian short. A second test checks how send.txt is read into
 * command, kp and kd.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

public class ClientTest {

    @Test
    public void sendsParametersAndSavesDecodedSamples() throws Exception {
        Files.write(Paths.get("c:\\send.txt"), List.of("30", "0.8", "-0.4"));
        try (ServerSocket server = new ServerSocket(7, 1, InetAddress.getByName("127.0.0.1"))) {
            C_Thread client = new C_Thread();
            client.start();
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                byte[] frame = new byte[6];
                in.readFully(frame);
                // From send.txt: 30, then 0.8 × 1000 = 800, then -0.4 × 1000 = -400, giving
                // 0x001E, 0x0320 and 0xFE70.
                assertArrayEquals(new byte[] {0x00, 0x1E, 0x03, 0x20, (byte) 0xFE, 0x70}, frame);
                byte[] answer = new byte[22];
                answer[0] = (byte) 0xFF; answer[1] = 0x38;     // raw word -200
                answer[2] = 0x40;                              // code 2048: 5 V
                answer[4] = 0x60;                              // code 3072: -2.5 V
                answer[7] = 0x7C;                              // code 31
                // The client must keep reading until all 22 bytes have arrived.
                s.getOutputStream().write(answer, 0, 3);       // the reply comes in two pieces
                Thread.sleep(200);
                s.getOutputStream().write(answer, 3, 19);
                in.readFully(frame);                           // sent after the samples are saved
            }
            // The time limit keeps the test from hanging if the client thread does not end.
            client.join(5000);
        }
        List<String> plot = Files.readAllLines(Paths.get("c:\\plot.txt"));
        // One line for the raw word, then ten positions.
        assertEquals(11, plot.size());
        assertEquals(-200, Double.parseDouble(plot.get(0)), 0);
        // Code 2048 is 5 V, and 5 × 36.6693 degrees a volt = 183.3465.
        assertEquals(183.3465, Double.parseDouble(plot.get(1)), 1e-3);
        // Code 3072 read as a signed 12-bit value is -1024, which is -2.5 V, or -91.6733 degrees.
        assertEquals(-91.6733, Double.parseDouble(plot.get(2)), 1e-3);
        // Byte 7 shifted right by two gives 31; 31 / 2048 × 5 V × 36.6693 ≈ 2.7751 degrees.
        assertEquals(2.7751, Double.parseDouble(plot.get(3)), 1e-3);
        assertEquals(0, Double.parseDouble(plot.get(4)), 0);
    }

    @Test
    public void parameterFileRules() throws Exception {
        // "12.7" is expected to truncate to 12, and the missing gain lines to give 500 and -400
        // (gains times 1000).
        Files.write(Paths.get("c:\\send.txt"), List.of("12.7"));
        C_Thread client = new C_Thread();
        assertEquals(12, client.command);
        assertEquals(500, client.kp);
        assertEquals(-400, client.kd);

        Files.write(Paths.get("c:\\send.txt"), List.of("-5", "0.25", "-0.1"));
        client.grab_parameters();
        Files.delete(Paths.get("c:\\send.txt"));
        // With no file, grab_parameters is expected to keep the last values read.
        client.grab_parameters();
        assertEquals(-5, client.command);
        assertEquals(250, client.kp);
        assertEquals(-100, client.kd);
    }
}
