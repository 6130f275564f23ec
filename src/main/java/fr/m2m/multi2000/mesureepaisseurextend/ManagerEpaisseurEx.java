/*
 * Extends ManagerEpaisseur so that its Epaisseur, DefautAdoucis and Diametre measures are linked
 * to a hardware thickness manager and kept in step with gate changes. init creates any missing
 * measure objects. programHard then finds the device that runs the selected rafale and hands its
 * IThicknessManager to those three measures. As a listener on Porte objects, it refreshes the gate
 * combos and resends values to the hardware when gates, echo count, heights or digitisation delay
 * change, and moves itself from the old gates to the new ones when the gate array is replaced.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.mesureepaisseur.ManagerEpaisseur;
import fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory;
import fr.m2m.thickness.IThicknessManager;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.porte.Porte;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Le gestionnaire pour tout ce qui a trait à l epaisseur
 */
@SuppressWarnings("serial")
public class ManagerEpaisseurEx extends ManagerEpaisseur implements PropertyChangeListener
{
    /**
     * Hardware thickness manager of the device found by programHard; null until a device is found.
     */
    IThicknessManager hardManager;
    
	public ManagerEpaisseurEx()
	{
		super();
	}

	/***
	 * Initialisations automatiques à l'instanciation du manager
	 * @see fr.m2m.multi2000.mesureepaisseur.ManagerEpaisseur#init()
	 */
	public void init() throws PropertyVetoException
	{
		// Only missing objects are created, so existing settings are kept; the casts require the
		// factory to return the extended Ex types.
		if ( getEpaisseur() == null)				setEpaisseur( MesureepaisseurFactory.createEpaisseur());
		((fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx)getEpaisseur()).init();
		if ( getDedoublure() == null)				setDedoublure( MesureepaisseurFactory.createDedoublure());
		if ( getCouplage() == null)				setCouplage( MesureepaisseurFactory.createCouplage());
		if ( getDefautAdoucis() == null)			setDefautAdoucis( MesureepaisseurFactory.createDefautAdoucis());
		((fr.m2m.multi2000.mesureepaisseurextend.DefautAdoucisEx)getDefautAdoucis()).init();
		if ( getDiametre() == null)				setDiametre( MesureepaisseurFactory.createDiametre());
		((fr.m2m.multi2000.mesureepaisseurextend.DiametreEx)getDiametre()).init();
	}

	/***
	 * Programmation de la hardware pour les fonctions d'epaisseur, diametre et defaut adoucis.<br>
	 * La programmation se fait en reperant la premiere rafale epaisseur ou dedoublure si epaisseur n'existe pas
	 * @param ch les infos de chassis
	 */
	public void programHard(ChassisEx ch) throws AppliException, PropertyVetoException
	{
        // Once a device reports NO_THICKNESS mode, later calls skip programming.
        if ( (hardManager != null) && (hardManager.getThicknessComputingMode() == IThicknessManager.THICKNESS_COMPUTING_MODE.NO_THICKNESS))
        {
            return;
        }

        boolean oneActif = false;
        if ( getEpaisseur().getActif())					oneActif = true;
        if ( getCouplage().getActif())						oneActif = true;
        if ( getDedoublure().getActif())					oneActif = true;
        if ( getDefautAdoucis().getActif())				oneActif = true;

        // ON recupere une rafale d'ep, si pas de rafale d'epp, on recupere une rafale de ded
        int [] tabRaf = getEpaisseur().getRafaleSelections();
        // When there are no thickness rafale selections, the dedoublure selections are used.
        if (tabRaf == null)
        {
            tabRaf = getDedoublure().getRafaleSelections();
        }

        int numApp = -1;
        {
        	int numRaf = 0;
        	// With no selection at all, rafale 0 is used; otherwise the first selected rafale is
        	// used.
        	if (tabRaf != null)
        	{
        		numRaf = tabRaf[ 0];
        	}
        	// On peut ici recuperé l'application associé
        	// On cherche la reference application
        	String appName = Controle.getControle(this).getControleZones( 0).getRafales( numRaf).getDeviceName();
        	// Looks up the chassis index of the device named by that rafale in zone 0 of the
        	// owning Controle; a negative index leaves hardManager unchanged.
        	numApp = ch.getIndexFromName( M2k.getSystemConfig(), appName);
        }

        // The cast assumes the device is an MS8UsMDeviceEx; each measure is given the manager
        // before its initActiveParameters call.
        if (numApp >= 0)
        {
            // Acquisition du CONFIGURATEUR
            hardManager = ((MS8UsMDeviceEx)ch.getAbstractUsMDevices( numApp)).getThicknessManager();

            if (hardManager != null)
            {
                ((EpaisseurEx)getEpaisseur()).setHardManager(hardManager);
                ((EpaisseurEx)getEpaisseur()).initActiveParameters();

                ((DefautAdoucisEx)getDefautAdoucis()).setHardManager(hardManager);
                ((DefautAdoucisEx)getDefautAdoucis()).initActiveParameters();

                ((DiametreEx)getDiametre()).setHardManager(hardManager);
                ((DiametreEx)getDiametre()).initActiveParameters();
            }
        }
	}

	
	/**
	 * Moves this listener from the old gate array to the new one; a null array on either side is
	 * skipped.
	 */
	public void updatePortesListener( Porte[] oldTab, Porte[] newTab)
	{
		if (oldTab != null)
		{
			for (Porte pp:oldTab)
			{
				pp.removePropertyChangeListener(this);
			}
		}
		
		if (newTab != null)
		{
			for (Porte pp:newTab)
			{
				pp.addPropertyChangeListener(this);
			}
		}
	}
	
	/**
	 * Dispatches on the property name and ignores unknown names. A PropertyVetoException from any
	 * measure is rethrown as AppliRuntimeException, because propertyChange cannot throw checked
	 * exceptions.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		String eventName = evt.getPropertyName();
		
		try
		{
			if (eventName.equals("portes"))
			{
				((EpaisseurEx)getEpaisseur()).updateComboIndicePorte();
				((DiametreEx)getDiametre()).updateComboIndicePorte();
				((DefautAdoucisEx)getDefautAdoucis()).updateComboIndicePorte();

				// Gate listeners follow the new array, so later gate changes keep reaching this
				// manager.
				Porte [ ] oldTabPorte = (Porte [ ]) evt.getOldValue();
				Porte [] newTabPorte = (Porte [] ) evt.getNewValue();
				updatePortesListener( oldTabPorte, newTabPorte);
			}
			else 
			if (eventName.equals("nbEcho"))
			{
				((EpaisseurEx)getEpaisseur()).updateComboIndicePorte();
				((DiametreEx)getDiametre()).updateComboIndicePorte();
				((DefautAdoucisEx)getDefautAdoucis()).updateComboIndicePorte();
				// NE PAS ENLEVER LES SENDVALUETOHARDWARE ICI
				((EpaisseurEx)getEpaisseur()).sendValueToHardware();
				((DiametreEx)getDiametre()).sendValueToHardware();
			}
			else 
			if (eventName.equals("hauteurs"))
			{
				((DiametreEx)getDiametre()).updateModeCalcul();
			}
			else 
			if (eventName.equals("retardNumerisation"))
			{
				try
				{
					((DiametreEx)getDiametre()).sendValueToHardware();
				}
				catch (PropertyVetoException pve)
				{
					throw new AppliRuntimeException( pve);
				}
			}
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException( pve);
		}
	}
}
