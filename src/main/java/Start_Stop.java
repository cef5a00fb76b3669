import javax.swing.JApplet;
import javax.swing.JButton;

public class Start_Stop extends JApplet {


    /** Creates a new instance of Start_Stop */
    public Start_Stop() {
        // The UI is built in the constructor rather than in init.
        initComponents();
    }


    /**
     * Places one button labelled Start in the centre of the content pane.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jButton1 = new javax.swing.JButton();

        jButton1.setText("Start");
        getContentPane().add(jButton1, "Center");

    }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    // End of variables declaration//GEN-END:variables

}
