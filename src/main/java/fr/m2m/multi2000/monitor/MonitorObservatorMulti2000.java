/*
 * Holds debug settings gathered in CumulPeak and a lookup of the active ReglagesUsEx. CumulPeak is
 * one lazily built shared instance: its constructor applies defaults, then command-line overrides.
 * Its setting fields hold their own values, except lastPassForced, which reads and writes through
 * getReglageActif to the active setting. show builds the control dialog on the first call only.
 */
package fr.m2m.multi2000.monitor;

import fr.m2m.lib.java.util.AbstractEnumTools;
import fr.m2m.lib.java.util.AbstractEnumTools.BoolEnum;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanelControl;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.tools.MonitorObservatorM2mComponent;
import fr.callarex.application.M2k;

import java.awt.Window;

import javax.swing.SwingConstants;

public class MonitorObservatorMulti2000 
{
	
	/**
	 * Only forwards to MonitorObservatorM2mComponent.init; CumulPeak is not created here.
	 */
	public static void init()
	{
		MonitorObservatorM2mComponent.init();
	}
	
	// ##########################################################################################
	/**
	 * Debug ou developement pour le cumul des pics CSCAN
	 */
	public static class CumulPeak
	{
		/**
		 * Stays null until the first getInstance call builds the instance.
		 */
		private static CumulPeak monitorObservatorStatic = null;

		/**
		 * Retourne l'instance partagée (static)
		 */
		public static synchronized CumulPeak getInstance()
		{
			// The method is synchronized, so two threads calling it first still create a single
			// CumulPeak.
			if (monitorObservatorStatic == null)
				monitorObservatorStatic = new CumulPeak();
			return monitorObservatorStatic;
		}

		// ---------------
		public enum EnumTimeUs
		{
			Disable,
			Time,
			Depth,
		}

		public enum EnumSearchPeakUs
		{
			Disable,
			MaxAmp,
			MinTime,
			MaxTime,
		}
		
		/**
		 * Constant true; no setter can change it.
		 */
		public final boolean enableCursorCreation = true;
		
		/**
		 * Returns true when enableView is off, or when timeDrawForced is Time; otherwise false.
		 * With the constructor defaults (view on, draw Time) the result is true; with view on and
		 * draw Disable or Depth it is false.
		 */
		public boolean isDistanceForcedInsteadOfDeph(){
			if(enableView.get()==false) {
				return true;
			}
			if(timeDrawForced.getEnum()==EnumTimeUs.Time) {
				return true;
			}
			return false;
		}

		/**
		 * The instance initializer writes one label per BoolEnum value into the array from
		 * getResourceTexts, indexed by ordinal; the other settings below follow the same pattern.
		 */
		public final AbstractEnumTools.EnumBool enableView = new AbstractEnumTools.EnumBool(BoolEnum.False, "CumulPeak.View.Enable", null, null){
			{
				String[] label = getResourceTexts();
				label[BoolEnum.False.ordinal()] 	= "Désactivé (affiche les vues d'une façon standard)";
				label[BoolEnum.True.ordinal()] 		= "Nouvelle affichage (critère de cumul différent de l'affichage)";
			}
		};

		public final AbstractEnumTools.EnumBool enableDim = new AbstractEnumTools.EnumBool(BoolEnum.False, "CumulPeak.Dim.Enable", null, null){
			{
				String[] label = getResourceTexts();
				label[BoolEnum.False.ordinal()] 	= "Désactivé (dimensions cscan normal)";
				label[BoolEnum.True.ordinal()] 		= "Nouvelle Dimensions (obligatoirement avec les Nouveaux curseur)";
			}
		};

		public final AbstractEnumTools.EnumBool enableCursor = new AbstractEnumTools.EnumBool(BoolEnum.False, "CumulPeak.Cursor.Enable", null, null){
			{
				String[] label = getResourceTexts();
				label[BoolEnum.False.ordinal()] 	= "Désactivé (pointage des curseurs normal)";
				label[BoolEnum.True.ordinal()] 		= "Nouveaux curseur (affiche des informations suplémentaire)";
			}
		};

		public final AbstractEnumTools.EnumBool enableLabel = new AbstractEnumTools.EnumBool(BoolEnum.False, "CumulPeak.Label.Enable", null, null){
			{
				String[] label = getResourceTexts();
				label[BoolEnum.False.ordinal()] 	= "Affichage des labels d'infos standard";
				label[BoolEnum.True.ordinal()] 		= "Affichage des labels d'infos complet";
			}
		};
		

		
		

		/**
		 * Holds no value itself: set writes to the active ReglagesUsEx and does nothing when there
		 * is none, and get falls back to FALSE in that case.
		 */
		public final AbstractEnumTools.BoolEnumAccessor lastPassForced = new AbstractEnumTools.BoolEnumAccessor(BoolEnum.False, "CumulPeak.Label.Enable", null, null, //
		new AbstractEnumTools.AccessorMemberBoolean() {

			@Override
			public void set(Boolean value) throws Exception {
				ReglagesUsEx regUs = getReglageActif();
				if (regUs != null)
					regUs.setLastPassForcedCumulPeak(value);
			}

			@Override
			public Boolean get() {
				ReglagesUsEx regUs = getReglageActif();
				if (regUs != null)
					return regUs.getLastPassForcedCumulPeak();
				return Boolean.FALSE;
			}
		}){
			{
				String[] label = getResourceTexts();
				label[BoolEnum.False.ordinal()] 	= "Désactivé (sélectionne suivant le type de porte en cours)";
				label[BoolEnum.True.ordinal()] 		= "Force pour sélectionner le dernier passage";
			}
		};
		
