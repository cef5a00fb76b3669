/* Stand-in for the motor controller board, a device these machines lack. Listens on 127.0.0.1,
   TCP port 7. For each 6-byte frame (command, Kp x 1000, Kd x 1000, each a big-endian short) it
   runs a simple simulated motor, driven by a PD law towards the command, for ten samples and
   answers 22 bytes: the command echoed as a raw short, then the ten positions as 12-bit codes laid
   out as C_Thread.decode_and_save reads them (2048 is 5 V, 36.6693 degrees a volt). */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

public class MotorController {

    static final double DT = 0.01;          // seconds a sample
    static final double GAIN = 100;         // acceleration, degrees/s^2 a volt
    static final double TAU = 0.1;          // motor time constant, seconds

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(7, 1, InetAddress.getByName("127.0.0.1"));
        System.out.println("Motor controller stand-in listening on 127.0.0.1:7");
        while (true) {
            try (Socket s = server.accept()) {
                serve(s);
            } catch (IOException e) {
                System.out.println(e);
            }
        }
    }

    static void serve(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        double position = 0, velocity = 0;
        while (true) {
            short command = in.readShort();
            double kp = in.readShort() / 1000.0;
            double kd = in.readShort() / 1000.0;
            ByteBuffer answer = ByteBuffer.allocate(22).putShort(command);
            for (int j = 1; j < 11; j++) {
                double volts = kp * (command - position) + kd * velocity;
                velocity += DT * (GAIN * volts - velocity / TAU);
                position += DT * velocity;
                int code = (int) Math.round(position / 36.6693 / 5 * 2048);
                code = Math.max(-2047, Math.min(2048, code)) & 0xFFF;
                answer.put((byte) (code >> 5)).put((byte) ((code & 0x1F) << 2));
            }
            out.write(answer.array());
            try { Thread.sleep(100); } catch (InterruptedException e) { return; }
        }
    }
}
