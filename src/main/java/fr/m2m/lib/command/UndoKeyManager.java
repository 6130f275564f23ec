/*
 * Maps Ctrl+Z and Ctrl+Y key presses to undo and redo on the shared command processor. It does
 * this through AWT's global key dispatch, which runs before focused components see the event.
 */
package fr.m2m.lib.command;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * UndoKeyManager. Ajoute une gestion de Ctrl-Z et de Ctrl-Y pour affecter un
 * undo ou un redo au processeur de commande.
 */
public class UndoKeyManager implements KeyEventDispatcher
{
    private static boolean installed = false;

    private final int undoKeyCode = KeyEvent.VK_Z;
    private final int undoKeyModifier = InputEvent.CTRL_DOWN_MASK;
    private final int redoKeyCode = KeyEvent.VK_Y;
    private final int redoKeyModifier = InputEvent.CTRL_DOWN_MASK;

    /**
     * Installe la gestion des touches
     */
    public static void install()
    {
        // The static flag stops repeated install() calls from registering a second dispatcher,
        // which would make each shortcut undo or redo twice.
        if (!installed)
        {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new UndoKeyManager());
            installed = true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {

        if (event.getID() != KeyEvent.KEY_PRESSED) return false;

        int keyCode = event.getKeyCode();
        int mask = event.getModifiersEx();

        // The modifier mask must equal Ctrl alone, so Ctrl+Shift+Z or Ctrl+Alt+Z falls through
        // unhandled.
        if ((mask == (undoKeyModifier)) && (keyCode == undoKeyCode))
        {
            MCommandProcessor.getInstance().undo();

            // Returning true consumes the key, so the focused component never acts on it.
            return true;
        }
        else if ((mask == (redoKeyModifier)) && (keyCode == redoKeyCode))
        {
            MCommandProcessor.getInstance().redo();

            return true;
        }

        return false;
    }
}
