/*
 * Action listener that also supplies an editor component for a given effect code.
 */
package fr.callarex.graphic;

import java.awt.Component;
import java.awt.event.ActionListener;

public interface GraphicEffectDelegate extends ActionListener
{
    public Component getGraphicEffectEditor(int effect);    
}
