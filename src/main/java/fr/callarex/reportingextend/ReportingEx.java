/*
 * Adds to Reporting a test of whether surface selection can be enabled, by reading the active
 * settings, scenario and current source from the application's static IHM.
 */
package fr.callarex.reportingextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.reporting.Reporting;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

public class ReportingEx extends Reporting
{
    
	public boolean getSurfaceSelectedEnabled() {
		boolean enabled=false;
		M2kIhmEx ihm=M2k.getIhmStatic();
		SourceManagerEx sm=(SourceManagerEx)ihm.getSourceManager();
		M2kData m2kData=ihm.getM2kData();
		ReglagesUs reg=m2kData.getConfigurationDeControle().getReglageActif();
		// No active setting means nothing can be selected.
		if (reg == null) {
			return false;
		}
		ScenarioEx scenario=(ScenarioEx)m2kData.getAcquisition().getScenario();
		// A time-based primary trajectory disables it.
		if(scenario.isTrajPrimaireTemps()) {
			return false;
		}
		// The current source's salvo number serves both as index into the sources and as the
		// argument of the check.
		int salvoId=sm.getCurrentSource().getNumRafale();
		ControleEx controle=(ControleEx)reg.getControle();
		if(((SourceEx)sm.getSources()[salvoId]).hasUTPathReceptionAvailable(salvoId)) {
			enabled=true;
		}
		return enabled;
	}
}
