/* Stand-in for PtPlot's PlotLiveApplet, which no package registry serves: only the members that
   this project calls. Shows the live plot that newPlot() returns, with its buttons. */
package ptolemy.plot;

import javax.swing.JApplet;

public abstract class PlotLiveApplet extends JApplet {

    private PlotBox plot;

    public abstract PlotBox newPlot();

    public void init() {
        plot = newPlot();
        plot.setButtons(true);
        getContentPane().add(plot, "Center");
    }

    public void start() {
        ((PlotLive) plot).start();
    }

    public void stop() {
        ((PlotLive) plot).stop();
    }
}
