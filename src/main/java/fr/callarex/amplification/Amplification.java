/*
 * Holds the gain state of one table model: a converter that turns a dB gain into a linear factor
 * for amplitude bins, and an editor panel shown in the shared AmplificationDialog. A canvas action
 * opens that dialog unless attenuation is active. A value entered in the editor comes back through
 * updateAllGainSalvos, which pushes it into every model tree of the same salvo and integral kind
 * and then refreshes the matching views. destroy resets the gain to 0 and drops the converter and
 * editor.
 */
package fr.callarex.amplification;

import fr.ralbetor.amplification.IAmplificationConverter;
import fr.ralbetor.amplification.IAmplificationDelegate;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelDim;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;

/**
 * L'etat de l'amplification d'un model
 * On peux specifier un affichage pour editer le gain et une methode pour convertir les valeurs
 */
public class Amplification implements IAmplificationDelegate, ActionListener {

	private static final DresourceBundle bundle = DresourceBundle.getBundle(Amplification.class);


	/**
	 * Bounds of a signed 16-bit amplitude bin; AmplificationConverter clamps every amplified bin
	 * into this range.
	 */
	public static final int AMPLITUDE_BIN_REF_MAX = 32767;
	public static final int AMPLITUDE_BIN_REF_MIN = -32768;

	private final TableModelSourceEx tableModelSourceEx;
	/**
	 * Keeps the gain in dB and its linear factor 10^(gain/20); for example 6 dB gives about 1.995,
	 * so an ordinary bin of 1000 is read back as 1995.
	 */
	private AmplificationConverter converter;
	private AmplificationEditor editor;
	/**
	 * Set by setViewer and also used as the dialog's user tag, so deleteGainOnAttenuation can tell
	 * whether the open dialog belongs to this model.
	 */
	private DPanelView2D_M2K panel;

	public Amplification(TableModelSourceEx tableModelSourceEx) {
		this.tableModelSourceEx = tableModelSourceEx;
		this.initConverter();
		this.initEditor();
	}

	private void initConverter(){
		if (converter == null){
			converter = new AmplificationConverter();
		}
	}

	private void initEditor(){
		if (editor == null){
			editor = new AmplificationEditor(this);
		}
	}

	public void setViewer(JComponent component){
		panel = (DPanelView2D_M2K )component;
	}

	public IAmplificationConverter getAmplificationConverter() {
		return converter;
	}

	public ActionListener getListener() {
		return this;
	}

