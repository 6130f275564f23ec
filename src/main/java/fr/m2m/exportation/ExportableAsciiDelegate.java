package fr.m2m.exportation;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DAbstractAction;

import java.awt.Component;
import java.awt.event.ActionListener;

/**
 * Listener that loads the data of one source into an exporter and runs the export.
 */
public interface ExportableAsciiDelegate extends ActionListener {
	/**
	 * Initialisation de la donnée à exporter
	 * @param exporter l'exporteur à utiliser
	 * @param sourceIndex l'indice de la source à exporter
	 * @throws AppliException
	 */
	public void initExporterFromModel(ExporterAscii exporter,int sourceIndex) throws AppliException;
	
	/**
	 * Permet d'obtenir l'action permettant de déclencher un export
	 * @return l'action permettant de déclencher un export
	 */
	public DAbstractAction getExportAction();

	/**
	 * Sets the component that the export works against.
	 */
	public void setExportComponent(Component comp);
}
