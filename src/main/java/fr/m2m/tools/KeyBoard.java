/*
 * Keeps one shared instance, registered with the current KeyboardFocusManager as a key event
 * dispatcher, and hands each key event to two listener lists. Event listeners get every key event;
 * key listeners get only KEY_PRESSED ones. If any listener returns true, the event is reported as
 * handled, so the focus manager takes no further action on it.
 */
package fr.m2m.tools;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.Vector;

public class KeyBoard implements KeyEventDispatcher {

    private final Vector<IKeyBoard> listenerKey;
    private final Vector<IKeyBoard> listenerEvent;

    private static KeyBoard keyBoard;

    public static KeyBoard getInstance() {
        if (keyBoard==null) keyBoard = new KeyBoard();
        return keyBoard;
    }

    private KeyBoard() {
        // Registration happens once, when the first getInstance call builds the instance.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
        listenerKey = new Vector<IKeyBoard>();
        listenerEvent = new Vector<IKeyBoard>();
    }

    public void addKeyBoardListener(IKeyBoard board) {
        listenerKey.add(board);
    }

    public void removeKeyBoardListener(IKeyBoard board) {
        listenerKey.removeElement(board);
    }

    public void removeAllKeyBoardListener() {
        listenerKey.removeAllElements();
    }

    public void addKeyEventListener(IKeyBoard board) {
        listenerEvent.add(board);
    }

    public void removeKeyEventListener(IKeyBoard board) {
        listenerEvent.removeElement(board);
    }

    public void removeAllKeyEventListener() {
        listenerEvent.removeAllElements();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        //Il faut picorer dans les listener pour trouvé a quoi ce key et oui a qui
        //on l'adresse.
        boolean noFurtherAction = false;
        // Every listener is called even after one returns true, because |= does not short-circuit;
        // results false, true, false give true with all three run.
        for (int i = 0; i < listenerEvent.size(); i++) {
            noFurtherAction |= listenerEvent.elementAt(i).keyBoardEvent(e);
        }
        // KEY_TYPED and KEY_RELEASED events reach only the event listeners.
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            for (int i = 0; i < listenerKey.size(); i++) {
                noFurtherAction |= listenerKey.elementAt(i).keyBoardEvent(e);
            }
        }
        return noFurtherAction;
    }
}
