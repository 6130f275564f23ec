/*
 * Declares the command-line arguments for device simulation, EPROM handling, debug switches,
 * battery logging and encoder sampling, each as a nested class. Each class passes a name and a
 * help text to a base argument type from the application control library. List-valued arguments
 * register numeric codes with labels, and ranged arguments bound their accepted value. Debug
 * switches are marked with developer visibility, while the others keep the visibility the base
 * class sets.
 */
package fr.callarex.chassisextend;

import fr.m2m.lib.application.control.IArgument;
import fr.m2m.lib.application.control.ListValueStringArgument;
import fr.m2m.lib.application.control.StringArgument;
import fr.m2m.lib.application.control.ValuedStringArgument;

/**
 * Only groups the argument classes; it has no state or behaviour of its own.
 */
public class ChassisArgument {

	// -------------------------------------------------------------- Argument Chassis
	// --------------------------- simulation : permet de simuler tout type d'appareil.
	public static class ArgSimulation extends StringArgument {
		/**
		 * A plain string switch. Per its help text, it opens a window at startup for choosing the
		 * simulated devices.
		 */
		public ArgSimulation() {
			super("simulation",
					"Permet de simuler tout type d'appareil. Une fenêtre apparait au lancement permettant de choisir le nombre, le type et le nombre des voies des appareils simulés.");
		}
	}

	// --------------------------- simul : Indique un appareil à simuler, le nombre de
	// voies est stipulé avec l'argument voiesSimul.
	public static class ArgSimul extends ListValueStringArgument {
		/**
		 * Maps numeric simulation codes to device labels. Per the help text, further simulated
		 * devices use simul2, simul3 and so on, and the channel count comes from voiesSimul.
		 */
		public ArgSimul() {
			super("simul",
					"Indique un appareil à simuler, le nombre de voies est stipulé avec l'argument voiesSimul. Pour simuler plusieurs appareils, utiliser simul2=XX, simul3=XX");
			// Codes start at 3 and run without gaps up to 18. Two entries are labelled deprecated
			// but are still listed.
			addValue(3, "MultiX 64");
			addValue(4, "Multi2000 Compact");
			addValue(5, "Multi2000 Pocket 8x32");
			addValue(6, "MultiX 128");
			addValue(7, "MultiX BF 32");
			addValue(8, "Pocket 16x64");
			addValue(9, "MultiX CF 64 (deprecated)");
			addValue(10, "MultiX BF 64");
			addValue(11, "MultiX Pocket");
			addValue(12, "MultiX++ Proto");
			addValue(13, "MultiX++");
			addValue(14, "MultiX CF 128 (deprecated)");
			addValue(15, "MultiX WM");
			addValue(16, "MultiX WM 16");
			addValue(17, "Pocket 8x32 V2");
			addValue(18, "MultiX EMAT");
		}
	}

	// --------------------------- DEV Test_EPROM: launch Eprom manager
	public static class ArgEprom extends StringArgument {
		public ArgEprom() {
			// Help text: shows the EPROM management menu.
			super("eprom", "Affichage du menu de gestion de l'eprom.");
		}
	}

	// --------------------------- DEV debugDLL: force loading of the debug DLLs.
	public static class ArgDebugDLL extends StringArgument {
		public ArgDebugDLL() {
			// Per its help text, forces the debug builds of the USB driver and EPROM DLLs to load.
			super("debugDLL", "Force le chargement des dll debug (DriverUsbCypress_xxx et EpromDll_xxx).");
			// Developer visibility sets this switch apart from user-facing arguments such as simul
			// and batteryFile.
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	
	public static class ArgDebugPhase extends StringArgument {
		public ArgDebugPhase() {
			super("debugPhase", "A compléter.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	
	public static class ArgDebugPico extends StringArgument {
		public ArgDebugPico() {
			super("debugPico", "A compléter.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	
	public static class ArgDebugDacNum extends StringArgument {
		public ArgDebugDacNum() {
			super("debugDacNum", "A compléter.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	
	public static class ArgDebugPocket extends StringArgument {
		public ArgDebugPocket() {
			super("debugPocket", "A compléter.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	
	// --------------------------- batteryFile : Battery level in file.
	public static class ArgBatteryFile extends StringArgument {
		public ArgBatteryFile() {
			// Per its help text, writes battery level information to a text file on Pocket
			// devices.
			super("batteryFile", "Permet d'écrire les informations de niveau de batterie dans un fichier txt (Pocket //).");
		}
	}
	
	public static class ArgDebug extends StringArgument {
		public ArgDebug() {
			super("debug", "A compléter.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}

	// --------------------------- VoiesSimul : Indique le nombre de voies de l'appareil
	// simulé. A utiliser avec simul=XX. Pour simuler plusieurs appareils, utiliser
	// voiessimul2=XX
	public static class ArgVoiesSimul extends ListValueStringArgument {
		public ArgVoiesSimul() {
			super("voiesSimul",
					"Indique le nombre de voies de l'appareil simulé. A utiliser avec simul=XX. Pour simuler plusieurs appareils, utiliser voiessimul2=XX");
			// These three channel counts are registered as listed values; the help text suggests
			// others are possible.
			addValue(16, "16 voies");
			addValue(128, "128 Voies");
			addValue(256, "256 Voies, etc...");
		}
	}

	// --------------------------- DEV filtre : Permet de choisir le sous échantillonage
	// du signal codeur, <BR>
	public static class ArgFiltre extends ValuedStringArgument {
		public ArgFiltre() {
			super("filtre",
					"Permet de choisir le sous échantillonage du signal codeur,.<BR> filtre=0, échantillonnage à 50MHz. <BR> filtre=1, échantillonnage à 25MHz,etc <BR>");
			// Accepts 0 to 7. Per the help text, 0 samples the encoder signal at 50MHz and 1 at
			// 25MHz.
			setRange(0, 7);
		}
	}
}
