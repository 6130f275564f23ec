/*
 * Keeps the ground-control acquisition's table of source display titles in step with the source
 * manager, which is fetched once from the application IHM and then cached. Setting the current
 * settings, or renaming the current source, rebuilds the title table. Slider property codes 10000
 * and 10008 to 10074 are intercepted to edit the current source's title or to select a source.
 */
package fr.callarex.acquisitionextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.acquisition.GroundControlAcqui;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.beans.PropertyVetoException;

public class GroundControlAcquiEx extends GroundControlAcqui {


	ReglagesUs reglageCour;
	SourceManagerEx sourceManager;




	public  void setReglageCour(ReglagesUs reg){
		reglageCour= reg;
		update();

	}


	/**
	 * The first call fetches the source manager and caches it in the field; later calls return the
	 * cached one.
	 */
	public SourceManagerEx getSourceManagerCour(){
		if (sourceManager == null){
			sourceManager = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
		}
		return this.sourceManager;
	}


	private void update() {
		try {
			updateTabNomSource();
		} catch (PropertyVetoException pve) {
			// A veto raised during the rebuild is handled here and does not reach the caller of
			// setReglageCour.
			new AppliException(pve).process();
		}
	}


	private void updateTabNomSource() throws PropertyVetoException {
		sourceManager = getSourceManagerCour();
		Source[] tabS = sourceManager.getSources();

		String[] tabName = new String[tabS.length];
		for (int i = 0; i< tabS.length; i++) {
			tabName[i]= tabS[i].getTitreAff();
		}
		setTabNomSources(tabName);

	}

	@Override
	public void setCurrentSliderProperty(int i) throws PropertyVetoException {
		// Codes above 999999 are dropped before the superclass sees them.
		if (i > 999999) return;
		super.setCurrentSliderProperty(i);
		boolean sliderProperty = true;

		switch (i) {      
		case 10000 :
			setPropertyString(getSourceManagerCour().getSources(getCurrentSource()).getTitreAff());            
			sliderProperty= false;
			break;
		default :
			break;
		}     
		// Sélection d'une source dans la table des noms de sources
		if (i >= 10008 && i <= 10074) {
			// Codes 10008 to 10074 map to source indices 0 to 66, so 10010 selects source 2; the
			// selection is also copied to the control configuration's source manager.
			setCurrentSource(i - 10008);
			M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().setCurrentSource(getCurrentSource());

			sliderProperty= false;

		}

	}


	@Override
	public void setPropertyString(String s) throws PropertyVetoException{
		super.setPropertyString(s);
		int currentProperty=getCurrentSliderProperty();
		sourceManager=getSourceManagerCour();
		Source src= sourceManager.getCurrentSource();
		switch (currentProperty) {
		// Code 10000 renames the current source, so the title table must be rebuilt.
		case 10000 :
			src.setTitreAff(s);
			updateTabNomSource();
			break;
		default :
			break;
		}     

	}
}
