/*
 * Toolbar subclass that only forwards its owner frame and modality to ToolBar and declares action
 * ids.
 */
package fr.callarex.tools;

import fr.m2m.tools.ToolBar;

import java.awt.Frame;

public class Multi2000ToolBar extends ToolBar {
	
	/**
	 * The action ids run contiguously from 0 to 20, so they can index per-action arrays; a new
	 * action should take the next free number.
	 */
	public static final int ID_ACTION_MARGE=0;
	public static final int ID_ACTION_JUXTAPOSE=1;
	public static final int ID_ACTION_CURSEUR_PALETTE_A=2;
	public static final int ID_ACTION_CURSEUR_PALETTE_D=3;
	public static final int ID_ACTION_CURSEURS=4;
	public static final int ID_ACTION_DAC=5;
	public static final int ID_ACTION_PORTE=6;
	public static final int ID_ACTION_MEASURE_ADD=7;
	public static final int ID_ACTION_MEASURE_REMOVE=8;
	public static final int ID_ACTION_ROTATION_TRIGO=9;
	public static final int ID_ACTION_ROTATION_ANTI_TRIGO=10;
	public static final int ID_ACTION_MIROIR=11;
	public static final int ID_ACTION_SYNCHRO_ZOOM=12;
	public static final int ID_ACTION_ENVELOPPE=13;
	public static final int ID_ACTION_EXPORT=14;
	public static final int ID_ACTION_EDIT_PORTE=15;
	public static final int ID_ACTION_BOUNDS=16;
	public static final int ID_ACTION_OL_OT=17;
	public static final int ID_ACTION_REBOND=18;
	public static final int ID_ACTION_SelectionSalvoGate=19;
	public static final int ID_ACTION_SetSelection=20;

	
    public Multi2000ToolBar(Frame owner,boolean modal) {
        super(owner,modal);
    }
}
