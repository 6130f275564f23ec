package fr.callarex.application.action;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.application.main.UnfocusableButton;
import fr.m2m.exportation.ScreenShooter;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.ButtonParamUS;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Ouvre la barre d'outils de commande du programme.
 * @see fr.ralbetor.javax.swing.DAbstractAction
 */
public class ButtonMainToolBar extends DAbstractAction implements UnfocusableButton {
	
	private static final DresourceBundle res = DresourceBundle.getBundle(ButtonMainToolBar.class);
	

	/**
	 * Largeur des boutons de la barre d'icones.
	 */
	protected static int toolBarButtonWidth = 35;


	private boolean inAcquisition=false;
	private boolean inAcquisitionPaused=false;
	

	private void setInAcquisition(boolean newValue) {
		inAcquisition = newValue;
	}
	
	private boolean isInAcquisition() {
		return inAcquisition;
	}
	
	private void setInAcquisitionPaused(boolean newValue) {
		inAcquisitionPaused = newValue;
	}
	
	private boolean isInAcquisitionPaused() {
		return inAcquisitionPaused;
	}
	
	public void setEnabled(boolean newValue) {
		super.setEnabled(newValue);
	}
	
	
	/**
	 * Creation d'un objet.
	 */
	public ButtonMainToolBar() {		
		ClassLoader cl = getClass().getClassLoader();
		// The icon is loaded from the classpath; a missing resource gives a null URL.
		URL url = cl.getResource("fr/callarex/images/mainTools.png");
		ImageIcon im=new ImageIcon(url);
		putValue(Action.SMALL_ICON, im);
	} // constructeur

	
	/**
	 * Methode executee lors d'une action sur le bouton.
	 * Ouvre la barre d'outils de commande du programme.
	 * @param ae Type d'evenement.
	 * @see fr.ralbetor.javax.swing.DAbstractAction#doActionPerformed(ActionEvent)
	 */
	public void doActionPerformed(ActionEvent ae) {
    	
		try {
			M2k m2k = (M2k)ApplicationServeur.getApplication();
			ToolBar toolBarMain = m2k.getToolBarMain();
			
			if (toolBarMain == null)
				throw new IllegalStateException("toolBarMain should not be null !");			
	    	
			//-- dynamic creation of toolBar as functionality depend on actual state can change
			buildToolBarMain(toolBarMain);
			
			toolBarMain.show();
			
		} catch(Exception exc) {
			new AppliException(exc, "toolbar tools is not available").process();
		}
	
	} // doActionPerformed
	

