/* Stand-in for PtPlot's PlotBox, which no package registry serves: only the members that this
   project calls. A Swing panel that draws its points, scaled to their range. */
package ptolemy.plot;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class PlotBox extends JPanel {

    /** Holds the Start and Stop buttons of a live plot; hidden until setButtons(true). */
    protected final JPanel buttons = new JPanel();

    private final List<double[]> points = new ArrayList<>();   // dataset, x, y, connected

    public PlotBox() {
        super(new BorderLayout());
        setBackground(Color.white);
        buttons.setOpaque(false);
        buttons.setVisible(false);
        add(buttons, BorderLayout.NORTH);
    }

    public void setButtons(boolean visible) {
        buttons.setVisible(visible);
        revalidate();
    }

    /** Adds a point; a connected point is joined by a line to the previous one of its dataset. */
    public synchronized void addPoint(int dataset, double x, double y, boolean connected) {
        points.add(new double[] {dataset, x, y, connected ? 1 : 0});
        repaint();
    }

    protected synchronized void paintComponent(Graphics g) {
        super.paintComponent(g);
        int left = 60, top = buttons.isVisible() ? buttons.getHeight() + 10 : 10;
        int width = getWidth() - left - 20, height = getHeight() - top - 30;
        g.setColor(Color.black);
        g.drawRect(left, top, width, height);
        if (points.isEmpty() || width <= 0 || height <= 0) return;
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (double[] p : points) {
            minX = Math.min(minX, p[1]); maxX = Math.max(maxX, p[1]);
            minY = Math.min(minY, p[2]); maxY = Math.max(maxY, p[2]);
        }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) { minY -= 1; maxY += 1; }
        g.drawString(String.format("%.1f", maxY), 5, top + 10);
        g.drawString(String.format("%.1f", minY), 5, top + height);
        g.drawString(String.format("%.0f", minX), left, top + height + 15);
        g.drawString(String.format("%.0f", maxX), left + width - 30, top + height + 15);
        g.setColor(Color.red);
        int[] lastX = new int[16], lastY = new int[16];
        boolean[] started = new boolean[16];
        for (double[] p : points) {
            int d = (int) p[0] & 15;
            int x = left + (int) ((p[1] - minX) / (maxX - minX) * width);
            int y = top + height - (int) ((p[2] - minY) / (maxY - minY) * height);
            if (p[3] == 1 && started[d]) g.drawLine(lastX[d], lastY[d], x, y);
            else g.fillRect(x - 1, y - 1, 3, 3);
            lastX[d] = x; lastY[d] = y; started[d] = true;
        }
    }
}
