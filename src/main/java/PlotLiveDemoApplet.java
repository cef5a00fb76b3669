/*
 * Applet whose plot is a PlotLiveDemo, supplied through the newPlot factory of PlotLiveApplet.
 */
import ptolemy.plot.PlotBox;
import ptolemy.plot.PlotLiveApplet;

/** A demonstration PlotLive applet.
 */
public class PlotLiveDemoApplet extends PlotLiveApplet {
    public String getAppletInfo() {
        return "PlotLiveDemoApplet 5.2 : Demo of PlotLive.\n" +
            "By: Alex Doe, adoe@plot.example\n" +
            "    Sam Roe, sroe@plot.example\n" +
            "($Id: PlotLiveDemoApplet.java,v 1.30.2.1 2002/06/14 17:28:03 sroe Exp $)";
    }

    /**
     * Supplies the plot object the base applet displays.
     */
    public PlotBox newPlot() {
        return new PlotLiveDemo();
    }
}
