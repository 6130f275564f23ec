package fr.m2m.palette.tools.net;

import fr.m2m.palette.Palette;

import java.awt.Color;

/**
 * An item shown as one row of ItemSelectorDialog.
 */
public interface NetItem
{
    
    /**
     * Get the palettes associated with this channel in the net.
     */
    public fr.m2m.palette.Palette[] getPalettes();
    
    /**
     * Name of the item, used drawing labels
     */
    public String getCaption();
    
    /**
     * Color used when representing this channel.
     */
    public java.awt.Color getColor();
    
    /**
     * Marks this item as selected or not.
     * 
     * @param b
     */
    public void setSelected(boolean b);
    
    /**
     * @return whether this item is selected
     */
    public boolean isSelected();
}
