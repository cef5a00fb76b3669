/* Stand-in for PtPlot's PlotLive, which no package registry serves: only the members that this
   project calls. start() runs addPoints() over and over on its own thread until stop(). */
package ptolemy.plot;

import javax.swing.JButton;

public abstract class PlotLive extends PlotBox implements Runnable {

    private volatile Thread thread;

    public PlotLive() {
        JButton start = new JButton("Start"), stop = new JButton("Stop");
        start.addActionListener(e -> start());
        stop.addActionListener(e -> stop());
        buttons.add(start);
        buttons.add(stop);
    }

    /** Called over and over while the plot is live; adds the new points. */
    public abstract void addPoints();

    public synchronized void start() {
        if (thread == null) {
            thread = new Thread(this, "PlotLive");
            thread.setDaemon(true);
            thread.start();
        }
    }

    public synchronized void stop() {
        thread = null;
    }

    public void run() {
        while (thread == Thread.currentThread()) {
            addPoints();
            try { Thread.sleep(200); } catch (InterruptedException e) { return; }
        }
    }
}
