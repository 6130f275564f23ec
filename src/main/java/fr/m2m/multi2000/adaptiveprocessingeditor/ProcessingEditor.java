package fr.m2m.multi2000.adaptiveprocessingeditor;

import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.FlowLayout;
import java.util.List;

/**
 * Base panel for one processing type; subclasses build their content in createEditor.
 */
@SuppressWarnings("serial")
public abstract class ProcessingEditor extends M2mJPanel implements ConsumerContainer {

	/** resource */
	protected final DresourceBundle res = DresourceBundle.getBundle(ProcessingEditor.class);

	/** nom du processing */
	protected String nameProcessing;

	/**
	 * Constructor.
	 * 
	 * @param nameProcessing le nom du processing associé
	 */
	public ProcessingEditor(String nameProcessing) {
		this.nameProcessing = nameProcessing;
		// Called from the constructor, so subclass fields are not yet initialized when
		// createEditor runs.
		createEditor();
	}

	/** @return le nom du processing associé */
	public String getNameProcessing() {
		return nameProcessing;
	}

	/** creation de l'editeur */
	protected abstract void createEditor();

	/** Panel contenant le bouton d'application du processing */
	protected M2mJPanel createEditorApply() {
		M2mJPanel panelApply = new M2mJPanel();
		panelApply.setLayout(new FlowLayout(FlowLayout.CENTER));
		M2mIbJButton buttonAppliquer = new M2mIbJButton();
		// The button is bound to the running state of the current control configuration.
		buttonAppliquer.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AdaptiveProcessingRunning.$ControleCour");
		panelApply.add(buttonAppliquer);
		return panelApply;
	}

	/**
	 * Affecte les valeurs du Processing.
	 * 
	 * @param listRaccourci la liste de raccourcis
	 */
	public abstract void setFavoris(List<String> listRaccourci);
	
	/**
	 * Supprime les valeurs du Processing.
	 * 
	 * @param listRaccourci la liste de raccourcis
	 */
	public abstract void removeFavoris(List<String> listRaccourci);
}
