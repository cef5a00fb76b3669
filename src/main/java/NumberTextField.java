import java.awt.Event;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//Number text field
public class NumberTextField extends TextField{

    public NumberTextField(int cols){
	super(cols);
	// The AWT types a key on its KEY_TYPED event, which keyDown never sees, so keyDown's rule is
	// applied there.
	addKeyListener(new KeyAdapter() {
	    public void keyTyped(KeyEvent e) { if (keyDown(null, e.getKeyChar())) e.consume(); }
	});
   }

    /**
     * Only digits, '.', '-', backspace and delete reach the field. Returning true for
     * any other key consumes it, so it is not typed.
     */
    public boolean keyDown(Event evt, int key){

       char keyChar=(char)key;
       if (keyChar=='0' || keyChar=='1' || keyChar=='2' || keyChar=='3' || keyChar=='4'
       || keyChar=='5' || keyChar=='6' || keyChar=='7' || keyChar=='8' || keyChar=='9'
       || keyChar==Event.BACK_SPACE|| keyChar==Event.DELETE || keyChar=='.'|| keyChar=='-')
         return super.keyDown(evt,key);
       else
         return true;
   }
}