	public boolean isAmplificationActif() {
		if ( converter != null && converter.getGain() != 0 ){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Evenement sur le caneva de l'acquisition,
	 * On ouvre un petite fenetre pour voir la valeur lire
	 * On peux l'editer
	 *
	 */
	public void actionPerformed(ActionEvent e) {

		// cas ou l'atteunation est activé
		if ( tableModelSourceEx != null && tableModelSourceEx.getAttenuation() != null &&
				tableModelSourceEx.getAttenuation().isAttenuationActif() ){
			// Gain editing is refused while the model's attenuation is active: only an information
			// message is shown and the dialog stays closed.
			MJOptionPane.showMessageDialog(null,
					bundle.getString("action"), "Information", 1);
			return;
		}

		// donner de la couleur a l'editeur
		final String name = getNameSource();
		if ( name != null ){
			final Color background = SourceManagerEx.getSourceColor(SourceManagerEx.getSourceId(name));

			if ( editor != null ){
				editor.updateColor(background);
			}
		}

		if ( editor != null ){
			// The dialog is one shared window, so recording this panel as its user and replacing
			// its content takes it over from whichever model held it before.
			AmplificationDialog.getInstance().setUser(panel);
			AmplificationDialog.getInstance().addComponent(editor);
			AmplificationDialog.getInstance().showAmplificationDialog();
		}

	}

	private String getNameSource(){
		String nameS = null;
		final SourceEx source = (SourceEx) tableModelSourceEx.getSource();

		if ( source != null ){
			nameS = source.getNameSrc();
		}
		return nameS;
	}


	/**
	 * Renvoy le gain en db
	 */
	public float getGain(){
		if ( converter != null ){
			return converter.getGain();
		}
		return 0;
	}

	public void updateAllGainSalvos( float value ){
		try{
			// An unchanged value skips the whole walk and view refresh; any failure during the
			// update, including a PropertyVetoException from the refresh, is only printed.
			if ( getGain() != value ){
				updateAllModelAmplifications(tableModelSourceEx.getSource().getNumRafale(), value,tableModelSourceEx.getSource().getSourceIntegraleAllSalvoes());
			}
		}catch( Exception e ){
			e.printStackTrace();
		}


	}

	private void updateAllModelAmplifications( int numSalvo, float value, boolean isIntegral  )throws PropertyVetoException{
		final SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(tableModelSourceEx);

		// The new gain goes to every source of the same source manager with the same salvo number
		// and integral flag, not just to this model's source.
		for (Source s : sm.getSources() ){
			if ( s.getNumRafale() == numSalvo &&
					s.getSourceIntegraleAllSalvoes() == isIntegral ){
				updateAllModelAmplifications(s.getTableModelSources(),value);
			}
		}
		// on fait le rapelle de toutes les vue
		updateAllViewsSalvo(numSalvo);
	}

	private void updateAllModelAmplifications( TableModelSource[] tms, float value ){
		if ( tms == null ){
			return;
		}
		// Depth first: each child tree is updated before its parent, and each node is cast to
		// TableModelSourceEx to reach its own Amplification.
		for ( TableModelSource t : tms ){
			updateAllModelAmplifications( t.getTableModelSources(), value);
			((TableModelSourceEx)t).getAmplification().updateGain(value);
		}
	}

	/**
	 * Mettre a jour le gain puis l'analyse operateur sur la source
	 */
	public void updateGain( float value ){
		// The converter and editor are updated before the operator analysis is rerun, so the
		// analysis runs with the new gain already set.
		if ( converter != null ){
			converter.setGain(value);
		}
		if ( editor != null ){
			editor.updateGain(value);
		}
		// analyse operateur
		if ( tableModelSourceEx != null && tableModelSourceEx.getSource() != null ){
			((SourceEx)tableModelSourceEx.getSource()).updateAnalyseOperateur();
		}
	}

	private static void updateAllViewsSalvo( int idSalvo ) throws PropertyVetoException {

		// Only models shown in the currently selected component are considered; those whose source
		// belongs to the given salvo get a full table event and recompute their values at the
		// current position.
		final ModelViewTools.ReferencePanelToModel refp = new ModelViewTools.ReferencePanelToModel(
				ModelViewTools.getSelectedComponent());
		final TableModelDim[] tmds = refp.getModels();
		for( TableModelDim t : tmds ){
			if ( t != null &&
					t.getTableModelSource() != null &&
					t.getTableModelSource().getSource() != null &&
					t.getTableModelSource().getSource().getNumRafale() == idSalvo ){
				ModelViewTools.fireFullTableModel(t);
				t.updateValuesAtPosition();
			}
		}
	}


	/**
	 * Supprimer le gain sur le model et masquer la fenetre si elle lui appartient
	 */
	public void deleteGainOnAttenuation(){
		// remplacer le gain a 0 sur le model;
		updateGain(0);
		// Only this model's gain is reset here, and the dialog is hidden only when this panel is
		// its current user, so another model's open editor stays visible.
		if ( panel == AmplificationDialog.getInstance().getUser() ){
			AmplificationDialog.getInstance().hideAmplificationDialog();
		}
	}

	public void destroy( ) {
		if ( converter != null ){
			converter.setGain(0);
		}
		// After this, getGain returns 0 and isAmplificationActif returns false, because the
		// converter is null.
		converter = null;

		if ( editor != null ){
			editor.updateGain(0);
		}
		if ( panel != null ){
			panel.setAmplificationValue(0);
		}
		editor = null;
	}


}