	/**
	 * updator of toolbar, function of state
	 * @param inAcquisition
	 * @param inAcquisitionPaused
	 */
	public void update(Boolean inAcquisition, Boolean inAcquisitionPaused) {

		M2k m2k = (M2k)ApplicationServeur.getApplication();
		ToolBar toolBarMain = m2k.getToolBarMain();
		
		if (toolBarMain == null)
			return;			

		boolean showing = toolBarMain.isShowing();
		
		if (showing)
			toolBarMain.hide();
		
		if (inAcquisition != null)
			setInAcquisition(inAcquisition);
		if (inAcquisitionPaused != null)
			setInAcquisitionPaused(inAcquisitionPaused);

		//-- dynamic creation of toolBar as functionality depend on actual state can change
		buildToolBarMain(toolBarMain);
		
		if (showing)
			toolBarMain.show();
		
	}

	
	/**
	 * Genere la barre d'icones principales en fonction des options disponibles.
	 * @see fr.m2m.tools.ToolBar
	 */
	protected void buildToolBarMain(ToolBar toolBar) {
		
		/*
		 * Initialisation des variables.
		 */
		int width = 0;
		// The height is fixed; the width is the sum of toolBarButtonWidth for each button added,
		// e.g. 2 generic buttons plus 3 salvo actions give 5*35 = 175.
		int height = 68; // default bar size
		Object user = toolBar.getUser();
		
		
		/*
		 * Pas de reconstruction de la barre lorsque l'utilisateur est ButtonCharge
		 */
		if( (user != null) && 
			(user instanceof ButtonCharge) ) {
			
			// A bar owned by ButtonCharge is left as it is, neither cleared nor resized.
			return;
		}
		
		
		//-- rebuild toolbar
		toolBar.removeAllActions();
		toolBar.setTitle(res.getString("toolBarMainTitle"));
		
		
		/*
		 * Barre d'icones.
		 */
		
		
		// Actions génériques.
		width += addGenericActions(toolBar);

		if ((user != null) && (user instanceof fr.callarex.application.ButtonParamUS)) {

			// Actions paramétrages et acquisition US			
			width+=addSettingActions(toolBar);
		}

		if ((user != null) && (user instanceof ButtonVisuResultats)) {
			// Actions uniquement lors de l'acquisition.
			width += addAcquisitionActions(toolBar);
		} // (user instanceof ButtonVisuResultats)
		
		
		//-- validate new size
		toolBar.setSize(width, height);
		toolBar.validate();
		
	} // buildToolBarMain
	
	
	private int addGenericActions(ToolBar toolBar) {
		
		int width = 0;
		
		// Kept for the listener, which hides the toolbar window from the screenshot.
		ToolBar inner_toolBar = toolBar;
		
		toolBar.addExternalAction( "fr/callarex/images/mainScreenShot.png",
								   res.getString("mainScreenShot"), //-- toolTipText
								   new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				try {
					ScreenShooter shooter = new ScreenShooter();
					shooter.init();
					shooter.setWindowsToHide(new Window[]{inner_toolBar});
					shooter.shoot(e,false);
				} catch(AppliException ae) {
					ae.process();
				}
			}
		} , -1 );
		width += toolBarButtonWidth;
		
		// BugReports
		BugReporter report = new BugReporter();
		toolBar.addExternalAction(report);
		width += toolBarButtonWidth;

		return width;
	} // addGenericActions
	
	
	private int addSettingActions(ToolBar toolBar) {

		M2kDataEx m2kData = getM2kData();
		ReglagesUsEx currentReg = (ReglagesUsEx) ((ConfigurationDeControleEx) m2kData.getConfigurationDeControle()).getReglageActif();
		
		
		//-- no setting actions ? No actif US area
		if(currentReg == null)
			return 00;
		
		
		int width = 00;
		
		/*
		 * Salvo management delegated to class responsible of this
		 */
		SourceManagerREx smr = ((SourceManagerREx) m2kData.getConfigurationDeControle().getSourceManagerR());
		
		/*
		 * Defensive
		 */
		if(smr == null)
			return 00;
			
		// The salvo source manager supplies the buttons; each adds one button width.
		Action[] actions = smr.getActionsMainToolBar();
		
		for(int i = 0 ; i < actions.length ; i++) {
			
			toolBar.addExternalAction(actions[i]);
			width += toolBarButtonWidth;
		}
		
		return width;
	} // addSettingActions
	
	private int addAcquisitionActions(ToolBar toolBar) {
	
		M2kDataEx m2kData = getM2kData();
		ReglagesUsEx currentReg = (ReglagesUsEx) ((ConfigurationDeControleEx) m2kData.getConfigurationDeControle()).getReglageActif();
		
		
		//-- no acquisition actions ? No actif US area
		if(currentReg == null)
			return 00;		
		
		
		int width = 00;
		
		SourceManagerEx sma = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
		
		Action[] actions = null;
			
		// Chooses between the idle, running and paused action sets from the state recorded by
		// update().
		if (!isInAcquisition()) {
			actions = sma.getActionsMainToolBar();
		} else {
			//-- acquisition is running 
			if (!isInAcquisitionPaused()) actions = sma.getActionsMainToolbarDuringAcquisition();
			else actions = sma.getActionsMainToolbarDuringAcquisitionPaused();
		}

		for(int i = 0 ; i < actions.length ; i++) {
			
			toolBar.addExternalAction(actions[i]);
			width += toolBarButtonWidth;
		}	
		
		return width;
	} // addAcquisitionActions

	private M2kDataEx getM2kData() {
		return (M2kDataEx) M2k.getIhmStatic().getM2kData();
	}
}
