/*
 * Rebuilds the center of a SalvoStatusBar with one StatusButton per salvo of the first control
 * zone. updateBar clears the view, then, when a setting is given, labels the buttons with source
 * aliases from the source manager and selects the current salvo. Salvoes past the display limit go
 * behind a "..." button that carries their indices and names for its popup. With a null setting
 * the center stays empty.
 */
package fr.callarex.application.status;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.MainEditorManager;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class SalvoStatusBarController {

	private final SalvoStatusBar view;
	/**
	 * Static, so shared by all controllers: at most this many salvo buttons are shown before the
	 * overflow button is used.
	 */
	private static int nbSalvoMaxDisplay = 6;
	
	private static final DresourceBundle res = DresourceBundle.getBundle(SalvoStatusBarController.class);
	
	public SalvoStatusBarController(final SalvoStatusBar sBar) {
		view = sBar;
	}
	
	public void updateBar(final ReglagesUs reglage,final SourceManagerREx sm, final MainEditorManager.MainEditorList editor) {
		view.removeAllButtonCenter();
		JPanel panelCenter = new JPanel(new FlowLayout(FlowLayout.LEFT,1,5));
		panelCenter.setOpaque(false);

		Rafale[] tabRaf = null;
		boolean buttonRafSup = false;
		if(reglage != null) {
			int salvoSelected = sm.getCurrentSalvoId();
			if (editor == MainEditorManager.MainEditorList.CONFIGURATION) {
				// In the configuration editor the highlighted salvo is the one loaded by the
				// configuration manager, not the source manager's current salvo.
				salvoSelected = CivaConfigurationManager.getInstance().getNumRafCsCharger();
			}
			tabRaf = reglage.getControle().getControleZones(0).getRafales();
			// Any count other than one, including zero, takes this branch; zero salvoes leave the
			// panel empty.
			if(tabRaf.length != 1) { 
				for(int i=0;i<tabRaf.length;i++) { 
					// This only fires when there are more than six salvoes; exactly six show every
					// button and add no overflow button.
					if(i >= nbSalvoMaxDisplay) { 
						buttonRafSup = true;
						break;
					}
					StatusButton button = new StatusButton(sm, i);
					button.setText(sm.getSourceRs(i).getAlias());
					if (i == salvoSelected) { 
						button.setSelected(true);
					} else { 
						button.setSelected(false);
					}
					panelCenter.add(button);
				}
				
				
			} else { 
				// A single salvo gets one index-0 button with the localized monoSalvo text, and
				// its selection state is never set.
				StatusButton button = new StatusButton(sm, 0);
				button.setText(res.getString("monoSalvo"));
				panelCenter.add(button);
			}

			// add a button listing the salvoes beyond the displayed maximum
			if(buttonRafSup) { 
				StatusButton button = new StatusButton(sm, StatusButton.MULTI_SALVO_DISPLAY_INDEX);
				button.setText("...");
				panelCenter.add(button); 
				// Holds the salvoes from the limit onward: with 9 salvoes, buttons cover 0 to 5
				// and this array has 3 entries with indices 6, 7 and 8.
				StatusButton.SalvoRef sRef[] = new StatusButton.SalvoRef[tabRaf.length - nbSalvoMaxDisplay];
				for(int i = 0;i < tabRaf.length - nbSalvoMaxDisplay;i++) { 
					StatusButton.SalvoRef ref = new StatusButton.SalvoRef();
					ref.index =i + nbSalvoMaxDisplay;
					ref.name = sm.getSourceRs(i + nbSalvoMaxDisplay).getAlias();
					sRef[i] = ref;
				}
				button.setSalvoRef(sRef);
			}
			
		}
		
		// Panel center	BorderLayout Center
        view.add(panelCenter, BorderLayout.CENTER);
	
        
        // refresh UI
        panelCenter.validate();
        view.validate();
        view.repaint();
        
	}

}