		/**
		 * Neither enableDefault nor enable touches this setting, so it keeps its Disable default.
		 */
		public final AbstractEnumTools.EnumValueDefault<EnumSearchPeakUs> searchForced = new AbstractEnumTools.EnumValueDefault<EnumSearchPeakUs>(EnumSearchPeakUs.Disable, "CumulPeak.SearchForced", null, null){
			{
				String[] label = getResourceTexts();
				label[EnumSearchPeakUs.Disable.ordinal()] 	= "Désactivé (sélectionne le type de porte en cours)";
				label[EnumSearchPeakUs.MaxAmp.ordinal()] 	= "Force pour une recherche \"Max\" en Amplitude";
				label[EnumSearchPeakUs.MinTime.ordinal()] 	= "Force pour une recherche \"Min\" en Temps";
				label[EnumSearchPeakUs.MaxTime.ordinal()] 	= "Force pour une recherche \"Max\" en Temps";
			}
		};
		public final AbstractEnumTools.EnumValueDefault<EnumTimeUs> timeCumulForced = new AbstractEnumTools.EnumValueDefault<EnumTimeUs>(EnumTimeUs.Disable, "CumulPeak.TimeCumulForced", null, null){
			{
				String[] label = getResourceTexts();
				label[EnumTimeUs.Disable.ordinal()] 	= "Désactivé (critère de cumul par défaut)";
				label[EnumTimeUs.Time.ordinal()] 		= "Force le critère en temps de parcour";
				label[EnumTimeUs.Depth.ordinal()] 		= "Force le critère en profondeur (Z, seulement pour les vues corrigées)";
			}
		};

		public final AbstractEnumTools.EnumValueDefault<EnumTimeUs> timeDrawForced = new AbstractEnumTools.EnumValueDefault<EnumTimeUs>(EnumTimeUs.Disable, "CumulPeak.TimeDrawForced", null, null){
			{
				String[] label = getResourceTexts();
				label[EnumTimeUs.Disable.ordinal()] 	= "Désactivé (affichage par défaut)";
				label[EnumTimeUs.Time.ordinal()] 		= "Affiche le temps de parcour";
				label[EnumTimeUs.Depth.ordinal()] 		= "Affiche la profondeur (Z, seulement pour les vues corrigées)";
			}
		};
		/**
		 * Starts at True, and neither enableDefault nor enable changes it.
		 */
		public final AbstractEnumTools.EnumBool enableLisseur = new AbstractEnumTools.EnumBool(BoolEnum.True, "CumulPeak.Lisseur.Enable", null, null){
			{
				String[] label = getResourceTexts();
				label[BoolEnum.False.ordinal()] 	= "Désactivé";
				label[BoolEnum.True.ordinal()] 		= "actif (affichage normal)";
			}
		};

		// ---------------

		private M2mDialogPanelControl panel;


		/**
		 * Order matters: defaults first, then command-line overrides. enable only switches the
		 * four display flags, so lastPassForced and both time criteria keep the defaults from
		 * enableDefault.
		 */
		private CumulPeak()
		{
			enableDefault();
			

			// Pour activer ou désactiver le cumul des pics par ligne de commande
			if (ApplicationServer.getInstance().isOptionDefined("enabledCumulPeak=true"))
				enable(true);
			if (ApplicationServer.getInstance().isOptionDefined("enabledCumulPeak=false"))
				enable(false);

			
		}
		
		/**
		 * Leaves view and label on, dim and cursor off, and both time criteria on Time.
		 */
		private void enableDefault()
		{
			enableDim.set(false);
			enableView.set(true);
			enableCursor.set(false);
			enableLabel.set(true);
			lastPassForced.set(false);
			timeCumulForced.setEnum(EnumTimeUs.Time);
			timeDrawForced.setEnum(EnumTimeUs.Time);
		}
		
		private void enable(boolean enabled)
		{
			enableDim.set(enabled);
			enableView.set(enabled);
			enableCursor.set(enabled);
			enableLabel.set(enabled);
		}

		// -----------------------------------------------------------
		protected void show()
		{
			// Once the panel exists, later calls return at once; nothing here sets it back to
			// null.
			if (panel != null)
				return;
			panel = new M2mDialogPanelControl(false);
			panel.sizeTextButton = 10;
			panel.buttonOrientationHorizontal = false;
			panel.setButtonHorizontalAlignment(SwingConstants.LEFT);
			panel.setTitle("Debug: Cumul Peak");
			// Closing only iconifies the dialog, so the same panel stays usable and show never
			// rebuilds it.
			panel.setEnableToClose(false);
			panel.setIconifiedOnClose(true);
			panel.showIcon();

			final Window win = panel.getWindow();
			win.setAlwaysOnTop(true);

		}
	}
	
	
	
	/**
	 * Any exception along the call chain, including a failed cast to ReglagesUsEx, is swallowed
	 * and gives null, so every caller must handle null as the accessor of lastPassForced does.
	 */
	public static ReglagesUsEx getReglageActif()
	{
		ReglagesUsEx regUs = null;
		try {
			regUs = (ReglagesUsEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
		}
		catch (Exception ex) {
		}
		return regUs;
	}
	

}
