import java.io.IOException;

public class C_Server
{
	/**	Runs the client code:
		creates a C_Thread and starts it.
	*/

	public static void main(String[] args) throws IOException
	{
		// main returns right after start; the client loop keeps running on its own thread.
		C_Thread Client_thread;
		Client_thread = new C_Thread();
		Client_thread.start();
	}
}
